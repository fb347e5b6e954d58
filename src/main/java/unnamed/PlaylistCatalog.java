/*
 * Indexes the episode playlists of every disc so callers can find an episode by name, number or
 * per-disc variant; init must run before any lookup. init walks each disc's playlist names in
 * BinaryProjectData and keeps those that pass the episode, channel and _SM filters. It files
 * regular episodes by number and by name and keeps _recap ones in a separate name map, while each
 * disc's DiscIndex records its lowest and highest episode number and a variant map. A lazily built
 * list orders the regular episodes by number, gives each its position, and serves the play-all
 * lookups.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class PlaylistCatalog {

    private static PlaylistCatalog instance;

    /**
     * Maps each regular episode's EpisodeInfo to its episode number; because the EpisodeInfo is
     * the key, any search by number has to scan the map.
     */
    private HashMap episodeNumbers;
    /**
     * Regular episodes keyed by playlist name; recaps are kept only in recapByName.
     */
    private HashMap playlistsByName;
    /**
     * Filled through addRecentPlaylist in insertion order, without entries that are equal to one
     * already present.
     */
    private ArrayList recentPlaylists;
    /**
     * Recap playlists keyed by their full name, which ends in _recap.
     */
    private HashMap recapByName;
    /**
     * One record per disc, by disc index, holding the first and last episode numbers and the
     * variant map; null before init and after clearDiscs.
     */
    private DiscIndex[] discIndexes;

    /**
     * Index of the disc matching PlayerSettings.DISC_ID; if no disc matches, init leaves the
     * previous value, which is 0 on a new instance.
     */
    private int currentDisc;
    /**
     * Disc count as of the last init; clearDiscs does not reset it.
     */
    private int discCount;

    /**
     * Private, so getInstance is the only way to get the catalog; the maps stay empty until init.
     */
    private PlaylistCatalog() {
        this.episodeNumbers = new HashMap();
        this.playlistsByName = new HashMap();
        this.recapByName = new HashMap();
        this.recentPlaylists = new ArrayList();
    }

    /**
     * Creates the shared catalog on the first call and returns that same object afterwards.
     */
    public static PlaylistCatalog getInstance() {
        if (instance == null) {
            instance = new PlaylistCatalog();
        }
        return instance;
    }

    public void init() {
        BinaryProjectData binaryProjectData = BinaryProjectData.objFromBin;
        discCount = binaryProjectData.Disc.length;
        discIndexes = new DiscIndex[discCount];
        int overallMinEpisodeNumber = Integer.MAX_VALUE;
        int overallMaxEpisodeNumber = 0;

        for (int discIndex = 0; discIndex < discCount; discIndex++) {
            DiscIndex discIndexObj = new DiscIndex();
            // Start values for this disc's scan; a disc with no regular episodes keeps first
            // Integer.MAX_VALUE and last 0.
            int minEpisodeNumber = Integer.MAX_VALUE;
            int maxEpisodeNumber = 0;
            // Keyed by each EpisodeInfo's variant byte, so two playlists with the same variant on
            // one disc leave only the one iterated last.
            HashMap variantMap = new HashMap();

            if (discIndex == binaryProjectData.getDiscIndex(PlayerSettings.DISC_ID)) {
                currentDisc = discIndex;
            }

            Iterator playlistNames = binaryProjectData.DiscPls[discIndex].keySet().iterator();
            while (playlistNames.hasNext()) {
                String playlistName = (String) playlistNames.next();

                // Keeps episode playlists for the active channel and drops _SM ones; hasSm looks
                // those up directly in ControlRegistry instead.
                if (isEligible(playlistName) && !hasSmSuffix(playlistName)) {
                    int episodeNum = parseEpisodeNumber(playlistName);
                    Logger.logMessage(new StringBuffer("PLName>> ").append(playlistName)
                        .append("   EpNum>>>").append(episodeNum).append("   Disc>>>")
                        .append(discIndex).toString());

                    // Recaps go only into recapByName and the variant map, not episodeNumbers, so
                    // they never set the disc's first or last number and findPlaylistByEpisode
                    // reaches them only through searchRecap. The two-character number fits the
                    // byte cast.
                    if (hasRecapSuffix(playlistName)) {
                        EpisodeInfo recapEpisode = new EpisodeInfo(
                            ControlRegistry.getInstance().getPlaylist(playlistName, discIndex),
                            playlistName, (byte) episodeNum, (byte) discIndex, true);
                        recapByName.put(playlistName, recapEpisode);
                        variantMap.put(new Byte(recapEpisode.getVariant()), recapEpisode);
                    } else {
                        // Tracks this disc's range: regular episodes numbered 3, 7 and 5 give
                        // first 3 and last 7.
                        if (episodeNum < minEpisodeNumber) {
                            minEpisodeNumber = episodeNum;
                        }
                        if (episodeNum > maxEpisodeNumber) {
                            maxEpisodeNumber = episodeNum;
                        }
                        EpisodeInfo episode = new EpisodeInfo(
                            ControlRegistry.getInstance().getPlaylist(playlistName, discIndex),
                            playlistName, (byte) episodeNum, (byte) discIndex);
                        // If two playlists share an episode number, both stay in episodeNumbers
                        // and findPlaylistByEpisode returns whichever the map yields first.
                        episodeNumbers.put(episode, new Integer(episodeNum));
                        playlistsByName.put(playlistName, episode);
                        variantMap.put(new Byte(episode.getVariant()), episode);
                    }
                }
            }

            discIndexes[discIndex] = discIndexObj;
            discIndexObj.setFirstEpisode(minEpisodeNumber);
            discIndexObj.setLastEpisode(maxEpisodeNumber);
            discIndexObj.setPlaylists(variantMap);
        }
    }

    /**
     * With an empty MenuUtility.regionSuffix, every episode playlist passes. Otherwise only names
     * ending in _A pass when the bridge channel is 1, and only names ending in _B for any other
     * channel, so _recap names are then never accepted.
     */
    private boolean isEligible(String playlistName) {
        if (EpisodeUtils.isEpisodePlaylist(playlistName)) {
            if (MenuUtility.regionSuffix.equals("")) {
                return true;
            }
            String channelSuffix = "";
            if (BridgeManager.getInstance().getChannel() == 1) {
                channelSuffix = "_A";
            } else {
                channelSuffix = "_B";
            }
            return playlistName.endsWith(channelSuffix);
        }
        return false;
    }

    private boolean hasSmSuffix(String playlistName) {
        return playlistName.endsWith("_SM");
    }

    private boolean hasRecapSuffix(String playlistName) {
        return playlistName.endsWith("_recap");
    }

    // characters 4 and 5 of the playlist name hold the episode number
    private int parseEpisodeNumber(String playlistName) {
        // Characters 4 and 5 reading "07" give 7; a name shorter than six characters throws
        // StringIndexOutOfBoundsException and non-digits throw NumberFormatException, either of
        // which propagates out of init.
        return Integer.parseInt(playlistName.substring(4, 6));
    }

    public EpisodeInfo getCurrentFirstPlaylist() {
        return getFirstPlaylist(currentDisc);
    }

    /**
     * Maps the disc's lowest regular episode number back to an EpisodeInfo. The search covers
     * every disc, so a match may come from another disc with the same number, and a disc with no
     * episodes (first Integer.MAX_VALUE) returns null. Needs discIndexes, which is null before
     * init and after clearDiscs.
     */
    public EpisodeInfo getFirstPlaylist(int discIndex) {
        return findPlaylistByEpisode(discIndexes[discIndex].getFirstEpisode());
    }

    /**
     * Same as the int overload once BinaryProjectData.getDiscIndex has turned the id into an
     * index.
     */
    public EpisodeInfo getFirstPlaylist(String discId) {
        return findPlaylistByEpisode(
            discIndexes[BinaryProjectData.objFromBin.getDiscIndex(discId)].getFirstEpisode());
    }

    public EpisodeInfo getCurrentLastPlaylist() {
        return getLastPlaylist(currentDisc);
    }

    /**
     * Same as getFirstPlaylist for the highest number; an empty disc has last 0, so the result is
     * any allowed episode numbered 0, else null.
     */
    public EpisodeInfo getLastPlaylist(int discIndex) {
        return findPlaylistByEpisode(discIndexes[discIndex].getLastEpisode());
    }

    public EpisodeInfo getLastPlaylist(String discId) {
        return findPlaylistByEpisode(
            discIndexes[BinaryProjectData.objFromBin.getDiscIndex(discId)].getLastEpisode());
    }

    public int getCurrentFirstEpisodeNumber() {
        return getFirstEpisodeNumber(currentDisc);
    }

    /**
     * Reads the raw number from the disc record without checking that an episode exists; an empty
     * disc reports Integer.MAX_VALUE as first and 0 as last.
     */
    public int getFirstEpisodeNumber(int discIndex) {
        return discIndexes[discIndex].getFirstEpisode();
    }

    public int getFirstEpisodeNumber(String discId) {
        return discIndexes[BinaryProjectData.objFromBin.getDiscIndex(discId)].getFirstEpisode();
    }

    public int getCurrentLastEpisodeNumber() {
        return getLastEpisodeNumber(currentDisc);
    }

    public int getLastEpisodeNumber(int discIndex) {
        return discIndexes[discIndex].getLastEpisode();
    }

    public int getLastEpisodeNumber(String discId) {
        return discIndexes[BinaryProjectData.objFromBin.getDiscIndex(discId)].getLastEpisode();
    }

    /**
     * Routes by suffix: names ending in _recap are looked up only in recapByName and all others
     * only in playlistsByName.
     */
    public EpisodeInfo getPlaylistByName(String name) {
        if (name == null) {
            return null;
        }
        if (hasRecapSuffix(name)) {
            return (EpisodeInfo) recapByName.get(name);
        }
        return (EpisodeInfo) playlistsByName.get(name);
    }

    /**
     * Same as the two-argument form, without substituting a recap.
     */
    public EpisodeInfo findPlaylistByEpisode(int episodeNumber) {
        return findPlaylistByEpisode(episodeNumber, false);
    }

    /**
     * Scans every entry, skipping names that MenuUtility.isAllowedForRegion rejects and continuing
     * the search past them. With searchRecap, when ControlRegistry has name_recap, the recap from
     * recapByName is returned instead, which is null if init did not accept that recap.
     */
    public EpisodeInfo findPlaylistByEpisode(int episodeNumber, boolean searchRecap) {
        Iterator keys = episodeNumbers.keySet().iterator();
        while (keys.hasNext()) {
            Object key = keys.next();
            if (key != null && (key instanceof EpisodeInfo)) {
                EpisodeInfo episode = (EpisodeInfo) key;
                if (((Integer) episodeNumbers.get(episode)).intValue() == episodeNumber) {
                    String name = episode.getName();
                    if (!MenuUtility.isAllowedForRegion(name)) continue;
                    if (searchRecap && hasRecap(name)) {
                        return (EpisodeInfo) recapByName.get(
                            new StringBuffer(String.valueOf(episode.getName())).append("_recap").toString());
                    }
                    return episode;
                }
            }
        }
        return null;
    }

    /**
     * Uses the disc's variant map, which holds recaps as well as regular episodes.
     */
    public EpisodeInfo getPlaylistAt(byte variant) {
        return getPlaylistAt(variant, currentDisc);
    }

    public EpisodeInfo getPlaylistAt(byte variant, int discIndex) {
        return discIndexes[discIndex].getPlaylist(variant);
    }

    public EpisodeInfo getPlaylistAt(byte variant, String discId) {
        return discIndexes[BinaryProjectData.objFromBin.getDiscIndex(discId)].getPlaylist(variant);
    }

    /**
     * Checks ControlRegistry for name_recap on the episode's disc rather than recapByName, so this
     * can be true for a recap that init left out. An unknown name makes episode null and throws
     * NullPointerException.
     */
    public boolean hasRecap(String name) {
        EpisodeInfo episode = getPlaylistByName(name);
        String recapName = new StringBuffer(String.valueOf(name)).append("_recap").toString();
        return ControlRegistry.getInstance().getPlaylist(recapName, episode.getDiscIndex()) != null;
    }

    /**
     * The same check for name_SM; a null name returns false, but an unknown non-null name throws
     * NullPointerException.
     */
    public boolean hasSm(String name) {
        if (name == null) {
            return false;
        }
        EpisodeInfo episode = getPlaylistByName(name);
        String smName = new StringBuffer(String.valueOf(name)).append("_SM").toString();
        return ControlRegistry.getInstance().getPlaylist(smName, episode.getDiscIndex()) != null;
    }

    /**
     * Looks only at regular episodes, so recaps and unknown names return false.
     */
    public boolean isSelectable(String name) {
        EpisodeInfo playlist = (EpisodeInfo) playlistsByName.get(name);
        if (playlist != null) {
            return playlist.hasCommentary();
        }
        return false;
    }

    /**
     * Drops the per-disc records and resets currentDisc to 0 but keeps the episode maps and
     * discCount; per-disc lookups then throw until init runs again.
     */
    public void clearDiscs() {
        discIndexes = null;
        currentDisc = 0;
    }

    /**
     * Recomputes currentDisc from the current PlayerSettings.DISC_ID without rebuilding the disc
     * records.
     */
    public void selectCurrentDisc() {
        currentDisc = BinaryProjectData.objFromBin.getDiscIndex(PlayerSettings.DISC_ID);
    }

    public int getDiscCount() {
        return discCount;
    }

    /**
     * contains uses equals, so a playlist that is already present keeps its first position.
     */
    public void addRecentPlaylist(EpisodeInfo playlist) {
        if (!recentPlaylists.contains(playlist)) {
            recentPlaylists.add(playlist);
        }
    }

    /**
     * Returns the list itself, so changes made by a caller change the catalog.
     */
    public ArrayList getRecentPlaylists() {
        return recentPlaylists;
    }

    /**
     * The episodes of the catalog in play-all order (by episode number), each knowing its index.
     */
    private ArrayList getEpisodesInOrder() {
        // Built once and cached until dispose; a later init does not rebuild it.
        if (episodesInOrder == null) {
            ArrayList list = new ArrayList();
            if (episodeNumbers != null) {
                Iterator keys = episodeNumbers.keySet().iterator();
                while (keys.hasNext()) {
                    EpisodeInfo episode = (EpisodeInfo) keys.next();
                    int number = ((Integer) episodeNumbers.get(episode)).intValue();
                    // Insertion sort: each episode goes after every entry with a number less than
                    // or equal to its own, so equal numbers keep the map's order. Inserting 5 into
                    // [2, 5, 8] passes 2 and 5 and lands at position 2, giving [2, 5, 5, 8].
                    int at = 0;
                    while (at < list.size()
                            && ((Integer) episodeNumbers.get(list.get(at))).intValue() <= number) {
                        at++;
                    }
                    list.add(at, episode);
                }
            }
            // Stores each position on its EpisodeInfo for getIndex; recaps are not in this list
            // and get no position from here.
            for (int i = 0; i < list.size(); i++) {
                ((EpisodeInfo) list.get(i)).setEpisodeIndex(i);
            }
            episodesInOrder = list;
        }
        return episodesInOrder;
    }

    /**
     * Cached play-all order: null until first use and again after dispose.
     */
    private ArrayList episodesInOrder;

    /** The episode of that (playlist) name, or null. */
    public EpisodeInfo getEpisode(String name) {
        // Builds the ordered list first, so the returned episode already has its position set.
        getEpisodesInOrder();
        return getPlaylistByName(name);
    }

    /** The episode with that episode number, or null. */
    public EpisodeInfo getEpisode(int episodeNumber) {
        return findPlaylistByEpisode(episodeNumber);
    }

    /** The episode at the current position of the play-all order (PlayerControl), else the first one. */
    public EpisodeInfo getCurrentEpisode() {
        // An out-of-range position from PlayerControl falls back to the first episode, and an
        // empty catalog gives null.
        EpisodeInfo episode = getEpisodeAt(PlayerControl.getCurrentIndex());
        return episode != null ? episode : getDefaultEpisode();
    }

    /** The first episode of the play-all order. */
    public EpisodeInfo getDefaultEpisode() {
        return getEpisodeAt(0);
    }

    /** The episode at that position of the play-all order, or null. */
    public EpisodeInfo getEpisodeAt(int index) {
        ArrayList list = getEpisodesInOrder();
        // Any index outside 0 to size - 1 returns null instead of throwing.
        if (index < 0 || index >= list.size()) {
            return null;
        }
        return (EpisodeInfo) list.get(index);
    }

    /** The position in the play-all order of the last episode on the disc in the drive. */
    public int getLastIndex() {
        getEpisodesInOrder();   // numbers the episodes in play-all order
        // Throws NullPointerException when getCurrentLastPlaylist finds no episode.
        return getCurrentLastPlaylist().getIndex();
    }

    /**
     * Empties and drops the three maps and the cached order but keeps discIndexes, recentPlaylists
     * and the instance. init and any name or number lookup then throw NullPointerException, while
     * the play-all list is rebuilt empty.
     */
    public void dispose() {
        episodesInOrder = null;
        if (episodeNumbers != null) {
            episodeNumbers.clear();
            episodeNumbers = null;
        }
        if (playlistsByName != null) {
            playlistsByName.clear();
            playlistsByName = null;
        }
        if (recapByName != null) {
            recapByName.clear();
            recapByName = null;
        }
    }
}
