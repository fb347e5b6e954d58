package unnamed;

/**
 * Base class for API responses.
 */
public abstract class ApiResponse implements SettingsMarker
{
    // Standard status fields
	public int protocol_version;
    /**
     * Until assigned, these hold the Java defaults: 0, false and null.
     */
    public boolean status;
    public int extended_status;
    public String message;

}
