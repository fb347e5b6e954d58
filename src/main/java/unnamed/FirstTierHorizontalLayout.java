package unnamed;

import java.awt.Rectangle;
import java.util.LinkedList;
import java.util.List;

/**
 * Centres a row of SkinnedWidget items inside a safe area that starts at safeMargin and is at most
 * safeWidth wide. An item whose id ends in "close" goes last. A non-SkinnedWidget whose id ends in
 * "selector" is centred on the first item.
 */
public class FirstTierHorizontalLayout implements ItemLayout
{
    // The list of Widgets being layed out.
    protected LinkedList items;

    /**
     * A negative spacing means unset. layoutItems then only sorts the items and positions nothing.
     */
    protected int spacing = -1;

    // this is the offset to move the row over to the right
    protected int xOffset = 0;

	// Unlike a lot of other horiz layouts in this system, this one's safe area doesn't start at 0.
	protected final int safeWidth = 1720;
	protected final int safeMargin = 100;

    protected Widget selector;

    protected List orderedItems;
    protected Widget closeItem;

    public FirstTierHorizontalLayout()
    {
        this(-1);
    }

    public FirstTierHorizontalLayout(int spacing)
    {
        this(spacing, 0);
    }

    public FirstTierHorizontalLayout(int spacing, int xOffset)
    {
        items = new LinkedList();
        this.spacing = spacing;
        this.xOffset = xOffset;
    }

    public int getXOffset()
    {
        return xOffset;
    }

    public int getSpacing()
    {
        return spacing;
    }

    public void setXOffset(int xOffset)
    {
        this.xOffset = xOffset;
    }

    /**
     * This does nothing.
     *
     * @param layoutBounds  bounds in which to layout widget
     * @param widget        widget to adjust
     */
    private void adjustItem(Rectangle layoutBounds, Widget widget)
    {
    }

    public void layoutItems(Rectangle box, Widget anchor)
    {
        // Rebuilt on each layout. If several ids end in "close", only the last one is kept, and
        // the others are left out of the row.
        orderedItems = new LinkedList();
        closeItem = null;
        selector = null;
        for(int i=0; i < items.size(); i++)
        {
            Widget item = (Widget) items.get(i);
            if (item instanceof SkinnedWidget)
            {
                // Make sure to put the "close" item last in the list
                if (item.getId().toLowerCase().endsWith("close"))
                {
                    closeItem = (SkinnedWidget) item;
                }
                else orderedItems.add(item);
            }
            else
            {
                // Anything that isn't a SkinnedWidget is only checked for being the selector
                if (item.getId().toLowerCase().endsWith("selector")) selector = item;
            }

        }
        if (closeItem != null)
        {
            orderedItems.add(closeItem);
        }

        // Ignore things if the spacing hasn't been set
        if (spacing < 0) return;

	    int borderWidth = box.width > safeWidth ? safeWidth : box.width;
	    // This writes into the caller's Rectangle.
	    if (box.x < safeMargin) box.x = safeMargin;

        int totalWidth = 0;
        int totalColumnWidth = 0;

        for(int i = 0; i < orderedItems.size(); i++)
        {
            SceneNode ro = (Widget)orderedItems.get(i);

            totalWidth += ro.getWidth();
            totalColumnWidth += ro.getWidth();
            if (i != orderedItems.size() - 1) totalWidth += spacing;
        }

        // If there's an xOffset but it will screw with the "safe" positions for the buttons,
        // ignore it.
        if((xOffset > 0) && (totalWidth + (2*xOffset) > borderWidth))
        {
            Logger.printConsole("SPEFirstTierHorizontalLayout: xOffset value of " + xOffset + " " +
                "will position buttons out of safe area so ignoring.", 100);
            // The reset is stored in the field, so later layouts also use 0. Example: border 1720,
            // row 1600 and xOffset 100 give 1800 > 1720.
            xOffset = 0;
        }

        // does the row fit?
        if (totalWidth <= borderWidth)
        {
            // Positions count from safeMargin, not box.x. Example: border 1720, row 1200, xOffset
            // 0 gives 260 + 100 = 360.
            int position = ((borderWidth - totalWidth) / 2) + safeMargin + xOffset;

            // Check to see if the xOffset messes the position. If it does, use the
            // regularly computed offset (xOffset = 0)
            if (position < safeMargin)
            {
                Logger.printConsole("SPEFirstTierHorizontalLayout: xOffset value of " + xOffset + " " +
                    "will position buttons out of safe area so ignoring.", 100);
                // Only a negative xOffset can reach this branch.
                position = ((borderWidth - totalWidth) / 2) + safeMargin;
            }

            for(int i = 0; i < orderedItems.size(); i++)
            {
                SceneNode ro = (Widget)orderedItems.get(i);
                ro.setX(position);
                position += ro.getWidth() + spacing;
            }
        }
        else
        {
            // When the row is too wide, spacing is overwritten to spread the items across
            // safeWidth, and the new value persists. It goes negative when the widths alone exceed
            // safeWidth. Example: four items totalling 1600 give 120/3 = 40. A single item keeps
            // the old spacing.
            if (orderedItems.size() > 1) spacing = (safeWidth - totalColumnWidth)/(orderedItems.size()-1);
            int position = safeMargin;

            for(int i = 0; i < orderedItems.size(); i++)
            {
                SceneNode ro = (Widget)orderedItems.get(i);
                ro.setX(position);
                position += ro.getWidth() + spacing;
            }
        }

        if (selector != null && !orderedItems.isEmpty())
        {
            // Start with the first item's position, then center the selector w/r/t the item
            SceneNode targetItem = (Widget) orderedItems.get(0);
            // Centres the selector horizontally on the first item in the row.
            selector.setX(targetItem.getX() + ((targetItem.getWidth() - selector.getWidth())/2));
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
	 * Does nothing, so centerVisibleItems has no effect for this layout.
	 */
	public void layoutFromItem(Rectangle box, Widget activeWidget)
	{
		return;
	}

	// ItemLayout members under the names the interface uses
	public void insertItemAfter(Widget after, Widget item) {
		addItemAfter(after, item);
	}

	public void centerVisibleItems(Rectangle bounds, Widget item) {
		layoutFromItem(bounds, item);
	}
}
