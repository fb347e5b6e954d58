package unnamed;

/**
 * State of the mini media player (MMP, the BD-Live card list) on the top menu:
 * {@link #HIDDEN} before it is shown, {@link #MAXIMIZED} (open, with focus),
 * {@link #MINIMIZED}, {@link #DISABLED} (not available: it is never restored),
 * {@link #REFRESHED} (minimized after its content was refreshed), {@link #CLOSED}.
 */
public class PlayerState {

	public static final int HIDDEN = 0;
	public static final int MAXIMIZED = 1;
	public static final int MINIMIZED = 2;
	public static final int DISABLED = 3;
	public static final int REFRESHED = 4;
	public static final int CLOSED = 5;

	private static PlayerState instance = null;

	private int state = HIDDEN;

	public static PlayerState getInstance() {
		if (instance == null) {
			instance = new PlayerState();
		}
		return instance;
	}

	/**
	 * Once MMP support is off, the first read latches DISABLED, and none of the methods here ever
	 * leave DISABLED.
	 */
	public synchronized int getCurrentState() {
		if (state != DISABLED && !ProjectSettings.HAS_MMP)
			state = DISABLED;
		return state;
	}

	public synchronized void minimizeMmp() {
		if (state != DISABLED)
			state = MINIMIZED;
	}

	public synchronized void maximizeMmp() {
		if (state != DISABLED)
			state = MAXIMIZED;
	}

	public synchronized void closeMmp() {
		if (state != DISABLED)
			state = CLOSED;
	}

	/**
	 * Re-reads the MMP content: a shown MMP goes back to its minimized form with
	 * fresh cards; an MMP that cannot be shown becomes disabled.
	 */
	public synchronized void refresh() {
		if (!ProjectSettings.HAS_MMP) {
			state = DISABLED;
		} else if (state != CLOSED && state != DISABLED) {
			state = REFRESHED;
		}
	}
}
