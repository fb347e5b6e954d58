/* Stand-in for the BD-J player (stubs/): the BD-J platform class the program calls, with only the members it calls. */
package javax.tv.service.selection;

public class ServiceContextException extends Exception {
    public ServiceContextException(String reason) {
        super(reason);
    }
}
