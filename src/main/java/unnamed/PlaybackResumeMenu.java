/*
 * Drives a resume prompt for playback that was stopped earlier. On load, each stored state
 * property is copied into AppRoot, a playback listener is registered, the saved feature is
 * restored and its video is scaled, and then the feature's state is entered. The prompt becomes
 * visible only after the listener reports that media is presented. After that, the yes button, a
 * non-zero rate change or a mark beyond currentMark all lead to resume(). The no button resets
 * state and retargets the main-feature name. currentMark and isMediaPresented are shared between
 * listener callbacks under synchronized(this). cameFromTitle marks a return from a title, in which
 * case the prompt is skipped entirely.
 */
package unnamed;

import java.util.Hashtable;
import java.util.Set;

import org.bluray.media.PlaybackMarkEvent;

public class PlaybackResumeMenu extends BaseMenuController {

	protected PlaybackListener listener;
	/**
	 * Before media is presented, this holds the last reached mark. Once media is presented, it
	 * becomes twice the bridge's media mark, and later marks are compared against it.
	 */
	protected int currentMark = 0;
	protected boolean isMediaPresented = false;

	/**
	 * Set only when video was scaled on load; resume() clears it and uses lastWidth, lastHeight
	 * and lastIsWideScreen to restore the graphics.
	 */
	protected boolean resetGraphicsOnExit;
	protected int lastWidth, lastHeight;
	protected boolean lastIsWideScreen;

	/**
	 * Set on load when a player reset was pending, and cleared once media is presented. While it
	 * is true, the menu stays hidden and onMediaPresented returns to the popup directly.
	 */
	protected boolean cameFromTitle = false;

	public void resumeMenu_onLoad(final Object source,final Object data) {
        // Runs only off-PC, and only when a reset is pending. The flag is cleared first, so this
        // rerouting happens once per reset. The last button id's prefix picks the return route:
        // Gallery or Trivia. Any other prefix only sets cameFromTitle.
        if (!PlayerSettings.isOnPC && PlayerControl.isResetPending()) {
            PlayerControl.setResetPending(false);
			cameFromTitle = true;
			String lastButton = MenuUtility.getLastButtonId();
			if (lastButton.startsWith("Gallery")){
				MenuUtility.returnFromGallery2(lastButton);
			} else if (lastButton.startsWith("Trivia")){
				ResumeManager.loadWarningsFlagsFromGPRs();
				// The Trivia return reloads the warning flags, and it reapplies the saved language
				// only when the menu language differs from the default.
				if (ProjectSettings.CURRENT_MENU_LANGUAGE != LanguageCodes.DEFAULT_LANGUAGE)
					PlayerControl.applyLanguage(GameState.getInstance().getLanguage());
				MenuUtility.returnFromTrivia(lastButton);
			}
		}
		onLoad(source,data);
	}

	public void onLoad(final Object source,final Object data) {
		// The resume panel and its background stay hidden in every case; they are shown later, in
		// playbackListener_onMediaPresented.
		presentation.setVisible(!cameFromTitle);
		final SelectionPanel panel = (SelectionPanel)presentation.getControl("resumecontainer");
		final WrappedControl bg = (WrappedControl)presentation.getControl("resumeBg");
		panel.setVisible(false);
		bg.setVisible(false);
		resumeLastPoint();
	}

