/*
 * Chooses the "Error Region Code" title. It is valid only when the project enables region checking
 * and the player's region fails the configured region value.
 */
package unnamed;

public class RegionCheckState extends SubtitleCommentaryFeature
{
  public RegionCheckState(String stateName)
  {
    super(stateName);
  }

  protected MediaTitle getPlaylist()
  {
    MediaTitle playlist = ControlRegistry.getInstance().findTitle("Error Region Code");
    if (playlist == null) {
      Logger.logWithLevel("check Region playlist is NOT null ", 50);
    }
    return playlist;
  }

  public boolean isValid()
  {
    Logger.logWithLevel("check Region", 50);

    boolean required = false;
    if (ProjectSettings.REGION_CHECK_REQUIRED) {
      // Integer division runs before the modulo. Example: with REGION_TO_CHECK_FOR 5 and region 2,
      // 5/2 is 2 and 2%2 is 0, so the check is required. With region 4, 5/4 is 1, so it is not.
      int currentRegion = BridgeManager.getInstance().getRegion();
      // true when the bit for the current region is not set in REGION_TO_CHECK_FOR
      required = (ProjectSettings.REGION_TO_CHECK_FOR / currentRegion % 2 == 0);
    }
    return required;
  }
}
