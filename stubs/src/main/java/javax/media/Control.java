/* Stand-in for the BD-J player (stubs/): the BD-J platform class the program calls, with only the members it calls. */
package javax.media;

/** A control a Player hands out through getControl(String className). */
public interface Control {
}
