package unnamed;

public class TheGetawayPortugueseScenes extends DeletedScenesListScreen {

    public TheGetawayPortugueseScenes() {
        super("The Getaway", 180, 43, "SF_DS_The_Getaway", ScreenIds.deletedScenesWiedersehenMenu,
                "font_2", 397, "CENAS EXCLU\u00cdDAS", 307);
    }
}
