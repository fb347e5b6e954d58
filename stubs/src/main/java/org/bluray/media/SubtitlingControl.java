/* Stand-in for the BD-J player (stubs/): the BD-J platform class the program calls, with only the members it calls. */
package org.bluray.media;

import javax.media.Control;

/** The PG/text subtitle stream and its display flag (PSR 2). Stream numbers start at 1. */
public interface SubtitlingControl extends Control {
    void selectStreamNumber(int number) throws StreamNotAvailableException;

    int getCurrentStreamNumber();

    boolean isSubtitlingOn();

    /** Turns the subtitles on or off; returns the previous setting. */
    boolean setSubtitling(boolean on);
}
