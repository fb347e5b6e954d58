/* Stand-in for the BD-J player (stubs/): the BD-J platform class the program calls, with only the members it calls. */
package org.dvb.test;

import java.io.IOException;

public class DVBTest {
    public static void log(String message, int code) throws IOException {
        System.out.println("[DVBTest] " + message);
    }
}
