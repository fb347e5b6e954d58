/*
 * Holds fixed indices, keys and durations shared by playback code; the long durations are in
 * nanoseconds, since SECOND is 1,000,000,000.
 */
package unnamed;

public class PlaybackConstants {

	public static final int DELETED_SCENES_INDEX = 11;

	public static final String DELETED_SCENES_COMMENTARY_KEY = "DELETED_SCENES_COMMENTARY";

	public static final int SPECIAL_TITLE_NUMBER = 99;

	public static final String PRODUCT_CODE = "HeiseiS0213";

	public static final long SECOND = 1000000000L;

	public static final long FIVE_SECOND_OFFSET = 5005000192L;

	public static final long FIFTEEN_SECONDS = 15000000000L;

	public static final long ONE_MINUTE = 60000000000L;

	public static final String PLAY_ALL_KEY = "playall";
}
