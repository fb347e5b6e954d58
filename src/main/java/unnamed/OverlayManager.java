package unnamed;

/**
 * Keeps the graphics drawn over the video in step with it: when the video
 * changes place (VideoScaler), every sprite on screen is redrawn.
 */
public class OverlayManager {
	private static OverlayManager instance;

	public static synchronized OverlayManager getInstance() {
		if (instance == null) {
			instance = new OverlayManager();
		}
		return instance;
	}

	/** Marks every sprite of the renderer for redrawing and repaints the screen. */
	public void refreshOverlays() {
		SpriteRenderer renderer = SpriteRenderer.getInstance();
		// The sprites are marked under the renderer's lock; painting runs after the lock is
		// released.
		synchronized (renderer) {
			for (int i = 0; i < renderer.sprites.size(); i++) {
				Widget sprite = (Widget) renderer.sprites.get(i);
				sprite.setNeedsRefresh(true);
				sprite.setNeedsRedraw(true);
			}
		}
		renderer.paintDirtyRegions();
	}
}
