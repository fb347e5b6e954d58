/* Stand-in for the BD-J player (stubs/): the BD-J platform class the program calls, with only the members it calls. */
package javax.tv.service.selection;

/** The environment an application's services (on a Blu-ray player: titles) are presented in. */
public interface ServiceContext {
}
