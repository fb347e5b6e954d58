/* Stand-in for the BD-J player (stubs/): the BD-J platform class the program calls, with only the members it calls. */
package javax.media;

/** The player stopped at the given media time. */
public class StopEvent extends ControllerEvent {
    private final Time mediaTime;

    public StopEvent(Controller from, Time mediaTime) {
        super(from);
        this.mediaTime = mediaTime;
    }

    public Time getMediaTime() {
        return mediaTime;
    }
}
