/* Stand-in for the BD-J player (stubs/): the BD-J platform class the program calls, with only the members it calls. */
package org.davic.net;

/** The locator string is not well formed. */
public class InvalidLocatorException extends Exception {
    public InvalidLocatorException(String reason) {
        super(reason);
    }
}
