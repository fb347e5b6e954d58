/*
 * Plays a numbered run of trailer playlists named "SF_MenuTrailers_" + groupID + index + suffix.
 * updatePlaylistMap probes consecutive indexes, with the language suffix first and then without
 * it, fills the index-to-name map and leaves the index at -1. Because of that, the next
 * getPlaylist or onEntry loads the index from PlayerControl. onExit advances the index unless
 * blocked and stores it back. When the last trailer ends, lastTrailerPlayed makes isValid false
 * until resetState. It also matches Spanish subtitles to Catalan audio.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MenuTrailersState extends SubtitleCommentaryFeature {
	// index of the current trailer
	int currTrailerIndex;

	// boolean to check if the last trailer has completed playback
	boolean lastTrailerPlayed;

	// trailer index to playlist name
	HashMap menuTrailersMap;

	/**
	 * Either the language suffix or "", chosen by the first probe; every name in the map shares
	 * it.
	 */
	private String suffix;

	/**
	 * Set by setPlayAllGroup and cleared by resetState; the map changes only when
	 * updatePlaylistMap runs again.
	 */
	private String groupID;

	/**
	 * When true, onExit stores the index without advancing it.
	 */
	private boolean blockExitIncrement = false;
	protected long start_time;


	public MenuTrailersState(String stateName) {
		super(stateName);
		currTrailerIndex = 0;
		lastTrailerPlayed = false;
		menuTrailersMap = new HashMap();
		suffix = "";
		groupID = "";
		if (ProjectSettings.IS_VAM_NO_MENU_DISC) {
			requiredTitle = 2;
		} else {
			requiredTitle = 1;
		}
		// With this false, saveCurrentSubtitlesSettings writes nothing to the command map unless
		// it is switched on.
		persistPlayerChanges = false;
		// Runs with index 0 and groupID "", so the map starts from "SF_MenuTrailers_0".
		updatePlaylistMap();
	}


	public void saveCurrentSubtitlesSettings(HashMap commands) {
		if (stateMediaStarted == true) {
			MediaTitle plist = getPlaylist();
			if (plist != null) {
				StreamProperty as[] = plist.getSubtitleStreams();
				if (as.length > 0) {
	
					int currentSubtitleSet = GraphicsManager.getInstance().getSubtitle();
					int previousSubtitleSet = subtitleSet;
	
					if (currentSubtitleSet == subtitleSet && subtitleFlagSet == GraphicsManager.getInstance().getSubtitleFlag()) {
						return;
					}

					Logger.logWithLevel("current subtite:"+ currentSubtitleSet+" subtitleSet:"+ subtitleSet, 50);
					subtitleSet = currentSubtitleSet;

					if (as.length > 0 && persistPlayerChanges == true) {
						commands.put("lastStream", "subtitle");

						commands.put("subsSet", "YES");
						// subtitleSet counts from 1, so a set of 1 reads as[0].
						if (as.length >= subtitleSet) {
							persistSubtitleSettingsToStatemap(commands, as[subtitleSet - 1]);
						}
					}

					// onSubtitleChanged is called regardless of persistPlayerChanges
					onSubtitleChanged(previousSubtitleSet);

					AnimationSettings.getInstance().fireEvent(stateName, "onSubtitleChange");
				}
			}
		}
	}


	public boolean isValid() {
		if (lastTrailerPlayed == true) {
			return false;
		}
		// With three trailers, indexes below 3 pass, including the -1 left by updatePlaylistMap.
		if (menuTrailersMap.size() > 0 && currTrailerIndex < menuTrailersMap.size()) {
			return true;
		}
		return false;
	}


	protected MediaTitle getPlaylist() {
		setTrailerIndexFromGPR(false);
		String tempPLName = "" + menuTrailersMap.get(new Integer(currTrailerIndex));
		MediaTitle pl = ControlRegistry.instance().findPlaylist(tempPLName);
		return pl;
	}


	public MediaTitle getCurrentPlaylist() {
		return getPlaylist();
	}


	/**
	 * Reloads from PlayerControl only when the index is the -1 marker or resetGPR is true.
	 */
	public void setTrailerIndexFromGPR(boolean resetGPR) {
		if (this.currTrailerIndex == -1 || resetGPR) {
			this.currTrailerIndex = PlayerControl.getTrailerIndex();
		}
	}


	public void resetTrailerIndex() {
		this.currTrailerIndex = 0;
	}


	public void updatePlaylistMap() {
		menuTrailersMap.clear();
		MediaTitle pl = null;
		suffix = MenuUtility.getLanguageSuffix();
		// With suffix S, the first probe is "SF_MenuTrailers_0S"; if it is missing, the suffix is
		// dropped for the whole run.
		pl = ControlRegistry.instance().findPlaylist("SF_MenuTrailers_" + groupID + currTrailerIndex + suffix);
		if (pl == null) {
			suffix = "";
			pl = (MediaTitle) ControlRegistry.instance().findPlaylist("SF_MenuTrailers_" + groupID + currTrailerIndex);
		}
		
		// Probing starts at the current index and stops at the first gap: with playlists 0, 1 and
		// 3, only 0 and 1 are mapped.
		while (pl != null) {
			menuTrailersMap.put(new Integer(currTrailerIndex), "SF_MenuTrailers_" + groupID + currTrailerIndex + suffix);
			Logger.logWithLevel("playlist---------"+ menuTrailersMap.get(new Integer(currTrailerIndex)), 50);
			currTrailerIndex++;
			pl = (MediaTitle) ControlRegistry.instance().findPlaylist("SF_MenuTrailers_" + groupID + currTrailerIndex + suffix);
		}
		// The -1 marker makes setTrailerIndexFromGPR reload the index on next use.
		currTrailerIndex = -1;
	}


	public void playlist_onMediaStart(Object object, Object obj) {

		start_time = System.currentTimeMillis();

	
		super.playlist_onMediaStart(object, obj);
	}


	public void playlist_onMediaEnd(Object object, Object obj) {

		// if the last trailer has been played, do not play any. Indicate this
		// by a flag
		if (currTrailerIndex == menuTrailersMap.size() - 1) {
			lastTrailerPlayed = true;
		}
		

		vamExitPatching();
		super.playlist_onMediaEnd(object, obj);

	}


	/**
	 * Null while trailers remain; after that it returns the stored "previousState" value.
	 */
	public String getPreferredNextState() {
		if (isValid()) {
			
			return null;
		} else {
			return (String) AppRoot.getInstance().getValue("previousState");
		}
	}


	protected void onExit() {
		// Only an unfinished trailer saves its position for resuming.
		if (!isCompleted) {
			PlayerControl.setTrailerResumeTime(mediaTime);
		}

		if (!blockExitIncrement) {
			++currTrailerIndex;

		}
		// The index is stored even when the increment is blocked, so PlayerControl always holds
		// the current value.
		PlayerControl.setTrailerIndex(currTrailerIndex);
	}


	public void resetState() {
		currTrailerIndex = 0;
		lastTrailerPlayed = false;
		groupID = "";
		PlayerControl.setTrailerIndex(currTrailerIndex);
	}


	public void setPlayAllGroup(String id) {
		groupID = id;
	}


	public String getPlayAllGroup() {
		return groupID;
	}


	public void setBlockExitIncrement(boolean status) {
		blockExitIncrement = status;
	}


	protected boolean onEntry() {
		setTrailerIndexFromGPR(false);
		// An index equal to the map size means all trailers are done, so entry is refused.
		if (currTrailerIndex == menuTrailersMap.size()) {
			return false;
		}
		if (ProjectSettings.CAN_PLAY_3D) {
			try {
				DisplayCapabilities.getInstance().onResume();
			} catch (Throwable e) {
			}
		}

		setVAMSubtitles(currTrailerIndex);
		return super.onEntry();
	}


	protected void onPresented() {
		MenuUtility.restoreAudioSubsState();
	}


	protected List checkSubsLanguage(String langOfAudioCode, List strms) {
		StreamProperty str = null;
		List strmList = new ArrayList();
		for (int i = 0; i < strms.size(); i++) {
			str = (StreamProperty) strms.get(i);
			// Catalan audio also accepts Spanish subtitle streams.
			if (str.language.equals(langOfAudioCode) || (str.language.equals("spa") && langOfAudioCode.equals("cat"))) {
				strmList.add((StreamProperty) strms.get(i));
			}
		}
		return strmList;
	}


	protected List checkLanguage(String langOfAudioCode, List strmList) {
		StreamProperty strm = null;
		List strms = new ArrayList();
		for (int i = 0; i < strmList.size(); i++) {
			strm = (StreamProperty) strmList.get(i);
			if (strm.language.equals(langOfAudioCode) || (strm.language.equals("spa") && langOfAudioCode.equals("cat"))) {
				strms.add((StreamProperty) strmList.get(i));
			}
		}
		return strms;
	}


	protected boolean checkIfSubsMatchesAudio(StreamProperty sub) {
		// Spanish subtitles count as matching Catalan audio only when no Catalan subtitles exist;
		// otherwise the languages must be equal.
		if (sub.language.equals("spa") && AppRoot.getInstance().getAudioLanguage().equals("cat") && !checkIfCatalanSubsExist()) {
			return true;
		} else {
			return sub.language.equals(AppRoot.getInstance().getAudioLanguage());
		}

	}
}
