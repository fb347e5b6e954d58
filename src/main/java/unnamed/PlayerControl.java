package unnamed;

import java.util.zip.CRC32;

import org.bluray.system.RegisterAccess;

/**
 * The persistent player and resume state of the application, kept in the player's
 * general purpose registers so that it survives title changes, is shared with the
 * other titles of the disc and is saved and restored by {@link ResumeManager}
 * (which dumps GPRs 500..551 into the resume record and writes them back on load,
 * and zeroes 500..551 and 802..808 on reset).
 *
 * Register layout (bit fields from bit 0):
 * <pre>
 * 500 TITLE         0-23 title set id, 24-31 title number
 * 501 VERSION       0-15 version, 16 title resume flag, 17 disc resume flag (resume pending)
 * 502-503           feature media time (ns, high and low word)
 * 504 AUDIO         0-4 variant, 5 stream flag, 6-10 stream, 11-15 language, 16 enabled, 17 MLP available
 * 505 SUBTITLE      0-7 stream, 8-15 language, 16-23 position
 * 506 SUB_FLAGS     0-3 mode, 4 background, 5 flag
 * 507 VIDEO         0-7 setting, 9 scaled, 10 3D, 11-15 format
 * 508 PLAYED        0 repeat, 3 bonus played, 4 trailer played, 5 resume disabled, 6 menu visited, 7 feature played
 * 509 PLAYLISTS     0-15 last playlist, 16-31 feature playlist
 * 510 VAM           0-15 VAM playlist (piece), 16 VAM started, 17 VAM completed
 * 511-512           VAM media time (ns)
 * 513 VAM_AUDIO     as 504
 * 514 VAM_SUBTITLE  0-7 stream, 8-15 position, 16-19 mode, 20 background, 21 flag
 * 515 VAM_BUTTONS   0-15 last on-screen button, 16-31 VAM play all number
 * 516 WARNINGS      0 pre-feature, 1 post-feature, 2 MPAA, 3 VAM disclaimer, 4 Interpol, 5 pre-episode,
 *                   6 warning pending, 7 disclaimer, 8 splash, 9 main menu TC warning, 10 MPAA not allowed
 * 517 FLAGS         0 feature started, 1 post-feature done, 2 menu presented, 3 menu exited, 4 PiP active,
 *                   5 gallery active, 6 keys disabled, 7 popup disabled, 8 reset pending, 9 resuming,
 *                   10 resume restored, 11 instant resume, 12 play all, 13 main feature mode, 14 playing,
 *                   15 scene enabled, 16 commentary subtitle flag
 * 518 MODES         0-7 play mode, 8-15 episode, 16-23 current index, 24-31 bookmark type
 * 519 TRAILERS      0-7 trailer index, 8-15 forced trailer, 16-23 menu trailer, 24-31 trivia index
 * 520 INDICES       0-7 gallery/selection index, 8-15 scene code, 16-23 menu language, 24-31 recap option
 * 521 PLAYLIST      0-15 playlist id, 16-23 commentary audio stream, 24-31 commentary subtitle stream
 * 522               stored event counter
 * 523               feature time value
 * 802-803           stored disc id (its last 8 bytes)
 * 804-808           player mode, streams, stream flags, preference, language
 * </pre>
 */
public class PlayerControl {

