package unnamed;

import java.awt.Rectangle;
import java.util.List;

/**
 * Layout strategy of a ButtonList: keeps the list's items and places them
 * inside the list's bounds around an anchor item (usually the focused one).
 * <p>
 * The screens call the "lay out around the anchor" operation under several
 * names; those are the default methods below and all come to layoutItems.
 */
public interface ItemLayout {
	/**
	 * Places the items inside the viewport around the anchor.
	 *
	 * @param viewport absolute bounds of the list
	 * @param anchor item to lay out from, or null for the first one
	 */
	void layoutItems(Rectangle viewport, Widget anchor);

	void removeItem(Widget item);

	void insertItemAfter(Widget after, Widget item);

	void addItem(Widget item);

	/** @return the live list of items, in list order */
	List getItems();

	/**
	 * Places the items so that the given item is centered and shows the
	 * items that are visible.
	 */
	void centerVisibleItems(Rectangle viewport, Widget item);

	/**
	 * Every alias below only calls layoutItems. Override layoutItems so that all the names change
	 * together.
	 */
	default void layout(Rectangle viewport, Widget anchor) {
		layoutItems(viewport, anchor);
	}

	default void layoutFrom(Rectangle viewport, Widget anchor) {
		layoutItems(viewport, anchor);
	}

	default void doLayout(Rectangle viewport, Widget anchor) {
		layoutItems(viewport, anchor);
	}

	default void arrange(Rectangle viewport, Widget anchor) {
		layoutItems(viewport, anchor);
	}

	default void updateMask(Rectangle viewport, Widget anchor) {
		layoutItems(viewport, anchor);
	}

	default void updateBounds(Rectangle viewport, Widget anchor) {
		layoutItems(viewport, anchor);
	}

	default void layoutCentered(Rectangle viewport, Widget anchor) {
		layoutItems(viewport, anchor);
	}

	/**
	 * Stacks the given items from top to bottom, centered vertically in the
	 * limits (relative y positions).
	 */
	default void centerVertically(Rectangle limits, List items) {
		int total = 0;
		for (int i = 0; i < items.size(); i++) {
			// Every item must be a SceneNode, or the cast throws ClassCastException.
			total += ((SceneNode) items.get(i)).getHeight();
		}
		// Example: a height of 300 and items of 60, 60 and 60 start at 60 and end at 240. Items
		// taller than the limits get a negative start.
		int y = (limits.height - total) / 2;
		for (int i = 0; i < items.size(); i++) {
			SceneNode item = (SceneNode) items.get(i);
			// The y is relative to the limits; limits.y is not added.
			item.setY(y);
			y += item.getHeight();
		}
	}
}
