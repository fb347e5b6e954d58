/*
 * Clears all resume data, turns the resume flag and subtitles off for the current game-state
 * feature after resetting it, then runs the parent's stream-setting entry.
 */
package unnamed;

public class MenuResetState extends StreamSetterState
{
  public MenuResetState(String stateName)
  {
    super(stateName);

    this.requiredTitle = 2;
  }

  protected boolean onEntry()
  {
    ResumeManager.resetAllResumeState();

    PlayerControl.setResumeFlag(true);
    MediaFeature mainFeature = AppRoot.getInstance().getState(GameState.getInstance().getStateName());
    mainFeature.resetState();
    GraphicsManager.getInstance().setSubtitleFlag(false);

    return super.onEntry();
  }

  protected boolean getDefaultSubtitleFlag()
  {
    return false;
  }
}