	/**
	 * Register numbers as in the layout above. The two-word times take the listed register and the
	 * one after it.
	 */
	private static final int GPR_TITLE = 500;
	private static final int GPR_VERSION = 501;
	private static final int GPR_FEATURE_TIME = 502;
	private static final int GPR_AUDIO = 504;
	private static final int GPR_SUBTITLE = 505;
	private static final int GPR_SUB_FLAGS = 506;
	private static final int GPR_VIDEO = 507;
	private static final int GPR_PLAYED = 508;
	private static final int GPR_PLAYLISTS = 509;
	private static final int GPR_VAM = 510;
	private static final int GPR_VAM_TIME = 511;
	private static final int GPR_VAM_AUDIO = 513;
	private static final int GPR_VAM_SUBTITLE = 514;
	private static final int GPR_VAM_BUTTONS = 515;
	private static final int GPR_WARNINGS = 516;
	private static final int GPR_FLAGS = 517;
	private static final int GPR_MODES = 518;
	private static final int GPR_TRAILERS = 519;
	private static final int GPR_INDICES = 520;
	private static final int GPR_PLAYLIST = 521;
	private static final int GPR_EVENT_COUNTER = 522;
	private static final int GPR_FEATURE_TIME_VALUE = 523;
	private static final int GPR_DISC_ID = 802;
	private static final int GPR_PLAYER_MODE = 804;
	private static final int GPR_PLAYER_STREAMS = 805;
	private static final int GPR_PLAYER_STREAM_FLAGS = 806;
	private static final int GPR_PLAYER_PREFERENCE = 807;
	private static final int GPR_PLAYER_LANGUAGE = 808;

	// GPR_WARNINGS bits
	private static final int W_PRE_FEATURE = 0;
	private static final int W_POST_FEATURE = 1;
	private static final int W_MPAA = 2;
	private static final int W_VAM_DISCLAIMER = 3;
	private static final int W_INTERPOL = 4;
	private static final int W_PRE_EPISODE = 5;
	private static final int W_PENDING = 6;
	private static final int W_DISCLAIMER = 7;
	private static final int W_SPLASH = 8;
	private static final int W_MAIN_MENU_TC = 9;
	private static final int W_MPAA_NOT_ALLOWED = 10;

	// GPR_FLAGS bits
	private static final int F_FEATURE_STARTED = 0;
	private static final int F_POST_FEATURE_DONE = 1;
	private static final int F_MENU_PRESENTED = 2;
	private static final int F_MENU_EXITED = 3;
	private static final int F_PIP_ACTIVE = 4;
	private static final int F_GALLERY_ACTIVE = 5;
	private static final int F_KEYS_DISABLED = 6;
	private static final int F_POPUP_DISABLED = 7;
	private static final int F_RESET_PENDING = 8;
	private static final int F_RESUMING = 9;
	private static final int F_RESUME_RESTORED = 10;
	private static final int F_INSTANT_RESUME = 11;
	private static final int F_PLAY_ALL = 12;
	private static final int F_MAIN_FEATURE_MODE = 13;
	private static final int F_PLAYING = 14;
	private static final int F_SCENE_ENABLED = 15;
	private static final int F_COMMENTARY_SUB_FLAG = 16;

	// ------------------------------------------------------------------
	// register access

	private static int gpr(int num) {
		// An unsupported register reads as 0 and writes to it are dropped. On such a player, every
		// flag acts as cleared.
		try {
			return RegisterAccess.getInstance().getGPR(num);
		} catch (IllegalArgumentException e) {
			Logger.logToConsole("GPR" + num + " is not supported by this player.");
			return 0;
		}
	}

	private static void setGpr(int num, int value) {
		try {
			RegisterAccess.getInstance().setGPR(num, value);
		} catch (IllegalArgumentException e) {
			Logger.logToConsole("GPR" + num + " is not supported by this player.");
		}
	}

	/**
	 * bits must be 1..31, because 1 << 32 is 1 in Java and the mask would be 0. >>> keeps the sign
	 * bit from spreading: field(500, 24, 8) reads the top byte as 0..255.
	 */
	private static int field(int num, int shift, int bits) {
		return (gpr(num) >>> shift) & ((1 << bits) - 1);
	}

	/**
	 * The read, mask and write happen under the class lock, so two threads setting different
	 * fields of one register keep each other's bits. A value wider than bits is cut: setField(504,
	 * 6, 5, 40) stores 40 & 31 = 8 in bits 6-10.
	 */
	private static synchronized void setField(int num, int shift, int bits, int value) {
		int mask = ((1 << bits) - 1) << shift;
		setGpr(num, (gpr(num) & ~mask) | ((value << shift) & mask));
	}

	private static boolean bit(int num, int b) {
		return field(num, b, 1) == 1;
	}

	private static void setBit(int num, int b, boolean on) {
		setField(num, b, 1, on ? 1 : 0);
	}

