package unnamed;

import java.util.LinkedList;
import java.util.List;

/**
 * Canned menu animations over lists of widgets: fades in and out, the
 * "focus" fade (the selected button bright, the others at a fade level) and
 * slides. Durations are in seconds where the argument is a float and in
 * milliseconds where it is an int that the name does not call a distance.
 * <p>
 * The older screens use other names for the same operations (Effects,
 * MenuAnimator): prepare, fadeOut, animateOpen/animateClose, hideMenu,
 * dimMenu, showPopup, restoreMenu, animate.
 */
public class AnimationFactory {
	/** Length of a fade or slide, in seconds. */
	static final float FADE_TIME = 0.15f;

	/** Makes the items transparent, ready to be animated in. */
	public static void prepare(List items) {
		// finishAndSet ends running animations first, so a fade in progress cannot overwrite the
		// opacity set.
		finishAndSet(items, 0f);
	}

	/** Sets the items' opacity at once: 1 if visible, else 0. */
	public static void prepareItems(List items, boolean visible) {
		finishAndSet(items, visible ? 1f : 0f);
	}

	/** Ends the items' animations and shows them fully (a menu back on top). */
	public static void resetItems(List items) {
		finishAndSet(items, 1f);
	}

	/** Fades the items in (true) or out (false). */
	public static void animateItems(List items, boolean in) {
		fade(items, in ? 1f : 0f, FADE_TIME);
	}

	/** Fades the items in (true) or out (false). */
	public static void animateIn(List items, boolean in) {
		fade(items, in ? 1f : 0f, FADE_TIME);
	}

	/**
	 * Focus fade: with focus, the selected buttons (and the selector) fade to
	 * full opacity and the other buttons to the fade level; without focus
	 * everything fades out.
	 *
	 * @param items the menu's buttons
	 * @param focus true for the focus fade, false to fade out
	 * @param selector selector widget shown on the selected button, or null
	 * @param fadeLevel opacity of the buttons that are not selected
	 */
	public static void animateIn(List items, boolean focus, Widget selector, float fadeLevel) {
		// The copy leaves the caller's list unchanged. The selector is added only once.
		LinkedList all = new LinkedList(items);
		if (selector != null && !all.contains(selector)) {
			all.add(selector);
		}
		if (focus) {
			focusFade(all, fadeLevel, FADE_TIME);
		} else {
			fade(all, 0f, FADE_TIME);
		}
	}

	public static void animate(List items, boolean focus, Widget selector, float fadeLevel) {
		animateIn(items, focus, selector, fadeLevel);
	}

	/** Fades the items out. */
	public static void animateOut(List items) {
		fade(items, 0f, FADE_TIME);
	}

	/** Fades the items out. */
	public static void fadeOut(List items) {
		fade(items, 0f, FADE_TIME);
	}

	/** Fades one node out. */
	public static void animateClose(SceneNode node) {
		LinkedList one = new LinkedList();
		one.add(node);
		fade(one, 0f, FADE_TIME);
	}

	/** Fades the items in (true) or out (false). */
	public static void animateClose(List items, boolean in) {
		fade(items, in ? 1f : 0f, FADE_TIME);
	}

	/** Fades the items in (true) or out (false). */
	public static void animateOpen(List items, boolean in) {
		fade(items, in ? 1f : 0f, FADE_TIME);
	}

	/**
	 * With focus, fades the selected buttons to full opacity and the others to
	 * the level; without, fades everything out.
	 */
	public static void fadeTo(List items, boolean focus, float level) {
		if (focus) {
			focusFade(items, level, FADE_TIME);
		} else {
			fade(items, 0f, FADE_TIME);
		}
	}

	/** Slides the items down by dy pixels (up when negative) while they fade in. */
	public static void offsetY(List items, int dy) {
		AnimationGroup group = new AnimationGroup();
		Animation anim = new Animation(FADE_TIME);
		// The slide is relative to the start position. The opacity key is absolute, so the items
		// end fully visible.
		anim.position.y.by(1f, dy);
		anim.opacity.to(1f, 1f);
		group.add(anim, items);
		group.start(true);
	}

