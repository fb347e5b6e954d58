package unnamed;

public class CCMobileEnglishScenes extends DeletedScenesListScreen {

    public CCMobileEnglishScenes() {
        super("CC Mobile", 150, 43, "SF_DS_CC_Mobile", ScreenIds.deletedScenesTalkMenu,
                "Font_2", 409, "DELETED SCENES", 283);
    }
}