	private static long getLong(int hi) {
		// The low word is masked so that its sign bit does not fill the high word. For example, hi
		// 1 and lo -1 give 0x1FFFFFFFF.
		return (((long) gpr(hi)) << 32) | (((long) gpr(hi + 1)) & 0xFFFFFFFFL);
	}

	private static synchronized void setLong(int hi, long value) {
		// The high word goes into hi and the low word into hi + 1, matching getLong().
		setGpr(hi, (int) (value >>> 32));
		setGpr(hi + 1, (int) value);
	}

	// ------------------------------------------------------------------
	// disc and title identity

	/** The title set id: the disc's CRC, in 24 bits; stored the first time it is read. */
	public static int getTitleSetId() {
		// 0 means not stored yet. A CRC whose low 24 bits are 0 is stored as 1, so it is not
		// recomputed on every read. For example, CRC 0x12ABCDEF gives id 0xABCDEF.
		int id = field(GPR_TITLE, 0, 24);
		if (id == 0) {
			CRC32 crc = new CRC32();
			crc.update(DiscIds.getDiscId().getBytes());
			id = (int) (crc.getValue() & 0x00FFFFFF);
			if (id == 0)
				id = 1;
			setField(GPR_TITLE, 0, 24, id);
		}
		return id;
	}

	public static int getTitleNumber() {
		return field(GPR_TITLE, 24, 8);
	}

	public static void setTitleNumber(int number) {
		setField(GPR_TITLE, 24, 8, number);
	}

	public static int getTitleVersion() {
		return field(GPR_VERSION, 0, 16);
	}

	public static byte getCurrentVersion() {
		// Only the low byte is kept: version 300 (0x12C) reads as 44 (0x2C).
		return (byte) field(GPR_VERSION, 0, 16);
	}

	public static byte getVersionId() {
		return getCurrentVersion();
	}

	public static byte getCurrentId() {
		return getCurrentVersion();
	}

	public static void setVersion(int version) {
		setField(GPR_VERSION, 0, 16, version);
	}

	public static boolean isTitleResumeFlag() {
		return bit(GPR_VERSION, 16);
	}

	public static void setResumeFlag(boolean flag) {
		setBit(GPR_VERSION, 16, flag);
	}

	public static boolean isDiscResumeFlag() {
		return bit(GPR_VERSION, 17);
	}

	public static void setResumePending(boolean pending) {
		setBit(GPR_VERSION, 17, pending);
	}

	/** The stored disc id: 16 hex digits, "" when none is stored. */
	public static String getStoredDiscId() {
		long id = getLong(GPR_DISC_ID);
		// A register pair of 0 stands for no stored id.
		if (id == 0)
			return "";
		String hex = Long.toHexString(id).toUpperCase();
		// Pads to 16 digits: 0xABC becomes "0000000000000ABC".
		while (hex.length() < 16)
			hex = "0" + hex;
		return hex;
	}

	public static void setStoredDiscId(String discId) {
		String postfix = DiscIds.postfixDiscId(discId);
		// Expects 16 hex digits. Each 8-digit half is parsed alone because Long.parseLong rejects
		// 16-digit values from 8000000000000000 up.
		setLong(GPR_DISC_ID, Long.parseLong(postfix.substring(0, 8), 16) << 32 | Long.parseLong(postfix.substring(8), 16));
	}

	public static void setPlayerMode(int mode) {
		setGpr(GPR_PLAYER_MODE, mode);
	}

	public static void setPlayerStreams(int streams) {
		setGpr(GPR_PLAYER_STREAMS, streams);
	}

	public static void setPlayerStreamFlags(int flags) {
		setGpr(GPR_PLAYER_STREAM_FLAGS, flags);
	}

	public static void setPlayerPreference(int preference) {
		setGpr(GPR_PLAYER_PREFERENCE, preference);
	}

	public static void setPlayerLanguage(int language) {
		setGpr(GPR_PLAYER_LANGUAGE, language);
	}

	// ------------------------------------------------------------------
	// times (ns)

	/** The feature's resume position (ns). */
	public static long getFeatureMediaTime() {
		return getLong(GPR_FEATURE_TIME);
	}