	protected void resumeLastPoint(){

		// The copy must come before the reads below, because DELETED_SCENES_COMMENTARY and subFlag
		// are read from AppRoot, not from the stored table.
		final Hashtable gprValuesHash = ResumeManager.getStateProperties();
		for (final String key : (Set<String>)gprValuesHash.keySet()) { 
			AppRoot.getInstance().setProperty(key, gprValuesHash.get(key));
		}

		if ("YES".equals(AppRoot.getInstance().getProperty("DELETED_SCENES_COMMENTARY"))) 
			MenuUtility.setDeletedScenesCommentary(true);

		final MediaFeature mf = AppRoot.getInstance().getFeature("VAM");
		if (mf != null)
			mf.addStateSpecificStreamOverride("subFlag", (String)AppRoot.getInstance().getProperty("subFlag"));

		listener = new PlaybackListener("playbackListener");
		// Its callbacks arrive as the playbackListener_ methods below. resumeMenu_onUnload
		// unregisters it.
		listener.register(presentation);

		// Skipped on a title return, whose path sets the rate to 1 once media is presented.
		if (!cameFromTitle)
			AppRoot.getInstance().setProperty("rate", new Float(0));

		GraphicsManager.getInstance().setForceSDScaling(true);

		final MediaFeature currentFeature = AppRoot.getInstance().getFeature(GameState.getInstance().getStateName());

		// A PlayAll or trailer feature gets its group and index restored only when GameState holds
		// a group; a null group leaves the feature's group and index untouched.
		if (currentFeature instanceof PlayAllState) {
			final String allGroup = GameState.getInstance().getPlayAllGroup();
			if (allGroup != null){
				((PlayAllState)currentFeature).setPlayAllGroup(allGroup);
				((PlayAllState)currentFeature).resetVAMIndex();
				((PlayAllState)currentFeature).updatePlaylistMap();
				((PlayAllState)currentFeature).setVAMIndexFromGPR(true);
			}
			((PlayAllState)currentFeature).setPlayAllFromButton(GameState.getInstance().isPlayAllFromButton());
		} else if (currentFeature instanceof MenuTrailersState) {
			final String trailerGroup = GameState.getInstance().getPlayAllGroup();
			if (trailerGroup != null){
				((MenuTrailersState)currentFeature).setPlayAllGroup(trailerGroup);
				((MenuTrailersState)currentFeature).resetTrailerIndex();
				((MenuTrailersState)currentFeature).updatePlaylistMap();
				((MenuTrailersState)currentFeature).setTrailerIndexFromGPR(true);
			}
		}

		//SCALING VIDEO
		final int currentResolution = currentFeature.getResolution();
		// Scaling is skipped when fullscreenSD is set or the resolution is 0. Otherwise the
		// dimensions are recorded so that resume() can restore the graphics later.
		if (!BlurayScreen.fullscreenSD && currentResolution != 0){
			final java.awt.Dimension vDim = GraphicsManager.getInstance().getGraphicResolutionDimensions(currentResolution);
			final boolean isWideScreen = GraphicsManager.getInstance().isResolutionWideScreen(currentResolution);

			lastWidth = vDim.width;
			lastHeight = vDim.height;
			lastIsWideScreen = isWideScreen;

			resetGraphicsOnExit = true;
			GraphicsManager.getInstance().resizeVideo(new java.awt.Rectangle(vDim), VideoResizer.getInstance().getVideoBounds(vDim.width, vDim.height, isWideScreen));
		}
		//END SCALING VIDEO
		ResumeManager.updateMediaTimeGpr();

		// 3D output is enabled only for MAIN_FEATURE, and any Throwable is ignored, so a failure
		// here cannot stop the state change below.
		if (ProjectSettings.CAN_PLAY_3D && "MAIN_FEATURE".equals(currentFeature.getStateName())) {
			try {
				DisplayCapabilities.getInstance().setEnabled(true);
			} catch (Throwable e){}
		}

		if (currentFeature instanceof FeaturePlaybackState)
			MenuUtility.autoPlayFlag = true;
		// Entering the saved feature's state is the last step, after listener registration and
		// scaling; media events can then reach the listener.
		AppRoot.getInstance().setState(currentFeature.getStateName());
	}

	public void playbackListener_onMediaPresented(final Object source,final Object data) {
		synchronized (this) {
			// Example: a bridge mark of 3 stores 6. A later mark event of 7 resumes playback,
			// while a mark of 6 does not.
			currentMark = BridgeManager.getInstance().getMediaMark(true) * 2;
			isMediaPresented = true;
		}
		// On a title return, the active menu is hidden and control goes back to the popup with
		// playback at rate 1, so the prompt is never opened.
		if (cameFromTitle){
			AnimationSettings.getInstance().hideMenu(AnimationSettings.getInstance().getActiveMenu(), null, false);
			AnimationSettings.getInstance().returnFromPopup(presentation, new BooleanParam(true, true));
			cameFromTitle = false;
			GraphicsManager.getInstance().setRate(1);
			return;
		}

		// In the main menu, the first-tier menu is opened with a level-3 event, this presentation
		// is made visible but inactive, and the resume menu is then opened on top with its first
		// button selected.
		if ("MAIN_MENU".equals(AppRoot.getInstance().getCurrentFeature().getStateName())) {
			final PresentationEvent info = new PresentationEvent(3);
			MenuUtility.prepareTopMenu();
			AnimationSettings.getInstance().openMenuWithInfo(MenuIds.firstTierMenu, null, info);
			presentation.setVisible(true);
			AnimationSettings.getInstance().getMenu(MenuIds.firstTierMenu);
			presentation.setActive(false);
			AnimationSettings.getInstance().openMenu(MenuIds.resumeMenu, null, false);
			getMainContainer().getChild(0).setSelected(true);
		} else {
			// Outside the main menu, 3D output is disabled before the prompt is shown, and errors
			// are ignored.
			if (ProjectSettings.CAN_PLAY_3D) {
				try {
					DisplayCapabilities.getInstance().setEnabled(false);
				} catch (Throwable e){}
			}
			presentation.setVisible(true);
			AnimationSettings.getInstance().openMenu(MenuIds.resumeMenu, null, false);
			getMainContainer().getChild(0).setSelected(true);
		}

		SpriteRenderer.getInstance().paintDirtyRegions();
	}

