/*
 * A state with no playlist and no entry action, valid only while ResumeManager reports that a
 * resume is loading.
 */
package unnamed;

public class NoPlaylistState extends SubtitleCommentaryFeature
{
  public NoPlaylistState(String stateName)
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

  public boolean isValid()
  {
    return ResumeManager.isResumeLoading();
  }
}
