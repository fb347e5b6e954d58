package unnamed;

import java.io.IOException;

/**
 * Thrown by the XML character readers when the input holds a character that XML does not allow,
 * or a byte sequence that is not valid in the document's encoding.
 */
public class XmlFormatException extends IOException {

    /**
     * As an IOException it reaches the callers of Reader.read without wrapping.
     */
    public XmlFormatException(String message) {
        super(message);
    }
}