	public void resumeMenu_onUnload(final Object source,final Object data) {
		// The listener is unregistered once and then nulled, so a repeated unload does nothing
		// more to it.
		if (listener != null) {
			listener.unregister();
			listener = null;
		}
		if (!cameFromTitle)
			AnimationFactory.clearAnimations(presentation.controls);
	}

	protected void resume() {
		// The call does nothing while the presentation is inactive. The rate, mark and yes
		// handlers can all call it.
		if (!presentation.isActive())
			return;
		AnimationSettings.getInstance().closeMenu(presentation, presentation, null, false);
		GraphicsManager.getInstance().setRate(1);

		// 3D stop is called only for features other than MAIN_FEATURE, the only one where onLoad
		// may have enabled 3D.
		if (ProjectSettings.CAN_PLAY_3D && !"MAIN_FEATURE".equals(AppRoot.getInstance().getCurrentFeature().getStateName())) {
			try {
				DisplayCapabilities.getInstance().onStop();
			} catch (Throwable e){}
		}

		if (resetGraphicsOnExit) {
			// The flag is cleared before restoring, so graphics are restored at most once per
			// scaling. The restore is skipped on PC.
			resetGraphicsOnExit = false;

			if (!PlayerSettings.isOnPC)
				VideoResizer.getInstance().restoreGraphics(lastWidth, lastHeight, lastIsWideScreen);
		}
		AnimationSettings.getInstance().returnFromPopup(presentation, new BooleanParam(true, cameFromTitle));
	}

	public void resumeToTopMenu() {
		AnimationSettings.getInstance().hideMenu(AnimationSettings.getInstance().getActiveMenu(), null, false);
		AppRoot.getInstance().setState("MAIN_MENU");
		AnimationSettings.getInstance().returnFromPopup(presentation, new BooleanParam(true));
	}

	public void playbackListener_onRateChangeEvent(final Object source,final Object data) {
		synchronized (this) {
			// Rate events that arrive before media is presented are dropped; data must be a Float.
			if (!isMediaPresented)
				return;

			// Any non-zero rate counts as the user resuming playback, so keys and the popup are
			// enabled again.
			if (((Float)data).floatValue() != 0){
				PlayerControl.setKeysEnabled(true);
				PlayerControl.setPopupEnabled(true);
				resume();

				if ("MAIN_MENU".equals(AppRoot.getInstance().getCurrentFeature().getStateName()))
					activateTopMenu();
			}
		}
	}

	public void playbackListener_onMarkReached(final Object source,final Object data) {
		synchronized (this) {
			final int distance = ((PlaybackMarkEvent)data).getMark();
			// Before presentation, each reached mark only overwrites currentMark, and
			// onMediaPresented later replaces that value. After presentation, only a mark strictly
			// greater than currentMark resumes.
			if (isMediaPresented) {
				if (distance > currentMark) {
					PlayerControl.setKeysEnabled(true);
					PlayerControl.setPopupEnabled(true);
					resume();

					if ("MAIN_MENU".equals(AppRoot.getInstance().getCurrentFeature().getStateName()))
						activateTopMenu();
				}
			} else {
				currentMark = distance;
			}
		}
	}

	protected SelectionPanel getMainContainer() {
		return (SelectionPanel)presentation.getControl("resumecontainer");
	}

	public void resumeMenu_onKeyPressed(final Object source,final Object data) {
		super.onKeyPressed(source, data);
	}

	public void resumeMenu_onKeyReleased(final Object source,final Object data) {
		super.onKeyReleased(source, data);
	}

