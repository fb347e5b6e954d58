/* Stand-in for the BD-J player (stubs/): the BD-J platform class the program calls, with only the members it calls. */
package org.havi.ui;

import java.awt.Dimension;

public class HVideoConfiguration {
    private final Dimension resolution;

    public HVideoConfiguration(Dimension resolution) {
        this.resolution = resolution;
    }

    public Dimension getPixelResolution() {
        return resolution;
    }
}
