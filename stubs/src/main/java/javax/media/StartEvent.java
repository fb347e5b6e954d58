/* Stand-in for the BD-J player (stubs/): the BD-J platform class the program calls, with only the members it calls. */
package javax.media;

/** The player started presenting media. */
public class StartEvent extends ControllerEvent {
    public StartEvent(Controller from) {
        super(from);
    }
}