	public static void setFeatureMediaTime(long time) {
		setLong(GPR_FEATURE_TIME, time);
	}

	/**
	 * All of these read or write the same feature time in 502-503.
	 */
	public static long getMediaTime() { return getFeatureMediaTime(); }
	public static void setMediaTime(long time) { setFeatureMediaTime(time); }
	public static long getSavedMediaTime() { return getFeatureMediaTime(); }
	public static long getResumeTime() { return getFeatureMediaTime(); }
	public static void setResumeTime(long time) { setFeatureMediaTime(time); }
	public static void setFeatureResumeTime(long time) { setFeatureMediaTime(time); }
	public static long getElapsedTime() { return getFeatureMediaTime(); }
	public static long getResumePosition() { return getFeatureMediaTime(); }
	public static void setStartTime(long time) { setFeatureMediaTime(time); }
	public static void setMarkTime(long time) { setFeatureMediaTime(time); }
	public static long getTime() { return getFeatureMediaTime(); }
	public static void setTime(long time) { setFeatureMediaTime(time); }

	/** The resume position (ns) of the VAM piece, trailer or play-all item. */
	public static long getVamMediaTime() {
		return getLong(GPR_VAM_TIME);
	}

	public static void setVamMediaTime(long time) {
		setLong(GPR_VAM_TIME, time);
	}

	/**
	 * All of these write the VAM time in 511-512.
	 */
	public static void setPlaybackTime(long time) { setVamMediaTime(time); }
	public static void savePlaybackTime(long time) { setVamMediaTime(time); }
	public static void setTrailerResumeTime(long time) { setVamMediaTime(time); }
	public static void recordMediaTime(long time) { setVamMediaTime(time); }
	public static void setGalleryTime(long time) { setVamMediaTime(time); }

	/** The feature time value the venue server sends (and the episode count the dub card reads). */
	public static int getFeatureTime() {
		return gpr(GPR_FEATURE_TIME_VALUE);
	}

	public static void setFeatureTime(long value) {
		// Only the low 32 bits of value are stored.
		setGpr(GPR_FEATURE_TIME_VALUE, (int) value);
	}

	// ------------------------------------------------------------------
	// feature streams

	public static byte getAudioStream() {
		return (byte) field(GPR_AUDIO, 6, 5);
	}

	public static void setAudioStream(int stream) {
		setField(GPR_AUDIO, 6, 5, stream);
	}

	public static byte getAudioLanguage() {
		return (byte) field(GPR_AUDIO, 11, 5);
	}

	public static byte getAudioVariant() {
		return (byte) field(GPR_AUDIO, 0, 5);
	}

	public static boolean isAudioStreamFlag() {
		return bit(GPR_AUDIO, 5);
	}

	public static boolean isAudioEnabled() {
		return bit(GPR_AUDIO, 16);
	}

	public static boolean isMlpAudioAvailable() {
		return bit(GPR_AUDIO, 17);
	}

	/** Restores the audio language (a LanguageCodes code) of the interrupted playback. */
	public static void applyLanguage(int language) {
		// Language 0 also clears the enabled bit (16). Codes wider than 5 bits are cut to their
		// low 5.
		setField(GPR_AUDIO, 11, 5, language);
		setBit(GPR_AUDIO, 16, language != 0);
	}

	public static int getSubtitleStream() {
		return field(GPR_SUBTITLE, 0, 8);
	}

	public static void setSubtitleStream(int stream) {
		setField(GPR_SUBTITLE, 0, 8, stream);
	}

	public static int getSubtitleLanguage() {
		return field(GPR_SUBTITLE, 8, 8);
	}

	public static int getSubtitlePosition() {
		return field(GPR_SUBTITLE, 16, 8);
	}

	public static byte getSubtitleMode() {
		return (byte) field(GPR_SUB_FLAGS, 0, 4);
	}

	public static boolean isSubtitleBackground() {
		return bit(GPR_SUB_FLAGS, 4);
	}

	public static boolean isSubtitleFlag() {
		return bit(GPR_SUB_FLAGS, 5);
	}

