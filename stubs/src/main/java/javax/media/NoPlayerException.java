/* Stand-in for the BD-J player (stubs/): the BD-J platform class the program calls, with only the members it calls. */
package javax.media;

/** No player can present the media the locator names. */
public class NoPlayerException extends Exception {
    public NoPlayerException(String reason) {
        super(reason);
    }
}
