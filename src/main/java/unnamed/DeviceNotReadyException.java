package unnamed;

import java.io.IOException;

/**
 * Exception to be thrown when the storage device is not ready
 */
public class DeviceNotReadyException extends IOException {

    /**
     * Serial version UID 
     */
    private static final long serialVersionUID = -6235201889509807978L;
    
    /**
     * Constructor with message 
     * @param message
     */
    public DeviceNotReadyException (String message) {
        // As an IOException subclass it is caught by any handler for IOException.
        super (message);
    }

}
