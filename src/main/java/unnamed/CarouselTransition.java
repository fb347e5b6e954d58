package unnamed;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Carousel-style transition that slides items across the viewport.
 */
public class CarouselTransition implements Transition {
	float flipSpeed = 1.0f;
	private AnimationGroup transaction;
	private boolean flipEnabled;
	private static final int RIGHT = 0;
	private static final int LEFT = 1;
	/**
	 * The value -1000000 marks the spacing as not yet read; the first transition replaces it
	 * through initItemSpacing, and both entry points test for it.
	 */
	private int itemSpacing = -1000000;
	private List items;
	private boolean enabled;

	public CarouselTransition(float speed, boolean enableFlip) {
		flipSpeed = speed;
		flipEnabled = enableFlip;
		enabled = true;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean val) {
		enabled = val;
	}

	@Override
	public void applyTransition(Rectangle viewport, Widget fromWidget,
			Widget toWidget, ItemLayout layout) {
		// A target already wholly inside the viewport needs no movement, so nothing is stopped or
		// queued.
		if (viewport.contains(toWidget.getAbsoluteBounds())) {
			return;
		}
		// Only the first layout's item list is ever kept; later calls reuse it even when given
		// another layout.
		if (items == null) {
			items = layout.getItems();
		}
		if (transaction == null) {
			transaction = new AnimationGroup();
		}
		// This method keeps reusing one group, so the running group is stopped before new
		// animations are added to it.
		stopPreviousTransition();
		if (itemSpacing == -1000000) {
			initItemSpacing(layout);
		}
		int fromIndex = items.indexOf(fromWidget);
		int toIndex = items.indexOf(toWidget);
		int directionIndex = computeDirection(fromIndex, toIndex, items.size()
				 - 1);

		// Build the list of visible items
		int totalWidth = 0;
		ArrayList visibleItems = new ArrayList();
		ArrayList itemList = new ArrayList();
		for (int i = 0; i < items.size(); i++) {
			Widget w = (Widget) items.get(i);
			// So, this item is visible...
			if (w.isVisible() && w.getEffectiveOpacity() != 0.0f) {
				// Add it to the list of visible items
				visibleItems.add(w);
				itemList.add(w);
				totalWidth += w.getWidth();
				totalWidth += itemSpacing;
			}
		}
		// Each visible item added one trailing gap, so the last one is taken back: widths 100 and
		// 100 with spacing 20 give 220. With no visible items the total is minus one spacing.
		totalWidth -= itemSpacing;

		// Collect the leading visible items whose total width covers the target item
		int centerWidth = toWidget.getWidth();
		int computedWidth = 0;
		ArrayList centered = new ArrayList();
		// Takes visible items from the front until their widths, with gaps between, reach the
		// target's width, and drops each one from itemList. Target 250, items of 100, spacing 20:
		// 100, 220, then 340 stops after three items.
		for (int i = 0; i < visibleItems.size(); i++) {
			SceneNode node = (SceneNode) visibleItems.get(i);
			computedWidth += node.getWidth();
			centered.add(node);
			itemList.remove(node);
			if (computedWidth < centerWidth) {
				computedWidth += itemSpacing;
				continue;
			} else
				break;
		}

		// Width of the row once the target item replaces the collected items
		int widthRemainder = totalWidth - computedWidth + centerWidth;
		// Add the target item at the end it enters from
		if (directionIndex == RIGHT) {
			itemList.add(toWidget);
		} else {
			itemList.add(0, toWidget);
		}
		// Only when the row plus one gap leaves room are hidden items added on the target's entry
		// side. They are taken after the target, wrapping to index 0 only when the target is last.
		// The loop stops at the first item that is showing or would not fit.
		if(widthRemainder + itemSpacing < viewport.width) {
			int start = 0;
			// Start after the target item, or at the front if it is the last one
			if (toIndex == items.size() - 1) {
				start = 0;
			} else {
				start = toIndex + 1;
			}
			int iteration_width = widthRemainder + itemSpacing;
			for (int j = start; j < items.size(); j++) {
				Widget w = (Widget) items.get(j);
				int adjustedWidth = w.getWidth();
				if (w.getEffectiveOpacity() == 0.0f && iteration_width + adjustedWidth <= viewport.width) {
					adjustedWidth += w.getWidth() + itemSpacing;
					// Properly place the item on the right or left end of the queue
					if (directionIndex == RIGHT) {
						// The item is going to be fading in on the right end of the
						// selection
						itemList.add(w);
					} else {
						itemList.add(0, w);
					}
					iteration_width += adjustedWidth;
					if(iteration_width >= viewport.width)
						break;
				} else {
					break;
				}
			}
		}
		slideVisibleItems(itemList, centered, viewport.x, viewport.width,
				directionIndex);
		// The settings are applied before the first play.
		transaction.setSettings(AnimationSettings.getInstance().getSetting(MenuIds.playbackMenu));
		transaction.play(true);
		// With flipping off, fades get a speed of 0.
		float useSpeed = flipEnabled ? flipSpeed : 0.0f;
		if (centered.size() > 0) {
			Animation al = AnimationFactory.createFade(useSpeed, false);
			transaction.addForTargets(al, centered);
			transaction.play(true);
		}
	}

