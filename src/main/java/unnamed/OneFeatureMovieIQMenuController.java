/*
 * Runs the movie IQ submenu for a single-feature menu, with play, movie IQ and added-footage
 * buttons. initControls caches the container, and the init handler caches the buttons and picks a
 * highlight from ProjectSettings.movieIQLastPlayed and the MenuUtility subtitle override. Play
 * clears both flags and changes state without choosing a feature. Movie IQ checks BD-Live
 * readiness and opens a message menu when a check fails. Added footage opens the extended movie
 * menu, by OK or by pressing up.
 */
package unnamed;

import java.awt.event.KeyEvent;

public class OneFeatureMovieIQMenuController extends ArrowSubmenuBase implements  MenuEventHandler{
	
	SelectionPanel movieIQcontainer;
	
	SkinnedWidget playBtn;
	SkinnedWidget movieIQBtn;
	SkinnedWidget addedfootage;
	
	// IDs for the button
	protected String playMovieID = "playmovie";
	protected String playMovieIQID = "playMovieIQ";
	protected String addedFootageID = "addedFootage";
	protected String movieIDContainer = "movieiqcontainer";


	protected String activateSkin = "activateSkin";
	protected String defaultSkin ="default";
	
	
	/**
	 * Returns the field set by initControls, so it is null until initControls has run.
	 */
	protected SelectionPanel getMainContainer() {
		return movieIQcontainer;
	}


	public void movieiqmenu_1Feature_onInit(Object sender, Object event) {
		
		onInit(sender, event);
		playBtn = (SkinnedWidget) presentation.findWidget(playMovieID);
		movieIQBtn = (SkinnedWidget) presentation.findWidget(playMovieIQID);
		addedfootage = (SkinnedWidget) presentation.findWidget(addedFootageID);

		// hightlight the play movieIQ button if movieIQ was played last
		if (!ProjectSettings.movieIQLastPlayed) {

			if (!MenuUtility.isSubsOverride()) {
				// hightlighting the movie/main feature button
				playBtn.setSkin(activateSkin);
			} else {
				// hightlighting addedfootage
				addedfootage.setSkin(activateSkin);

			}

		} else {

			// Only movieIQBtn is null-checked, so the play and added-footage widgets must be
			// present in the presentation.
			if (movieIQBtn != null) {
				movieIQBtn.setSkin(activateSkin);
			}

		}
		

	}
	
	@Override
	protected void initControls() {

		movieIQcontainer = 
				(SelectionPanel) presentation.findWidget(movieIDContainer);
	
	
	}

	
	
	// This is the play movie button on the movieIQ/oneFeature/submenu
	public void playmovie_onOK(Object sender, Object event) {

		//This is the play buttom
		MenuUtility.activateButton(playBtn, event);
		MenuUtility.sleep(350);
		// Play gets the active skin and the other two get default, so only play stays highlighted.
		playBtn.setSkin(activateSkin);

		if (movieIQBtn != null) {
			movieIQBtn.setSkin(defaultSkin);
		}
		addedfootage.setSkin(defaultSkin);

		MenuUtility.activateButton(playBtn, event);
		// Clearing the override and, below, movieIQLastPlayed makes the next init highlight play.
		MenuUtility.setSubsOverride(false);

		MenuUtility.sleep(350);

		// reseting the movieIQLastPlayed flag, it is not auto reset when the menus unload
		ProjectSettings.movieIQLastPlayed = false;
		
		AppRoot.getInstance().getCurrentState().getStateName();

	
		// No feature id is set here, so the current feature is kept. A nonzero resume time goes
		// straight to MAIN_FEATURE; otherwise MAIN_FEATURE follows only if the warnings change
		// returns false.
		if (PlayerControl.getResumeTime() != 0
				|| !AppRoot.getInstance().changeState("PRE_FEATURE_WARNINGS")) {
			AppRoot.getInstance().changeState("MAIN_FEATURE");

		}
		
	}

	
	public void playMovieIQ_onOK(Object sender, Object event) {
		// this is the MovieIQ
		MenuUtility.dimMenuItem((Widget) sender);
		SpriteRenderer.getInstance().paintDirtyRegions();
		MenuUtility.sleep(350);
		
		 
        // The first failing check opens the message menu. Checks run in order: API disabled,
        // wrapper busy (stored default time code, then reset), local storage disabled.
        if (!BridgeManager.getInstance().isBdLiveEnabled()) {
        	// BDLive API is disabled
        	ShowBDLiveMessage(303,1);
        } else if (BdLiveWrapper.getInstance().isBusy()) {
            ShowBDLiveMessage(MenuUtility.getDefaultTimeCode(),1);
            MenuUtility.resetDefaultTimeCode();
        }
        else if (!BindingUnitStorage.getInstance().isLocalStorageEnabled()) {
        	ShowBDLiveMessage(-4,1);
        }
        else {
        	//remember the sender
        	MenuUtility.rememberMenu((Widget) sender);
        	int movieIQfeatureNumber = 1;
        	// If secondary playback is not running, the message is shown with the stored default
        	// time code and the code is reset. The feature id is left untouched.
        	if (!BdLiveWrapper.getInstance().isPlayingSecondary()) 
            {
           	ShowBDLiveMessage(MenuUtility.getDefaultTimeCode(),1);
           	MenuUtility.resetDefaultTimeCode();
            }
        }	
	}

	
	public void movieiqmenu_1Feature_onKeyPressed(Object sender, Object event) {
		onKeyPressed(sender, event);
		
	}

	public void movieiqmenu_1Feature_onKeyReleased(Object sender, Object event) {
		onKeyReleased(sender, event);
	}

	
	public void movieiqmenu_1Feature_onFocus(Object sender, Object event) {
		onFocus(sender, "no");
		VenueClientWrapper.getInstance().logAppMessage(MenuUtility.buildMenuPath(bdTrackName));
	}
	

	
	public void movieiqmenu_1Feature_onLoad(Object sender, Object event) {
		onLoad(sender, event);
	}

	public void movieiqmenu_1Feature_onUnload(Object sender, Object event) {
		onUnload(sender, event);
	}

	
	
	public void addedFootage_onOK(Object sender, Object event) {

		hideLeftRightArrows();
		MenuUtility.openPresentation(MenuIds.playExtMenu, presentation,
				sender, event);
	}

	
	/**
	 * Pressing up acts like OK with a button sound. Presses are ignored while the presentation is
	 * inactive.
	 */
	public void addedFootage_onKeyPressed(Object sender, Object event) {
		if (!presentation.isActive()) {
			return;
		}
		if (event != null && event instanceof KeyEvent) {
			if (((KeyEvent) event).getKeyCode() == KeyEvent.VK_UP) {
				hideLeftRightArrows();
				ButtonSound.play();
				MenuUtility.openPresentation(MenuIds.playExtMenu,
						presentation, sender, event);
			}
		}

	}

	
	// Opens the BD-Live message menu
	public void ShowBDLiveMessage(int requestType, int featureNumber) {

		// The sender is movieIQBtn, and request type and feature number are joined into one value
		// by joinIntPair.
		MenuUtility.openPresentation(MenuIds.genericBdliveTmMenu,
				presentation, movieIQBtn, MenuUtility.joinIntPair(requestType,
						featureNumber));

	}
	

}
