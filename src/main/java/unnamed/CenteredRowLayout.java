package unnamed;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

/**
 * Lays items out as a horizontal row, each centred vertically, and keeps selectedItems and
 * visibleItems matched to the items that fit inside the clip bounds.
 */
public class CenteredRowLayout implements ItemLayout
{
    // The spacing between the Icons during layout.
    private int spacing;

    // The list of Widgets being layed out.
    private LinkedList items;

    // The currently selected items
    private LinkedList selectedItems;

    // The currently visible items
    private ArrayList visibleItems;

    /**
     * Returns the selected items. The returned LinkedList is the internal list.
     *
     * @return the selected items
     */
    public LinkedList getSelectedItems()
    {
        return selectedItems;
    }

    /**
     * Set the selected items for this layout. This sets it internally, but doesn't do anything to the widgets themselves.
     *
     * @param selectedItems the selected items to set
     */
    public void setSelectedItems(LinkedList selectedItems)
    {
        this.selectedItems = selectedItems;
    }

    /**
     * Set the currently visible items for this layout. This sets it internally, but doesn't do anything to the
     * widgets themselves.
     *
     * @param visibleItems the visible items to set
     */
    public void setVisibleItems(ArrayList visibleItems)
    {
        this.visibleItems = visibleItems;
    }

    /**
     * Returns the currently visible items. The returned list is the internally managed list.
     *
     * @return the currently visible items.
     */
    public ArrayList getVisibleItems()
    {
        return visibleItems;
    }

    /**
     * Construct a new CenteredRowLayout object.
     *
     * @param itemSpacing the spacing to use between items.
     */
    public CenteredRowLayout(int itemSpacing)
    {
        spacing = itemSpacing;
        items = new LinkedList();
        selectedItems = new LinkedList();
        visibleItems = new ArrayList();
    }

    /**
     * An item wholly inside the clip bounds gets opacity 1 and is added once to both lists. The
     * contains checks prevent duplicates. Any item even partly outside gets opacity 0 and is
     * removed. The lists grow in visit order (forward pass, then backward), not in list order.
     */
    private void updateItemVisibility(Rectangle clipBounds, Widget item)
    {
        if (!clipBounds.contains(item.getAbsoluteBounds()))
        {
	        item.setOpacity(0.0f);
	        if (selectedItems.contains(item)) selectedItems.remove(item);
	        if (visibleItems.contains(item)) visibleItems.remove(item);
        }
        else
        {
	        item.setOpacity(1.0f);
	        if (!selectedItems.contains(item))selectedItems.add(item);
	        if (!visibleItems.contains(item)) visibleItems.add(item);
        }
	}

	/**
     * This method will layout the specified items. It will find the total width of these items, and will find the x
     * location of the first item so that they will be centered about the center of clipBounds. This DOES NOT change
     * the y positions of the items
     *
     * @param clipBounds the clip bounds for the items.
     * @param items the Items to layout
     */
    public void layoutCentered(Rectangle clipBounds, ArrayList items)
    {
        int totalWidth = 0;
        int itemsWidth = 0;

        // A row wider than the clip width is left where it is. Example: width 1000 and two items
        // of 200 with spacing 20 give a total of 420, so the first x is 290.
        int borderWidth = clipBounds.width;

        // first find the total width of the items
        for(int i = 0; i < items.size(); i++)
        {
            SceneNode ro = (Widget)items.get(i);

            // add the width of the item with the spacing
            totalWidth += ro.getWidth();
            itemsWidth += ro.getWidth();
            // Spacing goes only between items, never after the last one.
            if (i != items.size() - 1)
                totalWidth += spacing;
        }


         // does the row fit?
        if (totalWidth <= borderWidth)
        {
            // The row fits, so center it. The first item starts at half the
            // difference between the area width and the row width.
            int position = (borderWidth - totalWidth) / 2;

            // now go and set each item to this position
            for(int i = 0; i < items.size(); i++)
            {
                SceneNode ro = (Widget)items.get(i);

                // this is the x coordinate of an item
                ro.setX(position);

                // move to the next position
                position += ro.getWidth() + spacing;
            }
        }
    }

