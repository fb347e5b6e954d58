package unnamed;

public class TheGetawayFrenchScenes extends DeletedScenesListScreen {

    public TheGetawayFrenchScenes() {
        super("The Getaway", 180, 43, "SF_DS_The_Getaway", ScreenIds.deletedScenesWiedersehenMenu,
                "font_2", 401, "SC\u00c8NES COUP\u00c9ES", 296);
    }
}
