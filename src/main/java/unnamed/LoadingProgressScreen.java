/*
 * Builds the same 450 by 200 loader background as the plain fill screen, but the fill is a
 * ProgressBar sized to the fill image and given its own background image.
 */
package unnamed;

/**
 * Loading screen with a progress bar on it.
 *
 */

public class LoadingProgressScreen extends MenuPresentation {

    public void init() {

        Group load = new Group(450, 200);
        ImageSprite test_load = AssetLoader.loadImage("load");
        load.appendChild("layer_82", test_load);
        WrappedControl bg = new WrappedControl("bg", 450, 200, load);

        ImageSprite test_fill = AssetLoader.loadImage("load_fill");
        // The ProgressBar is held through its SelectionPanel type, which is where
        // setBackgroundImage is called.
        SelectionPanel fill = new ProgressBar("progress", test_fill.getWidth(),
                                           test_fill.getHeight(), test_fill);

        // programmatically set background
        fill.setBackgroundImage("load");

        addChild(bg);
        addChild(fill);
    }

    public String getId() {
        return MenuIds.loaderMenu;
    }

}
