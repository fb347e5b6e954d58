package unnamed;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;

import org.bluray.system.RegisterAccess;

/**
 * The application's state machine and its shared settings.
 *
 * States ({@link MediaFeature}) are registered by name through {@link #addTransition} and
 * {@link #setInitialState}. Changing to a state exits the current one, selects the state's
 * required title if the player runs another one (PSR 4) and enters the state when that title
 * has started ({@link #titleStarted()}). When a state completes (its media ended, or it had
 * nothing to play) and it moves on by itself, the machine goes to its preferred next state
 * or to the first valid state of its transitions.
 *
 * The machine tells the menus about the states through {@link AnimationSettings}:
 * <code>playbackMenu_onStateStart / onStateEnd / onStatePresented</code> with the state name;
 * listeners added with {@link #addListener} get <code>stateManager_onStateStart(AppRoot, name)</code>
 * and the like.
 *
 * The settings are a key/value map: the stream choice ("audioSetting" = ADLG/ACOM/ATRI/ADES
 * and the language under that key, "subType" = SDLG/SCOM/STRI and its language, "subSetting",
 * "subFlag", "AREG", "SREG"), values handed to the next state ("mediaTime" in ns, "startMark",
 * "vamPieceName", "previousState", ...) and flags of the menus.
 */
public class AppRoot implements Identifiable {

	private static AppRoot instance = null;

	/**
	 * Only these keys, plus any key ending in _REGION or _CODEC, are written to the resume
	 * properties.
	 */
	private static final String[] STREAM_KEYS = {
		"audioSetting", "ADLG", "ACOM", "ATRI", "ADES", "subType", "SDLG", "SCOM", "STRI",
		"subSetting", "subFlag", "AREG", "SREG", "SCOM_TYPE", "ACOM_TYPE", "lastStream",
		"japaneseTitle", "DELETED_SCENES_COMMENTARY", "DISABLE_COM_SUB_ONLY",
		"audioSetting_back", "lang_aud_back", "subFlag_back"
	};
	private static final String REGION_SUFFIX = "_REGION";
	private static final String CODEC_SUFFIX = "_CODEC";

	/**
	 * values is guarded by its own lock. states, allStates and transitions are guarded by the lock
	 * on states.
	 */
	private final HashMap values = new HashMap();
	private final HashMap states = new HashMap();
	private final ArrayList allStates = new ArrayList();
	private final HashMap transitions = new HashMap();
	private final ArrayList listeners = new ArrayList();

	private MediaFeature initialState = null;
	private MediaFeature currentState = null;
	/**
	 * This is the state already made current but waiting for its title. While it is set, title
	 * stops are not treated as interruptions.
	 */
	private MediaFeature pendingState = null;
	private MediaFeature lastState = null;
	/**
	 * Set by titleStopped when a title change the application did not ask for ended the current
	 * state. titleStarted then enters that state again.
	 */
	private boolean interrupted = false;

	/**
	 * getSettings and getStateManager return this same instance.
	 */
	public static AppRoot getInstance() {
		if (instance == null) {
			instance = new AppRoot();
		}
		return instance;
	}

	public static AppRoot getSettings() {
		return getInstance();
	}

	public static AppRoot getStateManager() {
		return getInstance();
	}

	public String getId() {
		return "stateManager";
	}

	// ==================================================================
	// set up

	private void register(MediaFeature state) {
		if (state == null)
			return;
		synchronized (states) {
			// allStates keeps every distinct state, so resetStates reaches it.
			if (!allStates.contains(state))
				allStates.add(state);
			// The first state registered under a name keeps it; a later one with the same name is
			// never returned by getFeature.
			if (!states.containsKey(state.getStateName()))
				states.put(state.getStateName(), state);
		}
	}

	/** Adds an edge: when <code>from</code> completes, <code>to</code> is a candidate next state (in the order added). */
	public void addTransition(MediaFeature from, MediaFeature to) {
		register(from);
		register(to);
		synchronized (states) {
			List targets = (List) transitions.get(from);
			if (targets == null) {
				targets = new ArrayList();
				transitions.put(from, targets);
			}
			// Duplicate edges are ignored. findNext tries the targets in the order they were first
			// added.
			if (!targets.contains(to))
				targets.add(to);
		}
	}

