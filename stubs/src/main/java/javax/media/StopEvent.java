/* Stand-in for the BD-J player (stubs/): the BD-J platform class the program calls, with only the members it calls. */
package javax.media;

/** The player stopped. */
public class StopEvent extends ControllerEvent {
    /**
     * Only the source is taken here; JMF's StopEvent also takes previous, current and target
     * states and a media time.
     */
    public StopEvent(Controller from) {
        super(from);
    }
}
