/*
 * Selects the "Error Parental Level" title, and is valid only when a parental check applies to
 * this player.
 */
package unnamed;

public class ParentalCheckState extends SubtitleCommentaryFeature
{
  public ParentalCheckState(String stateName)
  {
    super(stateName);
  }

  protected MediaTitle getPlaylist()
  {
    return ControlRegistry.getInstance().findTitle("Error Parental Level");
  }

  public boolean isValid()
  {
    Logger.logWithLevel("check Parental ", 50);

    boolean required = false;
    // All three must hold: the country code is US in any letter case, the project enables the
    // check, and the player value read for 13 is below the configured threshold.
    if ((("US".equalsIgnoreCase(BridgeManager.getInstance().getCountryCode())) && 
      (ProjectSettings.PARENTAL_CHECK_REQUIRED) && 
      (BridgeManager.getInstance().getPsrValue(13) < ProjectSettings.PARENTAL_TO_CHECK_FOR)))
    {
      required = true; }
    return required;
  }
}
