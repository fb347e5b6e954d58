/* Stand-in for the BD-J player (stubs/): the BD-J platform class the program calls, with only the members it calls. */
package org.havi.ui;

import java.awt.Container;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

/** The graphics plane: whatever the application draws lands in a 1920x1080 image that the player shows and saves. */
public class HScene extends Container {
    private final BufferedImage plane;
    private boolean disposed;

    HScene(int width, int height) {
        plane = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        setSize(width, height);
    }

    public Graphics getGraphics() {
        return plane.createGraphics();
    }

    public BufferedImage getPlane() {
        return plane;
    }

    /**
     * Ignored here, unlike HAVi, which applies the fill mode.
     */
    public void setBackgroundMode(int mode) {
    }

    public void dispose() {
        disposed = true;
        setVisible(false);
    }

    public boolean isDisposed() {
        return disposed;
    }
}
