package unnamed;

/**
 * Holds the playback facts shared by the menus.
 */
public class PlaybackState {

	/**
	 * Name of the feature playlist the feature state last played; the play movie
	 * menu compares it with the feature it is about to play to reset the resume time.
	 */
	public static String currentFeatureId = null;
}
