/* Stand-in for the BD-J player (stubs/): the BD-J platform class the program calls, with only the members it calls. */
package com.aacsla.bluray.online;

/** The AACS device binding id; the stand-in player takes it from the system property bluray.device.bindingid (hex). */
public class DeviceAttribute {
    public byte[] getDeviceBindingID() {
        // Taken from a system property with a fixed default, where a real player reports its own
        // id.
        String hex = System.getProperty("bluray.device.bindingid", "00112233445566778899aabbccddeeff");
        byte[] id = new byte[hex.length() / 2];
        for (int i = 0; i < id.length; i++) {
            id[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return id;
    }
}
