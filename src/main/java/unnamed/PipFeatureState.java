/*
 * Plays the main feature with a picture-in-picture stream. It is valid when the project enables
 * PiP and, unless isOnPC is set, the player also reports PiP support. On entry it may save the
 * current media time, starts PiP stream 1 and marks PiP active. On exit it sets the resume time
 * according to whether playback completed. A static flag records that the state has been entered,
 * and every instance shares it.
 */
package unnamed;

import java.util.HashMap;

public class PipFeatureState
  extends FeatureState
{
  /**
   * Static, so it is shared by all instances. Entry sets it, and it goes back to false only
   * through setPlayedOnce.
   */
  private static boolean playedOnce = false;

  public PipFeatureState(String stateName)
  {
    super(stateName);
    this.persistPlayerChanges = false;
  }

  public boolean isValid()
  {
    return projectSupportsPIP();
  }

  /**
   * When isOnPC is set, only the project setting counts. Otherwise both the bridge's PiP support
   * and HAS_PIP are needed.
   */
  public static boolean projectSupportsPIP()
  {
    if (PlayerSettings.isOnPC) {
      return ProjectSettings.HAS_PIP;
    }
    if ((BridgeManager.getInstance().hasPipSupport()) && (ProjectSettings.HAS_PIP)) {
      return true;
    }
    return false;
  }

  protected MediaTitle getPlaylist()
  {
    return ControlRegistry.getInstance().findTitle("FPL_MainFeature_PIP");
  }

  protected boolean onEntry()
  {
    if (ProjectSettings.CAN_PLAY_3D) {
      try {
        DisplayCapabilities.getInstance().onResume();
      }
      catch (Throwable e) {}
    }

    // The media time is saved under "mediaTime" only when it is positive, so a start at 0 leaves
    // any earlier stored value in place.
    if (ProjectSettings.PIP_RESUME_ON_FEATURE) {
      long startTime = PlayerControl.getMediaTime();
      if (startTime > 0L) {
        AppRoot.getInstance().putValue("mediaTime", new Long(startTime));
      }
    }

    switchPiP(true);
    if (!playedOnce) {
      playedOnce = true;
    }

    PlayerControl.setPipActive(true);
    return true;
  }

  protected void onPresented()
  {
  }

  /**
   * A completed run clears the resume time and marks the trailer played. An interrupted one
   * resumes at the inherited mediaTime.
   */
  protected void onExit()
  {
    if (ProjectSettings.PIP_RESUME_ON_FEATURE) {
      if (this.isCompleted) {
        PlayerControl.setResumeTime(0L);
        MenuUtility.setTrailerPlayed(true);
      } else {
        PlayerControl.setResumeTime(this.mediaTime);
      }
    }
  }

  private void switchPiP(boolean onOff)
  {
    if (onOff)
      GraphicsManager.getInstance().playPiPStream(1);
    else
      GraphicsManager.getInstance().hidePiP();
  }

  public static boolean isPlayedOnce()
  {
    return playedOnce;
  }

  public static void setPlayedOnce(boolean playedOnce) {
    PipFeatureState.playedOnce = playedOnce;
  }

  /**
   * After the parent's choice, a non-English menu tries the subtitle stream in the menu language.
   * If one is found, it is selected, recorded and shown. If none is found, the parent's setting
   * stays.
   */
  public void setSubtitle(HashMap map)
  {
    super.setSubtitle(map);

    if (ProjectSettings.CURRENT_MENU_LANGUAGE != LanguageCodes.ENGLISH) {
      StreamProperty subtitleObj = 
        getSubtitleStreamObject(map, LanguageCodes.getLanguageCode(ProjectSettings.CURRENT_MENU_LANGUAGE));
      if (subtitleObj != null) {
        GraphicsManager.getInstance().setSubtitle(subtitleObj.number);
        this.subtitleSet = subtitleObj.number;
        Logger.logWithLevel(new StringBuffer().append("Set subtitle to: ").append(this.subtitleSet).toString(), 50);

        GraphicsManager.getInstance().setSubtitleFlag(true);
      }
    }
  }
}