	public void yesButton_onOK(final Object source,final Object data) {
		// Follows the same resume path as a non-zero rate change or a passed mark.
		MenuUtility.applyMenuAudioState((Widget)source, source, data, false);

		PlayerControl.setKeysEnabled(true);
		PlayerControl.setPopupEnabled(true);
		resume();

		if ("MAIN_MENU".equals(AppRoot.getInstance().getCurrentFeature().getStateName()))
			activateTopMenu();
	}

	protected void activateTopMenu(){
		// Opens the first-tier menu, forces its root node visible, and makes its first child
		// opaque when the root is a SelectionPanel before activating it.
		AnimationSettings.getInstance().openMenu(MenuIds.firstTierMenu, null, false);
		final MenuPresentation pres  = AnimationSettings.getInstance().getMenu(MenuIds.firstTierMenu);
		final SceneNode nd = pres.getRootNode();
		nd.setVisible(true);

		if (nd instanceof SelectionPanel)
			((SelectionPanel)nd).getChild(0).setOpacity(1);

		pres.setActive(true);
		// The MMP lists are restored only when the project has MMP and BdLiveWrapper reports it as
		// locked.
		if (ProjectSettings.HAS_MMP && BdLiveWrapper.getInstance().isLocked())
			restoreMMP(pres);

		SpriteRenderer.getInstance().paintDirtyRegions();
	}

	public void restoreMMP(final MenuPresentation pres2){
		// Nothing changes when the player state is 3. Otherwise the container and the minimized
		// list are shown and the maximized list is hidden, and each control that is missing is
		// skipped.
		if (PlayerState.getInstance().getCurrentState() != 3) {
			SceneNode nd = pres2.getControl("mmpcontainer");
			if (nd != null) nd.setVisible(true);

			nd = pres2.getControl("maximizedmmplist");
			if (nd != null) nd.setVisible(false);

			nd = pres2.getControl("minimizedmmplist");
			if (nd != null) nd.setVisible(true);
		}
	}

	public void noButton_onOK(final Object source,final Object data) {
		MenuUtility.applyMenuAudioState((Widget)source, source, data, false);
		ButtonSound.playConfirm(true);

		// The current feature is captured before resetState, so the MAIN_MENU check still sees the
		// feature that was active when the prompt appeared.
		final MediaFeature cvf = AppRoot.getInstance().getCurrentFeature();
		AppRoot.getInstance().resetState();
		 
		if (cvf.getStateName().equals("MAIN_MENU")){
			// From the main menu, the call pauses before hiding this presentation and closing the
			// first-tier menu.
			StringUtils.pause(400);
			presentation.setVisible(false);
			AnimationSettings.getInstance().closeMenu(AnimationSettings.getInstance().getMenu(MenuIds.firstTierMenu), null, null, false);
		}

		AnimationSettings.getInstance().hideMenu(AnimationSettings.getInstance().getActiveMenu(), null, false);

		// After the state is moved to POST_RESUME_DUMMY, control returns from the popup with
		// false; yes and rate resumes pass true instead.
		AppRoot.getInstance().setState("POST_RESUME_DUMMY");
		GraphicsManager.getInstance().setRate(1);

		AnimationSettings.getInstance().returnFromPopup(presentation, new BooleanParam(false));

		// A branching disc has keys and the popup disabled, its branching state restored and the
		// rated playlist refreshed, and the main-feature name set to FEATURE_1.
		if (ProjectSettings.IS_BRANCHING_DISC){
            PlayerControl.setKeysEnabled(false);
            PlayerControl.setPopupEnabled(false);
			ResumeManager.restoreBranchingState();
            ProjectSettings.switchToRated();
            PlayerControl.refreshPlaylist();

			LogoTitles.mainFeatureName = ProjectSettings.FEATURE_1;
		}

		// Checked after the branching step, so playlist mode overrides the name. HAS_MET_PLAYLISTS
		// picks the audio-dependent feature name in place of FPL_MainFeature, and both names get
		// the playlist suffix.
		if (MenuUtility.isFeaturePlaylistMode()) {
			LogoTitles.mainFeatureName = (new StringBuffer()).append("FPL_MainFeature").append(MenuUtility.playlistSuffix).toString();
			if (ProjectSettings.HAS_MET_PLAYLISTS)
				LogoTitles.mainFeatureName = (new StringBuffer()).append(ProjectSettings.getCorrectFeatureAccordingToAudio()).append(MenuUtility.playlistSuffix).toString();
		}
	}
}
