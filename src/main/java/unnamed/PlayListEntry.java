package unnamed;

/**
 * One playlist of a disc, as read from bluray_project.bin.
 * <ul>
 * <li>id: the mpls number;</li>
 * <li>name: the name the program looks it up by, e.g. "EPL_01";</li>
 * <li>start, duration: in seconds; start is the in time of the first play item;</li>
 * <li>marks: the playlist marks, chapters are "entry-mark";</li>
 * <li>PlayItem: the play items, in order.</li>
 * </ul>
 */
public class PlayListEntry {
    public int id;
    public String name;
    public String tag;
    public float start;
    public float duration;
    public MarkInfo[] marks;
    public PlayItemInfo[] PlayItem;

    public String toString() {
        // The display form, for example "EPL_01 (1)".
        return name + " (" + id + ")";
    }
}
