package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A Feature class to play copyright warning videos
 *
 */
public class CopyrightState extends SubtitleCommentaryFeature {
    // index that tracks current playlist in feature app state
    int sequenceIndex = -1;
    private static ArrayList playlistSequence;
    /**
     * Maps three-letter menu-language codes to playlist name prefixes; filled once by the
     * constructor.
     */
    HashMap copyrightMenulangMap;

    /**
     * @param stateName The state name
     */
    public CopyrightState(String stateName) {
        super(stateName);
        // The map must exist before getCopyrightBasedonMenuLangString runs, so it is built in the
        // constructor.
        buildCopyrightMenuLangMap();
        requiredTitle = 2;
    }

    public boolean isValid() {
        // The gate needs both parts: the warning has not played yet, and at least one of the
        // previous-state-feature or VAM-disc flags is set.
        if (ProjectSettings.WARNING_POST_FEAT_PLAYED == false && (ProjectSettings.PREVIOUS_STATE_IS_FEATURE == true || ProjectSettings.IS_VAM_NO_MENU_DISC == true || ProjectSettings.IS_VAM_DISC == true)) {

            if (playlistSequence == null) {
                buildSequence();
            }

            // This side effect happens on every passing gate check, even when the method then
            // returns false.
            if (ProjectSettings.WARNING_PRE_EPISODE_PLAYED) {
                PlayerControl.setFeatureStarted(true);
            }

            // An empty list or a spent index makes the state invalid; for example, a one-entry
            // list after one onExit has index 1, so the result is false.
            if (playlistSequence.size() <= 0 || sequenceIndex >= playlistSequence.size()) {
                return false;
            }
            return true;
        }
        return false;
    }

    protected MediaTitle getPlaylist() {
        if (playlistSequence == null) {
            buildSequence();
        }
        // buildSequence sets the index to 0 and onExit advances it, so this reads the next warning
        // to play.
        String playlistName = (String) playlistSequence.get(sequenceIndex);
        requiredTitle = 2;
        return ControlRegistry.instance().findPlaylist(playlistName);
    }

    /**
     * Constructs the copyright playlist sequence for the current menu language
     */
    protected void buildSequence() {
        int disctype = BridgeManager.getInstance().getDiscType();

        //retrieving menu language
        int menuLang = ProjectSettings.CURRENT_MENU_LANGUAGE;

        playlistSequence = new ArrayList();

        // On disc type 1 the English branch adds nothing; otherwise the UK English warning is
        // added only when addUKEngWarn allows it.
        if (menuLang == LanguageCodes.ENGLISH)
        {
            if (disctype != 1)
            {
                if (addUKEngWarn(disctype)) {
                    addPLtoSequence(ControlRegistry.instance().findPlaylist("ENG UK Copyright MENU"));
                }
            }
        } else if (menuLang == LanguageCodes.FRENCH)
        {
            if (disctype != 1) {
                if (LanguageModes.getLanguageMode() != 2) {
                    addPLtoSequence(ControlRegistry.instance().findPlaylist(getCopyrightBasedonMenuLangString()));
                }
            }
        } else if (menuLang == LanguageCodes.SPANISH || menuLang == LanguageCodes.SPANISH_VARIANT) {
            // Spanish and its variant share one branch, and only the disc type chooses between the
            // LAM and CAST playlists.
            if (disctype == 1) {
                addPLtoSequence(ControlRegistry.instance().findPlaylist("Spanish LAM Copyright MENU"));
            } else {
                addPLtoSequence(ControlRegistry.instance().findPlaylist("Spanish CAST Copyright MENU"));
            }
        } else { //other language play respective warning in Menu language
            addPLtoSequence(ControlRegistry.instance().findPlaylist(getCopyrightBasedonMenuLangString()));
        }
        // The index is reset even when nothing was added; isValid then fails because the size is
        // 0.
        sequenceIndex = 0;
    }

    /**
     * Returns false on disc type 4 for India releases when either the audio or the subtitle
     * language passes isIndianLanguage, and in language mode 1; otherwise returns true.
     */
    private boolean addUKEngWarn(int disctype) {
        String subsLanguage = getCurrentSubtitleLangauge();
        int subsLang = LanguageCodes.getLanguageId(subsLanguage);
        String audLanguage = getCurrentAudioLangauge();
        int audLanguage_int=LanguageCodes.getLanguageId(audLanguage);
            if(disctype==4)
            {
            	if(ProjectSettings.IS_INDIA_RELEASING)
            	{
            		// no UK warning for Indian audio or subtitle languages
            		if(isIndianLanguage(audLanguage_int) || isIndianLanguage(subsLang))
            		{
            			return false;
            		}
           	}
            }
        if (LanguageModes.getLanguageMode() == 1) {
            return false;
        }
        return true;
    }

