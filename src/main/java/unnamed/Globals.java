package unnamed;

/**
 * Global switches shared by the screen transitions.
 */
public class Globals {

	/** Whether the focus widget stays visible when a list fades in; reset to true after each fade. */
	public static boolean showFocusOnFade = true;

	/**
	 * Pauses the calling thread for the given number of milliseconds.
	 */
	public static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			// The interrupt flag is restored so callers can still see it. The sleep simply ends
			// early.
			Thread.currentThread().interrupt();
		}
	}
}
