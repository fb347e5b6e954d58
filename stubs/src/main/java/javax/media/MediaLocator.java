/* Stand-in for the BD-J player (stubs/): the BD-J platform class the program calls, with only the members it calls. */
package javax.media;

/** Names the media a Player presents; on a Blu-ray player a bd:// playlist locator. */
public class MediaLocator {
    private final String locator;

    public MediaLocator(String locator) {
        this.locator = locator;
    }

    public String toExternalForm() {
        return locator;
    }

    public String toString() {
        return locator;
    }
}
