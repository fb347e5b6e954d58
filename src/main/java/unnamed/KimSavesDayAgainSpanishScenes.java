/*
 * A DeletedScenesListScreen for this piece, with a Spanish heading.
 */
package unnamed;

public class KimSavesDayAgainSpanishScenes extends DeletedScenesListScreen {

    public KimSavesDayAgainSpanishScenes() {
        // The arguments through "font_2" match the French and Portuguese screens; only the heading
        // and the numbers beside it change.
        super("Kim Saves the Day...\nAgain", 322, 77, "SF_DS_Kim_Saves_the_Day_Again", ScreenIds.deletedScenesQuiteARideMenu,
                "font_2", 401, "ESCENAS ELIMINADAS", 370);
    }
}
