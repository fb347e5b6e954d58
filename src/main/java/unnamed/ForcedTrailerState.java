/*
 * Plays a run of forced trailers whose playlists are named "SF_ForcedTrailers_" plus an index and
 * an optional language suffix; the constructor collects them once. currTrailerIndex is -1 after
 * loading, is read from PlayerControl on first entry, and is advanced and written back on each
 * exit; lastTrailerPlayed ends the run. Before each trailer, setForcedTrailerStreams picks the
 * audio and subtitle settings from the player's current languages and the streams the trailer
 * offers. saveForcedTrailersSettings records what was chosen and what is actually playing, and
 * once the viewer has changed streams during a trailer, restoreForcedSettings reapplies those
 * choices for the later trailers.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ForcedTrailerState extends SubtitleCommentaryFeature
{
	/**
	 * Holds -1 after the constructor, which tells onEntry to fetch the index from PlayerControl.
	 */
	int currTrailerIndex = 0;
	boolean lastTrailerPlayed = false;
	/**
	 * Maps Integer indices 0..n-1, with no gaps, to playlist names.
	 */
	HashMap forcedTrailersMap = new HashMap();
	private String suffix = "" ;
	String currentAudLang = null;
	String currentAudRegion = null;
	String currentSubLang = null;
	String currentSubRegion = null;
	boolean currentSubFlag = false;
	/**
	 * Only ever set to true in this class, so once one stream change is seen, every later trailer
	 * reuses the remembered settings.
	 */
	boolean surfedFlag = false;

	protected long start_time;

	public ForcedTrailerState (String name)
	{
		super(name) ;
		if(ProjectSettings.IS_VAM_NO_MENU_DISC)
			requiredTitle = 2;
		else
			requiredTitle = 3;
		
		// With this false, the state-map writes in saveCurrentSubtitlesSettings are skipped.
		persistPlayerChanges = false ;
		getAllPlaylists();
	}
	
	public void saveCurrentSubtitlesSettings (HashMap state)
	{
		if (stateMediaStarted)
		{
			MediaTitle playlist = getPlaylist() ;
			if (playlist == null || playlist.getSubtitleStreams().length <= 0)
			{
			    return ;
			}
			
			int currentSubtitle = GraphicsManager.getInstance().getSubtitle() ;
			int currentSubsTitle = this.subtitleSet ;

			// A change in either the subtitle number or the subtitle flag counts; the previous
			// number is passed to onSubtitleChanged.
			if (currentSubtitle != this.subtitleSet || subtitleFlagSet != GraphicsManager.getInstance().getSubtitleFlag())
			{
				Logger.logWithLevel("current subtite:"+currentSubtitle+" subtitleSet:"+this.subtitleSet,50) ;
	            this.subtitleSet = currentSubtitle;
	            if (playlist.getSubtitleStreams().length > 0 && persistPlayerChanges)
	            {
	            	state.put("lastStream", "subtitle");
	            	state.put ("subsSet", "YES") ;
	                // Stream numbers are 1-based: subtitleSet 2 reads array index 1, and the
	                // length check keeps that index in range.
	                if (playlist.getSubtitleStreams().length >= this.subtitleSet)
	                	persistSubtitleSettingsToStatemap (state, playlist.getSubtitleStreams()[this.subtitleSet-1]) ;
	            }
	            onSubtitleChanged (currentSubsTitle);
                AnimationSettings.getInstance().notifyEvent(stateName, "onSubtitleChange");
			}
		}
	}

	public boolean isValid()
	{		
		// Also true while the index is still -1 and at least one trailer exists.
		if (lastTrailerPlayed)
			return false;
		if(forcedTrailersMap.size()>0 && currTrailerIndex < forcedTrailersMap.size())
			return true;
		else
			return false;
	}
	
	protected MediaTitle getPlaylist ()
	{
		// Concatenating with "" turns a missing key into the text "null", and that text is then
		// used as the playlist name.
		String activePlaylist = "" + forcedTrailersMap.get(new Integer(currTrailerIndex)) ;
		return ControlRegistry.getInstance().findPlaylist (activePlaylist) ;
	}
	
	public MediaTitle getCurrentPlaylist()
	{
		return getPlaylist();
	}
	
	/**
	 * If index 0 has no suffixed playlist, the suffix is dropped for the whole run. Collection
	 * stops at the first missing index: for example, if _0 and _1 exist and _2 does not, the map
	 * holds keys 0 and 1.
	 */
	protected void getAllPlaylists ()
	{
		
		Object currMT = null ;
		
		suffix = MenuUtility.getLanguageSuffix() ;
		
		MediaTitle mt = ControlRegistry.getInstance().findPlaylist ("SF_ForcedTrailers_" + currTrailerIndex + suffix) ;
		if (mt == null)
		{
			suffix = "" ;
			mt = ControlRegistry.getInstance().findPlaylist ("SF_ForcedTrailers_" + currTrailerIndex) ;
		}
		while (mt != null)
		{
			forcedTrailersMap.put ( new Integer(currTrailerIndex), "SF_ForcedTrailers_" + currTrailerIndex + suffix ) ;
			Logger.logWithLevel("playlist---------"+forcedTrailersMap.get(new Integer(currTrailerIndex)), 50);
			currTrailerIndex++ ;
			mt =  ControlRegistry.getInstance().findPlaylist ("SF_ForcedTrailers_" + currTrailerIndex+ suffix) ;
		}
		
		// Reset to -1 so that the first onEntry takes the persisted index.
		currTrailerIndex = -1;
	}
	
	public void playlist_onMediaStart (Object source, Object arg) 
	{
		start_time = (System.currentTimeMillis());
		super.playlist_onMediaStart(source, arg) ;
	}
	
	public void playlist_onMediaEnd(Object source, Object event)
	{
		// For example, with 3 trailers, finishing index 2 marks the run complete, and isValid then
		// returns false.
		if(currTrailerIndex == forcedTrailersMap.size()-1)
			lastTrailerPlayed = true;
		
		vamExitPatching();
		
		super.playlist_onMediaEnd(source, event) ;
	}

	protected void onExit ()
	{
		// Media time is recorded only for a trailer that was left before completion.
		if (!isCompleted)
			PlayerControl.recordMediaTime (mediaTime) ;
		
		// The advanced index is published to PlayerControl, and the streams that are actually
		// playing are compared with the recorded ones to detect surfing.
		currTrailerIndex++;
		PlayerControl.setTrailerIndex(currTrailerIndex);
		saveForcedTrailersSettings(true);
	}
	/**
	 * The surf flag and the remembered languages survive a reset.
	 */
	public void resetState ()
	{
		currTrailerIndex = 0;
		lastTrailerPlayed = false;
	}
	
	// hook for subclasses, does nothing by default
	public void vamExitPatching () {};
	
	protected boolean onEntry ()
	{		
		if(currTrailerIndex == -1)
			currTrailerIndex = PlayerControl.getTrailerIndex();
		
		// When every trailer has been played, entry is refused.
		if(currTrailerIndex == forcedTrailersMap.size())
			return false;
		
		if (ProjectSettings.CAN_PLAY_3D)
			try  {DisplayCapabilities.getInstance().onResume();} catch (Throwable t) {}
		
		boolean alreadyUpdated = false;
		// The first trailer always gets fresh settings; later ones reuse the surfed settings when
		// restoreForcedSettings succeeds.
		if(currTrailerIndex != 0)
			alreadyUpdated = restoreForcedSettings();
		
		if(!alreadyUpdated)
			setForcedTrailerStreams(currTrailerIndex);

		// Records the values just written as the baseline that isSurfed compares against.
		saveForcedTrailersSettings(false);
		
		return super.onEntry();
	}

	private void setForcedTrailerStreams(int trailerIndex) {

		boolean isAudioForced = false;
		boolean isSubFlagForced = false;
		boolean isSubForced = false;
		boolean subsLangOverride = false;

		String currentAudio = BridgeManager.getInstance().getAudioLanguage(true);
		String currentSubs = BridgeManager.getInstance().getSubtitleLanguage(true);
		String audioLangFeature = getAudLang(0);
		
		// Points the audio and subtitle selectors at the "ADLG" and "SDLG" keys that the branches
		// below fill in.
		AppRoot.getSettings().put("audioSetting", "ADLG") ;
		AppRoot.getSettings().put("subType", "SDLG") ;

		if(hasAudioStream("ADLG",currentAudio,"DM",true,null))
			isAudioForced = true;

		if(hasSubtitleStream("SDLG",currentSubs,"DM",true))
			isSubForced = true;

		if(hasSubtitleStream("SDLG",currentAudio,"DM",true))
			isSubFlagForced = true;
		
		// The override lets English subtitles switch the flag on when the feature's first audio is
		// not English.
		if((currentSubs.equals("eng")) && !audioLangFeature.equals("eng"))
			subsLangOverride = true;
		
		if(isAudioForced)
			AppRoot.getSettings().put("ADLG", currentAudio);
		else {
			String featureAudio = getAudLang(0);
			if(featureAudio != null)
				AppRoot.getSettings().put("ADLG", featureAudio);
		}

		// The flag starts off and is switched on only by the branches below.
		AppRoot.getSettings().put("subFlag","false");
		
		// Priority order: the current audio exists in the trailer, then a subtitle exists in the
		// audio language, then the audio matches the feature's, and otherwise setSubs decides
		// alone.
		if(isAudioForced)
		{
			if (!setForcedSubs(currentAudio)) {
				setSubs(currentAudio,currentSubs,isSubForced, subsLangOverride);
			}
		}
		else if(isSubFlagForced)
		{
			AppRoot.getSettings().put("SDLG", currentAudio);
			// English audio keeps subtitles off unless the English-subtitle override applies.
			if(!currentAudio.equals("eng") || subsLangOverride)
				AppRoot.getSettings().put("subFlag","true");
		}
		else if(currentAudio.equals(getAudLangFromFeature(0)))
		{
			if (!setForcedSubs(currentAudio)) {
				setSubs(currentAudio,currentSubs,isSubForced, subsLangOverride);
			}
		}
		else 
		{
			setSubs(currentAudio,currentSubs,isSubForced, subsLangOverride);
		}
	}
	
	protected void setSubs(String currentAudio,String currentSubs,boolean isSubForced, boolean subsLangOverride) {
		if(isSubForced)
		{
			AppRoot.getSettings().put("SDLG", currentSubs);
			// For example, audio "fra" with subtitles "deu" turns the flag on, while audio "fra"
			// with subtitles "eng" and no override leaves it off.
			if(!currentAudio.equals(currentSubs) && (!currentSubs.equals("eng") || subsLangOverride))
				AppRoot.getSettings().put("subFlag","true");
		}
		else
		{
			// Without a forced subtitle, the feature's first subtitle language is used when there
			// is one.
			currentSubs = getSubsLang(0);
			if(currentSubs != null)
				AppRoot.getSettings().put("SDLG", currentSubs);
		}
	}

	private boolean setForcedSubs(String currentAudio) {
		// A "TXT" stream is preferred over a "DUB" stream; only "DUB" switches the flag on. When
		// neither exists, nothing is written and false is returned.
		if (hasSubtitleStreamWithSetting ("TXT", currentAudio, "DM")) {
			AppRoot.getSettings().put("subSetting", "TXT") ;
			AppRoot.getSettings().put("SDLG", currentAudio);
			return true ;
		} else if (hasSubtitleStreamWithSetting ("DUB", currentAudio, "DM")) {
			AppRoot.getSettings().put("subSetting", "DUB") ;
			AppRoot.getSettings().put("SDLG", currentAudio);
			AppRoot.getSettings().put("subFlag","true");
			return true ;
		}
		return false;
	}
	
	protected List checkSubsLanguage(String currentSubs, List subsStreams)
	{
		List prefStreams = new ArrayList();
		for(int i=0; i<subsStreams.size(); i++)
		{
				StreamProperty testStream = (StreamProperty)subsStreams.get(i);
				// Because && binds tighter, a "spa" stream also matches when the current language
				// is "cat".
				if(testStream.language.equals(currentSubs) || testStream.language.equals("spa")&& currentSubs.equals("cat"))
					prefStreams.add(subsStreams.get(i));
		}
		
		return prefStreams;
	}
	
	protected List checkLanguage(String currentAudio, List audioStreams)
	{
		List prefStreams = new ArrayList();
		for(int i=0; i<audioStreams.size(); i++)
		{
				StreamProperty testStream = (StreamProperty)audioStreams.get(i);
				// Same matching as checkSubsLanguage, applied to audio streams.
				if(testStream.language.equals(currentAudio) || testStream.language.equals("spa")&& currentAudio.equals("cat"))
					prefStreams.add(audioStreams.get(i));
		}
		
		return prefStreams;
	}
	
	public boolean isSurfed(String audLang, String audReg, String subsLang, String subsReg, boolean SubsFlag) {
		
		// Remembered values that are null are skipped, and a new region of "DM" never counts as a
		// change; the subtitle flag is always compared.
		if((currentAudLang != null && !currentAudLang.equals(audLang))
			|| (currentAudRegion != null && !audReg.equals("DM") && !currentAudRegion.equals(audReg))
			|| (currentSubLang != null && !currentSubLang.equals(subsLang))
			|| (currentSubRegion != null && !subsReg.equals("DM") && !currentSubRegion.equals(subsReg))
			|| (currentSubFlag != SubsFlag))
			return true;
		
		return false;
		
	}
	
	public void saveForcedTrailersSettings(boolean fromPlayer) {
		String audLang = null, audReg = null, subsLang = null, subsReg = null;
		boolean SubsFlag = false;
		if(fromPlayer)
		{
			// From the player, both streams must be found or no language is recorded. The surf
			// test runs only until it first succeeds.
			StreamProperty currentAudStream = getCurrentAudioStream();
			StreamProperty currentSubStream = getCurrentSubsStream();
			SubsFlag = GraphicsManager.getInstance().getSubtitleFlag();
			if(currentAudStream != null && currentSubStream != null)
			{
				audLang = currentAudStream.language;
				audReg = currentAudStream.streamLanguageRegion;
				subsLang = currentSubStream.language;
				subsReg = currentSubStream.streamLanguageRegion;

				if(!surfedFlag)
					surfedFlag = isSurfed(audLang, audReg, subsLang, subsReg,SubsFlag);
			}
		}
		else
		{
			audLang = (String) AppRoot.getSettings().get("ADLG");
			audReg = (String) AppRoot.getSettings().get("AREG");
			subsLang = (String) AppRoot.getSettings().get("SDLG");
			subsReg = (String) AppRoot.getSettings().get("SREG");
			String subsFlag = (String) AppRoot.getSettings().get("subFlag");
			SubsFlag = subsFlag.equals("true");
		}
		// Values read from the settings always overwrite the remembered ones; values read from the
		// player only do so once surfing has been seen.
		if(!fromPlayer || surfedFlag)
		{
			if(audLang != null && audReg != null)
			{
				currentAudLang = audLang;
				currentAudRegion = audReg;
			}
			if(subsLang != null && subsReg != null)
			{
				currentSubLang = subsLang;
				currentSubRegion = subsReg;
			}
			currentSubFlag = SubsFlag;
		}
		
	}
	
	public boolean restoreForcedSettings()
	{
		// All four remembered values are needed, as well as a surf, before anything is written.
		if(currentAudLang == null || currentAudRegion == null || currentSubLang == null || currentSubRegion == null)
			return false;
		
		if(!surfedFlag)
			return false;
		
		AppRoot.getSettings().put("audioSetting", "ADLG");
		AppRoot.getSettings().put("ADLG", currentAudLang);
		// A "DM" region is not written, so the stored region stays as it was.
		if(!currentAudRegion.equals("DM"))
			AppRoot.getSettings().put("AREG", currentAudRegion);
		
		AppRoot.getSettings().put("subType", "SDLG");
		AppRoot.getSettings().put("SDLG", currentSubLang);
		if(!currentSubRegion.equals("DM"))
			AppRoot.getSettings().put("SREG", currentSubRegion);

		AppRoot.getSettings().put("subFlag",currentSubFlag?"true":"false");

		// The settings are saved before returning true, which makes onEntry skip
		// setForcedTrailerStreams.
		AppRoot.getSettings().save();
		return true;
	}
	
	public StreamProperty getCurrentAudioStream() {
		try
		{
			int currAudio = BridgeManager.getInstance().getAudioStreamNumber() ;
			int currPlaylistId = GraphicsManager.getInstance().getPlaylist() ;
			
			// Only the first disc's playlists are searched, matched on the current playlist id,
			// using the first play item and the first angle.
			PlayListEntry plObject[] = BinaryProjectData.objFromBin.Disc[0].PlayList ;
			
			for (int i = 0; i < plObject.length; i++)
			{
				if (plObject[i].id == currPlaylistId && plObject[i].PlayItem.length > 0)
				{
					StreamProperty [] audStreams = plObject[i].PlayItem[0].Angle[0].PrimaryAudioStream ;
					for (int j = 0; j < audStreams.length; j++)
					{
						if (audStreams[j].number == currAudio)
						{
							return audStreams[j] ;
						} 
					}
				}
			} 

		}
		catch (Exception e)
		{
			// Any failure during the lookup is printed, and the method falls through to return
			// null.
			e.printStackTrace();
		}
		return null ;
	}
	
	public StreamProperty getCurrentSubsStream() {
		try
		{
			int currSubtitle = BridgeManager.getInstance().getSubtitleStreamNumber() ;
			int currPlaylistId = GraphicsManager.getInstance().getPlaylist() ;

			PlayListEntry plObject[] = BinaryProjectData.objFromBin.Disc[0].PlayList ;

			for (int i = 0; i < plObject.length; i++)
			{
				if (plObject[i].id == currPlaylistId && plObject[i].PlayItem.length > 0)
				{
					// Subtitles are read from the PGtextSTStream list and matched on the player's
					// current subtitle stream number.
					StreamProperty [] subsStreams = plObject[i].PlayItem[0].Angle[0].PGtextSTStream ;
					for (int j = 0; j < subsStreams.length; j++)
					{
						if (subsStreams[j].number == currSubtitle)
						{
							return subsStreams[j] ;
						} 
					}
				}
			} 

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return null ;
	}
}
