/* Stand-in for the BD-J player (stubs/): the BD-J platform class the program calls, with only the members it calls. */
package org.bluray.ti;

public class Disc {
    private final String id;

    public Disc(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
