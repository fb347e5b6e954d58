/*
 * Picks and plays a dub-credit playlist and temporarily switches the subtitle settings to match
 * it. isValid calls getValidPlaylist, which caches the choice in the playlist field that
 * getPlaylist returns, so getPlaylist gives null until isValid has run. onEntry saves the current
 * subtitle settings into static fields before writing the credit's own values, and both media end
 * and onExit restore them. getPreferredNextState can send playback back to the main feature when
 * the next episode is on this disc.
 */
package unnamed;

import java.util.Iterator;

public class DubCreditState extends SubtitleCommentaryFeature {
	
	MediaTitle playlist ;
	/**
	 * Static, so the saved values are shared by every instance; a null oldSubs means there is
	 * nothing to restore.
	 */
	public static String oldSubs = null;
	public static boolean oldFlag = false;
	public static String oldSubsSettings = null;
	
	private static final String DUB_CREDIT = "Dub Credit" ;
	private static final String RATED_SUFFIX = " R" ;
	private static final String UNRATED_SUFFIX = " UR" ;
	
	public DubCreditState (String name)
	{
		super (name) ;
		requiredTitle = 1 ;
	}
	
	protected boolean onEntry ()
	{
		MenuUtility.setTrailerPlayed(false);
		if (ProjectSettings.CAN_PLAY_3D)
			try  {DisplayCapabilities.getInstance().onResume();} catch (Throwable t) {}

		// Saving has to come before the puts below; otherwise restoreFeatureSubs would bring back
		// the credit's own subtitle values.
		saveFeatureSubs();
		MediaTitle playlist = getPlaylist();
		String logicalSubsSetting = null ;
        String language = null;
		
		if (playlist != null)
		{
			StreamProperty streams[] = playlist.getSubtitleStreams() ;
			if (streams != null && streams.length > 0)
			{
				logicalSubsSetting = streams[0].subtitleStreamSetting ;
                language = streams[0].language;
			}
		}
		
		// The settings are only overridden when the first subtitle stream supplies both a setting
		// and a language; otherwise the saved values stay in effect.
		if (logicalSubsSetting != null && language != null)
		{
			AppRoot.getSettings().put ("SDLG", language) ;
			AppRoot.getSettings().put ("subSetting", logicalSubsSetting) ;
			AppRoot.getSettings().put ("subFlag", "true") ;
		}
		
		return true ;
	}
    
