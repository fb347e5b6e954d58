package unnamed;

import java.awt.Dimension;
import java.awt.Rectangle;

/**
 * The playback the menus see: streams, rate and media time of the playlist that plays (through Player),
 * picture in picture (through PlayerHelper) and the size of the video.
 * <p>
 * Video resolutions are the Blu-ray video_format codes: 1 480i, 2 576i, 3 480p, 4 1080i, 5 720p, 6 1080p,
 * 7 576p (0: unknown).
 */
public class GraphicsManager {

	private static GraphicsManager instance;

	/**
	 * This is false until set, so standard-definition video is left full screen.
	 */
	private boolean forceSDScaling;

	public static GraphicsManager getInstance() {
		if (instance == null) {
			instance = new GraphicsManager();
		}
		return instance;
	}

	/** Readies the host's player on the main menu's playlist (its mpls number), so the menu starts quickly. */
	public void init(int mainMenuPlaylistId) {
		// The argument is the main menu's mpls number, passed through to Player.prefetch.
		Player.getInstance().prefetch(mainMenuPlaylistId);
	}

	/** Stops playback. */
	public void stop() {
		Player.getInstance().stop();
	}

	/** Stops playback and releases the player, as when the title stops. */
	public void close() {
		// Picture in picture is stopped before the main player is released.
		PlayerHelper.getInstance().stop();
		Player.getInstance().close();
	}

	// ---------------------------------------------------------------- streams, rate, time

	public int getAudio() { return Player.getInstance().getAudio(); }

	public int getSubtitle() { return Player.getInstance().getSubtitle(); }

	public void setSubtitle(int stream) { Player.getInstance().setSubtitle(stream); }

	public boolean getSubtitleFlag() { return Player.getInstance().getSubtitleFlag(); }

	public void setSubtitleFlag(boolean on) { Player.getInstance().setSubtitleFlag(on); }

	public int getPlaylist() { return Player.getInstance().getPlaylist(); }

	public long getMediaTime() { return Player.getInstance().getMediaTime(); }

	public void setRate(int rate) { Player.getInstance().setRate(rate); }

	// ---------------------------------------------------------------- picture in picture

	public void playPiPStream(int stream) {
		PlayerHelper.getInstance().play(stream);
	}

	public void hidePiP() {
		PlayerHelper.getInstance().stop();
	}

	// ---------------------------------------------------------------- video size

	/** Whether resizeVideo also scales standard-definition video (which otherwise stays full screen). */
	public void setForceSDScaling(boolean force) {
		forceSDScaling = force;
	}

	/** The size of video of that resolution; 1920x1080 if the resolution is unknown. */
	public Dimension getGraphicResolutionDimensions(int resolution) {
		switch (resolution) {
			case 1:
			// 480i and 480p share 720x480, and 576i and 576p share 720x576.
			case 3:
				return new Dimension(720, 480);
			case 2:
			case 7:
				return new Dimension(720, 576);
			case 5:
				return new Dimension(1280, 720);
			// 1080i (4), 1080p (6) and every unknown code give 1920x1080.
			default:
				return new Dimension(1920, 1080);
		}
	}

	/** Whether video of that resolution is 16:9: the high-definition formats. */
	public boolean isResolutionWideScreen(int resolution) {
		// These are 1080i, 720p and 1080p. Every standard-definition code is 4:3.
		return resolution == 4 || resolution == 5 || resolution == 6;
	}

	/** Shows the source part of the video in dest (screen coordinates); false if the video stays as it is. */
	public boolean resizeVideo(Rectangle source, Rectangle dest) {
		// The test uses the source width, not a resolution code. For example, a 720x480 source is
		// skipped unless forced, while a 1280x720 one is scaled.
		if (source.width < 1280 && !forceSDScaling) {
			Logger.logWithLevel("GraphicsManager: standard-definition video is not scaled", Logger.LEVEL_DEBUG);
			return false;
		}
		return Player.getInstance().setVideoSize(source, dest);
	}
}
