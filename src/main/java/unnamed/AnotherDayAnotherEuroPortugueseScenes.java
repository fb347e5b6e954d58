/*
 * Builds the deleted-scenes list screen with the Portuguese heading, passing fixed arguments to
 * DeletedScenesListScreen.
 */
package unnamed;

public class AnotherDayAnotherEuroPortugueseScenes extends DeletedScenesListScreen {

    public AnotherDayAnotherEuroPortugueseScenes() {
        // The first line's arguments match the other variants; the font, two numbers and heading
        // are Portuguese-specific.
        super("Another Day,\nAnother Euro", 200, 77, "SF_DS_Another_Day_Another_Euro", ScreenIds.deletedScenesSomethingStupidMenu,
                "font_2", 397, "CENAS EXCLU\u00cdDAS", 307);
    }
}
