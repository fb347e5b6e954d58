/*
 * An interpolator that returns its progress value unchanged and, on each call, resets the clip
 * rectangle of every item relative to one or two anchor widgets.
 */
package unnamed;

import java.awt.Rectangle;
import java.util.LinkedList;

/**
 * <p>Description: Animate Position Class for items</p>
 */
public class ItemRectAnimator implements Interpolator {
    LinkedList items       = null;
    Widget     anchor      = null;
    /**
     * Set only by the three-argument constructor; when non-null it takes precedence over bBottom.
     */
    Widget     bottomAcnor = null;
    boolean    bBottom = false;

    public ItemRectAnimator(LinkedList list, Widget widg, boolean isBottom) {
        items   = list;
        anchor  = widg;
        bBottom = isBottom;
    }

    public ItemRectAnimator(LinkedList list, Widget acnor, Widget bottomAcnor) {
        this.items       = list;
        this.anchor      = acnor;
        this.bottomAcnor = bottomAcnor;
    }

    /**
     * With a bottom anchor, each item is clipped to the band between the anchor's bottom edge and
     * the bottom anchor's top; e.g. anchor y 100 and height 50 with bottom anchor y 400 give a
     * clip from y 150 with height 250. Otherwise each item is clipped from its own top down to the
     * anchor's top or, with bBottom, starts at the anchor's bottom edge.
     */
    public float interpolate(float value) {
        int anchorTop = anchor.getY();

        if (bottomAcnor != null) {
            int bottomAcnorHeight = bottomAcnor.getY();

            for (int i = 0; i < items.size(); i++) {
                Widget item = (Widget) items.get(i);

                item.setClipRegion(new Rectangle(item.getX(), anchorTop + anchor.getHeight(),
                        item.getWidth(), bottomAcnorHeight - anchorTop - anchor.getHeight()));
            }

            return value;
        }

        for (int i = 0; i < items.size(); i++) {
            Widget item = (Widget) items.get(i);

            if (!bBottom) {
                item.setClipRegion(new Rectangle(item.getX(), item.getY(), item.getWidth(),
                        anchorTop - item.getY()));
            } else {
                item.setClipRegion(new Rectangle(item.getX(), anchorTop + anchor.getHeight(),
                        item.getWidth(), item.getY() + item.getHeight() - anchorTop));
            }
        }

        return value;
    }
}
