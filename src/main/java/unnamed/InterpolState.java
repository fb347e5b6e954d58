/*
 * Plays a single interpol playlist once after the feature, or on a VAM disc. On disc type 1,
 * isValid chooses "Interpol MENU" for an English or French menu. Otherwise it chooses "Interpol
 * SUB" when the subtitle language is English or French and differs from the menu language. onEntry
 * sets the played flags, and they make isValid false afterwards.
 */
package unnamed;

import java.util.ArrayList;

public class InterpolState extends SubtitleCommentaryFeature {
    ArrayList interpolList = new ArrayList();
    /**
     * Only non-null lookups are assigned, so once found it stays set across later isValid calls.
     */
    MediaTitle playlist;


    public InterpolState(String stateName) {
        super(stateName);
        requiredTitle = 2;
    }


    protected boolean onEntry() {

        // Setting the played flags on entry means a second isValid check fails even if playback is
        // cut short.
        ProjectSettings.INTERPOL_PLAYED = true;
        PlayerControl.setInterpolPlayed(true);

        if (ProjectSettings.CAN_PLAY_3D) {
            try {
                DisplayCapabilities.getInstance().onResume();
            } catch (Throwable e) {
            }
        }
        return true;
    }


    protected MediaTitle getPlaylist() {
        return playlist;
    }


    public boolean isValid() {
        if (ProjectSettings.INTERPOL_PLAYED == false && (ProjectSettings.PREVIOUS_STATE_IS_FEATURE == true || ProjectSettings.IS_VAM_NO_MENU_DISC == true || ProjectSettings.IS_VAM_DISC == true)) {
            int title = BridgeManager.getInstance().getDiscType();
            int menuLang = ProjectSettings.CURRENT_MENU_LANGUAGE;
            String subsLanguage = getCurrentSubtitleLangauge();
            int subsLang = LanguageCodes.getLanguageId(subsLanguage);
            if (title == 1) {
                if (menuLang == LanguageCodes.ENGLISH || menuLang == LanguageCodes.FRENCH) {
                    MediaTitle pl = ControlRegistry.instance().findPlaylist("Interpol MENU");
                    if (pl != null) {
                        playlist = pl;
                    }
                } else if (menuLang != subsLang && (subsLang == LanguageCodes.ENGLISH || subsLang == LanguageCodes.FRENCH)) {
                    MediaTitle pl = ControlRegistry.instance().findPlaylist("Interpol SUB");
                    if (pl != null) {
                        playlist = pl;
                    }
                }
            }


            // Any other disc type or language pairing leaves the playlist null, and the state is
            // then invalid.
            if (playlist != null) {
                return true;
            }
            return false;
        }
        return false;
    }

}
