package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Base of every application state. A state runs in a required BD-J title, plays one
 * playlist ({@link #getPlaylist()}) and chooses its audio and subtitle streams from the
 * shared settings of {@link AppRoot}.
 *
 * {@link AppRoot} enters a state with {@link #enter()} once its title runs: the state's
 * {@link #onEntry()} hook runs, its streams are chosen ({@link #updateState(HashMap)}) and,
 * if onEntry returned true, its playlist is played from the settings value "mediaTime" (ns)
 * or from chapter mark {@link #startMark}. The player reports the playback back to the state
 * as <code>playlist_*</code> events, which the state turns into its hooks; at the end of the
 * media the state is completed and AppRoot moves on to the next state. A settings value "rate"
 * (e.g. 0 under the resume prompt) is the rate the next playlist starts at.
 */
public abstract class MediaFeature implements SettingsMarker {

	/** getType(): no playlist. */
	public static final int TYPE_NONE = 0;
	/** getType(): a feature, a playlist with chapters. */
	public static final int TYPE_FEATURE = 1;
	/** getType(): a clip without chapters (VAM piece, trailer, warning). */
	public static final int TYPE_CLIP = 2;
	/** getType(): a still playlist: one without duration, or a gallery (its slides). */
	public static final int TYPE_STILL = 3;


	protected String stateName;
	/** The BD-J title the state must run in; -1 when it runs in any title. */
	protected int requiredTitle = -1;
	/** Chapter mark to start at (0 = the beginning). */
	protected int startMark = 0;
	/** The last playback position of the state (ns), set when it exits. */
	protected long mediaTime = 0;
	protected boolean isCompleted = false;
	protected boolean stateMediaStarted = false;
	protected boolean stateMediaPresented = false;
	/** The audio and subtitle streams of the state (numbers from 1) and the subtitle display flag. */
	protected int audioSet = 1;
	protected int subtitleSet = 1;
	protected int defaultSubtitles = 1;
	protected boolean subtitleFlagSet = false;
	/** Whether stream changes made with the remote are written back to the shared settings. */
	protected boolean persistPlayerChanges = true;
	/** Whether the state's own stream overrides replace the shared settings while it runs. */
	protected boolean isAllowingStateOverride = false;
	protected Object lock = new Object();
	/** The graphics resolution code the state's video needs; 0 for the full screen. */
	protected int resolution = 0;

	private boolean autoMoveToNextState = true;
	private boolean initialize = false;
	private boolean active = false;
	private boolean playing = false;
	private boolean refused = false;
	private MediaTitle playingTitle = null;
	private final HashMap streamOverrides = new HashMap();
	private final HashMap originalValues = new HashMap();
	private boolean overridesApplied = false;

	public MediaFeature(String name) {
		this.stateName = name;
	}

	// ------------------------------------------------------------------
	// hooks of the states

	/** Whether the state can be entered now. */
	public abstract boolean isValid();

	/** The playlist the state plays, or null. */
	protected abstract MediaTitle getPlaylist();

	/**
	 * Called when the state is entered, before its streams are chosen; true to play the
	 * playlist, false to complete the state at once (it then gets no onExit).
	 */
	protected boolean onEntry() {
		return getPlaylist() != null;
	}

	/** Called when the state is left; {@link #mediaTime} holds the last position. */
	protected void onExit() {
		Logger.logWithLevel("state " + stateName + " exits at " + mediaTime + (isCompleted ? " (completed)" : ""), Logger.LEVEL_DEBUG);
	}

	/** Called when the state's video is presented. */
	protected void onPresented() {
		Logger.logWithLevel("state " + stateName + " presented", Logger.LEVEL_DEBUG);
	}

	/** Called when the playback reaches a playlist mark. */
	protected void onMarkReached(int mark) {
		Logger.logWithLevel("state " + stateName + " reached mark " + mark, Logger.LEVEL_DEBUG);
	}

	protected void onSubtitleChanged(int previousSubtitleSet) {
		Logger.logWithLevel("state " + stateName + " subtitle " + previousSubtitleSet + " -> " + subtitleSet, Logger.LEVEL_DEBUG);
	}

	protected void onSubtitleFlagChanged(boolean previousSubtitleFlagSet) {
		Logger.logWithLevel("state " + stateName + " subtitle flag " + previousSubtitleFlagSet + " -> " + subtitleFlagSet, Logger.LEVEL_DEBUG);
	}

	protected void onPrimaryAudioChanged(int previousAudioSet) {
		Logger.logWithLevel("state " + stateName + " audio " + previousAudioSet + " -> " + audioSet, Logger.LEVEL_DEBUG);
	}

	/** The state to go to when this one completes, or null to follow the transitions. */
	public String getPreferredNextState() {
		return null;
	}

	/** The playlist the state plays now. */
	public MediaTitle getCurrentPlaylist() {
		return playing && playingTitle != null ? playingTitle : getPlaylist();
	}

	/** Forgets the progress of the state so that it starts over when it is entered again. */
	public void resetState() {
		isCompleted = false;
		stateMediaStarted = false;
		stateMediaPresented = false;
		startMark = 0;
		mediaTime = 0;
	}

	// ------------------------------------------------------------------
	// entry, playback and exit (driven by AppRoot and the player)

	/**
	 * Enters the state in its title. Returns true if the state stays current (it plays,
	 * or waits for the user), false if it is complete at once.
	 */
	boolean enter() {
		// The settings value "startMark" is only checked for presence: when set, chapter startMark
		// is used even when it is 0.
		AppRoot root = AppRoot.getInstance();
		boolean explicitMark = root.getValue("startMark") != null;
		isCompleted = false;
		stateMediaStarted = false;
		stateMediaPresented = false;
		mediaTime = 0;
		playing = false;
		playingTitle = null;
		refused = false;
		active = true;

		boolean play = onEntry();
		// onEntry may have left the state or made another state current. Nothing more is done
		// then, and true keeps AppRoot from completing this state.
		if (!active || root.getCurrentState() != this)
			return true;
		// The overrides go in before the streams are chosen.
		if (isAllowingStateOverride)
			addStateOverrides();
		updateState(root.getStreamSettings());
		// A refused state has played nothing, so exit() skips its onExit.
		if (!play) {
			refused = true;
			return false;
		}

		MediaTitle title = getPlaylist();
		// onEntry asked to play but there is no playlist; the state stays current and waits for
		// the user.
		if (title == null)
			return true;
		startPlayback(root, title, explicitMark);
		return true;
	}

	private void startPlayback(AppRoot root, MediaTitle title, boolean explicitMark) {
		long startNs = toNanos(root.takeValue("mediaTime"));
		// Its value is not needed here; explicitMark already records whether it was set.
		root.takeValue("startMark");
		Object rate = root.takeValue("rate");
		// mark -1 plays from startNs, and mark >= 0 plays from that chapter with time 0. With
		// startMark 0 and no "startMark" setting, mark is -1 and the saved time is used.
		int mark = (explicitMark || startMark > 0) ? startMark : -1;
		// A position before the start or at or past the end restarts at 0. For a playlist of zero
		// duration every position is reset.
		if (startNs < 0 || startNs >= getLength(title))
			startNs = 0;
		playing = true;
		playingTitle = title;
		// Only the MAIN_FEATURE state records the feature id.
		if ("MAIN_FEATURE".equals(stateName))
			PlaybackState.currentFeatureId = title.getName();
		Logger.logWithLevel("state " + stateName + " plays " + title.getName()
				+ (mark >= 0 ? " from mark " + mark : " from " + startNs + " ns"), Logger.LEVEL_INFO);
		Player.getInstance().play(title, mark >= 0 ? 0L : startNs, mark, this);
		// A rate that is not a Number is ignored.
		if (rate instanceof Number)
			Player.getInstance().setRate(((Number) rate).floatValue());
		// Streams go to the player here and again when the media starts.
		applyStreams();
	}

	/**
	 * A Number is taken as ns as it is (longValue truncates fractions). A string is parsed; null
	 * or an unparsable string gives 0, the beginning.
	 */
	private static long toNanos(Object value) {
		if (value instanceof Number)
			return ((Number) value).longValue();
		if (value != null) {
			try {
				return Long.parseLong(value.toString().trim());
			} catch (NumberFormatException e) {
				Logger.logWithLevel("bad mediaTime value " + value, Logger.LEVEL_WARN);
			}
		}
		return 0;
	}

	/** Sets the player's streams to the state's choice. */
	private void applyStreams() {
		MediaTitle title = playingTitle;
		if (title == null)
			return;
		Player player = Player.getInstance();
		StreamProperty[] audio = title.getAudioStreams();
		// An audioSet of 0 or below leaves the player's audio as it is.
		if (audio != null && audio.length > 0 && audioSet > 0)
			player.setAudio(audioSet);
		StreamProperty[] subs = title.getSubtitleStreams();
		if (subs != null && subs.length > 0 && subtitleSet > 0) {
			player.setSubtitle(subtitleSet);
			player.setSubtitleFlag(subtitleFlagSet);
		} else {
			// A playlist without subtitle streams, or a subtitleSet of 0 or below, always gets the
			// subtitle flag off.
			player.setSubtitleFlag(false);
		}
	}

	/** Whether a playlist event belongs to this state's current playback. */
	private boolean isPlaybackEvent() {
		// Events that arrive after exit(), or while another state is current, are ignored.
		return active && playing && AppRoot.getInstance().getCurrentState() == this;
	}

	/**
	 * Leaves the state: stops its playback, records its last position and runs onExit
	 * (unless its onEntry refused to play). Returns false if the state was not active.
	 */
	boolean exit() {
		if (!active)
			return false;
		boolean wasPlaying = playing;
		// syncFromPlayer returns early once active or playing is false, so it must run before they
		// are cleared below.
		if (wasPlaying) {
			syncFromPlayer(AppRoot.getInstance().getStreamSettings());
			mediaTime = Player.getInstance().getMediaTime();
		}
		active = false;
		playing = false;
		if (!refused)
			onExit();
		removeStateOverrides();
		// initialize holds for one run of the state only.
		initialize = false;
		// The player is stopped only after onExit and the override removal.
		if (wasPlaying)
			Player.getInstance().stop();
		return true;
	}

	/** Chooses the streams again from the changed settings and gives them to the player if the state plays. */
	void reload(HashMap settings) {
		updateState(settings);
		if (active && playing)
			applyStreams();
	}

	boolean isActive() {
		return active;
	}

	boolean isAutoMoveToNextState() {
		return autoMoveToNextState;
	}

	void setInitialize(boolean initialize) {
		this.initialize = initialize;
	}

	public void playlist_onMediaStart(Object sender, Object data) {
		if (!isPlaybackEvent())
			return;
		stateMediaStarted = true;
		applyStreams();
	}

	public void playlist_onMediaPresented(Object sender, Object data) {
		if (!isPlaybackEvent())
			return;
		stateMediaStarted = true;
		stateMediaPresented = true;
		onPresented();
		AppRoot.getInstance().stateEvent(this, "onStatePresented");
	}

	public void playlist_onMarkReached(Object sender, Object data) {
		if (!isPlaybackEvent())
			return;
		if (data instanceof Number)
			onMarkReached(((Number) data).intValue());
	}

	/** A rate change reaches the menus as a user event with the new rate. */
	public void playlist_onRateChangeEvent(Object sender, Object data) {
		if (!isPlaybackEvent())
			return;
		if (data instanceof Number)
			AnimationSettings.getInstance().dispatchEvent(new FloatParam(((Number) data).floatValue()), "onUserEvent");
	}

	/** The media ended: the state is complete and AppRoot moves on. */
	public void playlist_onMediaEnd(Object sender, Object data) {
		if (!isPlaybackEvent())
			return;
		isCompleted = true;
		AppRoot.getInstance().stateCompleted(this);
	}

	// ------------------------------------------------------------------
	// streams

	/**
	 * Chooses the state's audio and subtitle streams from the shared settings.
	 */
	protected void updateState(HashMap streamSettings) {
		MediaTitle title = getPlaylist();
		if (title == null)
			return;
		StreamProperty[] audio = title.getAudioStreams();
		if (audio != null && audio.length > 0) {
			// A stream number kept from another playlist may be out of range: audioSet 5 with 3
			// streams becomes 1. A match from the settings then replaces it.
			if (audioSet < 1 || audioSet > audio.length)
				audioSet = 1;
			int a = getAudioStreamIndex(streamSettings);
			if (a > 0)
				audioSet = a;
		}
		StreamProperty[] subs = title.getSubtitleStreams();
		if (subs != null && subs.length > 0) {
			if (subtitleSet < 1 || subtitleSet > subs.length)
				subtitleSet = 1;
			// Clamped the same way, because setSubtitle falls back to defaultSubtitles when
			// nothing matches.
			if (defaultSubtitles < 1 || defaultSubtitles > subs.length)
				defaultSubtitles = 1;
			setSubtitle(streamSettings);
		} else {
			subtitleFlagSet = false;
		}
	}

	/** The number of the audio stream that matches the settings (type, language, region, codec). */
	protected int getAudioStreamIndex(HashMap settings) {
		// audioSetting names the stream type (ADLG by default), and the settings value under that
		// type is the language. syncFromPlayer writes these same keys.
		String type = (String) settings.get("audioSetting");
		if (type == null)
			type = "ADLG";
		List list = checkLanguage((String) settings.get(type), checkStreamType(type));
		// No stream of that type and language means stream 1.
		if (list.size() == 0)
			return 1;
		List regional = checkRegionLanguage(AppRoot.getInstance().getStreamLanguageRegion(), list);
		// Each narrowing is kept only if it leaves at least one stream, so a region miss keeps
		// every language match.
		if (regional.size() > 0)
			list = regional;
		// The codec narrows once more; with no codec match the first stream of the list wins.
		return checkCodec(AppRoot.getInstance().getAudioCodecType(), list);
	}

	/** Chooses the subtitle stream and flag that match the settings. */
	public void setSubtitle(HashMap settings) {
		String type = (String) settings.get("subType");
		if (type == null)
			type = "SDLG";
		// A missing language setting matches no stream, since a stream's language is compared with
		// equals.
		List list = checkSubsLanguage((String) settings.get(type), checkSubsType(type));
		List regional = checkSubsRegionLanguage((String) settings.get("SREG"), list);
		if (regional.size() > 0)
			list = regional;
		List set = checkSubsStreamSetting((String) settings.get("subSetting"), list);
		if (set.size() > 0)
			list = set;
		// The first stream left after the narrowings wins, and the flag comes from "subFlag". With
		// none left, defaultSubtitles is used with the flag off.
		if (list.size() > 0) {
			subtitleSet = ((StreamProperty) list.get(0)).number;
			updateSubtitleFlag(getSubtitleFlag(settings));
		} else {
			subtitleSet = defaultSubtitles;
			updateSubtitleFlag(false);
		}
	}

	/**
	 * Takes the streams the user chose with the remote (or a menu) from the player:
	 * updates the state's streams and, if the state persists player changes, the shared settings.
	 */
	void syncFromPlayer(HashMap settings) {
		if (!active || !playing || playingTitle == null)
			return;
		Player player = Player.getInstance();
		StreamProperty[] audio = playingTitle.getAudioStreams();
		int a = player.getAudio();
		// 0 or less from the player means no stream reported.
		if (audio != null && a > 0 && a != audioSet) {
			int previous = audioSet;
			audioSet = a;
			// "lastStream" is written even when changes are not persisted.
			settings.put("lastStream", "audio");
			StreamProperty s = findStream(audio, a);
			if (persistPlayerChanges && s != null) {
				// These are the keys getAudioStreamIndex reads, so the next state picks the same
				// stream.
				settings.put("audioSetting", s.streamType);
				settings.put(s.streamType, s.language);
				AppRoot.getInstance().setStreamRegion(s.streamType, s.streamLanguageRegion);
				AppRoot.getInstance().setStreamCodec(s.streamType, s.audioCodecType);
			}
			// The hook and the menu event fire whether or not the change is persisted.
			onPrimaryAudioChanged(previous);
			AnimationSettings.getInstance().fireEvent(stateName, "onPrimaryAudioChange");
		}
		saveCurrentSubtitlesSettings(settings);
		boolean flag = player.getSubtitleFlag();
		if (flag != subtitleFlagSet) {
			boolean previous = subtitleFlagSet;
			subtitleFlagSet = flag;
			if (persistPlayerChanges)
				settings.put("subFlag", flag ? "true" : "false");
			onSubtitleFlagChanged(previous);
			AnimationSettings.getInstance().fireEvent(stateName, "onSubtitleFlagChange");
		}
	}

	/** Takes a subtitle stream change from the player into the state (and settings). */
	public void saveCurrentSubtitlesSettings(HashMap settings) {
		// Before this state's media has started, the player may still report the previous
		// playlist's stream.
		if (!stateMediaStarted || playingTitle == null)
			return;
		StreamProperty[] subs = playingTitle.getSubtitleStreams();
		int current = Player.getInstance().getSubtitle();
		if (subs == null || subs.length == 0 || current <= 0 || current == subtitleSet)
			return;
		int previous = subtitleSet;
		subtitleSet = current;
		settings.put("lastStream", "subtitle");
		settings.put("subsSet", "YES");
		StreamProperty s = findStream(subs, current);
		if (persistPlayerChanges && s != null) {
			settings.put("subType", s.streamType);
			settings.put(s.streamType, s.language);
			settings.put("subSetting", s.subtitleStreamSetting);
			// A "DM" region is replaced by the default region of the language, so that SREG keeps
			// a concrete region.
			settings.put("SREG", "DM".equals(s.streamLanguageRegion)
					? AppRoot.getInstance().getDefaultRegion(s.language) : s.streamLanguageRegion);
		}
		onSubtitleChanged(previous);
		AnimationSettings.getInstance().fireEvent(stateName, "onSubtitleChange");
	}

	/**
	 * Looks the stream up by its number first, then by position. With streams numbered 3 and 4,
	 * number 1 gives the first of them.
	 */
	private static StreamProperty findStream(StreamProperty[] streams, int number) {
		for (int i = 0; i < streams.length; i++) {
			if (streams[i] != null && streams[i].number == number)
				return streams[i];
		}
		return (number >= 1 && number <= streams.length) ? streams[number - 1] : null;
	}

	private StreamProperty[] audioStreams() {
		MediaTitle title = getPlaylist();
		StreamProperty[] s = title == null ? null : title.getAudioStreams();
		return s == null ? new StreamProperty[0] : s;
	}

	private StreamProperty[] subtitleStreams() {
		MediaTitle title = getPlaylist();
		StreamProperty[] s = title == null ? null : title.getSubtitleStreams();
		return s == null ? new StreamProperty[0] : s;
	}

	/**
	 * A null or "DM" region on either side matches every region.
	 */
	private static boolean regionMatches(String region, String streamRegion) {
		return region == null || "DM".equals(region) || "DM".equals(streamRegion) || region.equals(streamRegion);
	}

	/** Subtitle streams of the given type (SDLG, SCOM, ...). */
	protected List checkSubsType(String type) {
		return ofType(subtitleStreams(), type);
	}

	private static List ofType(StreamProperty[] streams, String type) {
		List list = new ArrayList();
		for (int i = 0; i < streams.length; i++) {
			if (streams[i].streamType.equals(type))
				list.add(streams[i]);
		}
		return list;
	}

	protected List checkSubsLanguage(String language, List streams) {
		List list = new ArrayList();
		for (int i = 0; i < streams.size(); i++) {
			StreamProperty s = (StreamProperty) streams.get(i);
			if (s.language.equals(language))
				list.add(s);
		}
		return list;
	}

	protected List checkSubsStreamSetting(String setting, List streams) {
		List list = new ArrayList();
		for (int i = 0; i < streams.size(); i++) {
			StreamProperty s = (StreamProperty) streams.get(i);
			if (s.subtitleStreamSetting != null && s.subtitleStreamSetting.equals(setting))
				list.add(s);
		}
		return list;
	}

	protected List checkSubsRegionLanguage(String region, List streams) {
		List list = new ArrayList();
		for (int i = 0; i < streams.size(); i++) {
			StreamProperty s = (StreamProperty) streams.get(i);
			if (regionMatches(region, s.streamLanguageRegion))
				list.add(s);
		}
		return list;
	}

	protected List checkSubsCommentaryType(String commentaryType, List streams) {
		List list = new ArrayList();
		for (int i = 0; i < streams.size(); i++) {
			StreamProperty s = (StreamProperty) streams.get(i);
			// A null commentaryType keeps every stream.
			if (commentaryType == null || commentaryType.equals(s.commentaryType))
				list.add(s);
		}
		return list;
	}

	/** Forced-only subtitle streams in the language. */
	protected List checkForcedSubsLanguage(String language, List streams) {
		List list = new ArrayList();
		for (int i = 0; i < streams.size(); i++) {
			StreamProperty s = (StreamProperty) streams.get(i);
			if (s.isForcedOnly && s.language.equals(language))
				list.add(s);
		}
		return list;
	}

	/** Audio streams of the given type (ADLG, ACOM, ATRI, ADES). */
	protected List checkStreamType(String type) {
		return ofType(audioStreams(), type);
	}

	protected List checkLanguage(String language, List streams) {
		return checkSubsLanguage(language, streams);
	}

	protected List checkRegionLanguage(String region, List streams) {
		return checkSubsRegionLanguage(region, streams);
	}

	protected List checkAudioCommentaryType(String commentaryType, List streams) {
		return checkSubsCommentaryType(commentaryType, streams);
	}

	/** The number of the stream with the codec, or of the first stream. */
	protected int checkCodec(String codec, List streams) {
		for (int i = 0; i < streams.size(); i++) {
			StreamProperty s = (StreamProperty) streams.get(i);
			if (s.audioCodecType != null && s.audioCodecType.equals(codec))
				return s.number;
		}
		// An empty list gives stream 1.
		return streams.size() > 0 ? ((StreamProperty) streams.get(0)).number : 1;
	}

	/** Whether the subtitles are in the language of the current audio. */
	protected boolean checkIfSubsMatchesAudio(StreamProperty subtitles) {
		return subtitles != null && subtitles.language.equals(AppRoot.getInstance().getAudioLanguage());
	}

	/** Whether two subtitle settings can stand for each other (equal, or normal and text). */
	protected boolean areStreamsCompatible(String setting, String other) {
		// A null setting counts as compatible with any other.
		if (setting == null || other == null || setting.equals(other))
			return true;
		return ("NOR".equals(setting) && "TXT".equals(other)) || ("TXT".equals(setting) && "NOR".equals(other));
	}

	protected int getNumberOfSubtitles() {
		return subtitleStreams().length;
	}

	protected boolean getSubtitleFlag(HashMap settings) {
		return "true".equals(settings.get("subFlag"));
	}

	protected void updateSubtitleFlag(boolean flag) {
		subtitleFlagSet = flag;
	}

	/**
	 * Whether the subtitle settings are kept for this audio language: the playlist
	 * carries its own forced subtitles for it.
	 */
	protected boolean keepSubtitlesSettings(String language) {
		if (language == null)
			return false;
		// Only forced-only SDLG streams in that language count.
		return checkForcedSubsLanguage(language, checkSubsType("SDLG")).size() > 0;
	}

	/** Whether the playlist has subtitles in the language for more than one region. */
	protected boolean hasMultipleDialects(String language) {
		List regions = new ArrayList();
		StreamProperty[] subs = subtitleStreams();
		for (int i = 0; i < subs.length; i++) {
			// "DM" regions are not counted and a region counts once. ES, MX and DM for one
			// language give two, so the result is true.
			if (subs[i].language.equals(language) && !"DM".equals(subs[i].streamLanguageRegion)
					&& !regions.contains(subs[i].streamLanguageRegion))
				regions.add(subs[i].streamLanguageRegion);
		}
		return regions.size() > 1;
	}

	public boolean hasSubtitleStreamWithSetting(String setting, String language, String region) {
		StreamProperty[] subs = subtitleStreams();
		for (int i = 0; i < subs.length; i++) {
			if (subs[i].language.equals(language) && setting.equals(subs[i].subtitleStreamSetting)
					&& regionMatches(region, subs[i].streamLanguageRegion))
				return true;
		}
		return false;
	}

	public boolean hasSubtitleStreamWithRegion(String language, String region) {
		StreamProperty[] subs = subtitleStreams();
		for (int i = 0; i < subs.length; i++) {
			if (subs[i].language.equals(language) && regionMatches(region, subs[i].streamLanguageRegion))
				return true;
		}
		return false;
	}

	public boolean hasAudioStreamWithRegion(String language, String region) {
		StreamProperty[] audio = audioStreams();
		for (int i = 0; i < audio.length; i++) {
			if (audio[i].language.equals(language) && regionMatches(region, audio[i].streamLanguageRegion))
				return true;
		}
		return false;
	}

	public boolean hasSubtitleStream(String type, String language, String region) {
		return hasSubtitleStream(type, language, region, false);
	}

	/** Whether the playlist has subtitles of the type and language for the region (Catalan may fall back to Spanish). */
	public boolean hasSubtitleStream(String type, String language, String region, boolean checkSimilarLanguage) {
		StreamProperty[] subs = subtitleStreams();
		for (int i = 0; i < subs.length; i++) {
			if (subs[i].streamType.equals(type) && subs[i].language.equals(language)
					&& regionMatches(region, subs[i].streamLanguageRegion))
				return true;
		}
		// The Spanish check passes false, so the fallback happens once at most.
		if (checkSimilarLanguage && "cat".equals(language))
			return hasSubtitleStream(type, "spa", region, false);
		return false;
	}

	public StreamProperty getCurrentAudioStreamObject() {
		StreamProperty[] audio = audioStreams();
		return audio.length == 0 ? null : findStream(audio, audioSet);
	}

	public StreamProperty getCurrentSubtitleObject() {
		StreamProperty[] subs = subtitleStreams();
		return subs.length == 0 ? null : findStream(subs, subtitleSet);
	}

	public int getAudioSet() {
		return audioSet;
	}

	public int getSubtitleSet() {
		return subtitleSet;
	}

	public boolean isSubtitleFlagSet() {
		return subtitleFlagSet;
	}

	// ------------------------------------------------------------------
	// state-specific stream overrides

	/** Sets a settings value that replaces the shared one while this state runs. */
	public void addStateSpecificStreamOverride(String key, String value) {
		synchronized (streamOverrides) {
			streamOverrides.put(key, value);
		}
		// While the overrides are applied, a new one takes effect at once.
		if (overridesApplied)
			applyOverride(key, value);
	}

	public void removeStateSpecificStreamOverride(String key) {
		synchronized (streamOverrides) {
			streamOverrides.remove(key);
		}
		// The value the override replaced goes back at once. A key that was never applied has no
		// original to restore.
		if (overridesApplied && originalValues.containsKey(key)) {
			AppRoot.getInstance().put(key, originalValues.remove(key));
		}
	}

	private void applyOverride(String key, Object value) {
		AppRoot root = AppRoot.getInstance();
		// Only the first value replaced is kept. A second override of the same key still restores
		// the user's value, not the first override.
		if (!originalValues.containsKey(key))
			originalValues.put(key, root.get(key));
		root.put(key, value);
	}

	/** Puts the state's overrides into the shared settings, remembering the values they replace. */
	public void addStateOverrides() {
		synchronized (streamOverrides) {
			Iterator it = streamOverrides.keySet().iterator();
			while (it.hasNext()) {
				String key = (String) it.next();
				applyOverride(key, streamOverrides.get(key));
			}
		}
		overridesApplied = true;
	}

	/** Gives the shared settings back the values the overrides replaced. */
	public void removeStateOverrides() {
		if (!overridesApplied)
			return;
		AppRoot root = AppRoot.getInstance();
		Iterator it = originalValues.keySet().iterator();
		while (it.hasNext()) {
			String key = (String) it.next();
			root.put(key, originalValues.get(key));
		}
		// The originals are cleared so that the next addStateOverrides records the values current
		// at that time.
		originalValues.clear();
		overridesApplied = false;
	}

	/** Sets the value a settings key gets back when the overrides are removed (the user's own choice). */
	public void setOriginalStateValue(String key, String value) {
		// This changes what removeStateOverrides or removeStateSpecificStreamOverride restore for
		// the key.
		originalValues.put(key, value);
	}

	public String getOriginalStateValue(String key) {
		return (String) originalValues.get(key);
	}

	// ------------------------------------------------------------------
	// state information

	public String getStateName() {
		return stateName;
	}

	public int getRequiredTitle() {
		return requiredTitle;
	}

	public void setRequiredTitle(int title) {
		this.requiredTitle = title;
	}

	public void setAutoMoveToNextState(boolean autoMove) {
		this.autoMoveToNextState = autoMove;
	}

	public boolean isCompleted() {
		return isCompleted;
	}

	public boolean isStateMediaStarted() {
		return stateMediaStarted;
	}

	/** True while the state runs with the stream settings a stream setter state has just initialized. */
	public boolean isInitialize() {
		return initialize;
	}

	/** The kind of media the state plays: TYPE_NONE, TYPE_FEATURE, TYPE_CLIP or TYPE_STILL. */
	public int getType() {
		MediaTitle title = getCurrentPlaylist();
		if (title == null)
			return TYPE_NONE;
		// A playlist without duration or with the gallery suffix is a still, whatever its marks.
		if (title.getDurationSeconds() <= 0f || title.getName().endsWith(LogoTitles.gallerySuffix))
			return TYPE_STILL;
		MarkInfo[] marks = title.getMarkInfo();
		int chapters = 0;
		for (int i = 0; marks != null && i < marks.length; i++) {
			if ("entry-mark".equals(marks[i].type))
				chapters++;
		}
		// One chapter or none is a clip; a feature needs at least two entry marks.
		return chapters > 1 ? TYPE_FEATURE : TYPE_CLIP;
	}

	private static long getLength(MediaTitle title) {
		// Multiplied in double so that fractional seconds count before the result is cut to a
		// long.
		return title == null ? 0L : (long) (title.getDurationSeconds() * (double) PlaybackConstants.SECOND);
	}

	/** The length of the state's playlist (ns). */
	public long getLength() {
		return getLength(getCurrentPlaylist());
	}

	/** The playback position of the state (ns): the player's while it plays, else the last one. */
	public long getPlaylistMediaTime() {
		// While it plays, the player's position; afterwards the position recorded by exit().
		if (active && playing)
			return Player.getInstance().getMediaTime();
		return mediaTime;
	}

	public int getResolution() {
		return resolution;
	}

	public MarkInfo[] getMarkInfo() {
		MediaTitle title = getCurrentPlaylist();
		MarkInfo[] marks = title == null ? null : title.getMarkInfo();
		// Never null; a playlist without marks gives an empty array.
		return marks == null ? new MarkInfo[0] : marks;
	}
}
