package unnamed;

/**
 * One play item of a playlist: its in and out time on the playlist's clock, its tag and its angles
 * (Angle[0] holds the streams).
 */
public class PlayItemInfo {
    /**
     * In and out times are in seconds on the playlist's clock.
     */
    public float IN_time_seconds;
    public float OUT_time_seconds;
    public String tag;
    public AngleInfo[] Angle;
}
