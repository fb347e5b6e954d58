/*
 * Keeps an ordered list of widgets and positions them in one column. Each widget is centered
 * horizontally and stacked with a fixed spacing above and below an anchor item, and the ones
 * wholly inside the region are then centered vertically. layoutItem runs for each placed item: it
 * hides those outside the region, collects the rest, and records whether the first or last item is
 * cut off, which isTopHidden and isBottomHidden report.
 */
package unnamed;

import java.awt.Rectangle;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

/**
 * <code>ItemLayout2</code> lays items out in a vertical column, each item centered horizontally and
 * separated by the registered spacing. Layout starts at the anchor item and proceeds downward and upward
 * from it; the visible items are then centered vertically in the region.
 *
 */
public class ItemLayout2 implements ItemLayout {
    private int spacing;
    private LinkedList items;
    private boolean topHidden;
    private boolean bottomHidden;

    public ItemLayout2(int spacing) {
        this.spacing = spacing;
        items = new LinkedList();
    }

    /**
     * Items outside the region get opacity 0 and, if first or last, set the matching hidden flag;
     * items inside get opacity 1, clear that flag and are appended to visibleItems.
     */
    private void layoutItem(Rectangle region, Widget item, LinkedList visibleItems) {
        int w = items.indexOf(item);
        if (!region.contains(item.getAbsoluteBounds())) {
            if (w == 0) {
                topHidden = true;
            } else if (items.indexOf(item) == items.size() - 1) {
                bottomHidden = true;
            }
            item.setOpacity(0);
        } else {
            if (w == 0) {
                topHidden = false;
            }
            if (w == items.size() - 1) {
                bottomHidden = false;
            }
            item.setOpacity(1f);
            visibleItems.add(item);
        }
    }

    /**
     * With a null anchor the walk starts at index 0 from y = 0. Otherwise the anchor is put at y =
     * spacing, with later items below it and earlier ones above; e.g. spacing 10 and items of
     * height 40 put the anchor at 10, the next item at 60 and the one before it at -40.
     */
    public void layoutFrom(Rectangle region, Widget anchorItem) {
        int w = 0;
        int h = 0;
        LinkedList visibleItems = new LinkedList();
        if (anchorItem != null) {
            w = items.indexOf(anchorItem);
            anchorItem.setY(spacing);
            h = anchorItem.getRelativeY();
        }
        ListIterator downward = items.listIterator(w);
        ListIterator upward = items.listIterator(w);
        int y = h;
        for (; downward.hasNext();) {
            Widget item = (Widget)downward.next();
            item.setX((region.width - item.getWidth()) / 2);
            if (item != anchorItem) {
                item.setY(y);
            }
            y += item.getHeight() + spacing;
            layoutItem(region, item, visibleItems);
        }
        int y1 = h;
        for (; upward.hasPrevious();) {
            Widget item = (Widget)upward.previous();
            y1 -= item.getHeight() + spacing;
            item.setY(y1);
            item.setX((region.width - item.getWidth()) / 2);
            layoutItem(region, item, visibleItems);
            // Earlier items are visited in descending order, so each newly appended visible item
            // is moved to the front to keep visibleItems in list order.
            if (!visibleItems.isEmpty() && visibleItems.getLast() == item) {
                visibleItems.addFirst(visibleItems.removeLast());
            }
        }
        centerVertically(region, visibleItems);
    }

    /**
     * Centers the listed items as one block using only the region height; e.g. height 300 with
     * three items of 50 and spacing 10 gives a sum of 170, so they sit at 65, 125 and 185. An
     * empty list changes nothing.
     */
    public void centerVertically(Rectangle limits, List itemList) {
        int heightSum = 0;
        int itemCount = itemList.size();
        for (int k = 0; k < itemCount; k++) {
            heightSum += ((Widget)itemList.get(k)).getHeight();
            if (k != itemCount - 1) {
                heightSum += spacing;
            }
        }
        int y = (limits.height - heightSum) / 2;
        for (int k = 0; k < itemCount; k++) {
            Widget item = (Widget)itemList.get(k);
            item.setY(y);
            y += item.getHeight() + spacing;
        }
    }

    /**
     * Remove item
     */
    public void removeItem(Widget itemToRemove) {
        items.remove(itemToRemove);
    }

    /**
     * Add new item right after the given base item
     */
    public void insertAfter(Widget baseItem, Widget item) {
        // If baseItem is absent, indexOf gives -1 and the item goes to the front.
        int k = items.indexOf(baseItem);
        items.add(k + 1, item);
    }

    public void addItem(Widget item) {
        items.add(item);
    }

    /**
     * Returns the internal list itself, so changes made by callers alter the layout's items.
     */
    public List getItems() {
        return items;
    }


    public void layout(Rectangle region, Widget anchorItem) {
        // Skips layout entirely when there are no items.
        if (items.size() > 0) {
            layoutFrom(region, anchorItem);
        }
    }

    public boolean isTopHidden() {
        return topHidden;
    }

    public boolean isBottomHidden() {
        return bottomHidden;
    }

    public int getSpacing() {
        return spacing;
    }

    // ItemLayout members under the names the interface uses
    public void layoutItems(Rectangle region, Widget anchorItem) {
        layout(region, anchorItem);
    }

    public void insertItemAfter(Widget after, Widget item) {
        insertAfter(after, item);
    }

    public void centerVisibleItems(Rectangle region, Widget item) {
        layoutFrom(region, item);
    }
}
