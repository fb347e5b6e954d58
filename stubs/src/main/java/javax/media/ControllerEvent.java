/* Stand-in for the BD-J player (stubs/): the BD-J platform class the program calls, with only the members it calls. */
package javax.media;

import java.util.EventObject;

/** An event posted by a Controller to its ControllerListeners. */
public class ControllerEvent extends EventObject {
    public ControllerEvent(Controller from) {
        super(from);
    }

    public Controller getSourceController() {
        return (Controller) getSource();
    }
}