	/** Hides the menu: fades the items out over the time (ms). */
	public static void slideIn(List items, int millis) {
		// Milliseconds become seconds: 300 gives 0.3.
		fade(items, 0f, millis / 1000f);
	}

	/** Dims the menu: fades the items to the menus' fade level over the time (ms). */
	public static void slideOut(List items, int millis) {
		fade(items, MenuUtility.getFadeLevel(), millis / 1000f);
	}

	public static void hideMenu(List items, int millis) {
		slideIn(items, millis);
	}

	public static void dimMenu(List items, int millis) {
		slideOut(items, millis);
	}

	/**
	 * Shows (or hides) a panel: its items fade in (out) and the selector, when
	 * it is to be visible, fades in during the second half.
	 *
	 * @param items items of the panel
	 * @param show true to fade in, false to fade out
	 * @param selectorVisible whether the selector is shown
	 * @param selector selector widget, or null
	 */
	public static void showPanel(List items, boolean show, boolean selectorVisible, Widget selector) {
		// The copy lets the selector be removed without changing the caller's list.
		LinkedList others = new LinkedList(items);
		AnimationGroup group = new AnimationGroup();
		if (selector != null) {
			others.remove(selector);
			// The selector's visibility is set and its opacity cleared at once, even when hiding.
			// It is animated only when shown.
			selector.setVisible(selectorVisible);
			selector.setOpacity(0f);
			if (show && selectorVisible) {
				Animation selectorFade = new Animation(FADE_TIME, selector);
				// The selector holds transparent for the first half, then fades in: at progress
				// 0.75 its opacity is 0.5.
				selectorFade.opacity.to(0.5f, 0f);
				selectorFade.opacity.to(1f, 1f);
				group.add(selectorFade);
			}
		}
		Animation anim = new Animation(FADE_TIME);
		anim.opacity.to(1f, show ? 1f : 0f);
		group.add(anim, others);
		group.start(true);
	}

	public static void showPopup(List items, boolean show, boolean selectorVisible, Widget selector) {
		showPanel(items, show, selectorVisible, selector);
	}

	/** Hides a panel: fades it out when animated, else at once. */
	public static void hidePanel(List items, boolean animated) {
		if (animated) {
			fade(items, 0f, FADE_TIME);
		} else {
			finishAndSet(items, 0f);
		}
	}

	/**
	 * Brings a dimmed or hidden menu back: the newly selected button fades to
	 * full opacity, the others (the previously selected one too) to the level.
	 *
	 * @param items the menu's buttons
	 * @param previous button selected before
	 * @param selected button selected now
	 * @param millis length in milliseconds
	 * @param level opacity of the other buttons
	 */
	public static void animateReturn(List items, Widget previous, Widget selected, int millis, float level) {
		float seconds = millis / 1000f;
		// The copy lets the selected button be removed without changing the caller's list.
		LinkedList others = new LinkedList(items);
		AnimationGroup group = new AnimationGroup();
		if (selected != null) {
			others.remove(selected);
			Animation bright = new Animation(seconds, selected);
			bright.opacity.to(1f, 1f);
			group.add(bright);
		}
		// The previous button joins the dimmed set only if it differs from the selected one and is
		// not already listed. This keeps it from getting two runs.
		if (previous != null && previous != selected && !others.contains(previous)) {
			others.add(previous);
		}
		Animation dim = new Animation(seconds);
		dim.opacity.to(1f, level);
		group.add(dim, others);
		group.start(true);
	}

	public static void restoreMenu(List items, Widget selected, int millis) {
		animateReturn(items, null, selected, millis, MenuUtility.getFadeLevel());
	}

	/** Slides the items down by dy pixels (up when negative). */
	public static void shiftList(List items, int dy) {
		move(items, 0, dy, FADE_TIME);
	}

	/** Ends the items' running animations at once, at their end values. */
	public static void clearAnimations(List items) {
		AnimationScheduler.getInstance().finishAnimationsOf(items);
	}

	/** Slides the widget right by dx pixels (left when negative). */
	public static void moveHorizontally(Widget widget, int dx) {
		moveHorizontallyWithSpeed(widget, dx, FADE_TIME);
	}

