package unnamed;

/**
 * Exception to be thrown when resume data (bookmarks, resume points)
 * cannot be written to the persistent storage
 */
public class ResumeWriteException extends Exception {

    /**
     * Serial version UID 
     */
    private static final long serialVersionUID = -2939151725436806054L;

    /**
     * Constructor with message 
     * @param message
     */
    public ResumeWriteException (String message) {
        // The message is the only detail carried, with no cause attached.
        super (message);
    }

}
