/*
 * Plays the current episode and keeps PlayerControl's title, index and media time in step with it,
 * choosing the episode by the name stored in AppRoot under EpisodeInfo.CURRENT_EPISODE. onEntry
 * decides between starting at zero and keeping the saved time, getPlaylist may swap in a "_recap"
 * title, and onExit saves or resets the time and ends a finished play-all run. onPresented copies
 * subtitle and audio settings into MenuUtility fields that onPrimaryAudioChanged reads and onExit
 * clears.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class FeaturePlaybackState extends FeatureState {

	/**
	 * Constructor
	 * 
	 * @param name state name
	 */
	public FeaturePlaybackState(String name) {
		super(name);

		requiredTitle = 1;
	}





	/**
	 * Get a playlist which needs to be played.
	 * 
	 * @return MediaTitle
	 */
	protected MediaTitle getPlaylist() {
		MediaTitle mt;
		String key = (String) AppRoot.getInstance().getValue(EpisodeInfo.CURRENT_EPISODE);
		
		if (key == null)
		{
			// get first or default feature title
			mt = PlaylistCatalog.getInstance().getDefaultEpisode().getPlaylist();
		}
		else
		{
			mt = PlaylistCatalog.getInstance().getEpisode(key).getPlaylist();
		}

		
		// check to see (if user Checks recap check box (FeatureTimeState.getRecapOption())) if recap exists
		if (PlayerControl.getRecapOption() == 3)
		{
			// A main title named "X" is replaced by the catalog entry "X_recap" only when the
			// recap option is 3 and both that entry and its playlist exist; otherwise the main
			// title stays.
			EpisodeInfo ei = PlaylistCatalog.getInstance().getEpisode(mt.getName()
						+ "_recap");
			
			if (ei != null)
			{
				MediaTitle recapTitle = ei.getPlaylist();

				if (recapTitle != null)
				{
					mt = recapTitle;
					Logger.log(mt.getName());
					return mt;
				}
			}
		}
		

		Logger.log(mt.getName());

		return mt;
	}





	@Override
	public boolean isValid() {
		return true;
	}


	
	@Override
	protected boolean onEntry() {
		

		
		
		// Unlike getPlaylist, this falls back to the default episode whenever the lookup returns
		// null, not only when no key is stored.
		EpisodeInfo ei = PlaylistCatalog.getInstance().getEpisode((String) AppRoot.getInstance().getValue(EpisodeInfo.CURRENT_EPISODE));
		
		if (ei == null)
		{
			ei = PlaylistCatalog.getInstance().getDefaultEpisode();
		}

		
		/* Check to see if playlist is different than last played media 
		 * and if Media Resume wasn't just pressed
		 */
		if ((ei.getIndex() != PlayerControl.getCurrentIndex()) && !MenuUtility.resumePressed)
		{
			// Reached only when the episode's index differs from the last played index and resume
			// was not pressed, e.g. last index 2 and episode index 3: playback restarts at zero.
			startMediaTimeFromBeginning(ei);
			
		}
		else
		{
			// Same episode or a resume press: the flag is cleared so it affects only this entry,
			// and a saved time above 0 is copied to the "mediaTime" value.
			MenuUtility.resumePressed = false;
			PlayerControl.setCurrentIndex(ei.getIndex());
			
			// resume playback position
			long mediaTime = PlayerControl.getSavedMediaTime();
			if (mediaTime > 0)
				AppRoot.getInstance().setValue("mediaTime", new Long(mediaTime));
		}
		

		PlayerControl.setResumeFlag(false);

		setChapterPoint();

		return true;
	}
	
	private void startMediaTimeFromBeginning(EpisodeInfo ei)
	{
		PlayerControl.setTitleNumber ( ei.getTitleNumber());
		PlayerControl.setPlaylistId((short) ei.getPlaylist().getId());
		PlayerControl.setCurrentIndex(ei.getIndex());
		PlayerControl.setMediaTime(0);
		AppRoot.getInstance().setValue("mediaTime", new Long(0));
	}





	/**
	 * The "startMark" attribute's text is parsed into the inherited startMark: "12" gives 12, a
	 * missing attribute gives 0, and non-integer text makes Integer.parseInt throw
	 * NumberFormatException.
	 */
	private void setChapterPoint() {

		Object startMarkObj = AppRoot.getInstance().getAttribute("startMark");
		
		if(startMarkObj != null)
		{
			startMark = Integer.parseInt(startMarkObj.toString());
		}
		else
			startMark = 0;
	}





	@Override
	protected void onMarkReached(int id) {
		
	}





	@Override
	protected void onPresented() 
	{
		ProjectSettings.movieIQLastPlayed = false;

		PlayerControl.setPlaying(true);

		// This id comes from getPlaylist, so with recap option 3 and a recap present it differs
		// from the id set in startMediaTimeFromBeginning.
		PlayerControl.setPlaylistId((short) getPlaylist().getId());

		
		// The subtitle language is read indirectly, from the key named by the subType value, so a
		// subType of "X" reads the value stored under "X"; the audio snapshot below works the same
		// way.
		if ((ProjectSettings.TEMPLATE_TYPE == 5) 
				&& !AppRoot.getInstance().getValue("subType").equals("SCOM"))
		{
			MenuUtility.savedSubType = (String) AppRoot.getInstance().getValue("subType");
			MenuUtility.savedSubSetting = (String) AppRoot.getInstance().getValue("subSetting");
			MenuUtility.savedSubFlag = (String) AppRoot.getInstance().getValue("subFlag");
			MenuUtility.savedSubLanguage = (String) AppRoot.getInstance().getValue(MenuUtility.savedSubType);
		}
		
		
		if (!AppRoot.getInstance().getValue("audioSetting").equals("ACOM"))
		{
			MenuUtility.savedAudioSetting = (String) AppRoot.getInstance().getValue("audioSetting");
			MenuUtility.savedAudioLanguage = (String) AppRoot.getInstance().getValue(MenuUtility.savedAudioSetting);
		}

	}



	@Override
	public MediaTitle getCurrentPlaylist() {
		return getPlaylist();
	}



	@Override
	protected void onExit() 
	{

		// The condition is checked again at exit, so this snapshot is cleared only if subType is
		// not "SCOM" at that moment; the audio snapshot is always cleared.
		if ((ProjectSettings.TEMPLATE_TYPE == 5) 
				&& !AppRoot.getInstance().getValue("subType").equals("SCOM"))
		{
			MenuUtility.savedSubType = null;
			MenuUtility.savedSubSetting = null;
			MenuUtility.savedSubFlag = null;
			MenuUtility.savedSubLanguage = null;
		}
		
		MenuUtility.savedAudioSetting = null;
		MenuUtility.savedAudioLanguage = null;
		
		if (isCompleted)
		{
			// index of the title that just finished
			int disc = PlayerControl.getCurrentIndex();
			
			// In play-all, finishing the catalog's last index ends the run and resets the index to
			// 0; finishing any earlier index only zeroes the saved time.
			if (PlayerControl.isPlayAll())
			{
				// we have the last title
				if (disc == PlaylistCatalog.getInstance().getLastIndex())
				{
					PlayerControl.clearPlayAll();
					PlayerControl.setCurrentIndex((byte) 0);
					MenuUtility.setPlayAllDone(true);
				}
				else
				{
					// reset saved media time
					PlayerControl.setMediaTime(0);
				} 
			}
			else
			{
				
				PlayerControl.setMediaTime(0);
				
				if (!PlayerControl.isPlayAll())
				{
					SceneSelection.sceneSelected = true;
				}
			}
		}
		else
		{
			// save media time
			PlayerControl.setMediaTime(mediaTime);
		}
	}





	@Override
	protected void onSubtitleChanged(int set)
	{
		// The inherited subtitleSet, not the argument, is recorded; the argument is applied as a
		// stream only under "ACOM", and the constant-first equals treats a null setting as not
		// "ACOM".
		PlayerControl.setSubtitleSet(subtitleSet);
		
		if ("ACOM".equals(AppRoot.getInstance().getValue("audioSetting")))
		{
			PlayerControl.setSubtitleStream(set);
		}
	}





	@Override
	protected void onSubtitleFlagChanged(boolean isOn)
	{
		PlayerControl.setSubtitleFlag(AppRoot.getInstance().getSubtitleFlag());

		if ("ACOM".equals(AppRoot.getInstance().getValue("audioSetting")))
		{
			PlayerControl.setSubtitleStreamFlag(isOn);
		}
	}
	
	/**
	 * Returns, in list order, every entry whose language equals lang, or an empty list if none
	 * match; each element must be a StreamProperty with a non-null language.
	 */
	protected List checkSubsLanguage (String lang, List subList)
	{
		StreamProperty sp = null;
		List checked = new ArrayList();
		
		for (int i = 0; i < subList.size(); i++)
		{
			if (((StreamProperty) subList.get(i)).language.equals(lang))
			{
				if (lang.equals("cat") && sp != null)
				{
					sp = null;
				}
				checked.add((StreamProperty) subList.get(i));
			}
		}
		
		return checked;
		
	}

	
	@Override
	protected void onPrimaryAudioChanged(int Stream)
	{
		
		// Only once media is presented: under "ACOM" the onPresented snapshot is copied to the
		// back-up keys when both parts exist; otherwise "audioSetting_back" is set to null.
		if (stateMediaPresented)
		{
			if (AppRoot.getInstance().getValue("audioSetting").equals("ACOM"))
			{
				if (MenuUtility.savedAudioSetting != null && MenuUtility.savedAudioLanguage != null)
				{
					AppRoot.getInstance().setValue("audioSetting_back", 
							MenuUtility.savedAudioSetting);
							AppRoot.getInstance().setValue("lang_aud_back", MenuUtility.savedAudioLanguage);
				}
			}
			else 
				AppRoot.getInstance().setValue("audioSetting_back", null);
		} 

		PlayerControl.setAudioSet((byte)audioSet);
		
		if ("ACOM".equals(AppRoot.getInstance().getValue("audioSetting")))
		{
			PlayerControl.setAudioStream((byte) Stream);
		}
	}





	@Override
	public String getPreferredNextState() 
	{

		if (isCompleted && PlayerControl.isPlayAll())
		{
			DubCreditState dcs = (DubCreditState) AppRoot.getInstance().getState("DUB_CARD");
			
			if (dcs.isValid())
			{
				return "DUB_CARD";
			}
			else
			{
				// The next episode is the catalog entry one past the current index, e.g. 2 leads
				// to getEpisodeAt(3); a null or unplayable entry falls through to return null.
				byte currentDisc = PlayerControl.getCurrentIndex();
				int nextDisc = currentDisc + 1 ;
				
				EpisodeInfo currentEpisode = PlaylistCatalog.getInstance().getEpisodeAt(currentDisc);
				EpisodeInfo nextEpisode = PlaylistCatalog.getInstance().getEpisodeAt(nextDisc);
				
				if ((nextEpisode != null) && nextEpisode.isPlayable())
				{
					Logger.log(nextEpisode.getName());
					
					if (currentEpisode != null)
						AppRoot.getInstance().setValue(EpisodeInfo.PREVIOUS_EPISODE, currentEpisode.getName());
					
					// With CURRENT_EPISODE now naming the next episode, any code that reads that
					// key, such as onEntry and getPlaylist here, resolves the new episode.
					AppRoot.getInstance().setValue(EpisodeInfo.CURRENT_EPISODE, nextEpisode.getName());
					
					return "MAIN_FEATURE";
				}
			}
		}

		
		return null;
	}


	@Override
	public void playlist_onMediaEnd(Object sender, Object event) 
	{

		int currentDisc = PlayerControl.getCurrentIndex();
		
		// The flag is set outside play-all, and in play-all only when the finished index is the
		// catalog's last; earlier play-all titles leave it unchanged.
		if (PlayerControl.isPlayAll())
		{
			if (currentDisc == PlaylistCatalog.getInstance().getLastIndex())
				ProjectSettings.PREVIOUS_STATE_IS_FEATURE = true;
		}
		else
			ProjectSettings.PREVIOUS_STATE_IS_FEATURE = true;
		
		super.playlist_onMediaEnd(sender, event);

	}
	
}
