package unnamed;

/**
 * The secondary player: the picture-in-picture video shown over the playlist that plays (PSR 14).
 */
public class PlayerHelper {

	private static PlayerHelper instance;

	public static PlayerHelper getInstance() {
		if (instance == null) {
			instance = new PlayerHelper();
		}
		return instance;
	}

	/** Shows secondary video stream number stream over the playlist that plays. */
	public void play(int stream) {
		Player.getInstance().setPiP(stream);
	}

	/** Hides the secondary video. */
	public void stop() {
		Player.getInstance().setPiP(0);
	}

	/** Puts the player back to plain playback: no secondary video, normal speed. */
	public void reset() {
		Player.getInstance().setPiP(0);
		if (Player.getInstance().getRate() != 0f) {
			Player.getInstance().setRate(1f);
		}
	}
}
