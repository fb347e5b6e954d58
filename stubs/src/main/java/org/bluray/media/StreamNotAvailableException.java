/* Stand-in for the BD-J player (stubs/): the BD-J platform class the program calls, with only the members it calls. */
package org.bluray.media;

/** The current play item has no stream with that number. */
public class StreamNotAvailableException extends Exception {
    public StreamNotAvailableException(String reason) {
        super(reason);
    }
}