	public static void setSubtitleFlag(boolean flag) {
		setBit(GPR_SUB_FLAGS, 5, flag);
	}

	public static void setSubtitleStreamFlag(boolean flag) {
		setSubtitleFlag(flag);
	}

	public static void setCommentaryAudioStream(int stream) {
		setField(GPR_PLAYLIST, 16, 8, stream);
	}

	public static void setCommentarySubtitleStream(int stream) {
		setField(GPR_PLAYLIST, 24, 8, stream);
	}

	public static void setCommentarySubtitleFlag(boolean flag) {
		setBit(GPR_FLAGS, F_COMMENTARY_SUB_FLAG, flag);
	}

	// ------------------------------------------------------------------
	// video

	public static int getVideoSetting() {
		return field(GPR_VIDEO, 0, 8);
	}

	public static int getVideoFormat() {
		return field(GPR_VIDEO, 11, 5);
	}

	public static boolean isVideo3d() {
		return bit(GPR_VIDEO, 10);
	}

	public static boolean isVideoScaled() {
		return bit(GPR_VIDEO, 9);
	}

	// ------------------------------------------------------------------
	// VAM copies

	public static int getVamPlaylist() {
		return field(GPR_VAM, 0, 16);
	}

	/** The VAM piece being played: its playlist id; marks the VAM as started. */
	public static void setPieceId(int id) {
		// Starting a piece sets started and clears completed. It also records the piece as the
		// last playlist in 509.
		setField(GPR_VAM, 0, 16, id);
		setBit(GPR_VAM, 16, true);
		setBit(GPR_VAM, 17, false);
		setField(GPR_PLAYLISTS, 0, 16, id);
	}

	public static boolean isVamStarted() {
		return bit(GPR_VAM, 16);
	}

	/** Records whether the VAM piece played to its end. */
	public static void setCompleted(boolean completed) {
		setBit(GPR_VAM, 17, completed);
		// Completion clears started; false leaves started as it is.
		if (completed)
			setBit(GPR_VAM, 16, false);
	}

	public static byte getVamAudioStream() {
		return (byte) field(GPR_VAM_AUDIO, 6, 5);
	}

	public static void setAudioSet(int stream) {
		setField(GPR_VAM_AUDIO, 6, 5, stream);
	}

	public static byte getVamAudioLanguage() {
		return (byte) field(GPR_VAM_AUDIO, 11, 5);
	}

	public static byte getVamAudioVariant() {
		return (byte) field(GPR_VAM_AUDIO, 0, 5);
	}

	public static boolean isVamAudioStreamFlag() {
		return bit(GPR_VAM_AUDIO, 5);
	}

	public static boolean isVamAudioEnabled() {
		return bit(GPR_VAM_AUDIO, 16);
	}

	public static boolean isVamMlpAudioAvailable() {
		return bit(GPR_VAM_AUDIO, 17);
	}

	public static int getVamSubtitleStream() {
		return field(GPR_VAM_SUBTITLE, 0, 8);
	}

	public static void setSubtitleSet(int stream) {
		setField(GPR_VAM_SUBTITLE, 0, 8, stream);
	}

	public static int getVamSubtitlePosition() {
		return field(GPR_VAM_SUBTITLE, 8, 8);
	}

	public static byte getVamSubtitleMode() {
		return (byte) field(GPR_VAM_SUBTITLE, 16, 4);
	}

	public static boolean isVamSubtitleBackground() {
		return bit(GPR_VAM_SUBTITLE, 20);
	}

	public static boolean isVamSubtitleFlag() {
		return bit(GPR_VAM_SUBTITLE, 21);
	}

	public static void setSubtitleFlagState(boolean flag) {
		setBit(GPR_VAM_SUBTITLE, 21, flag);
	}

	public static int getVamLastOnScreenButton() {
		return field(GPR_VAM_BUTTONS, 0, 16);
	}

	public static int getVamPlayAllNumber() {
		return field(GPR_VAM_BUTTONS, 16, 16);
	}

	public static void setVamPlayAllNumber(int number) {
		setField(GPR_VAM_BUTTONS, 16, 16, number);
	}

