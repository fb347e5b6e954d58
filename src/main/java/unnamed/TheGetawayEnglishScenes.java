package unnamed;

public class TheGetawayEnglishScenes extends DeletedScenesListScreen {

    public TheGetawayEnglishScenes() {
        super("The Getaway", 180, 43, "SF_DS_The_Getaway", ScreenIds.deletedScenesWiedersehenMenu,
                "Font_2", 409, "DELETED SCENES", 283);
    }
}
