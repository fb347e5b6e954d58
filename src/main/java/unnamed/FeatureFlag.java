package unnamed;

/**
 * Marker interface of build and feature flag holders.
 */
public interface FeatureFlag {
}
