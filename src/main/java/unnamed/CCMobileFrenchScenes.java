package unnamed;

public class CCMobileFrenchScenes extends DeletedScenesListScreen {

    public CCMobileFrenchScenes() {
        super("CC Mobile", 150, 43, "SF_DS_CC_Mobile", ScreenIds.deletedScenesTalkMenu,
                "font_2", 401, "SC\u00c8NES COUP\u00c9ES", 296);
    }
}
