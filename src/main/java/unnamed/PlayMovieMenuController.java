/*
 * Runs the play-movie menu, with a standard and a VAM play button in the sflist container. Each OK
 * handler picks a playlist name, sets it as the feature, and resets the resume time if it differs
 * from the current one. It then sets TOTAL_PROGRESS and hands off to
 * MenuUtility.showMainFeatureOrWarnings. Left and right presses refresh the instructions before
 * base key handling, and initControls preselects VAM when the current feature is VAM.
 */
package unnamed;

import java.awt.event.KeyEvent;

public class PlayMovieMenuController extends ArrowSubmenuBase {

    protected SelectionPanel instructions = null;
	private String defaultInstructionsBtnID = "play_Movie_VAM";

	protected SelectionPanel getMainContainer() {
        return (SelectionPanel) presentation.findWidget("sflist");
    }
	
	@Override
	protected void onLoad(Object sender, Object event) {
		super.onLoad(sender, event);
		showHideInstructions();
	}
	
	public void play_Movie_onInit(Object sender, Object event) {
		// If no instructions button ID is set, the VAM button's ID is used, before the base init
		// runs.
		if (instructionsBtnID == null)
			instructionsBtnID = defaultInstructionsBtnID;
		onInit(sender, event);
	}
	
	public void play_Movie_onFocus(Object sender, Object event) {
		onFocus(sender, "no");
	}

	public void play_Movie_onUnload(Object sender, Object event) {
		onUnload(sender, event);
	}

	public void play_Movie_onKeyPressed(Object sender, Object event) {
		// The event must be a KeyEvent. Only left and right refresh the instructions, and every
		// key then goes to the base handler.
		switch (((KeyEvent)event).getKeyCode()) {
		case KeyEvent.VK_LEFT:
		case KeyEvent.VK_RIGHT:
			showHideInstructions(); break;
		}
		super.onKeyPressed(sender, event);
	}

	public void play_Movie_onKeyReleased(Object sender, Object event) {
		super.onKeyReleased(sender, event);
	}

	public void play_Movie_onLoad(Object sender, Object event) {
		onLoad(sender, event);
	}

	public void play_Movie_onOK(Object sender, Object event) {
        MenuUtility.activateMenuItemDefault((Widget)sender, event);
        MenuUtility.sleep(350);
        
        // Main feature
        String mainFeature = PlaybackState.currentFeatureId;
        String newMainFeature = "FPL_MainFeature" + MenuUtility.regionSuffix;
        // With MET playlists, the audio-dependent name replaces FPL_MainFeature; for example, name
        // X becomes X plus the region suffix.
        if (ProjectSettings.HAS_MET_PLAYLISTS) {
                newMainFeature = ProjectSettings.getCorrectFeatureAccordingToAudio() + MenuUtility.regionSuffix;
        }

        MenuUtility.setFeatureId(newMainFeature);
        VenueClientWrapper.getInstance().logAppMessage( MenuUtility.buildMenuPath("feature_select/play_feature"));
        // A different feature restarts at zero, while the same feature keeps its resume time.
        if (!newMainFeature.equals(mainFeature)) {
        	PlayerControl.setResumeTime(0);
        }
        ProjectSettings.TOTAL_PROGRESS = ProjectSettings.TOTAL_PROGRESS_MAIN;
        
        // Play main feature
        MenuUtility.showMainFeatureOrWarnings();        
	}
	
	public void play_Movie_VAM_onOK(Object sender, Object event) {
        MenuUtility.activateMenuItemDefault((Widget)sender, event);
        MenuUtility.sleep(350);
        MenuUtility.restoreCommentary();

        // Main feature
        String mainFeature = PlaybackState.currentFeatureId;
        String newMainFeature = "FPL_MainFeature_VAM";
        if (ProjectSettings.HAS_MET_PLAYLISTS) {
                newMainFeature = ProjectSettings.getCorrectFeatureAccordingToAudio() + "_" + "VAM";
        }

        // The existence check uses the name before the region suffix is added. If the check fails,
        // only a log line is written and nothing plays.
        if (MenuUtility.playlistExistsCheck(newMainFeature, false)) {
	        newMainFeature += MenuUtility.regionSuffix;
	        MenuUtility.setFeatureId(newMainFeature);
	        VenueClientWrapper.getInstance().logAppMessage( MenuUtility.buildMenuPath("feature_select/play_feature"));
	        if (!newMainFeature.equals(mainFeature)) {
	        	PlayerControl.setResumeTime(0);
	        }
	        ProjectSettings.TOTAL_PROGRESS = ProjectSettings.TOTAL_PROGRESS_VAM;
	
	        // Play main feature
	        MenuUtility.showMainFeatureOrWarnings();
        } else {
        	Logger.logWithLevel("PlayFeatureVAMBaseController.play_Movie_VAM_onOK(): Playlist " + newMainFeature + " not found" , 100);
        }
	}

	public void closepopup_onOK(Object sender, Object event) {
		AnimationSettings.getInstance().showPopup(presentation, null, event, false);
	}

	@Override
	protected void initControls() {
		SelectionPanel c = getMainContainer();
		if (MenuUtility.isVamFeature()) {
			SkinnedWidget w = (SkinnedWidget) presentation.findWidget("play_Movie_VAM");
			if (w != null)
				c.selectChild(w);
		}
	}
	
}
