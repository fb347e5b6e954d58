package unnamed;

import java.awt.Rectangle;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * This class is used to layout items in a horizontal order (left -> right)
 */
public class HorizontalLayout implements ItemLayout {
	/** Spacing between items in pixel. */
	private int spacing;
	/**
	 * Display width is capped at this 1920 px screen width.
	 */
	protected final int screenWidth = 1920;
	protected final int startOffset = 0;
	/** Items to be layouted. */
	private LinkedList items;

	public int getSpacing() {
		return spacing;
	}

	/**
	 * Constructor.
	 * 
	 * @param spacing
	 *            Spacing between items in pixel
	 */
	public HorizontalLayout(int spacing) {
		this.spacing = spacing;
		items = new LinkedList();
	}

	/**
	 * Sets item's alpha value depending on whether item is visible.
	 * 
	 * @param bounds
	 *            Bounds in which the item is visible
	 * @param node
	 *            Node whose alpha value is to set
	 */
	private void updateItemAlpha(Rectangle bounds, Widget node) {
		// Fully inside the bounds gives opacity 0.5; partly or wholly outside gives 0.
		if (!bounds.contains(node.getAbsoluteBounds())) {
			node.setOpacity(0.0f);
		} else {
			node.setOpacity(0.5f);
		}
	}

	/**
	 * Lays out the items from left to right. Items that fit are centered
	 * within the bounds, otherwise they are spread over the screen width.
	 * 
	 * @param bounds
	 *            The absolute bounds of the list
	 * @param highlightedChild
	 *            The highlighted child
	 */
	public void layoutItems(Rectangle bounds,Widget highlightedChild) {
		LinkedList items = this.items;
		int displayWidth=bounds.width;
		int offset = 0;
		int listWidth = 0;
		int numberOfItems = items.size();
		int tempSpacing = 0;
		int listItemTotalWidth=0;
		int startX=0;
		int singleTitleWidth=0;

		if (!(displayWidth <= screenWidth)) {
			displayWidth = screenWidth;
		}
		// Changes the caller's Rectangle: a negative x becomes 0.
		if (bounds.x<0)
			bounds.x=0;
		
		// Only the size of the spacing is used; a negative spacing also keeps the first item in
		// place below.
		tempSpacing = Math.abs(this.spacing);
		for (int i = 0; i < numberOfItems; i++) {
			Widget child = (Widget) items.get(i);
			// Spacing is counted only between items: widths 100, 200, 100 with spacing 20 total
			// 440.
			listItemTotalWidth =listItemTotalWidth+ child.getWidth();
			singleTitleWidth =singleTitleWidth+ child.getWidth();
			if(i!=numberOfItems-1)
				listItemTotalWidth =listItemTotalWidth+ tempSpacing;
		}
		if (!(listItemTotalWidth <= displayWidth))
		{
			// Too wide for the display: items start at x 0 and are spread over the whole screen
			// width, ignoring bounds.x. Three items of 800 px give (1920-2400)/2 = -240 spacing,
			// so they overlap; one item gets spacing 0.
			tempSpacing=(items.size() > 1) ? (screenWidth-singleTitleWidth)/(items.size()-1) : 0;
			startX=0;
			for (int i = 0; i < numberOfItems; i++) {
				Widget child = (Widget) items.get(i);
				child.setX(startX);
				startX=startX+child.getWidth()+tempSpacing;
			}
			return;
		}
			
		// Fitting items are centered: a 1000 px display and a 440 px list give offset 280.
		offset = ((displayWidth - listItemTotalWidth) / 2)+startOffset;
		
		int currentX = offset;
		
		// Needs at least one item; the first item keeps its current x instead of being centered.
		if(this.spacing<0)
			currentX  = ((Widget) items.get(0)).getX();
		
		for (int i = 0; i < numberOfItems; i++) {
			Widget child = (Widget) items.get(i);
			child.setX(currentX);
			currentX += child.getWidth() + tempSpacing;
		}
	}

	/**
	 * Removes an item.
	 * 
	 * @param node
	 *            The node to be removed
	 */
	public void remove(Widget node) {
		items.remove(node);
	}

	/**
	 * Inserts an item after another one.
	 * 
	 * @param before
	 *            The node after which the node is to be inserted
	 * @param node
	 *            The node to be inserted
	 */
	public void insertAfter(Widget before, Widget node) {
		int index = items.indexOf(before);
		// If before is not in the list, indexOf is -1 and node goes to the front.
		items.add(index + 1, node);
	}

	/**
	 * Appends an item.
	 * 
	 * @param node
	 *            The node to be inserted
	 */
	public void add(Widget node) {
		items.add(node);
	}

	/**
	 * Returns the list of items.
	 * 
	 * @return The list of items
	 */
	public List getItems() {
		// Returns the live list; changes to it change what is laid out.
		return items;
	}

	/**
	 * Lays out the items, then shifts them so that the visible ones are
	 * centered within the bounds.
	 */
	public void centerItem(Rectangle bounds, Widget highlightedChild) {
		if (highlightedChild == null) {
			return;
		}
		
		int numberOfItems = items.size();
		if(numberOfItems > 0)
		{
			// Resets x first because, with negative spacing, layoutItems keeps the first item's x.
			highlightedChild.setX(0);
			layoutItems(bounds, highlightedChild);
			boolean first = true;
			int minX = 0, maxX = 0;
			for(Iterator it = items.iterator(); it.hasNext();)
			{
				Widget child = (Widget)it.next();
				// Only items with effective opacity above 0 define the visible span.
				if(child.getEffectiveOpacity() > 0.0f)
				{
					if(first)
					{
						first = false;
						minX = child.getX();
						maxX = minX + child.getWidth();
					}
					else
					{
						if(child.getX() < minX)
							minX = child.getX();
						int right = child.getX() + child.getWidth();
						if(right > maxX)
							maxX = right;
					}
				}
			}
			// Shift that centers the visible span in bounds: bounds x 100, width 1000 and span
			// 200..600 give 100 + 300 - 200 = 200. With nothing visible, minX and maxX stay 0.
			int delta = bounds.x + (bounds.width - (maxX - minX)) / 2 - minX;
			for(Iterator it = items.iterator(); it.hasNext();)
			{
				Widget child = (Widget)it.next();
				child.translate(delta, 0);
			}
		}
	}

	// ItemLayout members under the names the interface uses
	public void removeItem(Widget item) {
		remove(item);
	}

	public void insertItemAfter(Widget after, Widget item) {
		insertAfter(after, item);
	}

	public void addItem(Widget item) {
		add(item);
	}

	public void centerVisibleItems(Rectangle bounds, Widget item) {
		centerItem(bounds, item);
	}
}
