package unnamed;

/**
 * Builds the audio and subtitle stream labels of the automation log, e.g.
 * "audioLabel=eng_ADLG_DTS_US;" from the stream data of a playlist.
 */
public class StreamLabels {

	/** Label of audio stream number (from 1) of the title; "none" when there is no such stream. */
	public static String getAudioLabel(MediaTitle title, int number) {
		// Example: language eng, type ADLG, codec DTS and region US give
		// "audioLabel=eng_ADLG_DTS_US;".
		StreamProperty stream = find(title == null ? null : title.getAudioStreams(), number);
		StringBuffer sb = new StringBuffer("audioLabel=");
		if (stream == null) {
			sb.append("none");
		} else {
			sb.append(stream.language).append('_').append(stream.streamType);
			append(sb, stream.audioCodecType);
			append(sb, stream.streamLanguageRegion);
			append(sb, stream.commentaryType);
		}
		return sb.append(';').toString();
	}

	/** Label of subtitle stream number (from 1) of the title; "none" when there is no such stream. */
	public static String getSubtitleLabel(MediaTitle title, int number) {
		StreamProperty stream = find(title == null ? null : title.getSubtitleStreams(), number);
		StringBuffer sb = new StringBuffer("subtitleLabel=");
		if (stream == null) {
			sb.append("none");
		} else {
			sb.append(stream.language).append('_').append(stream.streamType);
			append(sb, stream.subtitleStreamSetting);
			append(sb, stream.streamLanguageRegion);
			append(sb, stream.commentaryType);
			if (stream.isForcedOnly)
				sb.append("_forced");
		}
		return sb.append(';').toString();
	}

	private static void append(StringBuffer sb, String part) {
		// Null or empty parts are skipped, so a label never has two underscores in a row.
		if (part != null && part.length() > 0)
			sb.append('_').append(part);
	}

	/**
	 * A stream is matched by its number field first. Only if no stream carries that number is
	 * position number - 1 used. A number of 0 or less, or past the end, gives null.
	 */
	private static StreamProperty find(StreamProperty[] streams, int number) {
		if (streams == null || number <= 0)
			return null;
		for (int i = 0; i < streams.length; i++) {
			if (streams[i] != null && streams[i].number == number)
				return streams[i];
		}
		if (number <= streams.length)
			return streams[number - 1];
		return null;
	}
}
