package unnamed;

/**
 * A playlist mark: type "entry-mark" is a chapter start; time_seconds is on the playlist's clock
 * (the playlist starts at {@link PlayListEntry#start}).
 */
public class MarkInfo {
    /**
     * type is only compared as "entry-mark".equals(type), so a null type counts as a non-chapter
     * mark.
     */
    public String type;
    public float time_seconds;

    public MarkInfo() {
    }

    public MarkInfo(String type, float time_seconds) {
        this.type = type;
        this.time_seconds = time_seconds;
    }
}
