package unnamed;

public class CCMobileSpanishScenes extends DeletedScenesListScreen {

    public CCMobileSpanishScenes() {
        super("CC Mobile", 150, 43, "SF_DS_CC_Mobile", ScreenIds.deletedScenesTalkMenu,
                "font_2", 401, "ESCENAS ELIMINADAS", 370);
    }
}
