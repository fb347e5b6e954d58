/* Stand-in for the BD-J player (stubs/): the BD-J platform class the program calls, with only the members it calls. */
package org.havi.ui;

import org.davic.resources.ResourceClient;

public class HScreenDevice {
    private ResourceClient owner;

    public boolean reserveDevice(ResourceClient client) {
        if (owner != null && owner != client) {
            return false;
        }
        owner = client;
        return true;
    }

    public void releaseDevice() {
        owner = null;
    }
}
