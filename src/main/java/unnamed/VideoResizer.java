package unnamed;

import java.awt.Rectangle;

/**
 * Where the video goes on the screen for a given graphics resolution:
 * 16:9 video fills the screen, 4:3 video is pillar-boxed in the middle.
 */
public class VideoResizer {
	private static VideoResizer instance;

	/** Graphics resolution in use. */
	private int width = 1920;
	private int height = 1080;

	public static synchronized VideoResizer getInstance() {
		if (instance == null) {
			instance = new VideoResizer();
		}
		return instance;
	}

	/**
	 * @param w width of the graphics resolution
	 * @param h height of the graphics resolution
	 * @param wide true for 16:9 video, false for 4:3
	 * @return the video's area in that resolution on a 16:9 screen
	 */
	public Rectangle getVideoBounds(int w, int h, boolean wide) {
		if (wide) {
			return new Rectangle(0, 0, w, h);
		}
		int videoWidth = w * 3 / 4;
		return new Rectangle((w - videoWidth) / 2, 0, videoWidth, h);
	}

	/**
	 * Brings the video back to the whole screen of that resolution after it
	 * was resized.
	 */
	public void restoreGraphics(int w, int h, boolean wide) {
		setResolution(w, h);
		Rectangle full = new Rectangle(0, 0, w, h);
		if (!GraphicsManager.getInstance().resizeVideo(full, full)) {
			Logger.logWithLevel("VideoResizer: video left as it is (" + (wide ? "16:9" : "4:3") + ")", Logger.LEVEL_INFO);
		}
	}

	/** Sets the graphics resolution the video is sized for. */
	public synchronized void setResolution(int w, int h) {
		width = w;
		height = h;
		Logger.logWithLevel("VideoResizer: resolution " + w + "x" + h, Logger.LEVEL_INFO);
	}

	/** @return the whole screen of the resolution in use */
	synchronized Rectangle getScreenBounds() {
		return new Rectangle(0, 0, width, height);
	}
}
