package unnamed;

/**
 * Stores information about saved progress
 */
public class SaveRecord {
    
	/** Timestamp of the save */
    private long timestamp;
    
    /** Slot number */
    private int slot;
    
    /** Overall progress */
    private float progress;
    
    /** Ratio of actually watched footage */
    private float ratio = -1f;
    
    /** Human readable title of the saved entry */
    private String title;
    
    /** Optional user name */
    private String username;
    
    /** Device id */
    private String deviceId;
    
    /** Owner id */
    private String ownerId;

    /** Checksum of the record */
    private String checksum;
    
    /** Whether it appears in latest resume menu or not */
    private boolean visible = true;
    
    /** The number of times a title has been played */
    private int playCount;
    
    /** When the title was last played */
    private int lastPlayed;
    
    /** Whether resume from this save point is allowed */
    private boolean enabled = true;
    
    /** No save record exists */
    public static final int TYPE_NONE = 0;
    /** Local save record */
    public static final int TYPE_LOCAL = 1;
    /** Remote save record */
    public static final int TYPE_REMOTE = 2;

    /**
     * Leaves ratio at -1, visible and enabled true, numeric fields at zero and strings null.
     */
    public SaveRecord() {
    }
    /**
     * Full constructor
     */
    public SaveRecord(long timestamp, int slot, float progress, float ratio,
            String title, String username, String deviceId, String ownerId,
            String checksum, boolean visible) {
        // playCount, lastPlayed and enabled are not parameters here and keep their defaults of 0,
        // 0 and true.
        this.timestamp = timestamp;
        this.slot = slot;
        this.progress = progress;
        this.ratio = ratio;
        this.title = title;
        this.username = username;
        this.deviceId = deviceId;
        this.ownerId = ownerId;
        this.checksum = checksum;
        this.visible = visible;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getSlot() {
        return slot;
    }

    public void setSlot(int slot) {
        this.slot = slot;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    /**
     * Returns -1 when the no-argument constructor was used and setRatio was never called. The full
     * constructor stores whatever ratio it is given.
     */
    public float getRatio() {
        return ratio;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getChecksum() {
        return checksum;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }
    
    public boolean isVisible() {
        return visible;
    }
    
    /**
     * visible and enabled are independent. A record can be hidden from the resume menu and still
     * allow resume, or shown and refuse it.
     */
    public void setVisible(boolean visible) {
        this.visible = visible; 
    }
    
    public int getPlayCount() {
        return playCount;
    }
    
    /**
     * Plain setter with no range check, so negative counts are kept as given.
     */
    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }
    
    public void setLastPlayed(int lastPlayed) {
        this.lastPlayed = lastPlayed;
    }
    
    public int getLastPlayed() {
        return this.lastPlayed;
    }
    
    public boolean isEnabled() {
        return enabled;
    }
    
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
