/* Stand-in for the BD-J player (stubs/): the BD-J platform class the program calls, with only the members it calls. */
package org.bluray.vfs;

public class PreparingFailedException extends Exception {
    public PreparingFailedException(String message) {
        super(message);
    }
}
