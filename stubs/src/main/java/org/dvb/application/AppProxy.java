/* Stand-in for the BD-J player (stubs/): the BD-J platform class the program calls, with only the members it calls. */
package org.dvb.application;

/** An application of the disc as the player runs it; the player gives it the code that starts it. */
public class AppProxy {
    public static final int STARTED = 0;
    public static final int NOT_LOADED = 1;
    public static final int DESTROYED = 3;

    private int state = NOT_LOADED;
    private final Runnable starter;

    public AppProxy(Runnable starter) {
        this.starter = starter;
    }

    public synchronized int getState() {
        return state;
    }

    public synchronized void setState(int state) {
        this.state = state;
    }

    /**
     * Runs the starter synchronously, whereas DVB's AppProxy.start is asynchronous.
     */
    public void start() {
        starter.run();
    }
}
