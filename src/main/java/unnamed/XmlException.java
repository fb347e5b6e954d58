package unnamed;

/**
 * Thrown when an XML document cannot be parsed or bound to its object model.
 * Plays the part of SAX's SAXException for the callers of {@link XmlResourceParser}.
 */
public class XmlException extends Exception {

    /**
     * Only the message is kept; no cause is attached.
     */
    public XmlException(String message) {
        super(message);
    }
}