    private String getCopyrightBasedonMenuLangString() {
        String copyrightPLName = null;
        String menuLangStr = LanguageCodes.getLanguageCode(ProjectSettings.CURRENT_MENU_LANGUAGE);
        String copyrightLangStr = (String) copyrightMenulangMap.get(menuLangStr);

        int disctype = BridgeManager.getInstance().getDiscType();

        if (copyrightLangStr != null) {
            if (menuLangStr.equals("por")) {
                if (disctype == 1) {
                    copyrightLangStr += " BRZ";
                } else {
                    copyrightLangStr += " Classic";
                }
            }
            copyrightPLName = (copyrightLangStr + " Copyright");
            // The existence check uses the name before " MENU" is appended.
            if ((ControlRegistry.instance().findPlaylist(copyrightPLName)) == null) {
                if (copyrightLangStr.equals("CHI")) {
                    copyrightPLName = copyrightLangStr + " MAN" + " Copyright";
                }
            }
        } else {
            copyrightPLName = (menuLangStr.toUpperCase() + " Copyright");
            if ((ControlRegistry.instance().findPlaylist(copyrightPLName)) == null) {
                if (menuLangStr.toUpperCase().equals("CHI")) {
                    copyrightPLName = menuLangStr.toUpperCase() + " MAN" + " Copyright";
                }
            }

        }
        copyrightPLName += " MENU";
        return copyrightPLName;
    }


    /**
     * Only found playlists are recorded, by name; the boolean result is ignored by the callers
     * shown.
     */
    private boolean addPLtoSequence(MediaTitle pl) {
        if (pl != null) {
            playlistSequence.add(pl.getName());
            return true;
        }
        return false;
    }

    /**
     * Advances to the next playlist in the sequence
     */
    protected void onExit() {
        sequenceIndex++;
    }

    public void resetState() {
        sequenceIndex = 0;
    }

    /**
     * Entry is refused once the index has passed the end, so a spent sequence never plays.
     */
    protected boolean onEntry() {
        if (sequenceIndex >= playlistSequence.size()) {
            return false;
        }
        if (ProjectSettings.CAN_PLAY_3D) {
            try {
                // Any error from resuming the display is swallowed, so a display failure does not
                // block entry.
                DisplayCapabilities.getInstance().onResume();
            } catch (Throwable e) {
            }
        }
        return true;
    }

    /**
     * Hands out the shared list itself, which is null until the first build.
     */
    public static ArrayList getPlaylistSequence() {
        return playlistSequence;
    }

    private void buildCopyrightMenuLangMap() {
        copyrightMenulangMap = new HashMap();

        copyrightMenulangMap.put("ara", "Arabic");
        copyrightMenulangMap.put("bul", "Bulgarian");
        copyrightMenulangMap.put("zho", "CHI");
        copyrightMenulangMap.put("hrv", "Croatian");
        copyrightMenulangMap.put("ces", "Czech");
        copyrightMenulangMap.put("dan", "Danish");
        copyrightMenulangMap.put("nld", "Dutch");
        copyrightMenulangMap.put("eng", "ENG");
        copyrightMenulangMap.put("fin", "Finnish");
        copyrightMenulangMap.put("fra", "French");
        copyrightMenulangMap.put("deu", "German");
        copyrightMenulangMap.put("ell", "Greek");
        copyrightMenulangMap.put("heb", "Hebrew");
        copyrightMenulangMap.put("hin", "Hindi");
        copyrightMenulangMap.put("hun", "Hungarian");
        copyrightMenulangMap.put("isl", "Icelandic");
        copyrightMenulangMap.put("ita", "Italian");
        copyrightMenulangMap.put("kor", "Korean");
        copyrightMenulangMap.put("nor", "Norwegian");
        copyrightMenulangMap.put("pol", "Polish");
        copyrightMenulangMap.put("por", "POR");
        copyrightMenulangMap.put("ron", "Romanian");
        copyrightMenulangMap.put("rus", "Russian");
        copyrightMenulangMap.put("srp", "Serbian");
        copyrightMenulangMap.put("slk", "Slovak");
        copyrightMenulangMap.put("slv", "Slovenian");
        copyrightMenulangMap.put("spa", "Spanish");
        copyrightMenulangMap.put("swe", "Swedish");
        copyrightMenulangMap.put("tha", "Thai");
        copyrightMenulangMap.put("tur", "Turkish");
    }

}
