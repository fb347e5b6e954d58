/*
 * Top-menu state using the TOPMENU_NAME_DEFAULT playlist. isValid exits the HDMV title and returns
 * false on a no-menu VAM disc, or on a MOD disc once a trailer has played. onEntry picks the start
 * mark from the splash status and clears two flags. Presentation and exit are reported to
 * PlayerControl.
 */
package unnamed;

public class MainMenuState extends SubtitleCommentaryFeature {
	public MainMenuState(String name) {
		super(name);
		requiredTitle = 0;

	}


	public boolean isValid() {

		if (ProjectSettings.IS_MOD_DISC) {
			if (MenuUtility.isTrailerPlayed()) {
				MenuUtility.exitHdmvTitle();
				return false;
			}
		}
		if (ProjectSettings.IS_VAM_NO_MENU_DISC) {
			MenuUtility.exitHdmvTitle();

			return false;
		}
		return true;
	}


	protected MediaTitle getPlaylist() {
		return ControlRegistry.instance().findPlaylist(ProjectSettings.TOPMENU_NAME_DEFAULT);
	}


	public void resetState() {
		MenuUtility.resetSavedMenus2(true);
	}


	protected void onExit() {
		PlayerControl.setMenuExited(true);
	}


	protected void onPresented() {
		PlayerControl.setMenuPresented(true);
	}


	protected boolean onEntry() {

		if (ProjectSettings.CAN_PLAY_3D) {
			try {
				DisplayCapabilities.getInstance().onResume();

			} catch (Throwable e) {
			}
		}

		// Without a splash the start mark keeps its current value, such as one given through
		// setStartMark.
		if (ProjectSettings.HAS_SPLASH) {
			if (PlayerControl.isSplashPlayed() == true) {
				startMark = 1;
			} else {
				startMark = 0;
			}
		}
		ProjectSettings.JUMP_TO_OTHER_FEATURE = false;
		ProjectSettings.PREVIOUS_STATE_IS_FEATURE = false;

		return true;
	}


	public void setStartMark(int startMark) {
		this.startMark = startMark;
		Logger.logMessage("MainMenu startMark> " + this.startMark);
	}


	public int getStartMark() {
		return this.startMark;
	}

}
