package unnamed;

/**
 * Exception to be thrown when a file name is illegal
 * or invalid.
 */
public class InvalidFileNameException extends IllegalArgumentException {

    /**
     * Serial version UID 
     */
    private static final long serialVersionUID = -5253073361243482680L;
    
    /**
     * Full constructor with message 
     * @param message
     */
    public InvalidFileNameException (String message) {
        // Unchecked, as an IllegalArgumentException, so callers need not declare it.
        super (message);
    }

}
