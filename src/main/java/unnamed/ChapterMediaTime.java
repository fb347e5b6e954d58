package unnamed;

/**
 * The chapter that plays and the player's profile and version, read from the player's registers
 * (PSR 5 and PSR 31) through BridgeManager.
 */
public class ChapterMediaTime {

	private static ChapterMediaTime instance;

	public static ChapterMediaTime getInstance() {
		if (instance == null) {
			instance = new ChapterMediaTime();
		}
		return instance;
	}

	/** The chapter that plays, counted from 0 if fromZero, else from 1. */
	public int getCurrentChapter(boolean fromZero) {
		return BridgeManager.getInstance().getCurrentChapter(fromZero);
	}

	/** The player profile: 3 is profile 2 (BD-Live). */
	public int getPlayerProfile() {
		return BridgeManager.getInstance().getPlayerProfile();
	}

	/** The player version, e.g. 0x0240 (576) for a 3D-capable player. */
	public int getPlayerVersion() {
		return BridgeManager.getInstance().getPlayerVersion();
	}
}
