/*
 * Valid only while a resume is loading, and in that case isValid also sets the player's resume
 * flag. There is no playlist, and entry returns false.
 */
package unnamed;

public class ValidationState extends SubtitleCommentaryFeature
{
  public ValidationState(String stateName)
  {
    super(stateName);
    this.requiredTitle = 2;
  }

  protected boolean onEntry()
  {
    return false;
  }

  protected MediaTitle getPlaylist()
  {
    return null;
  }

  public boolean isValid() {
    if (ResumeManager.isResumeLoading()) {
      PlayerControl.setResumeFlag(true);
    }

    return ResumeManager.isResumeLoading();
  }
}
