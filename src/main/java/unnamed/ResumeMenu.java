/*
 * Resumes a pending scene on load, or leaves load to PlaybackResumeMenu when there is none. With a
 * scene it hides itself, copies ResumeManager mirror values into AppRoot and restores commentary
 * and subtitle flags. It then branches on the scene: episode playlists, special features and
 * anything else each go to their own state. Finally it marks the player as resuming, reactivates
 * the first-tier menu when BD-Live, MMP and a bridge connection all apply, and clears the pending
 * scene.
 */
package unnamed;

import java.util.Hashtable;
import java.util.Set;

public class ResumeMenu extends PlaybackResumeMenu 
{
	public void resumeMenu_onLoad(Object source, Object event) 
	{

		// A null or empty scene name, or scene index -1, means nothing to resume.
		if(SceneSelection.sceneName ==null || SceneSelection.sceneName.equals("") || SceneSelection.sceneIndex == -1)
		{
			super.resumeMenu_onLoad(source,event);
			return;
		}
			
			
		presentation.setVisible(false);
		AppRoot appRoot = AppRoot.getInstance();
		Hashtable mirrorValues = ResumeManager.getMirrorValues();
		// Every mirrored key is copied into AppRoot before any flag below is read from it.
		for (String s : (Set<String>)mirrorValues.keySet())
			appRoot.setValue(s, mirrorValues.get(s));
		if ("YES".equals(appRoot.getValue("DELETED_SCENES_COMMENTARY")))
			MenuUtility.setDeletedScenesCommentary(true);
		
		// The VAM state, when present, gets the restored subtitle flag as a stream override.
		MediaFeature vam = appRoot.getState("VAM");
		if(vam != null)
		{
			vam.addStateSpecificStreamOverride("subFlag", (String) appRoot.getValue("subFlag"));
		}
        // Episode playlists go to the feature, special features to VAM, and anything else to the
        // main menu.
        if (EpisodeUtils.isEpisodePlaylist(SceneSelection.sceneName)) {
			goToEpisode();
        } else if (EpisodeUtils.isSpecialFeature(SceneSelection.sceneName)) {
			goToVAM();
		} else {
			goToTopMenu();
		}
		PlayerControl.setResuming(true);
		PlayerControl.setResumeRestored(true);
		if (BridgeManager.getInstance().isConnected() && ProjectSettings.HAS_BDLIVE && ProjectSettings.HAS_MMP)
		{
			MenuPresentation ftpm = AnimationSettings.getInstance().getPresentation(
					MenuIds.firstTierMenu);
			ftpm.setActive(true);
			restoreMMP(ftpm);
		}
		SceneSelection.clearScene();
	}

	/**
	 * Only disc-resident episodes resume; otherwise, including a missing entry, it falls back to
	 * the main menu. equals compares against the stored name before it is overwritten. Mode 2
	 * applies commentary audio unless commentary is already on. Start time is zeroed, and a shown
	 * pre-feature warning returns before the state change.
	 */
	private void goToEpisode() {
		EpisodeInfo episode = PlaylistCatalog.getInstance()
        		.getPlaylistByName(SceneSelection.sceneName);
        if (episode != null
              && episode.isDisc()) {
		 	
        	PlayerControl.setPlayAll(false);
			StartParam broadcast = new StartParam();
			AnimationSettings.getInstance().broadcast(presentation, broadcast);
			
			AppRoot appRoot = AppRoot.getInstance();
			boolean equals = episode.getName().equals(
					appRoot.getValue(EpisodeInfo.episodeNameKey));
			appRoot.setValue(EpisodeInfo.episodeNameKey, episode.getName());
  			
        	if (PlayerControl.getPlayMode() == 2)
        	{
        		String subcomm = MenuUtility.buildAcomName(SceneSelection.sceneGroup);        			
        	
        		if (!MenuUtility.isCommentaryOn()) 
        			MenuUtility.setAudioLanguageFlag(episode
        					.getName(), false, subcomm, !equals);
			}
			else
			{
				MenuUtility.restoreCommentaryState(!equals);
			}
			PlayerControl.setStartTime(0L);
			appRoot.setValue("mediaTime", new Long(0));

			// check the warning dialog
			if (MenuUtility.isPreFeatureWarningShown())
				return;

			appRoot.changeState("MAIN_FEATURE");
		} else {
			goToTopMenu();
		}
	}
	
	private void goToVAM()
	{
        // A missing playlist falls back to the main menu; otherwise saved audio and subtitle state
        // is cleared and VAM starts from time 0.
        if (MenuUtility.playlistExists(SceneSelection.sceneName)) {
            StartParam broadcast = new StartParam();
            AnimationSettings.getInstance().broadcast(presentation, broadcast);
            AppRoot.getInstance().setValue("vamPieceName", SceneSelection.sceneName);
            MenuUtility.clearSavedAudioSubsState();
            AppRoot.getInstance().setValue("mediaTime", new Long(0));
            AppRoot.getInstance().changeState("VAM");
		} else {
			goToTopMenu();
		}		
	}
	
	private void goToTopMenu()
	{
		AnimationSettings.getInstance().broadcast(presentation, new StartParam());
		AnimationSettings.getInstance().broadcast(presentation, new StartParam());
		AppRoot appRoot = AppRoot.getInstance();
		appRoot.changeState("MAIN_MENU");
	}

	protected SelectionPanel getMainContainer() {
		return super.getMainContainer();
	}
	
	protected void GenerateControlsInfo() {
		
	}
}
