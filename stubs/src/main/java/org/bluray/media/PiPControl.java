/* Stand-in for the BD-J player (stubs/): the BD-J platform class the program calls, with only the members it calls. */
package org.bluray.media;

import javax.media.Control;

/** The secondary (picture-in-picture) video stream and its display flag (PSR 14). */
public interface PiPControl extends Control {
    void selectStreamNumber(int number) throws StreamNotAvailableException;

    void setDisplay(boolean on);
}
