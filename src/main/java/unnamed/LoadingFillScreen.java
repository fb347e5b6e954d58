/*
 * Lays out the loader as two plain wrapped controls: a 450 by 200 background image, then a fill
 * image, under the loader menu id.
 */
package unnamed;

/**
 * Loading screen with no animation.
 *
 */

public class LoadingFillScreen extends MenuPresentation {

    public void init() {

        Group load = new Group(450, 200);
        ImageSprite test_load = AssetLoader.loadImage("load");
        load.appendChild("layer_82", test_load);
        WrappedControl bg = new WrappedControl("bg", 450, 200, load);

        ImageSprite test_fill = AssetLoader.loadImage("load_fill");
        // The fill control is sized from the loaded image's own width and height instead of fixed
        // numbers.
        WrappedControl fill = new WrappedControl("fillControl",
                                                 test_fill.getWidth(),
                                                 test_fill.getHeight(),
                                                 test_fill);

        addChild(bg);
        addChild(fill);
    }

    public String getId() {
        return MenuIds.loaderMenu;
    }

}
