package unnamed;

public class PlaybackMenu extends PlaybackMenuControllerBase
{
	public void playbackListener_onMediaPresented(Object oSrc, Object oEvent) {
		// In resume mode only the key listener is refreshed. No scene is captured and the base
		// handler is skipped.
		if(isResumeMode)
		{
			MenuUtility.updateKeyListener();
			return;
		}
		
		// save the current scene state
		EpisodeUtils.capturePlaybackState();
		
		// on the main menu, clear the scene and restore the saved menu state
		if("MAIN_MENU".equals(AppRoot.getInstance().getCurrentState().getStateName()))
		{
			SceneSelection.clearScene();
			EpisodeUtils.restoreEpisodeState();
		}
		
		super.playbackListener_onMediaPresented(oSrc, oEvent);
	}
	
	protected void onKeyPressed(Object oSrc, Object oEvent)
	{
		if(ProjectSettings.isPopupMode && MenuUtility.isNavigationKey(presentation, oEvent))
			resetPUTimer();
	}
}
