/* Stand-in for the BD-J player (stubs/): the BD-J platform class the program calls, with only the members it calls. */
package org.bluray.media;

import javax.media.Control;

/** Marks and play items of the playlist a player presents. */
public interface PlaybackControl extends Control {
    void addPlaybackControlListener(PlaybackListener listener);

    void removePlaybackControlListener(PlaybackListener listener);

    /** Continues playback at the playlist mark with this id (its index among the playlist's marks). */
    void skipToMark(int mark) throws IllegalArgumentException;
}
