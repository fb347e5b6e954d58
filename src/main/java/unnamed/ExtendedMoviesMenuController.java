/*
 * Runs a submenu whose play button starts the main feature. The init handler caches that button,
 * and the other lifecycle and key handlers forward to the inherited ArrowSubmenuBase methods. On
 * OK it animates the button, turns the subtitle override on, pauses and then changes state.
 * getMainContainer looks the panel up by ID on every call.
 */
package unnamed;

public class ExtendedMoviesMenuController extends ArrowSubmenuBase {

	private SkinnedWidget playBtn;	
	
	
	protected String extenedMovieContainerID = "extendedmoviecontainer";
	protected String playMovieID = "play_Movie";


	@Override
	protected SelectionPanel getMainContainer() {
		return 
				(SelectionPanel) presentation.findWidget(extenedMovieContainerID);
	}
	
	public void play_Extmenu_onInit(Object sender, Object event) {
		onInit(sender, event);
		playBtn = (SkinnedWidget) presentation.findWidget(playMovieID);

	}
	
	
	public void play_Extmenu_onFocus(Object sender, Object event) {
		onFocus(sender, "no");
	}

	public void play_Extmenu_onUnload(Object sender, Object event) {
		onUnload(sender, event);
	}

	public void play_Extmenu_onKeyPressed(Object sender, Object event) {
		super.onKeyPressed(sender, event);
	}

	public void play_Extmenu_onKeyReleased(Object sender, Object event) {
		super.onKeyReleased(sender, event);
	}

	public void play_Extmenu_onLoad(Object sender, Object event) {
		onLoad(sender, event);
	}

	public void play_Movie_onOK(Object sender, Object event) {
		MenuUtility.activateButton(playBtn, event);
		// Turning the override on makes the movie IQ menus highlight added footage instead of play
		// on their next init.
		MenuUtility.setSubsOverride(true);
		MenuUtility.sleep(350);
		playmovie();

	}

	
	public void closepopup_onOK(Object sender, Object event) {
		AnimationSettings.getInstance().showPopup(presentation, null, event, false);
	}

	
	// Goes to the main feature, through the pre-feature warnings unless resuming
	private void playmovie() {
		AppRoot.getInstance().getCurrentState().getStateName();
		// The second operand only runs when the resume time is zero, so a warnings change that
		// returns false also falls through to MAIN_FEATURE.
		if (PlayerControl.getResumeTime() != 0
				|| !AppRoot.getInstance().changeState("PRE_FEATURE_WARNINGS")) {
			AppRoot.getInstance().changeState("MAIN_FEATURE");
		}
	}

}
