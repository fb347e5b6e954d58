/*
 * Builds a deleted-scenes list screen with the English heading "DELETED SCENES" by passing fixed
 * arguments to DeletedScenesListScreen.
 */
package unnamed;

public class AnotherDayAnotherEuroEnglishScenes extends DeletedScenesListScreen {

    public AnotherDayAnotherEuroEnglishScenes() {
        // The font name, the two numbers and the heading text on the second line differ per
        // language.
        super("Another Day,\nAnother Euro", 200, 77, "SF_DS_Another_Day_Another_Euro", ScreenIds.deletedScenesSomethingStupidMenu,
                "Font_2", 409, "DELETED SCENES", 283);
    }
}