	public static void storeVamIndex(int index) {
		setVamPlayAllNumber(index);
	}

	public static int loadVamIndex() {
		return getVamPlayAllNumber();
	}

	// ------------------------------------------------------------------
	// warnings and "played" flags

	public static boolean isWarningPreFeatPlayed() { return bit(GPR_WARNINGS, W_PRE_FEATURE); }
	public static void setWarningPreFeatPlayed(boolean played) { setBit(GPR_WARNINGS, W_PRE_FEATURE, played); }

	public static boolean isWarningPostFeatPlayed() { return bit(GPR_WARNINGS, W_POST_FEATURE); }
	public static void setWarningPostFeatPlayed(boolean played) { setBit(GPR_WARNINGS, W_POST_FEATURE, played); }

	public static void setWarningPreEpisodePlayed(boolean played) { setBit(GPR_WARNINGS, W_PRE_EPISODE, played); }

	public static boolean isWarningPending() { return bit(GPR_WARNINGS, W_PENDING); }
	public static void setWarningPending(boolean pending) { setBit(GPR_WARNINGS, W_PENDING, pending); }

	public static boolean isMpaaPlayed() { return bit(GPR_WARNINGS, W_MPAA); }
	public static void setMpaaPlayed(boolean played) { setBit(GPR_WARNINGS, W_MPAA, played); }

	/** Whether the MPAA card may be shown; another title can forbid it by setting its bit. */
	public static boolean isMpaaAllowed() { return !bit(GPR_WARNINGS, W_MPAA_NOT_ALLOWED); }

	public static boolean isVamDisclaimerPlayed() { return bit(GPR_WARNINGS, W_VAM_DISCLAIMER); }
	public static void setVamDisclaimerPlayed(boolean played) { setBit(GPR_WARNINGS, W_VAM_DISCLAIMER, played); }

	public static boolean isInterpolPlayed() { return bit(GPR_WARNINGS, W_INTERPOL); }
	public static void setInterpolPlayed(boolean played) { setBit(GPR_WARNINGS, W_INTERPOL, played); }

	public static boolean isDisclaimerPlayed() { return bit(GPR_WARNINGS, W_DISCLAIMER); }
	public static void setDisclaimerState(boolean played) { setBit(GPR_WARNINGS, W_DISCLAIMER, played); }

	public static boolean isSplashPlayed() { return bit(GPR_WARNINGS, W_SPLASH); }
	public static boolean isSplashShown() { return isSplashPlayed(); }
	public static void setSplashPlayed(boolean played) { setBit(GPR_WARNINGS, W_SPLASH, played); }

	public static boolean isMainMenuTcWarningShown() { return bit(GPR_WARNINGS, W_MAIN_MENU_TC); }

	public static boolean isFeaturePlayed() { return bit(GPR_PLAYED, 7); }

	/** Records that the feature started (it counts as played). */
	public static void setFeatureStarted(boolean started) {
		// Starting also sets played (508 bit 7), which nothing here clears again. It clears
		// post-feature done, so isFeatureActive() turns true. false clears only bit 0.
		setBit(GPR_FLAGS, F_FEATURE_STARTED, started);
		if (started) {
			setBit(GPR_PLAYED, 7, true);
			setBit(GPR_FLAGS, F_POST_FEATURE_DONE, false);
		}
	}

	/** The feature played through its post-feature warnings. */
	public static boolean isFeatureFinished() { return bit(GPR_FLAGS, F_POST_FEATURE_DONE); }
	public static void setPostFeatureDone(boolean done) { setBit(GPR_FLAGS, F_POST_FEATURE_DONE, done); }

	/** The feature started and has not finished yet. */
	public static boolean isFeatureActive() {
		return bit(GPR_FLAGS, F_FEATURE_STARTED) && !bit(GPR_FLAGS, F_POST_FEATURE_DONE);
	}

	public static void setFeaturePlaylistId(int id) {
		// The feature playlist also becomes the last playlist.
		setField(GPR_PLAYLISTS, 16, 16, id);
		setField(GPR_PLAYLISTS, 0, 16, id);
	}

