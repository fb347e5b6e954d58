package unnamed;

/**
 * An event message sent between objects.
 */
public class EventMessage {
    /** Source of the message */
    public final Identifiable source;
    /** Payload */
    public final Object payload;
    /** Name of the event */
    public final String eventName;
    
    /**
     * Full constructor.
     * @param source
     * @param payload
     * @param eventName
     */
    public EventMessage(Identifiable source, Object payload, String eventName) {
        // The fields are final, so a message cannot be pointed at another source, payload or name.
        // The payload object itself can still change.
        this.source = source;
        this.payload = payload;
        this.eventName = eventName;
    }
    
    
}
