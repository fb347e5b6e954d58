package unnamed;

/**
 * Marker interface for settings classes.
 */
public interface SettingsMarker {
}