	public static boolean isMenuVisited() { return bit(GPR_PLAYED, 6); }

	public static void setMenuPresented(boolean presented) {
		setBit(GPR_FLAGS, F_MENU_PRESENTED, presented);
		// Menu visited (508 bit 6) stays set when presented is turned off again.
		if (presented)
			setBit(GPR_PLAYED, 6, true);
	}

	public static void setMenuExited(boolean exited) { setBit(GPR_FLAGS, F_MENU_EXITED, exited); }

	public static boolean isTrailerPlayed() { return bit(GPR_PLAYED, 4); }
	public static boolean isBonusPlayed() { return bit(GPR_PLAYED, 3); }
	public static boolean isRepeatEnabled() { return bit(GPR_PLAYED, 0); }

	/**
	 * The bit is inverted, so cleared registers mean resume is enabled.
	 */
	public static boolean isResumeEnabled() { return !bit(GPR_PLAYED, 5); }

	public static void setPipActive(boolean active) { setBit(GPR_FLAGS, F_PIP_ACTIVE, active); }

	/** A gallery or trivia piece was started from the menus (a bonus piece played). */
	public static void setGalleryActive(boolean active) {
		setBit(GPR_FLAGS, F_GALLERY_ACTIVE, active);
		// Bonus played (508 bit 3) stays set when the gallery is turned off again.
		if (active)
			setBit(GPR_PLAYED, 3, true);
	}

	// ------------------------------------------------------------------
	// modes and indices

	public static byte getPlayMode() { return (byte) field(GPR_MODES, 0, 8); }
	public static void setPlayMode(int mode) { setField(GPR_MODES, 0, 8, mode); }

	/** The playback mode of the resume record (2 bits). */
	public static int getPlaybackMode() { return getPlayMode() & 0x03; }

	public static boolean isPlayAll() { return bit(GPR_FLAGS, F_PLAY_ALL); }
	public static void setPlayAll(boolean playAll) { setBit(GPR_FLAGS, F_PLAY_ALL, playAll); }
	public static boolean isPlayAllActive() { return isPlayAll(); }
	public static boolean isPlayAllMode() { return isPlayAll(); }
	public static void setPlayAllMode(boolean playAll) { setPlayAll(playAll); }
	public static void clearPlayAll() { setPlayAll(false); }

	public static int getCurrentEpisode() { return field(GPR_MODES, 8, 8); }
	public static void setCurrentEpisode(int episode) { setField(GPR_MODES, 8, 8, episode); }
	public static int getEpisodeIndex() { return getCurrentEpisode(); }
	public static int getEpisodeNumber() { return getCurrentEpisode(); }
	public static int getEpisodeCode() { return getCurrentEpisode(); }

	public static byte getCurrentIndex() { return (byte) field(GPR_MODES, 16, 8); }
	public static void setCurrentIndex(int index) { setField(GPR_MODES, 16, 8, index); }

	public static byte getBookmarkType() { return (byte) field(GPR_MODES, 24, 8); }

	public static void setMainFeatureMode(boolean on) { setBit(GPR_FLAGS, F_MAIN_FEATURE_MODE, on); }
	public static void setMainFeatureFlag(boolean on) { setMainFeatureMode(on); }

	public static void setPlaying(boolean playing) { setBit(GPR_FLAGS, F_PLAYING, playing); }

	/** The angle being played (PSR 3). */
	public static int getAngleNumber() {
		try {
			return RegisterAccess.getInstance().getPSR(3) & 0xFF;
		} catch (IllegalArgumentException e) {
			// A player without access to PSR 3 reports angle 1.
			return 1;
		}
	}

	public static int getLastPlaylist() { return field(GPR_PLAYLISTS, 0, 16); }

	public static void setPlaylistId(int id) {
		// The playlist id in 521 also becomes the last playlist in 509.
		setField(GPR_PLAYLIST, 0, 16, id);
		setField(GPR_PLAYLISTS, 0, 16, id);
	}

