package unnamed;

/**
 * Classifies the tokens of a stream label such as "eng_ADLG_DTS_US" or "spa_SDLG_TXT_LS":
 * after the language come the stream type, the audio codec or subtitle setting, the
 * language region and, for commentaries, the commentary type.
 */
public class StreamNameParser {

	private static StreamNameParser instance = null;

	private static final String[] STREAM_TYPES = {
		"ADLG", "ACOM", "ATRI", "ADES", "SDLG", "SCOM", "STRI"
	};

	private static final String[] CODECS = {
		"AC3", "DD", "DDP", "EAC3", "DTS", "DTSHD", "DTSMA", "DTSX", "LPCM", "PCM", "MLP", "TRUEHD",
		"THD", "ATMOS", "MPEG", "AAC"
	};

	private static final String[] REGIONS = {
		"DM", "US", "UK", "LS", "CS", "BP", "PP", "CF", "PF", "FF", "DUM", "FL", "TM", "SM", "CAN", "HK",
		"TW", "AU", "QF", "EU", "LAS", "CAS"
	};

	private static final String[] SUBTITLE_SETTINGS = {
		"NOR", "TXT", "DUB", "SDH", "FOR", "CC"
	};

	private static final String[] COMMENTARY_TYPES = {
		"DIR", "PRO", "CAST", "CREW", "TECH", "WRI", "ACT", "VFX", "COM"
	};

	public static StreamNameParser getInstance() {
		if (instance == null) {
			instance = new StreamNameParser();
		}
		return instance;
	}

	private static boolean contains(String[] list, String token) {
		if (token == null)
			return false;
		String t = token.toUpperCase();
		for (int i = 0; i < list.length; i++) {
			if (list[i].equals(t))
				return true;
		}
		return false;
	}

	/** True for a stream type token (ADLG, ACOM, ATRI, ADES, SDLG, SCOM, STRI). */
	public boolean isLanguageToken(String token) {
		return contains(STREAM_TYPES, token);
	}

	public boolean isCodecToken(String token) {
		return contains(CODECS, token);
	}

	public boolean isRegionToken(String token) {
		return contains(REGIONS, token);
	}

	public boolean isSubtitleSettingToken(String token) {
		return contains(SUBTITLE_SETTINGS, token);
	}

	/** True for a commentary type: a known one, or a numbered one ("1", "C2", "COM3"). */
	public boolean isCommentaryToken(String token) {
		if (token == null || token.length() == 0)
			return false;
		if (isLanguageToken(token) || isCodecToken(token) || isRegionToken(token) || isSubtitleSettingToken(token))
			return false;
		if (contains(COMMENTARY_TYPES, token))
			return true;
		String t = token.toUpperCase();
		int i = 0;
		while (i < t.length() && Character.isLetter(t.charAt(i)))
			i++;
		if (i == t.length())
			return false;
		String prefix = t.substring(0, i);
		if (!(prefix.length() == 0 || prefix.equals("C") || prefix.equals("COM")))
			return false;
		for (int j = i; j < t.length(); j++) {
			if (!Character.isDigit(t.charAt(j)))
				return false;
		}
		return true;
	}
}
