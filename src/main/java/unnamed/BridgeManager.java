package unnamed;

import java.net.NetworkInterface;
import java.util.Enumeration;

import org.bluray.system.RegisterAccess;

/**
 * The player's registers as the program reads them: player status registers (PSR) for region, languages,
 * streams, chapter and capabilities, general purpose registers (GPR) for the program's own values.
 * <p>
 * Language getters take a boolean: true gives the language as the menus handle it (ISO 639-2 terminology
 * code, bibliographic codes such as "fre" mapped to "fra", Catalan handled as Spanish), false the code as
 * the register holds it. Int language getters give LanguageCodes codes. Chapter getters take a boolean:
 * true counts chapters from 0, false gives PSR 5 as it is (from 1).
 * <p>
 * PSRs used: 1 audio stream, 2 subtitle stream (display flag in bit 31), 5 chapter, 13 parental level,
 * 16 audio language, 17 subtitle language, 18 menu language, 19 country, 20 region, 29 video capability
 * (bit 0: secondary video), 31 profile (bits 16-19) and version (bits 0-15).
 */
public class BridgeManager {

	private static BridgeManager instance;

	public static BridgeManager getInstance() {
		if (instance == null) {
			instance = new BridgeManager();
		}
		return instance;
	}

	// ---------------------------------------------------------------- registers

	/** A player status register; 0 if the player does not have it. */
	public int getPsrValue(int psr) {
		try {
			// For a register this player lacks, getPSR throws IllegalArgumentException. That is
			// turned into 0, the same as an unset register.
			return RegisterAccess.getInstance().getPSR(psr);
		}
		catch (IllegalArgumentException ex) {
			Logger.logToConsole("PSR" + psr + " is not supported by this player.");
			return 0;
		}
	}

	public int getRegisterValue(int psr) { return getPsrValue(psr); }

	/** A general purpose register, as the unsigned 32-bit value it holds. */
	public long getGPR(int gpr) {
		// The mask reads the int as unsigned. For example, a GPR holding -1 gives 4294967295.
		return RegisterAccess.getInstance().getGPR(gpr) & 0xFFFFFFFFL;
	}

	public void setGPR(int gpr, long value) {
		// The cast keeps only the low 32 bits. Values 0 to 0xFFFFFFFF round-trip through getGPR;
		// higher bits are lost.
		RegisterAccess.getInstance().setGPR(gpr, (int) value);
	}

	public void setRegister(int gpr, int value) { setGPR(gpr, value); }

	// ---------------------------------------------------------------- region and market

	/** The player's region: PlayerSettings.REGION_A (1), REGION_B (2) or REGION_C (4). */
	public byte getRegion() {
		// Only the three region bits are kept. A value with several bits set, such as 3, matches
		// no single region.
		return (byte) (getPsrValue(20) & 0x07);
	}

	public int getRegionId() { return getRegion(); }

	public int getPlayerRegion() { return getRegion(); }

	/** The release the player's region gets: 1 region A (Americas), 2 region B (Europe), 3 region C. */
	public int getMarketVariant() {
		int region = getRegion();
		if (region == PlayerSettings.REGION_B) {
			return 2;
		}
		if (region == PlayerSettings.REGION_C) {
			return 3;
		}
		// Any other value, including 0 from an unsupported PSR 20 or a combined value such as 3,
		// gives region A's release.
		return 1;
	}

	public int getMenuVariant() { return getMarketVariant(); }

	public int getDiscType() { return getMarketVariant(); }

	public int getLayoutType() { return getMarketVariant(); }

	/** The regional playlist channel: 1 for region A ("_A" playlists), 2 otherwise ("_B"). */
	public int getChannel() {
		// Only an exact REGION_A gives 1. A PSR 20 of 0 gives 2 here, even though getMarketVariant
		// gives 1 for it.
		return getRegion() == PlayerSettings.REGION_A ? 1 : 2;
	}

