/*
 * A DeletedScenesListScreen for this piece, with a French heading.
 */
package unnamed;

public class KimSavesDayAgainFrenchScenes extends DeletedScenesListScreen {

    public KimSavesDayAgainFrenchScenes() {
        // The arguments through "font_2" match the Portuguese and Spanish screens; only the
        // heading and the numbers beside it change.
        super("Kim Saves the Day...\nAgain", 322, 77, "SF_DS_Kim_Saves_the_Day_Again", ScreenIds.deletedScenesQuiteARideMenu,
                "font_2", 401, "SC\u00c8NES COUP\u00c9ES", 296);
    }
}