    public void playlist_onMediaEnd(Object source, Object event)
	{

        // restoreFeatureSubs clears oldSubs, so the second restore in onExit does nothing after a
        // normal media end.
        restoreFeatureSubs();
		super.playlist_onMediaEnd(source, event);
	}
    protected void onExit(){
		if(isCompleted){
			// on a separate scene selection project with no active feature,
			// mark a scene as selected
			int projectFlags = ProjectSettings.TEMPLATE_TYPE ;
			if (projectFlags == 3 && PlayerControl.isFeatureActive() == false)
				SceneSelection.sceneSelected = true ;
			
	    	MenuUtility.setTrailerPlayed(true);
		}
		restoreFeatureSubs();
	}		
	protected MediaTitle getValidPlaylist ()
	{
		playlist = null ;
		// The "audioSetting" entry names another settings key whose value is used; for example, if
		// it holds "ADLG", the value stored under "ADLG" becomes audioSetting.
		String audioSetting = (String) AppRoot.getSettings().get((String) AppRoot.getSettings().get ("audioSetting")) ;
		String language = AppRoot.getSettings().getLanguage() ;
		String episodeName = (String) AppRoot.getSettings().get (EpisodeInfo.episodeNameKey) ;
		
		// In the episode branch, every playlist name is scanned. A name containing the dub-credit
		// text, the audio setting, the language and the episode number wins and ends the loop if
		// it is found on this disc.
		if ((ProjectSettings.TEMPLATE_TYPE == 3)
			&& (episodeName != null))
		{
			int indexOfDisc ;
			String epNumber = EpisodeUtils.getEpisodeNumberString(episodeName) ;
			Iterator plmIter = BinaryProjectData.objFromBin.plMap.keySet().iterator() ;
			while (plmIter.hasNext()) {
				String currentMediaTitle = (String) plmIter.next() ;
				if ((currentMediaTitle.indexOf(DUB_CREDIT) > -1) && (currentMediaTitle.indexOf(audioSetting) > -1) && (currentMediaTitle.indexOf(language) > -1) && (currentMediaTitle.indexOf(epNumber) > -1)) {
					indexOfDisc = BinaryProjectData.objFromBin.getDiscIndex(PlayerSettings.DISC_ID);
					MediaTitle langPlaylist = ControlRegistry.getInstance().findPlaylist(currentMediaTitle, indexOfDisc) ;
					if (langPlaylist != null) {
						playlist = langPlaylist ;
						break;
					}
				} else if ((playlist == null) && (currentMediaTitle.indexOf(DUB_CREDIT) > -1) && (currentMediaTitle.indexOf(audioSetting) > -1) && (currentMediaTitle.indexOf(epNumber) > -1)) {
					indexOfDisc = BinaryProjectData.objFromBin.getDiscIndex(PlayerSettings.DISC_ID);
					playlist = ControlRegistry.getInstance().findPlaylist(currentMediaTitle, indexOfDisc) ;
				}
			}
		}
		else
		{
			// Lookup order, for example with audio "eng", language "fra" and a rated region: "eng
			// Dub Credit R", then "eng fra Dub Credit R", then "eng Dub Credit", then "eng fra Dub
			// Credit".
			if (MenuUtility.isRegionRated())
			{
				playlist = ControlRegistry.getInstance().findPlaylist (audioSetting + " " + DUB_CREDIT + RATED_SUFFIX) ;
				if (playlist == null)
				{
					playlist = ControlRegistry.getInstance().findPlaylist (audioSetting + " " + language + " " + DUB_CREDIT + RATED_SUFFIX) ;
				}
			}
			else if (MenuUtility.isRegionUnrated())
			{
				playlist = ControlRegistry.getInstance().findPlaylist (audioSetting + " " + DUB_CREDIT + UNRATED_SUFFIX) ;
				if (playlist == null)
				{
					playlist = ControlRegistry.getInstance().findPlaylist (audioSetting + " " + language + " " + DUB_CREDIT + UNRATED_SUFFIX) ;
				}
			}
			if (playlist == null)
			{
				playlist = ControlRegistry.getInstance().findPlaylist (audioSetting + " " + DUB_CREDIT) ;
			}
			if (playlist == null)
			{
				playlist = ControlRegistry.getInstance().findPlaylist (audioSetting + " " + language + " " + DUB_CREDIT) ;
			}
		}

		return playlist ;
	}	

	public String getPreferredNextState () 
	{
		if (PlayerControl.isFeatureActive())
		{			
			// The feature-time value plus one is looked up as an episode number. The jump only
			// happens for an episode past the first that is on disc, and its name is stored first
			// so that the main feature picks it up.
			int nextEpisodeNumber = PlayerControl.getFeatureTime() + 1 ;
			EpisodeInfo ei = PlaylistCatalog.getInstance().findPlaylistByEpisode (nextEpisodeNumber) ;
			if (ei != null && nextEpisodeNumber > 1 && ei.isDisc())
			{
				Logger.logMessage(ei.getName()) ;
				AppRoot.getSettings().put (EpisodeInfo.episodeNameKey, ei.getName()) ;
				return "MAIN_FEATURE" ;
			}
		}
		return super.getPreferredNextState() ;
	}
	
	protected MediaTitle getPlaylist ()
	{
		return playlist ;
	}

	public boolean isValid()
	{
		// The playlist is recomputed on every check, so the cache always follows the current
		// settings.
		getValidPlaylist() ;
		if (playlist == null)
		{
			return false ;
		}
		return true ;
	}
	
	private void saveFeatureSubs() {
		oldSubs  = (String) AppRoot.getSettings().get("SDLG");
		// oldFlag is true only when "subFlag" is exactly the text "true".
		oldFlag = "true".equals(AppRoot.getSettings().get("subFlag"))?true:false;
        oldSubsSettings = (String) AppRoot.getSettings().get("subSetting") ;
	}
	private void restoreFeatureSubs() {
        
		// The "subSetting" entry is restored only if it was non-null when saved. Both saved
		// strings are then cleared, so repeated calls do nothing until the next save.
		if(oldSubs!=null)
		{
			AppRoot.getSettings().put("SDLG", oldSubs);
			AppRoot.getSettings().put("subFlag", oldFlag?"true":"false"); 
	        if (oldSubsSettings != null)
	            AppRoot.getSettings().put ("subSetting", oldSubsSettings) ;
		}
		oldSubs = null;
        oldSubsSettings = null;
	}
}
