package unnamed;

import java.awt.Rectangle;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

/**
 * Lays items out as a vertical column in list order, each centred horizontally in the clip bounds,
 * working outward from an anchor item.
 */
public class CenteredColumnLayout implements ItemLayout
{
    // The spacing between the Icons during layout.
    private int spacing;

    // The list of Widgets being layed out.
    private LinkedList items;

    private boolean firstOutside;

	private boolean lastOutside;

    /**
     * Construct a new CenteredColumnLayout object.
     *
     * @param itemSpacing the spacing to use between items.
     */
    public CenteredColumnLayout(int itemSpacing)
    {
        spacing = itemSpacing;
        items = new LinkedList();
    }

    /**
     * Only the first and last items in the list change the edge flags. An item fully inside the
     * clip bounds gets opacity 1. An item outside keeps whatever opacity it had.
     */
    private void updateEdgeFlags(Rectangle clipBounds, Widget item)
    {
        if (!clipBounds.contains(item.getAbsoluteBounds()))
        {
			if (items.indexOf(item) == 0) firstOutside = true;
			if (items.indexOf(item) == items.size() - 1) lastOutside = true;
        }
        else
        {
			if (items.indexOf(item) == 0) firstOutside = false;
			if (items.indexOf(item) == items.size() - 1) lastOutside = false;
            item.setOpacity(1.0f);
        }
	}

	public void layoutItems(Rectangle clipBounds, Widget anchor)
    {
        int position = 0;
        int startIndex = 0;

        if (anchor != null)
        {
            // The anchor is centred vertically, and the forward pass below leaves its Y alone.
            // Example: clip height 600 and anchor height 100 give y 250.
            anchor.setY((clipBounds.height/2) - (anchor.getHeight() / 2));
            // The anchor must be in the list: indexOf gives -1 otherwise, and listIterator(-1)
            // throws IndexOutOfBoundsException.
            startIndex = items.indexOf(anchor);
            position = anchor.getRelativeY();
        }

        ListIterator itemIter = items.listIterator(startIndex);
        // Both iterators start at the anchor. The forward pass covers the anchor and the items
        // after it, and the backward pass covers the items before it.
        ListIterator prevIter = items.listIterator(startIndex);

        int inPosition = position;
        int outPosition = position;

        while(itemIter.hasNext())
        {
            Widget item = (Widget)itemIter.next();
            item.setX((clipBounds.width - item.getWidth()) / 2);
            if (item != anchor) item.setY(inPosition);
            inPosition += item.getHeight() + spacing;

            updateEdgeFlags(clipBounds, item);
        }

        while(prevIter.hasPrevious())
        {
            Widget item = (Widget)prevIter.previous();

            // The item's height is subtracted before its Y is set, so its bottom sits one spacing
            // above the item below. Example: below item at 250, height 100, spacing 20 gives 130.
            outPosition -= item.getHeight() + spacing;
            item.setY(outPosition);
            item.setX((clipBounds.width - item.getWidth()) / 2);

            updateEdgeFlags(clipBounds, item);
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
	 * Does nothing on an empty list. With a null anchor the column starts at y 0 from the first
	 * item.
	 */
	public void layoutFromItem(Rectangle box, Widget anchor)
    {
       // Position all widgets from the selected item.
        if (items.size() > 0)
        {
            layoutItems(box, anchor);
        }
    }

	public boolean isFirstOutside()
	{
		return firstOutside;
	}

	public boolean isLastOutside()
	{
		return lastOutside;
	}

	// ItemLayout members under the names the interface uses
	public void insertItemAfter(Widget after, Widget item) {
		addItemAfter(after, item);
	}

	public void centerVisibleItems(Rectangle bounds, Widget item) {
		layoutFromItem(bounds, item);
	}
}
