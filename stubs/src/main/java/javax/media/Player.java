/* Stand-in for the BD-J player (stubs/): the BD-J platform class the program calls, with only the members it calls. */
package javax.media;

/** A media player created by Manager.createPlayer. */
public interface Player extends Controller {
    void start();
}