	/**
	 * Slides the collected items out past the edge opposite their entry, then lines up itemList
	 * from a centred start and fades it in.
	 */
	private void slideVisibleItems(ArrayList itemList, ArrayList centered, int offset,
			int width, int directionIndex) {
		// First, push all centered items off-screen so they remain hidden
		for (int i = 0; i < centered.size(); i++) {
			SceneNode n = (SceneNode) centered.get(i);
			int centerIndex = 0;
			if (directionIndex == RIGHT) {
				// Moves the right edge to 0: x 300 and width 100 give a move of -400, ending at
				// -100.
				int offScreenX = -(n.getRelativeX() + n.getWidth());
				centerIndex = offScreenX;
			} else {
				// Moves the item to x = width + item width: width 800, x 300 and item 100 give a
				// move of 600, ending at 900.
				int offScreenX = width - n.getRelativeX();
				offScreenX += n.getWidth();
				centerIndex = offScreenX;
			}
			Animation animation = new Animation(flipSpeed);
			animation.position.x.by(1.0f, centerIndex);
			ArrayList n_centered = new ArrayList();
			n_centered.add(n);
			transaction.addForTargets(animation, n_centered);
		}

		int totalWidth = 0;
		for(int i = 0; i < itemList.size(); i++) {
			totalWidth += ((Widget)itemList.get(i)).getWidth();
			// This test holds on every pass, so a gap is counted after the last item too. Widths
			// 100 and 100 with spacing 20 give 240, and startx is (width - 240) / 2.
			if(i != itemList.size()) {
				totalWidth += itemSpacing;
			}
		}
		int startx = (width - totalWidth) / 2;
		// Move the position of all non-centered (i.e., visible) items
		int lastCenterWidth = 0;
		int extraOffScreenX = 0;
		// Items that are not showing first jump off-screen on their entry side, then every item
		// animates to its slot.
		for (int i = 0; i < itemList.size(); i++) {
			SceneNode n = (SceneNode)itemList.get(i);
			if (directionIndex == RIGHT) {
				if (n.isVisible() && n.getEffectiveOpacity() != 0.0f) {
				} else {
					// Place it beyond the right edge, past the previously placed items
					final int moveOffScreenX = width + n.getWidth() + extraOffScreenX;
					// Move it off-screen
					n.setX(moveOffScreenX);
					// Each further hidden item starts one spacing further out.
					extraOffScreenX += itemSpacing;
				}
			} else {
				if (n.isVisible() && n.getEffectiveOpacity() != 0.0f) {
				} else {
					// Place it beyond the left edge
					final int moveOffScreenX = extraOffScreenX + -n.getWidth();
					n.setX(moveOffScreenX);
					extraOffScreenX += itemSpacing;
				}
			}
			// Set up a new animation for the item
			Animation animation = new Animation(flipSpeed);
			// Move the item onscreen
			animation.position.x.to(1.0f, startx);
			// Add the animation to the transaction
			ArrayList n_itemlist = new ArrayList();
			n_itemlist.add(n);
			transaction.addForTargets(animation, n_itemlist);
			// Advance to the next item's position
			startx += n.getWidth() + itemSpacing;
		}

		float useSpeed = flipSpeed;
		if (!flipEnabled)
			useSpeed = 0.0f;
		// Fade animation for the moved items
		if (itemList.size() > 0) {
			Animation al = AnimationFactory.createFade(useSpeed, true);
			transaction.addForTargets(al, itemList);
		}
	}