	/** The player's country, ISO 3166 alpha-2 ("US"); "" if the player has not set one. */
	public String getCountryCode() {
		int psr = getPsrValue(19);
		// PSR 19 holds two ASCII characters in its low 16 bits. For example, 0x5553 gives "US".
		if ((psr & 0xFFFF) == 0) {
			return "";
		}
		return new StringBuffer().append((char) ((psr >> 8) & 0xFF)).append((char) (psr & 0xFF)).toString();
	}

	// ---------------------------------------------------------------- languages

	/** The three-letter code held in a language register (three 0xFF characters for 0xFFFFFF, no language). */
	public String getLanguageForCode(int code) {
		// One character comes from each of the three low bytes. For example, 0x656E67 gives "eng".
		return new StringBuffer().append((char) ((code >> 16) & 0xFF)).append((char) ((code >> 8) & 0xFF))
				.append((char) (code & 0xFF)).toString();
	}

	private String language(int psr, boolean asMenusHandleIt) {
		String raw = getLanguageForCode(getPsrValue(psr));
		if (!asMenusHandleIt) {
			return raw;
		}
		int code = LanguageCodes.toCode(raw);
		// Catalan is given as Spanish in the menus' form only. The raw form keeps the register's
		// code.
		if (code == LanguageCodes.CATALAN) {
			return LanguageCodes.getIsoCode(LanguageCodes.SPANISH);
		}
		// A code LanguageCodes does not know is returned as the lowercased raw text.
		return code != LanguageCodes.NONE ? LanguageCodes.getIsoCode(code) : raw.toLowerCase();
	}

	/** The player's audio language (PSR 16). */
	public String getAudioLanguage(boolean asMenusHandleIt) {
		return language(16, asMenusHandleIt);
	}

	/** The player's subtitle language (PSR 17). */
	public String getSubtitleLanguage(boolean asMenusHandleIt) {
		return language(17, asMenusHandleIt);
	}

	/** The player's menu language (PSR 18), the language of its own screens. */
	public String getMenuLanguage(boolean asMenusHandleIt) {
		return language(18, asMenusHandleIt);
	}

	public String getSystemLanguage(boolean asMenusHandleIt) { return getMenuLanguage(asMenusHandleIt); }

	public String getDiscLanguage(boolean asMenusHandleIt) { return getMenuLanguage(asMenusHandleIt); }

	public String getLanguageName() { return getMenuLanguage(true); }

	public String getAudioLanguageName() { return getAudioLanguage(true); }

	/** The LanguageCodes code of the player's audio language (PSR 16). */
	public int getAudioLanguageCode(boolean asMenusHandleIt) {
		return LanguageCodes.toCode(getAudioLanguage(asMenusHandleIt));
	}

	public int getDefaultAudioLanguage(boolean asMenusHandleIt) { return getAudioLanguageCode(asMenusHandleIt); }

	/** The LanguageCodes code of the player's second language, its subtitle language (PSR 17). */
	public int getSecondAudioLanguage(boolean asMenusHandleIt) {
		// The second language is read from the subtitle language register, not an audio one.
		return LanguageCodes.toCode(getSubtitleLanguage(asMenusHandleIt));
	}

	/** The LanguageCodes code of the player's third language, its menu language (PSR 18). */
	public int getThirdAudioLanguage(boolean asMenusHandleIt) {
		return LanguageCodes.toCode(getMenuLanguage(asMenusHandleIt));
	}

	/** The LanguageCodes code of the player's menu language (PSR 18). */
	public int getMenuLanguageCode(boolean asMenusHandleIt) {
		return LanguageCodes.toCode(getMenuLanguage(asMenusHandleIt));
	}

	public int getLanguageId(boolean asMenusHandleIt) { return getMenuLanguageCode(asMenusHandleIt); }

	// ---------------------------------------------------------------- streams and chapters

	/** The primary audio stream number (PSR 1). */
	public int getAudioStreamNumber() {
		// Only the low byte holds the stream number.
		return getPsrValue(1) & 0xFF;
	}

	/** The subtitle stream number (PSR 2). */
	public int getSubtitleStreamNumber() {
		// Only the low 12 bits are kept, so the display flag in bit 31 is excluded.
		return getPsrValue(2) & 0xFFF;
	}

