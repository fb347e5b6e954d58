package unnamed;

import java.awt.Rectangle;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

/**
 * Lays out SkinnedWidget items in a row to both sides of a base item and centres each one
 * vertically. Items not wholly inside the rectangle get opacity 0.
 */
public class HorizontalButtonLayout implements ItemLayout {

   private int spacing;

   private LinkedList items;

   private static HashMap cache = new HashMap(4);
   /**
    * This map is static, so all instances share it. An entry with the same key replaces the old
    * one.
    */
   private static HashMap smallSelectorMap = new HashMap(4);

   public int getSpacing() {
      return spacing;
   }

   public HorizontalButtonLayout(int spacing) {
      this.spacing = spacing;
      items = new LinkedList();
   }

   /**
    * The absolute bounds of the child are tested against rect, so rect must be in the same
    * coordinates. Opacity is only ever 0 or 1.
    */
   private void updateOpacity(Rectangle bounds, Widget child) {
      //item outside the current rect
      if (!bounds.contains(child.getAbsoluteBounds())) {
         // set item opacity to 0
         child.setOpacity(0);

      } else {
         // return to 100% opacity
         child.setOpacity(1);
      }
   }

   /**
    * Positions all items of this layout around the base item.
    *
    * @param rect the bounding rectangle of the layout
    * @param base the item the other items are placed around
    */
   public void layoutItems(Rectangle rect, Widget base) {

      int basePosition = 0;
      // Without a base, layout starts at index 0 and x 0. A base that is not in items gives index
      // -1, which listIterator rejects with IndexOutOfBoundsException.
      int baseIndex = 0;
      if (base != null) {
         baseIndex = items.indexOf(base);
         basePosition = base.getRelativeX();
      }

      // Both cursors start at the base. next() returns the base itself and previous() returns the
      // item before it, so only the forward pass handles the base.
      ListIterator before = items.listIterator(baseIndex);
      ListIterator after = items.listIterator(baseIndex);

      int currX = basePosition;

      //update all widgets after the base
      while (after.hasNext()) {
         Widget child = (Widget) after.next();

         //only apply layout logic to Controls
         if (!(child instanceof SkinnedWidget))
            continue;

         child.setY((rect.height - child.getHeight()) / 2);

         // The base keeps its own x. With the base at 100, width 200 and spacing 20, the next item
         // lands at 320.
         if (child != base)
            child.setX(currX);

         currX += child.getWidth() + spacing;

         updateOpacity(rect, child);


      }

      //update all widgets before the base
      currX = basePosition;
      while (before.hasPrevious()) {
         Widget child = (Widget) before.previous();

         //only apply layout logic to Controls
         if (!(child instanceof SkinnedWidget))
            continue;

         // Moving left, the item's own width is subtracted first. A width of 150 before a base at
         // 100 gives x = -70.
         currX -= child.getWidth() + spacing;
         child.setX(currX);

         //center button
         child.setY((rect.height - child.getHeight()) / 2);

         updateOpacity(rect, child);
      }
   }

   /**
    * Removes an item from this layout.
    *
    * @param item the item to remove.
    */
   public void removeItem(Widget item) {
      items.remove(item);
   }

   /**
    * Adds an <code>item</code> to this layout and positions it
    * immediately after <code>after</code>.
    *
    * @param after First component in the chain.
    * @param item  Second component in the chain.
    */
   public void insertAfter(Widget after, Widget item) {
      int index = items.indexOf(after);
      items.add(index + 1, item);
   }

   /**
    * Adds an item to this layout.
    *
    * @param item the item to add.
    */
   public void addItem(Widget item) {
      items.add(item);
   }

   /**
    * Returns an array list of all of the <code>Widget</code>s that this
    * layout applies to.
    *
    * @return the items in this layout.
    */
   public List getItems() {
      return items;
   }

   public void centerItems(Rectangle rect, Widget base) {
      // With a null base, nothing is placed and the selector map is left unchanged.
      if (base == null)
         return;

      if (items.size() > 0) {
         //initially position the base item to x = 0
         base.setX(0);

         // The row is laid out with the base at x 0. The visible extent is measured, and then
         // everything is shifted by the same amount.
         layoutItems(rect, base);

         //get the effective bounds of the visible children
         int xLeft = 0;
         int xRight = 0;
         boolean init = true;
         Iterator it = items.iterator();
         while (it.hasNext()) {
            SceneNode sn = (Widget) it.next();
            // Items hidden by updateOpacity during this layout are left out of the extent.
            if (sn.getEffectiveOpacity() <= 0) continue;

            if (init) {
               init = false;
               xLeft = sn.getX();
               xRight = sn.getX() + sn.getWidth();
            } else {
               if (sn.getX() < xLeft) xLeft = sn.getX();
               int l = sn.getX() + sn.getWidth();
               if (l > xRight) xRight = l;
            }
         }

         //now shift all items to center them
         int x0 = (rect.x + (rect.width - (xRight - xLeft)) / 2) - xLeft;
         // x0 moves the measured extent into the middle of rect. With rect.x 0, width 1920 and
         // extent -200..800, x0 = 460 + 200 = 660. All items shift, including hidden and unskinned
         // ones.
         Iterator shiftIt = items.iterator();
         while (shiftIt.hasNext()) {
            ((Widget) shiftIt.next()).translate(x0, 0);
         }
      }

      for (int i = 0; i < items.size(); i++) {
         Widget child = (Widget) items.get(i);
         // The target selector is centred on the base after the shift.
         if (child.getId().indexOf("targetSelector") != -1)
            child.setX(base.getRelativeX() + (base.getWidth() - child.getWidth()) / 2);
         else {
            //put it in the map
            int end;
            if ((end = child.getId().indexOf("smallSelector")) != -1) {
               // The key is the id text before the character that precedes "smallSelector", so
               // "main_smallSelector" gives "main". At least one character must come before that
               // character.
               smallSelectorMap.put(child.getId().substring(0, end - 1), child);
            }
         }
      }
   }

   // ItemLayout members under the names the interface uses
   public void insertItemAfter(Widget after, Widget item) {
      insertAfter(after, item);
   }

   public void centerVisibleItems(Rectangle bounds, Widget item) {
      centerItems(bounds, item);
   }
}
