package unnamed;

import java.awt.Rectangle;

/**
 * Shows the video inside the pop-up menu's video frame
 * ("popup_frame_control" of the playback menu) and puts it back on the
 * whole screen afterwards. "Pending" marks that the video is scaled and a
 * reset is due.
 */
public class VideoScaler {
	/** Id of the frame widget the video is scaled into. */
	static final String FRAME_ID = "popup_frame_control";

	private static VideoScaler instance;

	private boolean pending;

	public static synchronized VideoScaler getInstance() {
		if (instance == null) {
			instance = new VideoScaler();
		}
		return instance;
	}

	public synchronized boolean isPending() {
		return pending;
	}

	public synchronized void setPending(boolean pending) {
		this.pending = pending;
	}

	/** Puts the video back on the whole screen. */
	public void finishReset() {
		Rectangle screen = VideoResizer.getInstance().getScreenBounds();
		GraphicsManager.getInstance().resizeVideo(screen, screen);
	}

	/** Resets the video to the whole screen, then scales it into the frame. */
	public void resetAndApply() {
		Rectangle screen = VideoResizer.getInstance().getScreenBounds();
		Rectangle frame = findFrameBounds();
		GraphicsManager.getInstance().resizeVideo(screen, screen);
		if (frame == null) {
			Logger.logWithLevel("VideoScaler: no video frame to scale into", Logger.LEVEL_WARN);
			return;
		}
		GraphicsManager.getInstance().resizeVideo(screen, frame);
	}

	/** @return the screen area of the frame widget, or null when there is none */
	private Rectangle findFrameBounds() {
		MenuPresentation menu = AnimationSettings.getInstance().getPresentation(MenuIds.playbackMenu);
		Widget frame = menu != null ? menu.find(FRAME_ID) : null;
		return frame != null ? new Rectangle(frame.getAbsoluteBounds()) : null;
	}
}
