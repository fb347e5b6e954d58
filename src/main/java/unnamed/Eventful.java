package unnamed;

/**
 * Marker interface.
 */
public interface Eventful {
}
