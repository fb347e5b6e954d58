/*
 * Shows the LoaderGroup frames as one animated sprite played in reverse, sized from the first
 * frame, under the loader menu id.
 */
package unnamed;

/**
 * Loader animation played in reverse.
 *
 */

public class ReverseLoadingScreen extends MenuPresentation{

    public void init(){
        ImageSprite[] presentationSkins = AssetLoader.loadFrames("LoaderGroup");
        ImageSprite temp =null;
        try {
                // The clone is only read for the first frame's width and height.
                temp=(ImageSprite)presentationSkins[0].clone();
        } catch (Exception e) {
                e.printStackTrace();
        }
        AnimatedSprite anDraw =
            new AnimatedSprite(
                "animatedDrawableControl",
                    temp.getWidth(),
                    temp.getHeight(),
                    presentationSkins);
        // Direction -1 runs the frames backward; the forward loader passes 1.
        anDraw.setDirection(-1);
        addChild(anDraw);
    }

    public String getId(){
        return MenuIds.loaderMenu;
    }
}
