package unnamed;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * The contents of bluray_project.bin: the discs of the set and their playlists, with playlist
 * name maps per disc ({@link #DiscPls}) and for the whole set ({@link #plMap}).
 * <p>
 * File format (java.io.DataInput, big-endian; "UTF" = writeUTF, 2-byte length + modified UTF-8):
 * <pre>
 * int   magic 0x42445031 ("BDP1")
 * int   disc count
 *   UTF   disc id (32 hex digits)
 *   int   playlist count
 *     int   playlist id (mpls number)
 *     UTF   name
 *     UTF   tag
 *     float start (s), float duration (s)
 *     int   mark count;      per mark: UTF type, float time (s)
 *     int   play item count; per item: float in (s), float out (s), UTF tag,
 *       int angle count;     per angle: int audio count, streams, int subtitle count, streams
 *         stream: int number, UTF language, UTF name, UTF streamType, UTF streamLanguageRegion,
 *                 UTF subtitleStreamSetting, UTF commentaryType ("" = none), UTF audioCodecType,
 *                 boolean isForcedOnly
 * </pre>
 */
public class BinaryProjectData {

    public static final int MAGIC = 0x42445031;

    /** The project loaded by {@link #loadProject(String)}. */
    public static BinaryProjectData objFromBin;

    public DiscEntry[] Disc;
    /** Per disc: playlist name -> PlayListEntry. */
    public Map[] DiscPls;
    /** Playlist name -> PlayListEntry over all discs (a later disc does not replace an earlier entry). */
    public Map plMap;

    /** Loads the project file into {@link #objFromBin}. */
    public static void loadProject(String path) {
        objFromBin = readProject(path);
    }

    /** Reads the project file. A file that cannot be read gives an empty project (no discs) and logs the error. */
    public static BinaryProjectData readProject(String path) {
        try {
            // The stream is closed even when reading fails. A failure on close also lands in the
            // catch below.
            DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(path)));
            BinaryProjectData project;
            try {
                project = read(in);
            } finally {
                in.close();
            }
            Logger.logWithLevel("BinaryProjectData: loaded " + project.Disc.length + " disc(s), "
                    + project.plMap.size() + " playlist name(s) from " + path, Logger.LEVEL_INFO);
            return project;
        } catch (IOException e) {
            Logger.logWithLevel("ERROR: BinaryProjectData: cannot load " + path + ": " + e, 100);
            // Even a failed load leaves Disc, DiscPls and plMap non-null and empty, so callers
            // need no null checks.
            return new BinaryProjectData(new DiscEntry[0]);
        }
    }

    private BinaryProjectData(DiscEntry[] discs) {
        Disc = discs;
        DiscPls = new Map[discs.length];
        plMap = new HashMap();
        for (int i = 0; i < discs.length; i++) {
            DiscPls[i] = new HashMap();
            PlayListEntry[] playlists = discs[i].PlayList;
            for (int j = 0; j < playlists.length; j++) {
                // A name repeated within one disc keeps the last entry here, while plMap keeps the
                // first.
                DiscPls[i].put(playlists[j].name, playlists[j]);
                // The first disc wins. If "main" is on discs 0 and 1, plMap gives the entry from
                // disc 0, and DiscPls[1] still holds the one from disc 1.
                if (!plMap.containsKey(playlists[j].name)) {
                    plMap.put(playlists[j].name, playlists[j]);
                }
            }
        }
    }

    /**
     * Returns the index in {@link #Disc} of the disc with that id (leading zeros of 32-digit ids do
     * not count), or 0 if no disc has it.
     */
    public int getDiscIndex(String discId) {
        if (discId != null) {
            // Both ids pass through the same trimDiscID, and case is ignored, so they compare in
            // the same form.
            String wanted = ProjectSettings.trimDiscID(discId);
            for (int i = 0; i < Disc.length; i++) {
                if (Disc[i].id != null && ProjectSettings.trimDiscID(Disc[i].id).equalsIgnoreCase(wanted)) {
                    return i;
                }
            }
        }
        // A null or unknown id gives the same index as the first disc, so a miss cannot be told
        // from disc 0.
        return 0;
    }

    private static BinaryProjectData read(DataInputStream in) throws IOException {
        int magic = in.readInt();
        // The magic number is checked before any count is trusted, so a foreign file fails at
        // once. A truncated file throws EOFException and gives the empty project.
        if (magic != MAGIC) {
            throw new IOException("not a project file (magic 0x" + Integer.toHexString(magic) + ")");
        }
        DiscEntry[] discs = new DiscEntry[readCount(in)];
        for (int i = 0; i < discs.length; i++) {
            discs[i] = new DiscEntry();
            discs[i].id = in.readUTF();
            discs[i].PlayList = new PlayListEntry[readCount(in)];
            // Reads must follow the file layout field by field. Moving or dropping one read shifts
            // every read after it.
            for (int j = 0; j < discs[i].PlayList.length; j++) {
                discs[i].PlayList[j] = readPlayList(in);
            }
        }
        return new BinaryProjectData(discs);
    }

    private static PlayListEntry readPlayList(DataInputStream in) throws IOException {
        PlayListEntry playlist = new PlayListEntry();
        playlist.id = in.readInt();
        playlist.name = in.readUTF();
        playlist.tag = in.readUTF();
        playlist.start = in.readFloat();
        playlist.duration = in.readFloat();
        playlist.marks = new MarkInfo[readCount(in)];
        for (int i = 0; i < playlist.marks.length; i++) {
            // Java evaluates arguments left to right, so the UTF type is read before the float
            // time, matching the file order.
            playlist.marks[i] = new MarkInfo(in.readUTF(), in.readFloat());
        }
        playlist.PlayItem = new PlayItemInfo[readCount(in)];
        for (int i = 0; i < playlist.PlayItem.length; i++) {
            PlayItemInfo item = new PlayItemInfo();
            item.IN_time_seconds = in.readFloat();
            item.OUT_time_seconds = in.readFloat();
            item.tag = in.readUTF();
            item.Angle = new AngleInfo[readCount(in)];
            for (int j = 0; j < item.Angle.length; j++) {
                item.Angle[j] = new AngleInfo();
                // Audio streams are read before subtitle streams, as the file stores them.
                item.Angle[j].PrimaryAudioStream = readStreams(in);
                item.Angle[j].PGtextSTStream = readStreams(in);
            }
            playlist.PlayItem[i] = item;
        }
        return playlist;
    }

    private static StreamProperty[] readStreams(DataInputStream in) throws IOException {
        StreamProperty[] streams = new StreamProperty[readCount(in)];
        for (int i = 0; i < streams.length; i++) {
            StreamProperty stream = new StreamProperty();
            stream.number = in.readInt();
            stream.language = in.readUTF();
            stream.name = in.readUTF();
            stream.streamType = in.readUTF();
            stream.streamLanguageRegion = in.readUTF();
            stream.subtitleStreamSetting = in.readUTF();
            String commentaryType = in.readUTF();
            // In the file, "" means no commentary; in memory that is held as null.
            stream.commentaryType = commentaryType.length() > 0 ? commentaryType : null;
            stream.audioCodecType = in.readUTF();
            stream.isForcedOnly = in.readBoolean();
            streams[i] = stream;
        }
        return streams;
    }

    private static int readCount(DataInputStream in) throws IOException {
        int count = in.readInt();
        // This bound rejects negative or huge counts from a corrupt file before any array is
        // allocated. For example, garbage read as 0x7FFFFFFF would otherwise try to allocate a
        // vast array.
        if (count < 0 || count > 100000) {
            throw new IOException("bad count " + count);
        }
        return count;
    }
}
