package unnamed;

import java.util.HashMap;

/**
 * Episode index of one disc: its first and last episode numbers and its episodes by variant.
 */
public class DiscIndex {
    private int firstEpisode;
    private int lastEpisode;
    /** Byte variant -> EpisodeInfo. */
    private HashMap playlists = new HashMap();

    public void setFirstEpisode(int firstEpisode) {
        this.firstEpisode = firstEpisode;
    }

    public int getFirstEpisode() {
        return firstEpisode;
    }

    public void setLastEpisode(int lastEpisode) {
        this.lastEpisode = lastEpisode;
    }

    public int getLastEpisode() {
        return lastEpisode;
    }

    public void setPlaylists(HashMap playlists) {
        this.playlists = playlists != null ? playlists : new HashMap();
    }

    /** Returns the episode of that variant on this disc, or null. */
    public EpisodeInfo getPlaylist(byte variant) {
        return (EpisodeInfo) playlists.get(new Byte(variant));
    }
}
