package unnamed;

import java.awt.Rectangle;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

/**
 * Items layed out in a row, with a gap between them.  This class will layout
 * items in line with opacity set to 0 if they fall outside the viewing region.
 *
 */
public class RowLayout implements ItemLayout {

	private int spacing;
	private LinkedList items;
	
	/**
	 * Creates a row layout.
	 * @param spacingGap The gap between the items in the row
	 */
	public RowLayout(int spacingGap) {
		this.spacing = spacingGap;
		items = new LinkedList();
	}

	/**
	 * Sets the item's opacity to 1 if it lies completely within the viewport,
	 * otherwise to 0.
	 * @param viewport The on-screen viewed region
	 * @param item The item to check
	 */
	private void setVisibleAlpha(Rectangle viewport, Widget item) {
		if (!viewport.contains(item.getAbsoluteBounds()))
			item.setOpacity(0);
		else
			item.setOpacity(1);
	}
	
	/**
	 * Positions all items in a row around the template item at regular intervals,
	 * and sets each item's opacity depending on whether it completely fits within
	 * the viewport.
	 * @param viewport A rectangle describing the viewing port
	 * @param template The item to which all other items are aligned
	 */
	public void layoutItems(Rectangle viewport, Widget template) {
		// A null template lays out from the first item at x 0.
		int itemIndex = 0;
		int startX = 0;
		if (template != null) {
			itemIndex = items.indexOf(template);
			startX = template.getRelativeX();
		}
		
		// Iterators starting at the template item
		ListIterator leftIter = items.listIterator(itemIndex);
		ListIterator rightIter = items.listIterator(itemIndex);

		// First iterate from the template item towards the end of the list
		int absolute_offset = startX;
		while (leftIter.hasNext()) {
			// Get the item and set it's x-position to the calculated offset
			Widget n = (Widget) leftIter.next();
			// The template keeps its own x and later items follow it: a template at 50 with width
			// 100 and spacing 20 puts the next item at 170.
			if (n != template)
				n.setX(absolute_offset);
			// Increase the offset
			absolute_offset = absolute_offset + n.getWidth() + spacing;
			// Set the visibility of this widget
			setVisibleAlpha(viewport, n);
		}
		absolute_offset = startX;
		// Now iterate over the items before the template item
		while (rightIter.hasPrevious()) {
			Widget n = (Widget) rightIter.previous();
			// An 80-pixel item before a template at 50 goes to 50 - 100 = -50.
			absolute_offset = absolute_offset - (n.getWidth() + spacing);
			n.setX(absolute_offset);
			setVisibleAlpha(viewport, n);
		}
	}

	public void removeItem(Widget item) {
		items.remove(item);
	}

	public void insertItemAfter(Widget existingItem, Widget toInsert) {
		int pos = items.indexOf(existingItem);
		items.add(pos + 1, toInsert);
	}

	public void addItem(Widget item) {
		items.add(item);	
	}
	
	public List getItems() {
		return this.items;
	}

	/**
	 * Lays the row out from the given item at x 0, then shifts every item so the span of items
	 * with opacity above 0 is centred.
	 */
	public void centerVisibleItems(Rectangle viewport, Widget item) {
		
		if(items.size() > 0) {
		
			item.setX(0);
			
			// First, layout the items such that they are positioned properly in the viewport
			layoutItems(viewport, item);
			
			int currentMinX = 0, currentMaxX = 0;
			
			boolean firstTime = true;
			// Find the min and max X coordinates of the visible items
			Iterator iter = items.iterator();
			while(iter.hasNext()) {
				Widget n = (Widget) iter.next();
				if(n.getEffectiveOpacity() > 0) {
					// Set the min and max x coordinates of the row
					if(firstTime) {
						currentMinX = n.getX();
						currentMaxX = n.getX() + n.getWidth();
						firstTime = false;
					} else {
						if(n.getX() < currentMinX)
							currentMinX = n.getX();
						int temp_maxx = n.getX() + n.getWidth();
						if(temp_maxx > currentMaxX)
							currentMaxX = temp_maxx;
					}
				}
			}
			
			// Translate the items so that the visible ones are horizontally centered
			int startx = viewport.x + ((viewport.width - (currentMaxX - currentMinX)) / 2) - currentMinX;
									
			// Viewport x 0 and width 800 with a span of 0 to 500 move every item by 150. With
			// nothing visible, the shift is viewport.x + width / 2.
			Iterator iter2 = items.iterator();
			while(iter2.hasNext()) {
				Widget n = (Widget) iter2.next();
				n.translate(startx, 0);
			}
		}
		
	}

}
