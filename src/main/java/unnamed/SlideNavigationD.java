/*
 * Creates three SkinnedWidget buttons, "nextslide" (55x55), "back" (115x131) and "prevslide"
 * (55x55), and adds them in that order. Each takes one "_s" image and two "_a" images loaded by
 * separate calls. getId reports ScreenIds.SLIDE_NAV.
 */
package unnamed;

// App Menu Screen
public class SlideNavigationD extends MenuPresentation {
    @Override
    public void init() {
        SceneNode temp;

        //begin nextslide
        temp = AssetLoader.loadImage("arrow_right_s");
        SceneNode temp0 = AssetLoader.loadImage("arrow_right_a");
        SceneNode temp1 = AssetLoader.loadImage("arrow_right_a");
        SkinnedWidget skinnedWidget0 = new SkinnedWidget("nextslide", 55, 55, temp, temp0, temp1);
        addWidget(skinnedWidget0);
        //end nextslide
        
        //begin back
        temp = AssetLoader.loadImage("icon_close_s");
        temp0 = AssetLoader.loadImage("icon_close_a");
        temp1 = AssetLoader.loadImage("icon_close_a");
        skinnedWidget0 = new SkinnedWidget("back", 115, 131, temp, temp0, temp1);
        addWidget(skinnedWidget0);
        //end back
        
        //begin prevslide
        temp = AssetLoader.loadImage("arrow_left_s");
        temp0 = AssetLoader.loadImage("arrow_left_a");
        temp1 = AssetLoader.loadImage("arrow_left_a");
        skinnedWidget0 = new SkinnedWidget("prevslide", 55, 55, temp, temp0, temp1);
        addWidget(skinnedWidget0);
        //end prevslide
        
    }

    @Override
    public String getId() {
        return ScreenIds.SLIDE_NAV;
    }
}
