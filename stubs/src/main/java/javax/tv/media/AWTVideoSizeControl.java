/* Stand-in for the BD-J player (stubs/): the BD-J platform class the program calls, with only the members it calls. */
package javax.tv.media;

import javax.media.Control;

/** Scales and positions the video plane. */
public interface AWTVideoSizeControl extends Control {
    /** Applies the size; false when the player cannot present the video that way. */
    boolean setSize(AWTVideoSize size);
}
