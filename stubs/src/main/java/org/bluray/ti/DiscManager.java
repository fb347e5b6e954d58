/* Stand-in for the BD-J player (stubs/): the BD-J platform class the program calls, with only the members it calls. */
package org.bluray.ti;

public class DiscManager {
    private static final DiscManager INSTANCE = new DiscManager();
    private Disc currentDisc;

    public static DiscManager getDiscManager() {
        return INSTANCE;
    }

    public Disc getCurrentDisc() {
        return currentDisc;
    }

    /** Called by the player when it loads a disc. */
    public void setCurrentDisc(Disc disc) {
        currentDisc = disc;
    }
}