	public void setInitialState(MediaFeature state) {
		register(state);
		initialState = state;
	}

	/** Adds a listener of the state events (called as <code>stateManager_&lt;event&gt;(AppRoot, stateName)</code>). */
	public void addListener(Object listener) {
		synchronized (listeners) {
			if (listener != null && !listeners.contains(listener))
				listeners.add(listener);
		}
	}

	/** Enters the initial state. */
	public void start() {
		if (initialState == null) {
			Logger.logWithLevel("AppRoot.start(): no initial state", Logger.MAX_LOG_LEVEL);
			return;
		}
		activate(initialState);
	}

	// ==================================================================
	// looking up states

	public MediaFeature getCurrentState() {
		return currentState;
	}

	public MediaFeature getCurrentFeature() {
		return currentState;
	}

	/** The state a title change not requested by the application interrupted, or null. */
	public MediaFeature getLastState() {
		return lastState;
	}

	public MediaFeature getFeature(String name) {
		synchronized (states) {
			return (MediaFeature) states.get(name);
		}
	}

	public MediaFeature getNode(String name) {
		return getFeature(name);
	}

	public boolean hasState(String name) {
		return getFeature(name) != null;
	}

	/**
	 * The state of that name or, if there is none, the settings value of that name: the
	 * callers use it both as <code>MediaFeature s = getState("VAM")</code> and as
	 * <code>(String) getState("SDLG")</code>.
	 */
	public <T> T getState(String name) {
		Object o = getFeature(name);
		if (o == null)
			o = get(name);
		// The cast is unchecked: a caller expecting the wrong type gets a ClassCastException at
		// its own assignment.
		return (T) o;
	}

	// ==================================================================
	// changing state

	/** Changes to the named state; false if there is no such state or it is not valid now. */
	public boolean changeState(String name) {
		MediaFeature state = getFeature(name);
		if (state == null) {
			Logger.logWithLevel("AppRoot: no state " + name, Logger.LEVEL_WARN);
			return false;
		}
		if (!state.isValid()) {
			Logger.logWithLevel("AppRoot: state " + name + " is not valid", Logger.LEVEL_INFO);
			return false;
		}
		activate(state);
		return true;
	}

	public boolean switchState(String name) { return changeState(name); }
	public boolean goToState(String name) { return changeState(name); }
	public boolean jumpToState(String name) { return changeState(name); }
	public boolean enterState(String name) { return changeState(name); }
	public boolean returnToState(String name) { return changeState(name); }
	public boolean setState(String name) { return changeState(name); }
	public boolean restoreState(String name) { return changeState(name); }

	/**
	 * Moves on from the current state as its completion would (used for the states that do
	 * not move on by themselves, such as the asset loader).
	 */
	public void restoreDefaultState() {
		MediaFeature state = currentState;
		// A state waiting for its title has not run yet, so there is nothing to move on from.
		if (state == null || state == pendingState)
			return;
		MediaFeature next = findNext(state, false);
		if (next != null)
			activate(next);
		else
			Logger.logWithLevel("AppRoot: no valid state after " + state.getStateName(), Logger.LEVEL_WARN);
	}

	/** The resources are loaded: the waiting (completed) current state moves on. */
	public void onLoadingComplete() {
		MediaFeature state = currentState;
		// Only a state that has already exited, and is not waiting for a title, moves on.
		if (state != null && !state.isActive() && pendingState == null)
			restoreDefaultState();
	}

	/** Completes the named state if it is the current one (it moves on as at the end of its media). */
	public void completeState(String name) {
		MediaFeature state = currentState;
		if (state != null && state.getStateName().equals(name) && state.isActive()) {
			state.isCompleted = true;
			stateCompleted(state);
		}
	}

	/** Chooses the streams of the current state again from the settings. */
	public void reloadState() {
		MediaFeature state = currentState;
		if (state != null && state.isActive())
			state.reload(values);
	}

	/** Makes the named state take the current settings: the current state reloads, another one chooses its streams again. */
	public void setCurrentState(String name) {
		if (currentState != null && currentState.getStateName().equals(name))
			reloadState();
		else
			refreshStreams(name);
	}

