/*
 * Builds the deleted-scenes list screen with the Spanish heading, passing fixed arguments to
 * DeletedScenesListScreen.
 */
package unnamed;

public class AnotherDayAnotherEuroSpanishScenes extends DeletedScenesListScreen {

    public AnotherDayAnotherEuroSpanishScenes() {
        // The two numbers beside the font and heading differ from the other languages, as does the
        // heading.
        super("Another Day,\nAnother Euro", 200, 77, "SF_DS_Another_Day_Another_Euro", ScreenIds.deletedScenesSomethingStupidMenu,
                "font_2", 401, "ESCENAS ELIMINADAS", 370);
    }
}
