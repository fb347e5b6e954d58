/* Stand-in for the BD-J player (stubs/): the BD-J platform class the program calls, with only the members it calls. */
package org.davic.media;

import javax.media.Controller;
import javax.media.ControllerEvent;

/** The player presents the first frame of the media it was started on. */
public class MediaPresentedEvent extends ControllerEvent {
    public MediaPresentedEvent(Controller from) {
        super(from);
    }
}
