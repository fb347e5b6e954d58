package unnamed;

public class PipCopyrightState extends SubtitleCommentaryFeature
{
  MediaTitle playlist;

  public PipCopyrightState(String stateName)
  {
    super(stateName);
    this.requiredTitle = 1;
  }

  protected MediaTitle getValidPlaylist()
  {
    this.playlist = ControlRegistry.getInstance().findTitle("PiP Copyright");
    return this.playlist;
  }

  protected MediaTitle getPlaylist()
  {
    return this.playlist;
  }

  public boolean isValid()
  {
    getValidPlaylist();
    if (this.playlist == null) return false;
    return true;
  }

  /**
   * Any error from the 3D resume call is swallowed, so entry always succeeds.
   */
  protected boolean onEntry()
  {
    if (ProjectSettings.CAN_PLAY_3D) {
      try {
        DisplayCapabilities.getInstance().onResume();
      }
      catch (Throwable e) {}
    }
    return true;
  }
}
