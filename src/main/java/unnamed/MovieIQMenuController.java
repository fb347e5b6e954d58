/*
 * Runs the movie IQ submenu of a multi-feature menu, with play, movie IQ and added-footage
 * buttons. initControls caches the container, and the init handler caches the buttons and
 * highlights one from two shared flags: ProjectSettings.movieIQLastPlayed and the MenuUtility
 * subtitle override. Play clears both flags, selects FEATURE_1 and changes state. Movie IQ checks
 * BD-Live readiness and opens a message menu on failure. Added footage opens the extended movie
 * menu, and the remaining handlers forward to inherited lifecycle methods.
 */
package unnamed;

import java.awt.event.KeyEvent;

public class MovieIQMenuController extends TieredMenuController implements MenuEventHandler {

	
	SelectionPanel movieIQcontainer;
	SkinnedWidget playBtn;
	SkinnedWidget movieIQBtn;
	SkinnedWidget addedfootage;
	
	// IDs for the buttons
	protected String playMovieID = "playmovie";
	protected String playMovieIQID = "playMovieIQ";
	protected String addedFootageID = "addedFootage";
	protected String movieIQContainerID = "movieiqcontainer";

	protected String activateSkin = "activateSkin";
	protected String defaultSkin ="default";
	
	/**
	 * Returns the field set by initControls, so it is null until initControls has run.
	 */
	protected SelectionPanel getMainContainer() {
		return movieIQcontainer;
	}

	public void movieiqmenu_onInit(Object sender, Object event) {

	
		onInit(sender, event);
		playBtn = (SkinnedWidget) presentation.findWidget(playMovieID);
		movieIQBtn = (SkinnedWidget) presentation.findWidget(playMovieIQID);
		addedfootage = (SkinnedWidget) presentation.findWidget(addedFootageID);

		// The movie IQ button wins if it was played last; otherwise play is highlighted unless the
		// override is on. Only movieIQBtn is null-checked, so the play and added-footage widgets
		// must exist in the presentation.
		if (!ProjectSettings.movieIQLastPlayed) {

			if (!MenuUtility.isSubsOverride()) {
				playBtn.setSkin(activateSkin);
			} else {
				// hightlighting addedfootage
				addedfootage.setSkin(activateSkin);

			}
		} else{
			//highlighting the movieIQButton
			if(movieIQBtn != null){
				movieIQBtn.setSkin(activateSkin);
			}
			
		}
		
	}
	
	@Override
	protected void initControls() {

		movieIQcontainer = 
				(SelectionPanel) presentation.findWidget(movieIQContainerID);
	
	
	}

	
	
	
	public void playmovie_onOK(Object sender, Object event) {

		//This is the play buttom
		MenuUtility.activateButton(playBtn, event);
		MenuUtility.sleep(350);
		playBtn.setSkin(activateSkin);

		if (movieIQBtn != null) {
			movieIQBtn.setSkin(defaultSkin);
		}
		addedfootage.setSkin(defaultSkin);

		MenuUtility.activateButton(playBtn, event);
		// With the override cleared, the next init highlights play rather than added footage.
		MenuUtility.setSubsOverride(false);

		MenuUtility.sleep(350);

		// reseting the movieIQLastPlayed flag, it is not auto reset when the menus unload
		ProjectSettings.movieIQLastPlayed = false;
		
		AppRoot.getInstance().getCurrentState().getStateName();
		// Reset feature specific stuff if it was changed
		CutsManager.resetIfChanged(ProjectSettings.FEATURE_1);

		MenuUtility.setFeatureId(ProjectSettings.FEATURE_1);
	
		// A nonzero resume time goes straight to MAIN_FEATURE. Otherwise the warnings state is
		// tried first, and MAIN_FEATURE is used only if that change returns false.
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
		
		 
        // The checks run in order, and the first one that fails opens the message menu with its
        // own request type. When the wrapper is busy, the request type is the stored default time
        // code, which is reset after the menu opens.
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
        	// Keeps the previous feature name so it can be restored if secondary playback is not
        	// running after FEATURE_1 is set.
        	String featureId = MenuUtility.getFeatureName();
        	MenuUtility.setFeatureId(ProjectSettings.FEATURE_1);
        	MenuUtility.rememberMenu((Widget) sender);
        	int movieIQfeatureNumber = 1;
        	if (!BdLiveWrapper.getInstance().isPlayingSecondary()) 
            {
            // Go back to passed playlist if the movieIQ playlist didn't start
           	MenuUtility.setFeatureId(featureId);
           	ShowBDLiveMessage(MenuUtility.getDefaultTimeCode(),1);
           	MenuUtility.resetDefaultTimeCode();
            }
        }	
	}

	
	public void movieiqmenu_onKeyPressed(Object sender, Object event) {
		onKeyPressed(sender, event);
		
	}

	public void movieiqmenu_onKeyReleased(Object sender, Object event) {
		onKeyReleased(sender, event);
	}

	public void movieiqmenu_onFocus(Object sender, Object event) {
		onFocus(sender, "no");
		VenueClientWrapper.getInstance().logAppMessage(MenuUtility.buildMenuPath(bdTrackName));
	}
	
	
	
	public void movieiqmenu_onLoad(Object sender, Object event) {
		onLoad(sender, event);
	}

	public void movieiqmenu_onUnload(Object sender, Object event) {
		onUnload(sender, event);
	}

	
	public void addedFootage_onOK(Object sender, Object event) {

		hideLeftRightArrows();
		MenuUtility.openPresentation(MenuIds.playExtMenu, presentation,
				sender, event);
	}

	/**
	 * Pressing up acts like OK, plus a button sound. Presses are ignored while the presentation is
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

		// Request type and feature number travel as one value built by joinIntPair, and the sender
		// is movieIQBtn.
		MenuUtility.openPresentation(MenuIds.genericBdliveTmMenu,
				presentation, movieIQBtn, MenuUtility.joinIntPair(requestType,
						featureNumber));

	}
	

}
