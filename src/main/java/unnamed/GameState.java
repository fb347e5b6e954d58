package unnamed;

/**
 * Snapshot of the interrupted playback, filled from the resume record or from the
 * player registers when a resume is loaded, and read back when the resumed state
 * is entered again.
 */
public class GameState {

	private static GameState instance = null;

	private short episode;
	private boolean stateMediaStarted;
	private short playlist;
	private long resumeMediaTime;
	private long featureMediaTime;

	private boolean audioEnabled;
	private boolean audioChanged;
	private boolean mlpAudioAvailable;
	private byte audioLanguage;
	private byte audioStream;
	private boolean audioStreamFlag;
	private byte audioVariant;

	private int subtitleStream;
	private int subtitlePosition;
	private boolean subtitleFlag;
	private boolean subtitleEnabled;
	private boolean subtitleBackground;
	private byte subtitleMode;

	private String playAllGroup;
	private boolean playAllFromButton;
	private String stateName;

	/**
	 * The instance is created lazily on first use and then shared by every caller.
	 */
	public static GameState getInstance() {
		if (instance == null) {
			instance = new GameState();
		}
		return instance;
	}

	/** Clears the snapshot but the name of the interrupted state, which MenuResetState resets after it. */
	public synchronized void reset() {
		// Everything goes back to 0, false or null. stateName is deliberately left untouched.
		episode = 0;
		stateMediaStarted = false;
		playlist = 0;
		resumeMediaTime = 0;
		featureMediaTime = 0;
		audioEnabled = false;
		audioChanged = false;
		mlpAudioAvailable = false;
		audioLanguage = 0;
		audioStream = 0;
		audioStreamFlag = false;
		audioVariant = 0;
		subtitleStream = 0;
		subtitlePosition = 0;
		subtitleFlag = false;
		subtitleEnabled = false;
		subtitleBackground = false;
		subtitleMode = 0;
		playAllGroup = null;
		playAllFromButton = false;
	}

	public void setEpisode(short episode) { this.episode = episode; }

	public boolean isStateMediaStarted() { return stateMediaStarted; }
	public void setStateMediaStarted(boolean started) { this.stateMediaStarted = started; }

	public void setPlaylist(short playlist) { this.playlist = playlist; }

	/** The media time (ns) to resume the interrupted state at. */
	public long getPlaylistMediaTime() { return resumeMediaTime; }
	public void setResumeMediaTime(long time) { this.resumeMediaTime = time; }

	public void setFeatureMediaTime(long time) { this.featureMediaTime = time; }

	public boolean isAudioEnabled() { return audioEnabled; }
	public void setAudioEnabled(boolean enabled) { this.audioEnabled = enabled; }

	public boolean isAudioChanged() { return audioChanged; }
	public void setAudioChanged(boolean changed) { this.audioChanged = changed; }

	public boolean isMlpAudioAvailable() { return mlpAudioAvailable; }
	public void setMlpAudioAvailable(boolean available) { this.mlpAudioAvailable = available; }

	/** The audio language (a LanguageCodes code). */
	public byte getAudioLanguage() { return audioLanguage; }
	/**
	 * A byte holds every LanguageCodes code, which run from 0 to 16.
	 */
	public void setAudioLanguage(byte language) { this.audioLanguage = language; }

	/** The language the interrupted playback used: its audio language code. */
	public int getLanguage() { return audioLanguage; }

	public byte getAudioStream() { return audioStream; }
	public void setAudioStream(byte stream) { this.audioStream = stream; }

	public boolean isAudioStreamFlag() { return audioStreamFlag; }
	public void setAudioStreamFlag(boolean flag) { this.audioStreamFlag = flag; }

	public byte getAudioVariant() { return audioVariant; }
	public void setAudioVariant(byte variant) { this.audioVariant = variant; }

	public int getSubtitleStream() { return subtitleStream; }
	/**
	 * subtitleStream is an int while audioStream is a byte. getSubsGpr and getSubtitleStream read
	 * the same value.
	 */
	public void setSubtitleStream(int stream) { this.subtitleStream = stream; }

	public int getSubtitlePosition() { return subtitlePosition; }
	public void setSubtitlePosition(int position) { this.subtitlePosition = position; }

	public void setSubtitleFlag(boolean flag) { this.subtitleFlag = flag; }

	public boolean isSubtitleEnabled() { return subtitleEnabled; }
	public void setSubtitleEnabled(boolean enabled) { this.subtitleEnabled = enabled; }

	public boolean isSubtitleBackground() { return subtitleBackground; }
	public void setSubtitleBackground(boolean background) { this.subtitleBackground = background; }

	public byte getSubtitleMode() { return subtitleMode; }
	public void setSubtitleMode(byte mode) { this.subtitleMode = mode; }

	/** The stream numbers saved in the registers, as the GiP feature reads them. */
	public int getAudioGpr() { return audioStream; }
	/**
	 * These read the same fields as getAudioStream, getSubtitleStream and the subtitle flag, not
	 * separate register copies.
	 */
	public int getSubsGpr() { return subtitleStream; }
	public boolean getSubFlagGpr() { return subtitleFlag; }

	public String getPlayAllGroup() { return playAllGroup; }
	public void setPlayAllGroup(String group) { this.playAllGroup = group; }

	public boolean isPlayAllFromButton() { return playAllFromButton; }
	public void setPlayAllFromButton(boolean fromButton) { this.playAllFromButton = fromButton; }

	/** Name of the state to resume. */
	public String getStateName() { return stateName; }
	/**
	 * reset never clears this name. Callers clear it separately when needed.
	 */
	public void setStateName(String name) { this.stateName = name; }
}
