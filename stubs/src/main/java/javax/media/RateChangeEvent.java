/* Stand-in for the BD-J player (stubs/): the BD-J platform class the program calls, with only the members it calls. */
package javax.media;

/** The player's rate changed (0 = paused, 1 = normal, above 1 fast forward, below 0 rewind). */
public class RateChangeEvent extends ControllerEvent {
    private final float rate;

    public RateChangeEvent(Controller from, float rate) {
        super(from);
        this.rate = rate;
    }

    public float getRate() {
        return rate;
    }
}
