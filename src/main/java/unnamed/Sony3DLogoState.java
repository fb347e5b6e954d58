/*
 * Plays the "Sony 3D Logos" title while the pre-feature warning flag is unset. Entering in a
 * non-Japanese menu on a 3D-capable project sets that flag in ProjectSettings and PlayerControl,
 * so isValid rejects the state afterwards. setEnter decides whether entry proceeds, and it
 * defaults to true.
 */
package unnamed;

public class Sony3DLogoState extends SubtitleCommentaryFeature
{
  private boolean mEnter = true;

  public void setEnter(boolean enter)
  {
    this.mEnter = enter;
  }

  public Sony3DLogoState(String stateName) {
    super(stateName);
    this.requiredTitle = 2;
  }

  protected boolean onEntry()
  {
    // WarningSequenceState sets this flag only without 3D, so on 3D projects this state is the one
    // that marks the warning as played.
    if ((ProjectSettings.CURRENT_MENU_LANGUAGE != LanguageCodes.JAPANESE) && (
      (ProjectSettings.CAN_PLAY_3D)))
    {
      ProjectSettings.WARNING_PRE_FEAT_PLAYED = true;
      PlayerControl.setWarningPreFeatPlayed(true);
      AppRoot.getInstance().putValue("previousState", getStateName());
    }

    if (ProjectSettings.CAN_PLAY_3D) {
      try {
        DisplayCapabilities.getInstance().onResume();
      }
      catch (Throwable e) {}
    }
    return this.mEnter;
  }

  protected MediaTitle getPlaylist()
  {
    MediaTitle logoTitle = ControlRegistry.getInstance().findTitle("Sony 3D Logos");
    return logoTitle;
  }

  public boolean isValid()
  {
    if (ProjectSettings.WARNING_PRE_FEAT_PLAYED) {
      return false;
    }
    return true;
  }
}