	public int getSubsStreamNumber() { return getSubtitleStreamNumber(); }

	/** Whether subtitles are shown (PSR 2, bit 31). */
	public boolean isSubtitleEnabled() {
		// Bit 31 is the sign bit, so the test has to be != 0, not > 0.
		return (getPsrValue(2) & 0x80000000) != 0;
	}

	/** The chapter that plays (PSR 5): counted from 0 if fromZero, else from 1; 0 when none plays. */
	public int getCurrentChapter(boolean fromZero) {
		int chapter = getPsrValue(5) & 0xFFFF;
		// Both 0xFFFF and 0 mean no chapter. PSR 5 = 3 gives 2 when fromZero, else 3. With
		// fromZero, chapter 1 and no chapter both give 0.
		if (chapter == 0xFFFF || chapter == 0) {
			return 0;
		}
		return fromZero ? chapter - 1 : chapter;
	}

	public int getCurrentChapterIndex(boolean fromZero) { return getCurrentChapter(fromZero); }

	public int getChapterIndex(boolean fromZero) { return getCurrentChapter(fromZero); }

	public int getMediaMark(boolean fromZero) { return getCurrentChapter(fromZero); }

	// ---------------------------------------------------------------- player and capabilities

	/** The player profile (PSR 31, bits 16-19): 0 profile 1, 1 profile 1.1, 3 profile 2 (BD-Live). */
	public int getPlayerProfile() {
		// The value is shifted down, then four bits are kept.
		return (getPsrValue(31) >> 16) & 0x0F;
	}

	/** The player version (PSR 31, bits 0-15), e.g. 0x0240. */
	public int getPlayerVersion() {
		return getPsrValue(31) & 0xFFFF;
	}

	/** Whether the player can show a secondary video (PSR 29, bit 0). */
	public boolean hasPipSupport() {
		return (getPsrValue(29) & 0x01) != 0;
	}

	/** Whether the player is a BD-Live (online) player. */
	public boolean isBdLiveEnabled() {
		return Environment.isOnlineProfile();
	}

	/** Whether BD-Live can reach the network: an online player with a network interface that is up. */
	public boolean isAvailable() {
		// The network is only probed on an online player.
		if (!isBdLiveEnabled()) {
			return false;
		}
		try {
			Enumeration interfaces = NetworkInterface.getNetworkInterfaces();
			while (interfaces != null && interfaces.hasMoreElements()) {
				NetworkInterface ni = (NetworkInterface) interfaces.nextElement();
				// Any non-loopback interface that is up counts. This does not show that a server
				// can actually be reached.
				if (ni.isUp() && !ni.isLoopback()) {
					return true;
				}
			}
		}
		catch (Exception ex) {
			// Any failure while listing interfaces, such as a SocketException, counts as no
			// network.
			Logger.logWithLevel("BridgeManager: no network: " + ex, Logger.LEVEL_DEBUG);
		}
		return false;
	}

	public boolean isConnected() { return isAvailable(); }

	// ---------------------------------------------------------------- the player's settings, kept for resume

	/** The player's region (PSR 20). */
	public int getPlayerMode() {
		// The value is unmasked, unlike getRegion(), so the whole register can be stored and later
		// restored.
		return getPsrValue(20);
	}

	/** The player's primary audio stream (PSR 1) if audio, else its subtitle stream and flag (PSR 2). */
	public int getPlayerStreams(boolean audio) {
		// The values are returned raw, including the display flag bit of PSR 2.
		return audio ? getPsrValue(1) : getPsrValue(2);
	}

	/** The player's subtitle stream and display flag (PSR 2). */
	public int getPlayerStreamFlags() {
		return getPsrValue(2);
	}

	/** The player's audio language preference (PSR 16). */
	public int getPlayerPreference() {
		return getPsrValue(16);
	}

	/** The player's menu language (PSR 18). */
	public int getPlayerLanguage() {
		return getPsrValue(18);
	}
}
