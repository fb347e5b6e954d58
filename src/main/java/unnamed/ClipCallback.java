package unnamed;

import java.awt.Rectangle;
import java.util.LinkedList;

/**
 * Dirty-region record of one sprite of the SpriteRenderer.
 * <p>
 * While a sprite paints, its nodes report each screen rectangle they drew
 * through regionDrawn / addPaintedRegion / applyClip. The rectangle goes to
 * dirtyRects, which the renderer copies from the offscreen image to the screen
 * after the paint pass, and to previousRects, which the renderer erases the
 * next time the sprite changes (it swaps the two lists before erasing).
 * mergedRects is the renderer's work list while it copies to the screen.
 */
public class ClipCallback {
	/** Rectangles painted (or erased) in the current pass, still to be copied to the screen. */
	public LinkedList dirtyRects = new LinkedList();
	/** Rectangles painted in the last pass; erased before the sprite is painted again. */
	public LinkedList previousRects = new LinkedList();
	/** Rectangles being copied to the screen. */
	public LinkedList mergedRects = new LinkedList();

	/**
	 * Records a rectangle that was drawn.
	 *
	 * @param region drawn area in screen coordinates; empty areas are ignored
	 */
	public void regionDrawn(Rectangle region) {
		if (region == null || region.width <= 0 || region.height <= 0) {
			return;
		}
		dirtyRects.add(new Rectangle(region));
		previousRects.add(new Rectangle(region));
	}

	/**
	 * Records a filled rectangle (ColorFill).
	 *
	 * @param region painted area
	 */
	public void addPaintedRegion(Rectangle region) {
		regionDrawn(region);
	}

	/**
	 * Records the clip area a text node drew into (TextParagraph, SimpleTextBlock).
	 *
	 * @param region clip area
	 */
	public void applyClip(Rectangle region) {
		regionDrawn(region);
	}
}
