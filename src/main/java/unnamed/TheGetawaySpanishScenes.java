package unnamed;

public class TheGetawaySpanishScenes extends DeletedScenesListScreen {

    public TheGetawaySpanishScenes() {
        super("The Getaway", 180, 43, "SF_DS_The_Getaway", ScreenIds.deletedScenesWiedersehenMenu,
                "font_2", 401, "ESCENAS ELIMINADAS", 370);
    }
}
