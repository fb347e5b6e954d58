package unnamed;

/**
 * One playlist of the disc as the program plays it: a view of its PlayListEntry record from
 * bluray_project.bin. ControlRegistry hands out one MediaTitle per record.
 * <p>
 * Seconds are on the playlist's clock (it starts at {@link #getStartSeconds()}); the media time of a mark is
 * <code>(mark.time_seconds - getStartSeconds()) * 1e9</code> ns. The stream lists are those of the first play
 * item's first angle and are never null.
 */
public class MediaTitle {

	private static final StreamProperty[] NO_STREAMS = new StreamProperty[0];
	private static final MarkInfo[] NO_MARKS = new MarkInfo[0];

	private final PlayListEntry entry;

	public MediaTitle(PlayListEntry entry) {
		this.entry = entry;
	}

	/** The playlist's name in the project, e.g. "EPL_01". */
	public String getName() {
		return entry.name;
	}

	/** The mpls number. */
	public int getId() {
		return entry.id;
	}

	/** The playlist record. */
	public PlayListEntry getPlaylistData() {
		return entry;
	}

	public PlayListEntry getPlaylistInfo() { return getPlaylistData(); }

	public PlayListEntry getPlayListInfo() { return getPlaylistData(); }

	public PlayListEntry getPlayList() { return getPlaylistData(); }

	public PlayListEntry getTitleInfo() { return getPlaylistData(); }

	/** All marks of the playlist, chapters ("entry-mark") among them. */
	public MarkInfo[] getMarkInfo() {
		// Never null, so callers can loop over the marks without a check.
		return entry.marks != null ? entry.marks : NO_MARKS;
	}

	/** The in time of the first play item, in seconds on the playlist's clock. */
	public float getStartSeconds() {
		return entry.start;
	}

	public float getStartTime() { return getStartSeconds(); }

	public float getTimeOffset() { return getStartSeconds(); }

	public float getDurationSeconds() {
		return entry.duration;
	}

	/** The duration in ns. */
	public long getLength() {
		// Computed in double and cut to a long: 5400.5 s gives 5400500000000 ns.
		return (long) (entry.duration * 1e9);
	}

	public int getItemCount() {
		return entry.PlayItem != null ? entry.PlayItem.length : 0;
	}

	public StreamProperty[] getAudioStreams() {
		AngleInfo angle = firstAngle();
		return angle != null && angle.PrimaryAudioStream != null ? angle.PrimaryAudioStream : NO_STREAMS;
	}

	public StreamProperty[] getSubtitleStreams() {
		AngleInfo angle = firstAngle();
		return angle != null && angle.PGtextSTStream != null ? angle.PGtextSTStream : NO_STREAMS;
	}

	/**
	 * getStreams is the same as getAudioStreams, and getItems the same as getSubtitleStreams.
	 */
	public StreamProperty[] getStreams() { return getAudioStreams(); }

	public StreamProperty[] getItems() { return getSubtitleStreams(); }

	private AngleInfo firstAngle() {
		if (entry.PlayItem == null || entry.PlayItem.length == 0 || entry.PlayItem[0].Angle == null
				|| entry.PlayItem[0].Angle.length == 0) {
			// A playlist without play items or angles gets the empty stream arrays.
			return null;
		}
		return entry.PlayItem[0].Angle[0];
	}

	/**
	 * The mark id (index in {@link #getMarkInfo()}) of chapter number chapter, counted from 0, or -1 if the
	 * playlist has no such chapter.
	 */
	int getChapterMarkId(int chapter) {
		if (chapter < 0) {
			return -1;
		}
		MarkInfo[] marks = getMarkInfo();
		for (int i = 0; i < marks.length; i++) {
			// chapter is compared before it is decremented, and only entry marks decrement it. For
			// marks [entry, other, entry], chapter 1 gives index 2.
			if ("entry-mark".equals(marks[i].type) && chapter-- == 0) {
				return i;
			}
		}
		return -1;
	}

	public String toString() {
		// String.valueOf also turns a null entry into "null".
		return String.valueOf(entry);
	}
}
