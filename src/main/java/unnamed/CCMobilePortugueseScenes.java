package unnamed;

public class CCMobilePortugueseScenes extends DeletedScenesListScreen {

    public CCMobilePortugueseScenes() {
        super("CC Mobile", 150, 43, "SF_DS_CC_Mobile", ScreenIds.deletedScenesTalkMenu,
                "font_2", 397, "CENAS EXCLU\u00cdDAS", 307);
    }
}