	/**
	 * Like applyTransition, but the target starts at the viewport edge and moves in with at most
	 * two neighbours, centred as a group.
	 */
	public void applyCenteredTransition(Rectangle viewport, Widget fromWidget,
			Widget toWidget, ItemLayout layout) {
		if (viewport.contains(toWidget.getAbsoluteBounds())) {
			return;
		}
		if (items == null) {
			items = layout.getItems();
		}
		// Find the difference between the new and current centered widgets
		int fromIndex = items.indexOf(fromWidget);
		int toIndex = items.indexOf(toWidget);
		int maxIndex = items.size() - 1;

		// End the previous transition, if any
		stopPreviousTransition();

		// Compute the correct direction index
		int directionIndex = computeDirection(fromIndex, toIndex, maxIndex);

		// Place the new centered widget on the left or right edge
		// of the viewport
		placeAtEdge(viewport, toWidget, directionIndex);

		if (itemSpacing == -1000000) {
			// Init item spacing
			initItemSpacing(layout);
		}

		// Collect the target item and up to two neighbours that fit in the viewport
		ArrayList vis_to_show = collectNeighbors(toWidget, directionIndex,
				itemSpacing, viewport);

		// Now that we have a list of items, compute their total width in pixels
		int neighborsWidth = totalWidth(vis_to_show, itemSpacing);

		// Offset that centers the row in the viewport
		int offset = (viewport.width - neighborsWidth) / 2;
		LinkedList showItems = new LinkedList();
		LinkedList hideItems = new LinkedList();

		LinkedList changingItems = new LinkedList();
		classifyItems(showItems, hideItems, changingItems, vis_to_show);

		// Animate the items from and to the screen as needed
		animateItems(hideItems, showItems, vis_to_show, offset, directionIndex,
				viewport);

		transaction.play(true);
		float useSpeed = flipEnabled ? flipSpeed : 0.0f;
		if (showItems.size() > 0) {
			Animation al = AnimationFactory.createFade(useSpeed, false);
			transaction.addForTargets(al, showItems);
			transaction.play(true);
		}
	}

	/**
	 * Only a CenteredRowLayout supplies its spacing; any other layout gets 100.
	 */
	private void initItemSpacing(ItemLayout layout) {
		if (layout instanceof CenteredRowLayout) {
			itemSpacing = ((CenteredRowLayout) layout).getSpacing();
		} else {
			itemSpacing = 100;
		}
	}

	/**
	 * Returns the target followed by up to two neighbours, wrapping at both ends. LEFT walks to
	 * higher indices and RIGHT to lower ones. The walk stops at the first neighbour that would
	 * push the width, gaps included, past the viewport: 300 + 200 + 40 = 540 fits in 800.
	 */
	private ArrayList collectNeighbors(Widget toWidget, int directionIndex,
			int spacing, Rectangle viewport) {
		ArrayList items_in_view = new ArrayList();
		items_in_view.add(toWidget);
		int computed_x = toWidget.getWidth();
		int currentIndex = items.indexOf(toWidget);

		int dir = directionIndex == LEFT ? 1 : -1;
		currentIndex += dir;
		for (int j = 1; j < 3; j++) {
			int idx = currentIndex;
			// With 5 items, index 5 wraps to 0 and -1 wraps to 4.
			if (idx >= 0)
				idx %= items.size();
			else
				idx = items.size() + idx;
			Widget w = (Widget) items.get(idx);
			int width_to_compute = computed_x + w.getWidth() + spacing;
			if (width_to_compute <= viewport.width) {
				computed_x = width_to_compute;
				currentIndex += dir;
				items_in_view.add(w);
			} else {
				break;
			}
		}
		return items_in_view;
	}

	/**
	 * Sum of widths plus one gap between each pair: three 100-pixel items with spacing 20 give
	 * 340. An empty list gives minus one spacing.
	 */
	private int totalWidth(ArrayList items_lst, int spacing) {

		int result = 0;
		int currentIndex = 0;
		int len = items_lst.size();
		while (currentIndex < len) {
			result += ((Widget)items_lst.get(currentIndex)).getWidth();
			currentIndex++;
		}
		result += (len - 1) * spacing;
		return result;
	}

	private void placeAtEdge(Rectangle viewport, Widget toWidget,
			int directionIndex) {
		if (directionIndex == RIGHT) {
			// RIGHT starts the target just past the right edge and LEFT just past the left edge;
			// any other value leaves it in place.
			toWidget.setX(viewport.width);
		} else if (directionIndex == LEFT) {
			toWidget.setX(-toWidget.getWidth());
		}
	}