    public void layoutItems(Rectangle clipBounds, Widget anchor)
    {
        int position = 0;
        int startIndex = 0;
        if(anchor != null)
        {
            // The anchor must be in the list, or listIterator(-1) throws.
            startIndex = items.indexOf(anchor);
            position = anchor.getRelativeX();
        }

        ListIterator itemIter = items.listIterator(startIndex);
        ListIterator prevIter = items.listIterator(startIndex);

        int inPosition = position;
        int outPosition = position;

        while(itemIter.hasNext())
        {
            Widget item = (Widget)itemIter.next();
            item.setY((clipBounds.height - item.getHeight()) / 2);
            // The anchor keeps its X, and the other items are placed relative to it.
            if (item != anchor) item.setX(inPosition);
            inPosition += item.getWidth() + spacing;

	        updateItemVisibility(clipBounds, item);
        }

        while(prevIter.hasPrevious())
        {
            Widget item = (Widget)prevIter.previous();

            // The item's width is subtracted before its X is set, so its right edge sits one
            // spacing left of the next item.
            outPosition -= item.getWidth() + spacing;
            item.setX(outPosition);
            item.setY((clipBounds.height - item.getHeight()) / 2);

	        updateItemVisibility(clipBounds, item);
        }
    }

    /**
     * Remove an item from the list.
     *
     * @param f the item to remove.
     */
    public void removeItem(Widget f)
    {
        items.remove(f);
    }

    /**
     * Add an item to the layout's item list after the specified item.
     *
     * @param targetItem the item to add after.
     * @param item the item to add.
     */
    public void addItemAfter(Widget targetItem, Widget item)
    {
        int index = items.indexOf(targetItem);
        items.add(index + 1, item);
    }

    /**
     * Add an item to the layout's item list.
     *
     * @param item the item to add.
     */
    public void addItem(Widget item)
    {
        items.add(item);
    }

    /**
     * Returns a list of the items for this layout.
     * @return A list of the items for this layout.
     */
    public List getItems()
    {
        return items;
    }

    /**
     * The item must be non-null when the list is non-empty. The anchor is put at x 0 and the row
     * is laid out from it. Then every item is shifted so that the span of items with effective
     * opacity above zero is centred in box, offset by box.x.
     */
    public void layoutFromItem(Rectangle box, Widget item)
    {
        // Position all widgets from the selected item.
        if (items.size() > 0)
        {
            item.setX(0);
            layoutItems(box, item);
	        int itemMin = 0;
	        int itemMax = 0;
	        boolean first = true;

	        // The span is measured after layoutItems has set each opacity. If no item is visible,
	        // itemMin and itemMax stay 0.
	        for (Iterator itr = items.iterator(); itr.hasNext();)
	        {
		        SceneNode icon = (Widget)itr.next();
		        if (icon.getEffectiveOpacity() > 0)
		        {
			        if (first)
			        {
				        first = false;
				        itemMin = icon.getX();
				        itemMax = icon.getX() + icon.getWidth();
			        }
			        else
			        {
				        if (icon.getX() < itemMin) itemMin = icon.getX();
				        int drawEdge = icon.getX() + icon.getWidth();
				        if (drawEdge > itemMax) itemMax = drawEdge;
			        }
		        }
	        }

	        // Example: box.x 0, width 1000, visible span 0..600 gives a shove of 200. With nothing
	        // visible the shove is box.x + box.width/2.
	        int shove = box.x + ((box.width - (itemMax - itemMin)) / 2) - itemMin;
	        // Hidden items are shifted too, so the gaps between all items are preserved.
	        for (Iterator itr = items.iterator(); itr.hasNext();)
	        {
		        ((Widget)itr.next()).translate(shove, 0);
	        }
        }
    }

    public int getSpacing()
    {
	    return spacing;
    }

    // ItemLayout members under the names the interface uses
    public void insertItemAfter(Widget after, Widget item) {
        addItemAfter(after, item);
    }

    public void centerVisibleItems(Rectangle bounds, Widget item) {
        layoutFromItem(bounds, item);
    }
}
