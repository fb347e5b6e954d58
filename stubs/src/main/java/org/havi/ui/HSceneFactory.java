/* Stand-in for the BD-J player (stubs/): the BD-J platform class the program calls, with only the members it calls. */
package org.havi.ui;

public class HSceneFactory {
    private static final HSceneFactory INSTANCE = new HSceneFactory();
    private HScene scene;

    public static HSceneFactory getInstance() {
        return INSTANCE;
    }

    /** The player has one full-screen graphics plane: every request gets the same 1920x1080 scene. */
    public synchronized HScene getBestScene(HSceneTemplate template) {
        // The template is ignored; HAVi returns null when no scene fits.
        if (scene == null || scene.isDisposed()) {
            scene = new HScene(1920, 1080);
        }
        return scene;
    }

    /** The scene an application asked for, or null (read by the player to draw and to send keys). */
    public synchronized HScene getCurrentScene() {
        return scene;
    }
}
