/* Stand-in for the BD-J player (stubs/): the BD-J platform class the program calls, with only the members it calls. */
package javax.media;

/** The player stopped because it reached the end of the media. */
public class EndOfMediaEvent extends StopEvent {
    public EndOfMediaEvent(Controller from) {
        super(from);
    }
}