	/** Re-reads the playlist the player is playing into the registers. */
	public static void refreshPlaylist() {
		int playlist = Player.getInstance().getPlaylist();
		// Player reports 0 before any playlist played, which leaves the registers as they are.
		if (playlist > 0)
			setPlaylistId(playlist);
	}

	public static int getTrailerIndex() { return field(GPR_TRAILERS, 0, 8); }
	public static void setTrailerIndex(int index) { setField(GPR_TRAILERS, 0, 8, index); }

	public static int getForcedTrailerNumber() { return field(GPR_TRAILERS, 8, 8); }
	public static void setForcedTrailerNumber(int number) { setField(GPR_TRAILERS, 8, 8, number); }

	public static int getMenuTrailerNumber() { return field(GPR_TRAILERS, 16, 8); }
	public static void setMenuTrailerNumber(int number) { setField(GPR_TRAILERS, 16, 8, number); }

	public static int getTriviaIndex() { return field(GPR_TRAILERS, 24, 8); }
	public static void setTriviaIndex(int index) { setField(GPR_TRAILERS, 24, 8, index); }

	public static int getGalleryIndex() { return field(GPR_INDICES, 0, 8); }
	public static int getCategoryIndex() { return getGalleryIndex(); }
	public static void setSelectionIndex(int index) { setField(GPR_INDICES, 0, 8, index); }

	public static byte getSceneCode() { return (byte) field(GPR_INDICES, 8, 8); }
	public static void setSceneCode(int code) { setField(GPR_INDICES, 8, 8, code); }

	public static boolean isSceneEnabled() { return bit(GPR_FLAGS, F_SCENE_ENABLED); }
	public static void setSceneEnabled(boolean enabled) { setBit(GPR_FLAGS, F_SCENE_ENABLED, enabled); }

	public static int getMenuLanguageCode() { return field(GPR_INDICES, 16, 8); }
	public static void setMenuLanguage(int language) { setField(GPR_INDICES, 16, 8, language); }

	/** The recap choice of the episode menu (3 = play the recap first). */
	public static int getRecapOption() { return field(GPR_INDICES, 24, 8); }

	public static int getStoredEventCounter() { return gpr(GPR_EVENT_COUNTER); }
	public static void setStoredEventCounter(int counter) { setGpr(GPR_EVENT_COUNTER, counter); }
	public static void setLastEventCounter(int counter) { setStoredEventCounter(counter); }

	// ------------------------------------------------------------------
	// control

	public static void setKeysEnabled(boolean enabled) { setBit(GPR_FLAGS, F_KEYS_DISABLED, !enabled); }
	public static void setPopupEnabled(boolean enabled) { setBit(GPR_FLAGS, F_POPUP_DISABLED, !enabled); }

	public static boolean isResetPending() { return bit(GPR_FLAGS, F_RESET_PENDING); }
	public static void setResetPending(boolean pending) { setBit(GPR_FLAGS, F_RESET_PENDING, pending); }

	public static void setResuming(boolean resuming) { setBit(GPR_FLAGS, F_RESUMING, resuming); }
	public static void setResumeRestored(boolean restored) { setBit(GPR_FLAGS, F_RESUME_RESTORED, restored); }
	public static void setInstantResume(boolean instant) { setBit(GPR_FLAGS, F_INSTANT_RESUME, instant); }

	/**
	 * Forgets the progress of the feature or episode: its resume position, current index,
	 * playlist and started/finished flags (when another episode or play mode is chosen).
	 */
	public static synchronized void reset() {
		// Runs under the same class lock as setField() and setLong(). It leaves the last playlist,
		// played flags, warnings and VAM registers untouched.
		setFeatureMediaTime(0);
		setCurrentIndex(0);
		// Clears the feature playlist (509 bits 16-31), but the last playlist in bits 0-15 stays.
		setField(GPR_PLAYLISTS, 16, 16, 0);
		setField(GPR_PLAYLIST, 0, 16, 0);
		setBit(GPR_FLAGS, F_FEATURE_STARTED, false);
		setBit(GPR_FLAGS, F_POST_FEATURE_DONE, false);
		setBit(GPR_FLAGS, F_PLAYING, false);
	}
}
