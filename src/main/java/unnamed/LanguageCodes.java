package unnamed;

/**
 * Menu-language codes of the application and their conversions to and from
 * ISO 639-2 language codes (as found in the disc's stream data and the player's
 * language registers).
 *
 * The disc's menu languages are English, French, Portuguese and Spanish; the
 * other codes name the stream languages the warning, disclaimer and stream
 * selection logic tests for. 0 means "no language".
 */
public class LanguageCodes {

	/**
	 * Each code is its index in ISO_CODES. Renumbering a constant needs the same change in that
	 * array.
	 */
	public static final int NONE = 0;
	public static final int ENGLISH = 1;
	public static final int FRENCH = 2;
	public static final int SPANISH = 3;
	public static final int PORTUGUESE = 4;
	public static final int GERMAN = 5;
	public static final int DUTCH = 6;
	public static final int CATALAN = 7;
	public static final int JAPANESE = 8;
	public static final int HINDI = 9;
	public static final int TAMIL = 10;
	public static final int TELUGU = 11;

	/** Catalan menus and streams are handled as a Spanish variant. */
	public static final int SPANISH_ALT = CATALAN;
	/**
	 * SPANISH_ALT and SPANISH_VARIANT are both CATALAN (7), not a code of their own.
	 */
	public static final int SPANISH_VARIANT = CATALAN;

	/** Menu language whose VAM pieces prefer subtitles in that language (Japanese subtitle logic). */
	public static final int PRIMARY_MENU_LANGUAGE = JAPANESE;
	/** Menu language for which commentary subtitles are part of the commentary: no subtitle button is shown selected. */
	public static final int PRIMARY_LANGUAGE = JAPANESE;
	/**
	 * Several rules key on Japanese, so all of these constants are 8. Changing one rule's language
	 * means changing only its own constant.
	 */
	public static final int DEFAULT_LANGUAGE = JAPANESE;
	public static final int NO_COMMENTARY_SUBTITLE_LANGUAGE = JAPANESE;
	/** Menu language without the pre- and post-feature warning states. */
	public static final int NO_WARNINGS_LANGUAGE = JAPANESE;
	/** Menu language whose VAM state keeps the subtitles captured before the piece (resetVamOldSubs). */
	public static final int OLD_SUBS_LANGUAGE = JAPANESE;
	/** Menu language whose first tier menu hides the mini media player. */
	public static final int MMP_HIDDEN_LANGUAGE = JAPANESE;
	/** The second menu language of US players that gets the MPAA rating card. */
	public static final int SECONDARY_US_LANGUAGE = SPANISH;
	/** Menu language of the India release and its three Indian stream languages. */
	public static final int INDIAN_MENU_LANGUAGE = ENGLISH;
	/**
	 * The Indian stream languages are Hindi, Tamil and Telugu: codes 9, 10 and 11.
	 */
	public static final int INDIAN_LANGUAGE_1 = HINDI;
	public static final int INDIAN_LANGUAGE_2 = TAMIL;
	public static final int INDIAN_LANGUAGE_3 = TELUGU;

	/** ISO 639-2 (terminology) code of each language code, by code. */
	private static final String[] ISO_CODES = {
		"", "eng", "fra", "spa", "por", "deu", "nld", "cat", "jpn", "hin", "tam", "tel",
		"ita", "zho", "kor", "tha", "urd"
	};

	/** Alternative codes (ISO 639-2 bibliographic and ISO 639-1) and the language code they stand for. */
	private static final String[][] ALIASES = {
		{"en", "eng"}, {"fre", "fra"}, {"fr", "fra"}, {"es", "spa"}, {"pt", "por"},
		{"ger", "deu"}, {"de", "deu"}, {"dut", "nld"}, {"nl", "nld"}, {"ca", "cat"},
		{"ja", "jpn"}, {"hi", "hin"}, {"ta", "tam"}, {"te", "tel"}, {"it", "ita"},
		{"chi", "zho"}, {"zh", "zho"}, {"ko", "kor"}, {"th", "tha"}, {"ur", "urd"}
	};

	/**
	 * Converts an ISO 639 code ("eng", "fre", "en", any case) to the language code; 0 if unknown.
	 */
	public static int toCode(String iso) {
		if (iso == null)
			return NONE;
		// Trimmed and lower-cased first, so " ENG" and "Eng" both match.
		String code = iso.trim().toLowerCase();
		// An alias is replaced before the search. For example, "FR" becomes "fr", then "fra",
		// which gives 2.
		for (int i = 0; i < ALIASES.length; i++) {
			if (ALIASES[i][0].equals(code)) {
				code = ALIASES[i][1];
				break;
			}
		}
		// Index 0 is NONE and is never matched. toCode can return 12 to 16 (ita to urd), which
		// have no named constant.
		for (int i = 1; i < ISO_CODES.length; i++) {
			if (ISO_CODES[i].equals(code))
				return i;
		}
		return NONE;
	}

	/**
	 * toLanguageCode, getLanguageId and languageId are plain aliases of toCode.
	 */
	public static int toLanguageCode(String iso) {
		return toCode(iso);
	}

	public static int getLanguageId(String iso) {
		return toCode(iso);
	}

	public static int languageId(String iso) {
		return toCode(iso);
	}

	/**
	 * Converts a language code to its ISO 639-2 code; "" for 0 or an unknown code.
	 */
	public static String getIsoCode(int code) {
		// Negative codes and codes of 17 or more give "" instead of an
		// ArrayIndexOutOfBoundsException.
		if (code <= 0 || code >= ISO_CODES.length)
			return "";
		return ISO_CODES[code];
	}

	/**
	 * toIso3, getLanguageCode and getLanguageName all return getIsoCode's result.
	 */
	public static String toIso3(int code) {
		return getIsoCode(code);
	}

	public static String getLanguageCode(int code) {
		return getIsoCode(code);
	}

	/** The name playlists and assets are labelled with for this language: its ISO 639-2 code ("spa 4K Card"). */
	public static String getLanguageName(int code) {
		// Example: getLanguageName(3) is "spa", the prefix of names such as "spa 4K Card".
		return getIsoCode(code);
	}
}
