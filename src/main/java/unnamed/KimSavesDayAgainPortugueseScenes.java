/*
 * A DeletedScenesListScreen for this piece, with a Portuguese heading.
 */
package unnamed;

public class KimSavesDayAgainPortugueseScenes extends DeletedScenesListScreen {

    public KimSavesDayAgainPortugueseScenes() {
        // The arguments through "font_2" match the French and Spanish screens; only the heading
        // and the numbers beside it change.
        super("Kim Saves the Day...\nAgain", 322, 77, "SF_DS_Kim_Saves_the_Day_Again", ScreenIds.deletedScenesQuiteARideMenu,
                "font_2", 397, "CENAS EXCLU\u00cdDAS", 307);
    }
}