	public void resetState() {
		if (currentState != null)
			currentState.resetState();
	}

	public void resetStates() {
		Object[] all;
		synchronized (states) {
			all = allStates.toArray();
		}
		for (int i = 0; i < all.length; i++)
			((MediaFeature) all[i]).resetState();
	}

	/** Marks the named state as (not) initialized from the stream settings just set up. */
	public void setStateUpdated(String name, boolean updated) {
		MediaFeature state = getFeature(name);
		if (state != null)
			state.setInitialize(updated);
	}

	/**
	 * The preferred next state is tried first, then the transition targets in order. Null is
	 * returned if none is valid. excludeSelf skips the state itself, so a state that completes
	 * straight from enter cannot re-enter itself endlessly.
	 */
	private MediaFeature findNext(MediaFeature state, boolean excludeSelf) {
		String preferred = state.getPreferredNextState();
		if (preferred != null) {
			MediaFeature p = getFeature(preferred);
			if (p != null && !(excludeSelf && p == state) && p.isValid())
				return p;
		}
		Object[] targets;
		synchronized (states) {
			List list = (List) transitions.get(state);
			targets = list == null ? new Object[0] : list.toArray();
		}
		for (int i = 0; i < targets.length; i++) {
			MediaFeature t = (MediaFeature) targets[i];
			if (excludeSelf && t == state)
				continue;
			if (t.isValid())
				return t;
		}
		return null;
	}

	private int getCurrentTitle() {
		try {
			// PSR 4 holds the current title number. -1 never equals a required title, which is
			// always 0 or more here, so the jump is requested.
			return RegisterAccess.getInstance().getPSR(4);
		} catch (IllegalArgumentException e) {
			return -1;
		}
	}

	/** Leaves the current state and enters the given one (in its title). */
	private void activate(MediaFeature next) {
		MediaFeature previous = currentState;
		if (previous != null && previous.isActive()) {
			previous.exit();
			stateEvent(previous, "onStateEnd");
			// An onStateEnd handler changed state itself; that nested change wins and this one
			// stops.
			if (currentState != previous)
				return;
		}
		// Any earlier interruption or wait is dropped before the new state becomes current.
		lastState = null;
		interrupted = false;
		pendingState = null;
		currentState = next;
		int title = next.getRequiredTitle();
		// A negative required title means any title will do.
		if (title >= 0 && title != getCurrentTitle()) {
			// pendingState is set before the jump, so titleStopped ignores the old title's stop
			// and titleStarted enters this state.
			pendingState = next;
			Logger.logWithLevel("AppRoot: " + next.getStateName() + " waits for title " + title, Logger.LEVEL_INFO);
			PlayerController.getInstance().jumpToTitle(title);
			return;
		}
		enterCurrent();
	}

	private void enterCurrent() {
		MediaFeature state = currentState;
		Logger.logWithLevel("AppRoot: enter " + state.getStateName(), Logger.LEVEL_INFO);
		stateEvent(state, "onStateStart");
		// An onStateStart handler switched to another state; this one is not entered.
		if (currentState != state)
			return;
		boolean stays = state.enter();
		if (currentState != state)
			return;
		// enter returned false, meaning the state had nothing to play. It completes at once and
		// excludes itself from the next choice.
		if (!stays && state.isActive()) {
			state.isCompleted = true;
			complete(state, true);
		}
	}

	/** The state's media ended: it exits and the machine moves on. */
	void stateCompleted(MediaFeature state) {
		if (state != currentState || !state.isActive())
			return;
		complete(state, false);
	}

	private void complete(MediaFeature state, boolean immediate) {
		state.exit();
		stateEvent(state, "onStateEnd");
		// If a handler switched state or a title jump is pending, the machine does not move on a
		// second time.
		if (currentState != state || pendingState != null)
			return;
		// States that do not move on by themselves wait for restoreDefaultState or
		// onLoadingComplete.
		if (!state.isAutoMoveToNextState())
			return;
		MediaFeature next = findNext(state, immediate);
		if (next != null)
			activate(next);
		else
			Logger.logWithLevel("AppRoot: no valid state after " + state.getStateName(), Logger.LEVEL_WARN);
	}