	/**
	 * Opacities are compared exactly against 1 and 0, so partly faded items go in neither list.
	 * Fully opaque items outside the new group are moved out, and transparent ones inside it get
	 * the fade in animateItems.
	 */
	private void classifyItems(List showItems, List hideItems,
			List changingItems, ArrayList visible_items) {

		for (int i = 0; i < items.size(); i++) {
			Widget w = (Widget) items.get(i);
			if (w.getEffectiveOpacity() == 1.0f && !visible_items.contains(w)) {
				showItems.add(w);
			} else if (w.getEffectiveOpacity() == 0.0f
					&& visible_items.contains(w)) {
				hideItems.add(w);
			}
			if (visible_items.contains(w) || showItems.contains(w))
				changingItems.add(w);
		}
	}

	/**
	 * Starts a new group on each call. For RIGHT the group is laid out leftwards from
	 * viewport.width - offset. Viewport 800, offset 100, widths 300 and 200 with spacing 20 place
	 * them at 400 and 180.
	 */
	private void animateItems(LinkedList hideItems, LinkedList showItems,
			ArrayList vis_to_show, int offset, int directionIndex,
			Rectangle viewport) {
		transaction = new AnimationGroup();

		float animTime = flipSpeed;
		// Turning enabled off makes both the moves and the fade instant.
		if(!enabled)
			animTime = 0.0f;

		if (directionIndex == RIGHT) {
			int x_runner = viewport.width - offset;
			for (int i = 0; i < vis_to_show.size(); i++) {
				Widget w = (Widget) vis_to_show.get(i);

				int delta = x_runner - w.getWidth();
				if (i != 0)
					delta -= itemSpacing;

				x_runner = delta;

				Animation animation = new Animation(animTime);
				animation.position.x.to(1.0f, delta);
				ArrayList n_vis = new ArrayList();
				n_vis.add(w);
				transaction.addForTargets(animation, n_vis);
			}

			for (int j = 0; j < showItems.size(); j++) {
				Widget w = (Widget) showItems.get(j);
				// Outgoing items go past the left edge, 280 pixels apart per item, with the first
				// in the list farthest out.
				int delta = -w.getWidth() - 280 * (showItems.size() - j);

				Animation animation = new Animation(animTime);
				animation.position.x.to(1.0f, delta);
				ArrayList n_show = new ArrayList();
				n_show.add(w);
				transaction.addForTargets(animation, n_show);
			}

		} else if (directionIndex == LEFT) {

			// Laid out rightwards from offset: offset 100, widths 300 and 200 with spacing 20
			// place them at 100 and 420.
			int dx = offset;
			for (int i = 0; i < vis_to_show.size(); i++) {
				Widget w = (Widget) vis_to_show.get(i);

				int delta = dx;
				if (i != 0)
					delta += itemSpacing;

				dx = delta + w.getWidth();

				Animation animation = new Animation(animTime);
				animation.position.x.to(1.0f, delta);
				ArrayList n_vis = new ArrayList();
				n_vis.add(w);
				transaction.addForTargets(animation, n_vis);
			}

			for (int i = 0; i < showItems.size(); i++) {
				Widget w = (Widget) showItems.get(i);
				int delta = w.getWidth() + viewport.width;

				Animation animation = new Animation(animTime);
				animation.position.x.to(1.0f, delta);
				ArrayList n_show = new ArrayList();
				n_show.add(w);
				transaction.addForTargets(animation, n_show);
			}
		}

		float useSpeed = animTime;
		if (!flipEnabled)
			useSpeed = 0.0f;
		// Set the hide animation
		if (hideItems.size() > 0) {
			Animation al = AnimationFactory.createFade(useSpeed, true);
			transaction.addForTargets(al, hideItems);
		}
	}

	private void stopPreviousTransition() {
		endTransition();
	}

	/**
	 * Moves between the two ends count as wrapping: last to first gives RIGHT, and first to last
	 * gives LEFT. Reaching index 0 from anywhere else gives LEFT, and equal indices give RIGHT.
	 */
	private int computeDirection(int fromIndex, int toIndex, int maxIndex) {
		int directionIndex;

		if (toIndex == 0) {
			if (fromIndex == maxIndex)
				directionIndex = RIGHT;
			else
				directionIndex = LEFT;
		} else if (toIndex == maxIndex && fromIndex == 0)
			directionIndex = fromIndex == 0 ? LEFT : RIGHT;
		else if (fromIndex > toIndex)
			directionIndex = LEFT;
		else
			directionIndex = RIGHT;
		return directionIndex;
	}

	@Override
	public void endTransition() {
		if (transaction != null) {
			transaction.stop();
		}
	}

	public void setTransitionSpeed(float flipSpeed) {
		this.flipSpeed = flipSpeed;
	}

	public float getTransitionSpeed() {
		return flipSpeed;
	}

}
