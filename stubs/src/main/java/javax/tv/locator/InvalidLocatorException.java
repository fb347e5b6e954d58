/* Stand-in for the BD-J player (stubs/): the BD-J platform class the program calls, with only the members it calls. */
package javax.tv.locator;

/** The locator names nothing that exists. */
public class InvalidLocatorException extends Exception {
    public InvalidLocatorException(String reason) {
        super(reason);
    }
}
