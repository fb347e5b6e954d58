/*
 * Builds the same deleted-scenes list screen as the other variants, with the French heading and
 * its own font name.
 */
package unnamed;

public class AnotherDayAnotherEuroFrenchScenes extends DeletedScenesListScreen {

    public AnotherDayAnotherEuroFrenchScenes() {
        // Only the second line's arguments change here; this font name is written lowercase,
        // unlike the English screen's.
        super("Another Day,\nAnother Euro", 200, 77, "SF_DS_Another_Day_Another_Euro", ScreenIds.deletedScenesSomethingStupidMenu,
                "font_2", 401, "SC\u00c8NES COUP\u00c9ES", 296);
    }
}
