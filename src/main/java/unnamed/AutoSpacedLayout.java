package unnamed;

import java.awt.Rectangle;
import java.util.LinkedList;
import java.util.List;

/**
 * Lays out the SkinnedWidget items in one row. It uses the fixed spacing when the row fits, and
 * otherwise spreads the buttons over maxWidth starting at minX. A negative spacing only collects
 * the buttons and the selector.
 */
public class AutoSpacedLayout implements ItemLayout {

   protected LinkedList items;
   protected int spacing = -1;
   protected final int maxWidth = 1720;
   protected final int minX = 100;
   protected Widget selector;
   protected List visibleButtons;
   protected Widget lastButton;
   protected int shift = 0;

   public AutoSpacedLayout() {
      items = new LinkedList();
   }

   public AutoSpacedLayout(int spacing) {
      items = new LinkedList();
      this.spacing = spacing;
   }

   /**
    * @return Returns the spacing.
    */
   public int getSpacing() {
      return spacing;
   }

   private void adjustItem(Rectangle bounds, Widget child) {
   }

   /**
    * Collects the buttons and the selector of this layout and
    * positions the buttons.
    *
    * @param bounds the bounding rectangle of the layout
    * @param base   the base item
    */
   public void layoutItems(Rectangle bounds, Widget base) {

      int xOffset = 0;

      // These are rebuilt on every call, so they reflect only the items present at the latest
      // layout.
      visibleButtons = new LinkedList();
      lastButton = null;
      selector = null;

      for (int i = 0; i < items.size(); i++) {
         Widget child = (Widget) items.get(i);

         // A SkinnedWidget always counts as a button, even if its id ends in "selector". The
         // selector match ignores case, and the last match wins.
         if (child instanceof SkinnedWidget)
            visibleButtons.add(child);

         else if (child.getId().toLowerCase().endsWith("selector"))
            selector = child;
      }

      //a negative spacing leaves the placement
      //to the calling class
      if (spacing < 0)
         return;

      int width = bounds.width;
      if (width > maxWidth)
         width = maxWidth;

      // This writes into the caller's rectangle, so bounds.x stays at least minX afterwards.
      if (bounds.x < minX)
         bounds.x = minX;

      int totalWidth = 0;
      int totalButtonWidth = 0;

      for (int i = 0; i < visibleButtons.size(); i++) {
         SceneNode child = (Widget) visibleButtons.get(i);

         totalWidth += child.getWidth();
         totalButtonWidth += child.getWidth();
         // There is no spacing after the last button. With widths 200 and 300 and spacing 50,
         // totalWidth is 550 and totalButtonWidth is 500.
         if (i != visibleButtons.size() - 1)
            totalWidth += spacing;

      }

      //decide whether or not to apply spacing
      if (totalWidth <= width) {
         //simply spread out the children using the spacing format

         //align the first button with the selector
         if (selector != null && visibleButtons != null && visibleButtons.size() > 0) {

            Widget lButton = (Widget) visibleButtons.get(0);
            if (selector != null) {
               // A leading close button is skipped for alignment when there is a second button.
               // The first button in the list is still the one placed at xOffset.
               if (lButton.getId().toLowerCase().endsWith("close")) {
                  if (visibleButtons.size() > 1) {
                     lButton = (Widget) visibleButtons.get(1);
                  }
               }

               // This centres lButton on the selector. With selector x 400, selector width 300 and
               // button width 200, xOffset is 400 + 50 + shift.
               xOffset = selector.getX() + (selector.getWidth() - lButton.getWidth()) / 2 + shift;
            }
         } else {
            // This centres the row within the clamped width, measured from minX rather than
            // bounds.x. With width 1000 and totalWidth 600, xOffset is 200 + 100 = 300.
            xOffset = ((width - totalWidth) / 2) + minX;
         }

         int x = xOffset;
         for (int i = 0; i < visibleButtons.size(); i++) {
            SceneNode child = (Widget) visibleButtons.get(i);
            child.setX(x);
            x += child.getWidth() + spacing;
         }

         return;
      }

      //spread the children out
      //keep them left aligned starting at minX

      if (visibleButtons.size() > 1)
         spacing = (maxWidth - totalButtonWidth) / (visibleButtons.size() - 1);

      //now space them out according to layout rules
      int x = minX;
      for (int i = 0; i < visibleButtons.size(); i++) {
         SceneNode child = (Widget) visibleButtons.get(i);
         child.setX(x);
         x += child.getWidth() + spacing;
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
      // If after is not in the list, indexOf gives -1 and the item is added at the front.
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
      // This returns the live list. SelectorTransition3 removes selectors from it through this
      // reference.
      return items;
   }

   public void centerItems(Rectangle bounds, Widget child) {

   }

   // ItemLayout members under the names the interface uses
   public void insertItemAfter(Widget after, Widget item) {
      insertAfter(after, item);
   }

   public void centerVisibleItems(Rectangle bounds, Widget item) {
      centerItems(bounds, item);
   }
}
