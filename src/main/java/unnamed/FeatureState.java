/*
 * Plays the main feature playlist named by LogoTitles.mainFeatureName, and the state is always
 * valid. On entry it forwards a saved media time to AppRoot, takes a pending chapter as the start
 * mark and clears the jump flag. On presentation it marks the feature started and copies audio and
 * subtitle selections from AppRoot values into MenuUtility pending fields. onExit clears those
 * fields and stores a resume time. Subtitle, subtitle-flag and audio changes go to PlayerControl,
 * and also to the commentary streams when "audioSetting" is "ACOM".
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FeatureState extends SubtitleCommentaryFeature {
	/**
	 * Created by the first constructor and shared by all instances.
	 */
	public static HashMap featureTimes;
	
	/**
	 * Holds the raw "startMark" value taken on entry, or null when there was none.
	 */
	public Object selectedChapter = null;

	/**
	 * Constructor
	 * 
	 * @param stateName
	 *            The state name
	 */
	public FeatureState(String stateName) {
		super(stateName);
		requiredTitle = 1;
		if (featureTimes == null) {
			featureTimes = new HashMap();
		}
	}


	protected MediaTitle getPlaylist() {
		MediaTitle pl = ControlRegistry.instance().findPlaylist(LogoTitles.mainFeatureName);
		return pl;
	}


	/**
	 * Always returns true as a Feature is always there
	 */
	public boolean isValid() {
		return true;
	}


	protected boolean onEntry() {
		if (ProjectSettings.CAN_PLAY_3D) {
			try {
				DisplayCapabilities.getInstance().onResume();
			} catch (Throwable e) {
			}
		}

			long time = PlayerControl.getSavedMediaTime();
			// A saved time of 0 or less leaves the "mediaTime" value untouched.
			if (time > 0) {
				Object obj = new Long(time);
				AppRoot.getInstance().setValue("mediaTime", obj);
			}

		PlayerControl.setInstantResume(false);

		setChapterPoint();
		ProjectSettings.JUMP_TO_OTHER_FEATURE = false;
		return super.onEntry();

	}


	private void setChapterPoint() {
		// The value is read with takeValue rather than getValue. For example, "3" gives startMark
		// 3 and an absent value gives 0, while non-numeric text makes parseInt throw
		// NumberFormatException.
		Object chapter = AppRoot.getInstance().takeValue("startMark");
		selectedChapter = chapter;
		if (chapter != null) {
			startMark = Integer.parseInt(chapter.toString());
		} else {
			startMark = 0;
		}

	}


	private boolean isPreviousStateWarning() {
		String str = (String) AppRoot.getInstance().getValue("previousState");
		if (str == null) {
			return false;
		}
		// True only for these three previous-state names; any other name, or none, gives false.
		if (str.equals("PRE_FEATURE_WARNINGS") || str.equals("GERMAN_RATING_INSERT") || str.equals("SONY_3D_WORLD_LOGO")) {
			return true;
		}
		return false;

	}


	protected void onMarkReached(int markID) {
		
	}


	protected void onPresented() {

		ProjectSettings.movieIQLastPlayed = false;
		AppRoot.getInstance().takeValue("previousState");

		PlayerControl.setFeatureStarted(true);
		// The playlist id is narrowed to short before it is stored.
		PlayerControl.setFeaturePlaylistId((short) getPlaylist().getId());

		if (ProjectSettings.TEMPLATE_TYPE == 5) {
			// Requires a non-null "subType" value. When it is not "SCOM", the pending audio name
			// is looked up under the subType value itself as a key.
			if (!((String) AppRoot.getInstance().getValue("subType")).equals("SCOM")) {
				MenuUtility.pendingPlaylistName = (String) AppRoot.getInstance().getValue("subType");
				MenuUtility.pendingMenuName = (String) AppRoot.getInstance().getValue("subSetting");
				MenuUtility.pendingSkinName = (String) AppRoot.getInstance().getValue("subFlag");
				MenuUtility.pendingAudioName = (String) AppRoot.getInstance().getValue(MenuUtility.pendingPlaylistName);
			}
		}

		// Requires a non-null "audioSetting" value. For example, audioSetting "eng" sets
		// pendingSubsName to "eng" and pendingStreamName to getValue("eng").
		if (!((String) AppRoot.getInstance().getValue("audioSetting")).equals("ACOM")) {
			MenuUtility.pendingSubsName = (String) AppRoot.getInstance().getValue("audioSetting");
			MenuUtility.pendingStreamName = (String) AppRoot.getInstance().getValue(MenuUtility.pendingSubsName);
		}

	}


	/**
	 * Returns current playlist
	 */
	public MediaTitle getCurrentPlaylist() {
		return getPlaylist();
	}


	/**
	 * Feature state onExit impl
	 */
	protected void onExit() {
		// Clears the same pending fields onPresented filled, under the same template and subType
		// conditions.
		if (ProjectSettings.TEMPLATE_TYPE == 5) {
			if (!((String) AppRoot.getInstance().getValue("subType")).equals("SCOM")) {

				MenuUtility.pendingPlaylistName = null;
				MenuUtility.pendingMenuName = null;
				MenuUtility.pendingSkinName = null;
				MenuUtility.pendingAudioName = null;

			}
		}
		MenuUtility.pendingSubsName = null;
		MenuUtility.pendingStreamName = null;
		// A pending scaler reset is finished here and its flag cleared, so it does not carry into
		// the next state.
		if (VideoScaler.getInstance().isPending()) {
			VideoScaler.getInstance().finishReset();
			VideoScaler.getInstance().setPending(false);
		}

		// A completed feature resets its resume time to 0; otherwise mediaTime is kept unless the
		// exit is a jump to another feature. The jump flag is cleared either way.
		if (isCompleted == true) {
			PlayerControl.setFeatureResumeTime(0);
			MenuUtility.setTrailerPlayed(true);
		} else {
			if (ProjectSettings.JUMP_TO_OTHER_FEATURE == false) {
				PlayerControl.setFeatureResumeTime(mediaTime);
			}
		}
		ProjectSettings.JUMP_TO_OTHER_FEATURE = false;
	}


	protected void onSubtitleChanged(int subSet) {
		// The player gets the subtitleSet field; the argument, which is the previous set when
		// called from saveCurrentSubtitlesSettings, is used only for the commentary stream.
		PlayerControl.setSubtitleStream(subtitleSet);

		if ("ACOM".equals(AppRoot.getInstance().getValue("audioSetting"))) {
			PlayerControl.setCommentarySubtitleStream(subSet);
		}
	}


	protected void onSubtitleFlagChanged(boolean param) {
		PlayerControl.setSubtitleFlag(AppRoot.getInstance().getSubtitleFlag());

		if ("ACOM".equals(AppRoot.getInstance().getValue("audioSetting"))) {
			PlayerControl.setCommentarySubtitleFlag(param);
		}

	}


	protected List checkSubsLanguage(String langCode, List strms) {
		StreamProperty str = null;
		List strmList = new ArrayList();
		// Keeps, in input order, the streams whose language equals langCode exactly; with no match
		// the list is empty.
		for (int i = 0; i < strms.size(); i++) {
			if (((StreamProperty) strms.get(i)).language.equals(langCode)) {
				if (langCode.equals("cat") && str != null) {
					str = null;
				}
				strmList.add((StreamProperty) strms.get(i));
			}
		}
		return strmList;
	}


	protected void onPrimaryAudioChanged(int strmIndex) {

		// After presentation, ACOM mode backs up both pending names when both are set; any other
		// mode clears the "audioSetting_back" entry.
		if (stateMediaPresented == true) {
			if (((String) AppRoot.getInstance().getValue("audioSetting")).equals("ACOM")) {
				if (MenuUtility.pendingSubsName != null && MenuUtility.pendingStreamName != null) {
					AppRoot.getInstance().setValue("audioSetting_back", MenuUtility.pendingSubsName);
					AppRoot.getInstance().setValue("lang_aud_back", MenuUtility.pendingStreamName);
				}
			} else {
				AppRoot.getInstance().setValue("audioSetting_back", null);
			}
		}

		PlayerControl.setAudioStream((byte) audioSet);
		if ("ACOM".equals(AppRoot.getInstance().getValue("audioSetting"))) {
			PlayerControl.setCommentaryAudioStream((byte) strmIndex);
		}
	}


	/**
	 * Marks the feature as played and resets a pending play-all state before ending the media
	 * @param obj The receiver Object on which the notification is received
	 * @param command The Notification command
	 */
	public void playlist_onMediaEnd(Object obj, Object command) {
		if (!(this instanceof FeaturePlaybackState)) {
			ProjectSettings.PREVIOUS_STATE_IS_FEATURE = true;
		}
		// A registered play-all state is reset and reassigned before the inherited end handling
		// runs.
		MediaFeature mediaState = AppRoot.getInstance().getState("VAM_PLAY_ALL");
		if (mediaState != null) {
			mediaState.resetState();
			if (mediaState instanceof PlayAllState) {
				((PlayAllState) mediaState).setPlayAllFromButton(false);
			}
			MenuUtility.setPlayAllGroup2(obj, mediaState);
		}
		super.playlist_onMediaEnd(obj, command);


	}


	/**
	 * Saves the current subtitle settings, skipping the first run after a warning state.
	 */
	public void saveCurrentSubtitlesSettings(HashMap commands) {
		if (stateMediaStarted == true) {
			MediaTitle plist = getPlaylist();
			if (plist != null) {
				StreamProperty as[] = plist.getSubtitleStreams();
				if (as.length > 0) {

					int currentSubtitleSet = GraphicsManager.getInstance().getSubtitle();
					int previousSubtitleSet = subtitleSet;
					// The first save after one of the warning states is skipped while isInitialize
					// is true.
					if (isPreviousStateWarning() && isInitialize()) {
						return;
					}
					// Nothing is done when neither the subtitle number nor the flag has changed.
					if (currentSubtitleSet == subtitleSet && subtitleFlagSet == GraphicsManager.getInstance().getSubtitleFlag()) {
						return;
					}


					Logger.logWithLevel("current subtitle: "+ currentSubtitleSet+ 
									", previous subtitle: " + subtitleSet , 50);

					subtitleSet = currentSubtitleSet;
					commands.put("subsSet", "YES");

					commands.put("lastStream", "subtitle");

					if (as.length > 0 && persistPlayerChanges == true) {
						commands.put("lastStream", "subtitle");
							// subtitleSet counts from 1: set 2 maps to as[1], and 0 persists
							// nothing.
							if (subtitleSet > 0 && as.length >= subtitleSet) {
								persistSubtitleSettingsToStatemap(commands, as[subtitleSet - 1]);
							}

					}
					// The previous set is passed on, and then the animation event fires.
					onSubtitleChanged(previousSubtitleSet);
					AnimationSettings.getInstance().fireEvent(stateName, "onSubtitleChange");
				}
			}
		}
	}
}
