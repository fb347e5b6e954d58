/* Stand-in for the BD-J player (stubs/): the BD-J platform class the program calls, with only the members it calls. */
package org.bluray.media;

import javax.media.Control;

/** The primary audio stream (PSR 1). Stream numbers start at 1. */
public interface PrimaryAudioControl extends Control {
    void selectStreamNumber(int number) throws StreamNotAvailableException;

    int getCurrentStreamNumber();
}
