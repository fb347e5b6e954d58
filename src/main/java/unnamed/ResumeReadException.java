package unnamed;

/**
 * Exception to be thrown when the stored resume data (bookmarks, resume
 * points) cannot be read back from the persistent storage
 */
public class ResumeReadException extends Exception {

    /**
     * Serial version UID 
     */
    private static final long serialVersionUID = 4184563229806917321L;

    /**
     * Constructor with message 
     * @param message
     */
    public ResumeReadException (String message) {
        // The message is the only detail carried, with no cause attached.
        super (message);
    }

}
