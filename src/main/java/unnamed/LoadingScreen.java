package unnamed;

/**
 * Loader animation played forward.
 *
 */

public class LoadingScreen extends MenuPresentation{

    public void init(){
        ImageSprite[] presentationSkins = AssetLoader.loadFrames("LoaderGroup");
        Drawable temp =null;
        try {
                temp=(ImageSprite)presentationSkins[0].clone();
        } catch (Exception e) {
                e.printStackTrace();
        }
        AnimatedDrawableControl anDraw =
            new AnimatedDrawableControl(
                "animatedDrawableControl",
                    temp.getWidth(),
                    temp.getHeight(),
                    presentationSkins);
        anDraw.setDirection(1);
        addChild(anDraw);
    }

    public String getId(){
        return MenuIds.loaderMenu;
    }
}
