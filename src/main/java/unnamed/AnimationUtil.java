package unnamed;

import java.util.LinkedList;
import java.util.List;

/**
 * Animations of the menu tiers (MenuScreen): when a tier opens, the tier
 * behind it slides down and the one behind that fades; when it closes, they
 * come back.
 */
public class AnimationUtil {
	/** Length of a tier slide or fade, in seconds. */
	static final float TIER_TIME = 0.25f;

	/** Makes the tier's nodes transparent, ready for the intro fade. */
	public static void prepare(List root) {
		AnimationFactory.finishAndSet(root, 0f);
	}

	/** Shows the tier in place at once. */
	public static void placeTier(List items) {
		AnimationFactory.finishAndSet(items, 1f);
	}

	/** Shows the tier at once, moved down by shift pixels (where animateShift takes it). */
	public static void placeTierShifted(List items, int shift) {
		AnimationFactory.finishAndSet(items, 1f);
		// The renderer's monitor is held while the nodes move, so code that synchronizes on the
		// renderer sees none of them moved or all of them.
		synchronized (SpriteRenderer.getInstance()) {
			// Array copy, so the list is read once however it changes.
			Object[] all = items.toArray();
			for (int i = 0; i < all.length; i++) {
				// Items that are not SceneNodes get the opacity but are not shifted.
				if (all[i] instanceof SceneNode) {
					SceneNode node = (SceneNode) all[i];
					// The new y is the relative y plus the shift: 100 with a shift of 40 gives
					// 140.
					node.setY(node.getRelativeY() + shift);
				}
			}
		}
	}

	/** Slides the tier down by shift pixels (up when negative). */
	public static void animateShift(List items, int shift) {
		// Only y changes, over TIER_TIME: 0.25 s is about 6 ticks of 40 ms.
		AnimationFactory.move(items, 0, shift, TIER_TIME);
	}

	/**
	 * Fades the tier to the level; with focus the selected button stays at
	 * full opacity.
	 */
	public static void animateFadeToLevel(List items, boolean focus, float level) {
		// With focus, the selected button stays at full opacity while the rest fade to level.
		if (focus) {
			AnimationFactory.focusFade(items, level, TIER_TIME);
		} else {
			AnimationFactory.fade(items, level, TIER_TIME);
		}
	}

	/** Fades the tier two back in (true) or out (false). */
	public static void animateBackTier(List items, boolean visible) {
		AnimationFactory.fade(items, visible ? 1f : 0f, TIER_TIME);
	}

	/** Fades the tier two back, and the down arrow of the tier in front of it, in (true) or out (false). */
	public static void animateBackTierWithArrow(List items, Widget arrow, boolean visible) {
		// A copy, so adding the arrow leaves the caller's list unchanged.
		LinkedList all = new LinkedList(items);
		// A null arrow is skipped, and an arrow already in the list is not added twice.
		if (arrow != null && !all.contains(arrow)) {
			all.add(arrow);
		}
		AnimationFactory.fade(all, visible ? 1f : 0f, TIER_TIME);
	}

	/** Fades the tier in (true) or out (false). */
	public static void animateFade(List items, boolean in) {
		AnimationFactory.fade(items, in ? 1f : 0f, TIER_TIME);
	}
}
