/* Stand-in for the BD-J player (stubs/): the BD-J platform class the program calls, with only the members it calls. */
package javax.tv.media;

import java.awt.Rectangle;

/** The part of the video (source) shown and where on the screen it goes (destination). */
public class AWTVideoSize {
    private final Rectangle destination;

    /**
     * The source rectangle is dropped here, unlike JavaTV, whose AWTVideoSize keeps it for
     * getSource().
     */
    public AWTVideoSize(Rectangle source, Rectangle destination) {
        this.destination = new Rectangle(destination);
    }

    public Rectangle getDestination() {
        return new Rectangle(destination);
    }
}
