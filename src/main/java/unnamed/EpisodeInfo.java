package unnamed;

import java.util.LinkedList;

/**
 * Class holding information of particular episode.
 */
public class EpisodeInfo {

    protected MediaTitle playlist;
    private long duration; //in nanoseconds
    private long[] chaptersMediaTime;
    private byte episodeType;
    private byte variant;
    private String name;
    private boolean recap = false;
    protected byte discIndex;
    private int episodeIndex;
    private boolean commentaryFound = false;
    private int sceneCount;

    public MediaTitle getPlaylist() {
        return playlist;
    }

    public long getDuration() {
        return duration;
    }

    public byte getEpisodeType() {
        return episodeType;
    }

    public byte getVariant() {
        return variant;
    }

    /**
     * A recap flag is not passed here, so the episode is treated as not a recap.
     */
    public EpisodeInfo(MediaTitle playlist, String name, byte episodeType, byte discIndex) {
        this(playlist, name, episodeType, discIndex, false);
    }

    public EpisodeInfo(MediaTitle playlist, String name, byte episodeType, byte discIndex, boolean recap) {
        this.playlist = playlist;
        this.episodeType = episodeType;
        this.discIndex = discIndex;
        this.recap = recap;
        this.name = name;

        init();

    }

    /**
     * Fills duration, chapter times, the commentary flag and the variant from the playlist. With a
     * null playlist they keep their defaults: 0, a null chapter array, false and 0.
     */
    private void init() {
        if (playlist != null) {
            duration = (long) (playlist.getDurationSeconds() * 1000000000f);
            MarkInfo[] markInfo = playlist.getMarkInfo();
            LinkedList<MarkInfo> chapterMarks = new LinkedList<MarkInfo>();
            int markNumber = markInfo.length;
            int i = 0;
            // The loop stops before the last mark, so the final mark is never taken as a chapter,
            // even when it is an entry mark. With no marks, no chapters are found.
            for (i = 0; i < markNumber - 1; i++) {
                MarkInfo info = markInfo[i];
                if ("entry-mark".equals(info.type)) { //$NON-NLS-1$
                    chapterMarks.add(info);
                }
            }
            int n = chapterMarks.size();
            chaptersMediaTime = new long[n];
            for (i = 0; i < n; i++) {
                MarkInfo info = chapterMarks.get(i);
                // Times are relative to the playlist start. For example, a mark at 65.0 s in a
                // playlist starting at 5.0 s gives 60000000000 ns.
                chaptersMediaTime[i] = (long) ((info.time_seconds - playlist.getStartSeconds()) * 1000000000f);
            }
            // Only the first play item's first angle is checked for a commentary audio stream.
            if (playlist.getPlaylistInfo().PlayItem != null && playlist.getPlaylistInfo().PlayItem.length > 0) {
                try {
                    StreamProperty[] audioStreams = playlist.getPlaylistInfo().PlayItem[0].Angle[0].PrimaryAudioStream;
                    if (audioStreams != null) {
                        for (i = 0; i < audioStreams.length; i++) {
                            if ("ACOM".equals(audioStreams[i].streamType)) { //$NON-NLS-1$
                                commentaryFound = true;
                                break;
                            }
                        }
                    }
                } catch (NullPointerException ex) {
                    commentaryFound = false;
                }
            }
            try {
                variant = EpisodeUtils.getVariantFor(playlist.getId());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public String getName() {
        return name;
    }

    public String getFormattedName() {
        return MenuUtility.stripSuffix(name);
    }

    public boolean isRecap() {
        return recap;
    }

    public boolean isDisc() {
        // True only when this episode's disc index equals the index reported for the current disc
        // id.
        if (discIndex == BinaryProjectData.objFromBin.getDiscIndex(PlayerSettings.DISC_ID)) {
            return true;
        }
        return false;
    }

    public byte getDiscIndex() {
        return discIndex;
    }

    /**
     * @param episodeIndex the episodeIndex to set
     */
    public void setEpisodeIndex(int episodeIndex) {
        this.episodeIndex = episodeIndex;
    }

    /**
     * @return the episodeIndex
     */
    public int getEpisodeIndex() {
        return episodeIndex;
    }

    public int getSceneCount() {
        return sceneCount;
    }

    public boolean hasCommentary() {
        return commentaryFound;
    }

    /**
     * @return the episode number, held in characters 4 and 5 of the playlist name (EPL_NN)
     */
    public int getEpisodeNumber() {
        // For example, "EPL_07" gives 7. The call throws if the name is null, shorter than six
        // characters, or has no digits in that place.
        return Integer.parseInt(name.substring(4, 6));
    }

    /**
     * @return true if the episode can be played as the feature from this disc
     */
    public boolean isFeatureModeSupported() {
        return isPlayable();
    }

    /**
     * @return the position of the episode in the play-all order of the catalog
     */
    public int getIndex() {
        return episodeIndex;
    }

    /**
     * @return the BD-J title the episode plays in: the feature state's title
     */
    public int getTitleNumber() {
        MediaFeature feature = AppRoot.getInstance().getFeature("MAIN_FEATURE");
        // Falls back to title 1 when there is no main feature or its required title is negative.
        return feature != null && feature.getRequiredTitle() >= 0 ? feature.getRequiredTitle() : 1;
    }

    /**
     * @return true if the episode's playlist is on the disc in the drive and allowed in this region
     */
    public boolean isPlayable() {
        return playlist != null && isDisc() && MenuUtility.isAllowedForRegion(name);
    }

    //constants
    public static String episodeNameKey = "episodeName"; //$NON-NLS-1$
    /** AppRoot keys of the episode to play and of the one played before it. */
    public static final String CURRENT_EPISODE = "episodeName"; //$NON-NLS-1$
    public static final String PREVIOUS_EPISODE = "prevEpName"; //$NON-NLS-1$
    /**
     * This holds the same text as PREVIOUS_EPISODE, just as episodeNameKey matches
     * CURRENT_EPISODE. Change each pair together.
     */
    public static String prevEpNameKey = "prevEpName"; //$NON-NLS-1$
    public static final String recapSuffix = "_recap"; //$NON-NLS-1$
    public static final String smSuffix = "_SM"; //$NON-NLS-1$
    /**
     * This holds the same text as recapSuffix.
     */
    public static final String recapKeySuffix = "_recap"; //$NON-NLS-1$
    public static final String eplPrefix = "EPL_"; //$NON-NLS-1$

}