	/** A title started: the state waiting for it is entered, or the interrupted state starts again. */
	public void titleStarted() {
		int title = getCurrentTitle();
		MediaFeature state = pendingState;
		if (state != null) {
			// The start of any other title keeps the state waiting.
			if (state == currentState && (state.getRequiredTitle() < 0 || state.getRequiredTitle() == title)) {
				pendingState = null;
				enterCurrent();
			}
			return;
		}
		state = currentState;
		// The interrupted state is entered again only when the title it needs runs again.
		if (interrupted && state != null && !state.isActive()
				&& (state.getRequiredTitle() < 0 || state.getRequiredTitle() == title)) {
			interrupted = false;
			lastState = null;
			enterCurrent();
		}
	}

	/** A title stopped: unless the application asked for the change, the current state is interrupted. */
	public void titleStopped() {
		// The stop comes from the application's own title jump, so it is not an interruption.
		if (pendingState != null)
			return;
		MediaFeature state = currentState;
		if (state != null && state.isActive()) {
			lastState = state;
			interrupted = true;
			state.exit();
			stateEvent(state, "onStateEnd");
		}
	}

	/** Tells the menus and the listeners about a state event. */
	void stateEvent(MediaFeature state, String event) {
		String name = state.getStateName();
		try {
			// A failure in the menus is logged, so the listeners still get the event.
			AnimationSettings.getInstance().fireEvent(name, event);
		} catch (RuntimeException e) {
			Logger.logWithLevel("AppRoot: " + event + " of " + name + " failed: " + e, Logger.LEVEL_WARN);
		}
		Object[] all;
		synchronized (listeners) {
			// A copy is taken so that listeners added during dispatch do not disturb the loop.
			all = listeners.toArray();
		}
		for (int i = 0; i < all.length; i++) {
			Object l = all[i];
			// Dispatchers with a controller get the event through sendEvent instead of by
			// reflection.
			if (l instanceof EventDispatcher && ((EventDispatcher) l).getController() != null) {
				((EventDispatcher) l).sendEvent(this, name, event);
				continue;
			}
			try {
				// The method is looked up as, for example, "stateManager_onStateStart" with two
				// Object parameters. getMethod finds only public methods.
				Method m = l.getClass().getMethod(getId() + "_" + event, new Class[] {Object.class, Object.class});
				m.invoke(l, new Object[] {this, name});
			} catch (NoSuchMethodException e) {
				// the listener does not handle this event
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	// ==================================================================
	// settings

	/** The settings map itself; the states choose their streams from it and write to it. */
	HashMap getStreamSettings() {
		// The map itself is returned. Callers that use it directly do so outside the values lock.
		return values;
	}

	public Object get(String key) {
		synchronized (values) {
			return values.get(key);
		}
	}

	/** Sets a value; null removes it. */
	public void put(String key, Object value) {
		synchronized (values) {
			if (value == null)
				values.remove(key);
			else
				values.put(key, value);
		}
	}

	/** Returns a value and removes it. */
	public Object takeValue(String key) {
		synchronized (values) {
			return values.remove(key);
		}
	}

	public Object getVariable(String key) { return get(key); }
	public Object getValue(String key) { return get(key); }
	public Object getProperty(String key) { return get(key); }
	public Object getStateValue(String key) { return get(key); }
	public Object getAttribute(String key) { return get(key); }
	public Object getStoredVariable(String key) { return get(key); }

	public void setVariable(String key, Object value) { put(key, value); }
	public void setValue(String key, Object value) { put(key, value); }
	public void setProperty(String key, Object value) { put(key, value); }
	public void setStateValue(String key, Object value) { put(key, value); }
	public void putValue(String key, Object value) { put(key, value); }
	public void setParam(String key, Object value) { put(key, value); }
	public void putParameter(String key, Object value) { put(key, value); }
	public void setParameter(String key, Object value) { put(key, value); }
	public void setAttribute(String key, Object value) { put(key, value); }
	public void setState(String key, Object value) { put(key, value); }

	/** The changed settings take effect in the state that runs. */
	public void save() {
		MediaFeature state = currentState;
		if (state != null && state.isActive())
			state.reload(values);
	}

	/** Writes the stream settings (as strings) into the resume properties. */
	public void saveStreamSettings(Properties properties) {
		synchronized (values) {
			Iterator it = values.keySet().iterator();
			while (it.hasNext()) {
				String key = (String) it.next();
				Object value = values.get(key);
				// Only String values are stored, because the resume properties hold strings.
				if (value instanceof String && isStreamKey(key))
					properties.put(key, value);
			}
		}
	}

	private static boolean isStreamKey(String key) {
		if (key.endsWith(REGION_SUFFIX) || key.endsWith(CODEC_SUFFIX))
			return true;
		for (int i = 0; i < STREAM_KEYS.length; i++) {
			if (STREAM_KEYS[i].equals(key))
				return true;
		}
		return false;
	}

	// ==================================================================
	// streams

	/** Sets the language region of a stream type (ADLG, ACOM, ...); audio types also set "AREG". */
	public void setStreamRegion(String streamType, String region) {
		put(streamType + REGION_SUFFIX, region);
		// AREG follows only when the type is the chosen audio type; getStreamType falls back to
		// ADLG.
		if (streamType.startsWith("A") && streamType.equals(getStreamType()))
			put("AREG", region);
	}

	public void setRegionValue(String streamType, String region) {
		setStreamRegion(streamType, region);
	}

	/** Sets the audio codec of a stream type. */
	public void setStreamCodec(String streamType, String codec) {
		put(streamType + CODEC_SUFFIX, codec);
	}

	/** The audio stream type chosen (ADLG, ACOM, ATRI, ADES), or null. */
	public String getAudioSetting() {
		return (String) get("audioSetting");
	}

	public String getAudioType() {
		return getAudioSetting();
	}

	/** The audio stream type chosen, ADLG if none. */
	public String getStreamType() {
		String type = getAudioSetting();
		return type == null ? "ADLG" : type;
	}

	public String getAudioLanguage() {
		String language = (String) get(getStreamType());
		return language == null ? getDefaultAudioLanguage() : language;
	}

	public String getLanguage() {
		return getAudioLanguage();
	}

	/** The language region of the chosen audio. */
	public String getRegion() {
		String region = (String) get(getStreamType() + REGION_SUFFIX);
		if (region == null)
			region = (String) get("AREG");
		// Order of fallback: the type's region, then AREG, then the language default. For example,
		// with no regions set, "spa" on a region A player gives "LS".
		return region == null ? getDefaultRegion(getAudioLanguage()) : region;
	}

	public String getStreamLanguageRegion() {
		return getRegion();
	}

	/** The codec of the chosen audio. */
	public String getCodec() {
		String codec = (String) get(getStreamType() + CODEC_SUFFIX);
		if (codec == null) {
			StreamProperty s = currentState == null ? null : currentState.getCurrentAudioStreamObject();
			// The result is "" when neither the settings nor the playing stream give a codec.
			codec = s == null ? "" : s.audioCodecType;
		}
		return codec;
	}

	public String getAudioCodecType() {
		return getCodec();
	}

	/** The commentary type of the chosen (commentary) audio, or null. */
	public String getAudioCommentaryType() {
		String type = (String) get("ACOM_TYPE");
		if (type == null && currentState != null) {
			StreamProperty s = currentState.getCurrentAudioStreamObject();
			if (s != null)
				type = s.commentaryType;
		}
		return type;
	}

	/** The original audio language of the disc: the first audio stream of the playing (or the feature's) playlist. */
	public String getDefaultAudioLanguage() {
		MediaTitle title = currentState == null ? null : currentState.getCurrentPlaylist();
		if (title == null || title.getAudioStreams() == null || title.getAudioStreams().length == 0) {
			MediaFeature feature = getFeature("MAIN_FEATURE");
			title = feature == null ? null : feature.getCurrentPlaylist();
		}
		if (title != null && title.getAudioStreams() != null && title.getAudioStreams().length > 0)
			return title.getAudioStreams()[0].language;
		// "eng" is returned when neither playlist has audio streams.
		return "eng";
	}

	/** The chosen subtitle language ("" if none). */
	public String getSubtitleLanguage() {
		String type = (String) get("subType");
		String language = (String) get(type == null ? "SDLG" : type);
		return language == null ? "" : language;
	}

	public String getSubsLanguage() {
		return getSubtitleLanguage();
	}

	public String getSelectedLanguage() {
		return getSubtitleLanguage();
	}

	public boolean getSubtitleFlag() {
		return "true".equals(get("subFlag"));
	}

	/** The region a language's streams default to on this player (region A players get the American variants). */
	public String getDefaultRegion(String language) {
		boolean regionA = BridgeManager.getInstance().getPlayerRegion() == PlayerSettings.REGION_A;
		if ("eng".equals(language))
			return regionA ? "US" : "UK";
		if ("spa".equals(language))
			return regionA ? "LS" : "CS";
		if ("por".equals(language))
			return regionA ? "BP" : "PP";
		if ("fra".equals(language))
			return regionA ? "CF" : "PF";
		// "DM" is used for any other language; sameRegion treats "DM" as matching every region.
		return "DM";
	}

	/** The region chosen for a language: the audio's or subtitles' region when they are in it, else its default. */
	public String lookupRegion(String language) {
		if (language != null) {
			if (language.equals(getAudioLanguage())) {
				String region = (String) get(getStreamType() + REGION_SUFFIX);
				if (region == null)
					region = (String) get("AREG");
				if (region != null)
					return region;
			}
			if (language.equals(getSubtitleLanguage()) && get("SREG") != null)
				return (String) get("SREG");
		}
		return getDefaultRegion(language);
	}

	/** Whether the audio language is the player's (system) language. */
	public boolean matchesAudioLanguage(String language, String region) {
		String system = BridgeManager.getInstance().getSystemLanguage(true);
		// Only the language is compared.
		return language != null && language.equals(system);
	}

	/** Whether the playing state has subtitles in the player's (system) language for the region. */
	public boolean matchesSystemLanguage(String language, String region) {
		MediaFeature state = currentState;
		if (state == null || language == null)
			return false;
		// A null region is looked up as "DM".
		return state.hasSubtitleStream("SDLG", language, region == null ? "DM" : region, true);
	}

	/**
	 * Chooses the audio from a menu label ("eng", "eng_ACOM_DIR", "spa_ADLG_DTS_LS", ...):
	 * its language under its stream type, and its region, codec and commentary type.
	 */
	public void setAudioStream(String label) {
		// Example: if the parser knows "ADLG" as a type, "DTS" as a codec and "LS" as a region,
		// the label "spa_ADLG_DTS_LS" sets audioSetting=ADLG, ADLG=spa, ADLG_REGION=LS,
		// ADLG_CODEC=DTS and AREG=LS.
		String[] parts = parseLabel(label, "ADLG");
		String type = parts[1];
		// audioSetting is written first, so setStreamRegion sees the new type and also sets AREG.
		put("audioSetting", type);
		put(type, parts[0]);
		if (parts[3] != null)
			setStreamRegion(type, parts[3]);
		else
			setStreamRegion(type, lookupRegion(parts[0]));
		// Without a codec token, the codec stored earlier for the type stays.
		if (parts[2] != null)
			setStreamCodec(type, parts[2]);
		if ("ACOM".equals(type))
			put("ACOM_TYPE", parts[4]);
		put("lastStream", "audio");
		put("audioSet", "YES");
	}

	/**
	 * Chooses the subtitles from a menu label ("none", "fra", "spa_SDLG_TXT_LS", "eng_SCOM_DIR"):
	 * "none" turns them off, any other label sets type, language, setting and region and turns them on.
	 */
	public void setSubsStream(String label) {
		put("lastStream", "subtitle");
		put("subsSet", "YES");
		// "none" only clears the flag; the type, language and region stay for when subtitles are
		// turned on again.
		if (label == null || "none".equalsIgnoreCase(label)) {
			put("subFlag", "false");
			return;
		}
		String[] parts = parseLabel(label, "SDLG");
		put("subType", parts[1]);
		put(parts[1], parts[0]);
		// "NOR" is used when the label names no subtitle setting.
		put("subSetting", parts[5] == null ? "NOR" : parts[5]);
		put("SREG", parts[3] == null ? lookupRegion(parts[0]) : parts[3]);
		if ("SCOM".equals(parts[1]) && parts[4] != null)
			put("SCOM_TYPE", parts[4]);
		put("subFlag", "true");
	}

	/** Splits a stream label into language, type, codec, region, commentary type and subtitle setting. */
	private static String[] parseLabel(String label, String defaultType) {
		// Layout of the result: 0 language, 1 type, 2 codec, 3 region, 4 commentary type, 5
		// subtitle setting. The first token is always the language, lowercased. Later tokens may
		// come in any order; a later token of the same kind overwrites an earlier one, and unknown
		// tokens are ignored. An empty label leaves the language null.
		String[] parts = new String[6];
		parts[1] = defaultType;
		StringTokenizer tokens = new StringTokenizer(label == null ? "" : label, "_", false);
		if (tokens.hasMoreTokens())
			parts[0] = tokens.nextToken().toLowerCase();
		StreamNameParser parser = StreamNameParser.getInstance();
		while (tokens.hasMoreTokens()) {
			String token = tokens.nextToken();
			if (parser.isLanguageToken(token))
				parts[1] = token.toUpperCase();
			else if (parser.isCodecToken(token))
				parts[2] = token.toUpperCase();
			else if (parser.isRegionToken(token))
				parts[3] = token.toUpperCase();
			else if (parser.isSubtitleSettingToken(token))
				parts[5] = token.toUpperCase();
			else if (parser.isCommentaryToken(token))
				parts[4] = token;
		}
		return parts;
	}

	/** The label parts of a stream: from its fields when it is a disc stream, else from its name. */
	private static String[] describe(StreamProperty s, String defaultType) {
		// Streams with a stream type take their fields as they are. Others are parsed from their
		// name, and a non-empty language field overrides the parsed language.
		if (s.streamType != null && s.streamType.length() > 0) {
			String[] parts = new String[6];
			parts[0] = s.language;
			parts[1] = s.streamType;
			parts[2] = s.audioCodecType;
			parts[3] = s.streamLanguageRegion;
			parts[4] = s.commentaryType;
			parts[5] = s.subtitleStreamSetting;
			return parts;
		}
		String[] parts = parseLabel(s.name, defaultType);
		if (s.language != null && s.language.length() > 0)
			parts[0] = s.language;
		return parts;
	}

	private static boolean sameRegion(String a, String b) {
		// Null or "DM" on either side matches any region.
		return a == null || b == null || "DM".equals(a) || "DM".equals(b) || a.equals(b);
	}

	/** The stream of the list that matches the chosen audio best (language and type must match). */
	public StreamProperty chooseAudioStream(List streams) {
		String language = getAudioLanguage();
		String type = getStreamType();
		String region = getRegion();
		String codec = getCodec();
		String commentary = getAudioCommentaryType();
		StreamProperty best = null;
		int bestScore = -1;
		for (int i = 0; i < streams.size(); i++) {
			Object o = streams.get(i);
			if (!(o instanceof StreamProperty))
				continue;
			StreamProperty s = (StreamProperty) o;
			String[] p = describe(s, "ADLG");
			// Language and type must match exactly. The score is 4 for the same region or 2 for a
			// compatible one (otherwise the stream is skipped), plus 1 for the same codec and 1
			// for the same commentary type. For example, the same region and codec gives 5. On a
			// tie, the earlier stream wins. Null is returned if nothing matches.
			if (!language.equals(p[0]) || !type.equals(p[1]))
				continue;
			int score = 0;
			if (p[3] != null && region != null && p[3].equals(region))
				score += 4;
			else if (sameRegion(p[3], region))
				score += 2;
			else
				continue;
			if (p[2] != null && p[2].equals(codec))
				score += 1;
			if (commentary != null && commentary.equals(p[4]))
				score += 1;
			if (score > bestScore) {
				best = s;
				bestScore = score;
			}
		}
		return best;
	}

	public StreamProperty findAudioStream(List streams) { return chooseAudioStream(streams); }
	public StreamProperty pickStreamKey(List streams) { return chooseAudioStream(streams); }

	/**
	 * The stream of the list that matches the chosen subtitles best, or the stream named
	 * "none" when subtitles are off or nothing matches.
	 */
	public StreamProperty findSelectedStream(List streams) {
		StreamProperty none = null;
		StreamProperty best = null;
		int bestScore = -1;
		String type = (String) get("subType");
		if (type == null)
			type = "SDLG";
		String language = getSubtitleLanguage();
		String setting = (String) get("subSetting");
		String region = (String) get("SREG");
		boolean on = getSubtitleFlag();
		for (int i = 0; i < streams.size(); i++) {
			Object o = streams.get(i);
			if (!(o instanceof StreamProperty))
				continue;
			StreamProperty s = (StreamProperty) o;
			// The "none" stream is remembered even while subtitles are on, as the fallback.
			if ("none".equalsIgnoreCase(s.name)) {
				none = s;
				continue;
			}
			if (!on)
				continue;
			String[] p = describe(s, "SDLG");
			if (!language.equals(p[0]) || !type.equals(p[1]) || !sameRegion(p[3], region))
				continue;
			int score = 0;
			if (p[3] != null && p[3].equals(region))
				score += 2;
			// The setting scores 2 when equal or when either side is unknown, and 1 for "NOR"
			// against "TXT". The highest total is 4, and ties keep the earlier stream.
			if (setting == null || p[5] == null || setting.equals(p[5]))
				score += 2;
			else if ("NOR".equals(setting) && "TXT".equals(p[5]))
				score += 1;
			if (score > bestScore) {
				best = s;
				bestScore = score;
			}
		}
		return best != null ? best : none;
	}

	public StreamProperty findSubtitleStream(List streams) { return findSelectedStream(streams); }
	public StreamProperty findCurrentStream(List streams) { return findSelectedStream(streams); }
	public StreamProperty getDefaultStream(List streams) { return findSelectedStream(streams); }

	// ==================================================================
	// taking stream changes from the player

	/** The current state takes the streams the player plays now (after a menu or the remote changed them). */
	public void refresh() {
		MediaFeature state = currentState;
		if (state != null)
			state.syncFromPlayer(values);
	}

	public void refreshAudioStreams() { refresh(); }
	public void refreshSubtitleStreams() { refresh(); }
	public void refreshSubtitleSettings() { refresh(); }
	public void refreshPlayerState() { refresh(); }
	public void refreshSubtitleState() { refresh(); }
	public void syncAudioStream() { refresh(); }
	public void syncSubtitleStream() { refresh(); }
	public void updateSettings() { refresh(); }
	public void updateSubtitleFlag() { refresh(); }
	public void updatePlayerState() { refresh(); }
	public void updateStreamState() { refresh(); }
	public void updateSubtitleState() { refresh(); }
	public void reset() { refresh(); }

	/** The named state takes the player's streams if it is the one playing. */
	public void syncStreams(String name) {
		MediaFeature state = currentState;
		if (state != null && state.getStateName().equals(name))
			state.syncFromPlayer(values);
	}

	/**
	 * The named state chooses its streams again from the settings; a state that does not
	 * play leaves the player's subtitles as they are.
	 */
	public void refreshStreams(String name) {
		MediaFeature state = getFeature(name);
		if (state == null)
			return;
		if (state == currentState && state.isActive()) {
			state.reload(values);
			return;
		}
		Player player = Player.getInstance();
		// The player's subtitle and flag are saved before updateState and restored after it, so a
		// state that is not playing cannot change what is shown.
		int subtitle = player.getSubtitle();
		boolean flag = player.getSubtitleFlag();
		state.updateState(values);
		player.setSubtitle(subtitle);
		player.setSubtitleFlag(flag);
	}

	/** Gives the audio back to the dialogue track chosen before a commentary (or the dialogue type). */
	public void resetAudioState() {
		// Taking the backups removes them, so a second call gives ADLG with the language already
		// stored.
		String type = (String) takeValue("audioSetting_back");
		String language = (String) takeValue("lang_aud_back");
		// A commentary is never given back as the dialogue type.
		if (type == null || "ACOM".equals(type))
			type = "ADLG";
		put("audioSetting", type);
		if (language != null)
			put(type, language);
		put("ACOM_TYPE", null);
		put("lastStream", "audio");
	}

	/** The current state's own stream overrides replace the shared settings. */
	public void flush() {
		MediaFeature state = currentState;
		if (state != null && state.isAllowingStateOverride)
			state.addStateOverrides();
	}
}
