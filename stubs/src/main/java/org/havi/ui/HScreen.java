/* Stand-in for the BD-J player (stubs/): the BD-J platform class the program calls, with only the members it calls. */
package org.havi.ui;

public class HScreen {
    private static final HScreen DEFAULT = new HScreen();
    private final HVideoDevice videoDevice = new HVideoDevice();

    public static HScreen getDefaultHScreen() {
        return DEFAULT;
    }

    public HVideoDevice getDefaultHVideoDevice() {
        return videoDevice;
    }
}
