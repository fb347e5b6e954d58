package unnamed;

/**
 * White space carried from the blanks between two words to the word that
 * follows them. A line drops the glue of the word that starts it, so a line
 * never begins with a space.
 */
public class WordGlue {
	/** Width of the space, in pixels. */
	public final int width;

	/**
	 * The width is stored as given; zero or negative values are not refused.
	 */
	public WordGlue(int width) {
		this.width = width;
	}
}