	/** Slides the widget right by dx pixels in the given time (seconds). */
	public static void moveHorizontallyWithSpeed(Widget widget, int dx, float seconds) {
		LinkedList one = new LinkedList();
		one.add(widget);
		move(one, dx, 0, seconds);
	}

	/**
	 * @param seconds length
	 * @param in true to fade in, false to fade out
	 * @return a fade to be run on a list of nodes
	 */
	public static Animation createFade(float seconds, boolean in) {
		Animation anim = new Animation(seconds);
		anim.opacity.to(1f, in ? 1f : 0f);
		return anim;
	}

	public static Animation create(float seconds, boolean in) {
		return createFade(seconds, in);
	}

	/** Fades the items to the opacity. */
	static void fade(List items, float opacity, float seconds) {
		// A null list is ignored. An empty list starts a group with no runs.
		if (items == null) {
			return;
		}
		AnimationGroup group = new AnimationGroup();
		Animation anim = new Animation(seconds);
		anim.opacity.to(1f, opacity);
		group.add(anim, items);
		group.start(true);
	}

	/** Selected buttons (and other nodes) to full opacity, buttons not selected to the level. */
	static void focusFade(List items, float level, float seconds) {
		if (items == null) {
			return;
		}
		LinkedList bright = new LinkedList();
		LinkedList dim = new LinkedList();
		Object[] all = items.toArray();
		// a hidden panel of the buttons is shown (as MenuAnimations.animateFocusList does)
		SceneNode panel = all.length > 0 && all[0] instanceof SceneNode ? ((SceneNode) all[0]).getParent() : null;
		if (panel != null && !panel.isVisible()) {
			panel.setVisible(true);
		}
		for (int i = 0; i < all.length; i++) {
			// Nodes that are not SkinnedWidgets, such as the selector, always go bright.
			if (isDimmed(all[i])) {
				dim.add(all[i]);
			} else {
				bright.add(all[i]);
			}
		}
		AnimationGroup group = new AnimationGroup();
		Animation up = new Animation(seconds);
		up.opacity.to(1f, 1f);
		group.add(up, bright);
		Animation down = new Animation(seconds);
		down.opacity.to(1f, level);
		group.add(down, dim);
		group.start(true);
	}

	/** A button that is not selected (close buttons and "sd_" buttons stay bright). */
	private static boolean isDimmed(Object node) {
		if (!(node instanceof SkinnedWidget)) {
			return false;
		}
		SkinnedWidget button = (SkinnedWidget) node;
		// Lower-casing lets "Close" or "SD_" match. A null id counts as empty, so that button dims
		// unless it is selected.
		String id = button.getId() != null ? button.getId().toLowerCase() : "";
		return !button.isSelected() && !id.endsWith("close") && !id.startsWith("sd_");
	}

	/** Slides the items by (dx, dy). */
	static void move(List items, int dx, int dy, float seconds) {
		if (items == null) {
			return;
		}
		AnimationGroup group = new AnimationGroup();
		Animation anim = new Animation(seconds);
		// Only a non-zero axis gets a key; the other axis is left alone.
		if (dx != 0) {
			anim.position.x.by(1f, dx);
		}
		if (dy != 0) {
			anim.position.y.by(1f, dy);
		}
		group.add(anim, items);
		group.start(true);
	}

	/** Ends the items' animations and sets their opacity at once. */
	static void finishAndSet(List items, float opacity) {
		if (items == null) {
			return;
		}
		// Running animations are ended first, so they cannot overwrite the opacity set below.
		AnimationScheduler.getInstance().finishAnimationsOf(items);
		// Every item changes under the renderer's lock, so a paint never shows only some of them
		// changed.
		synchronized (SpriteRenderer.getInstance()) {
			Object[] all = items.toArray();
			for (int i = 0; i < all.length; i++) {
				// Items that are not SceneNodes are skipped.
				if (all[i] instanceof SceneNode) {
					((SceneNode) all[i]).setOpacity(opacity);
				}
			}
		}
	}
}
