package unnamed;

/**
 * One disc of the set: its disc id and its playlists.
 */
public class DiscEntry {
    public String id;
    public PlayListEntry[] PlayList;
}
