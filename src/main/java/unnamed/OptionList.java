package unnamed;

import java.awt.Rectangle;
import java.util.LinkedList;
import java.util.List;

/**
 * This class seems to be optimized for horizontal orientation, while the
 * menus are generally laid out vertically.
 */
public class OptionList implements ItemLayout
{

  /**
   * Items contained in this layout
   */
  protected LinkedList items;
  /**
   * Index into items which is focused
   */
  protected int focusIndex = -1;
  /**
   * The width used as the basis of all layout.
   */
  protected final int referenceWidth = 1720;
  /**
   * Height in pixels used as the basis of all layout
   */
  protected final int itemHeight = 100;
  /**
   * Selector graphic used on focused child
   */
  protected Widget selector;
  /**
   * List of pending items
   */
  protected List pendingItems;
  /**
   * Optional secondary selector
   */
  protected Widget secondarySelector;

  public OptionList()
  {
    items = new LinkedList();
  }

  /**
   * Places an item within the given bounds; this layout leaves them unchanged.
   */
  public void placeItem(Rectangle bounds, Widget item)
  {
  }

  /**
   * Remove an item from this layout
   */
  public void removeItem(Widget item)
  {
    // Removes only the first occurrence; an item that is not present leaves the list unchanged.
    items.remove(item);
  }

  /**
   * Add an item after a given item in this layout
   */
  public void insertAfter(Widget anchorItem, Widget newItem)
  {
    // An anchor that is not present gives -1, so newItem is put at the front (index 0).
    int index = items.indexOf(anchorItem);
    items.add(index + 1, newItem);
  }

  /**
   * Add an item at the end of this layout
   */
  public void addItem(Widget newItem)
  {
    items.add(newItem);
  }

  /**
   * Gets the items in this layout
   */
  public List getItems()
  {
    // Returns the internal list itself, so a caller's changes alter this layout.
    return items;
  }

  /**
   * Requests the given Widget be sized to the given size; this layout
   * ignores the request.
   */
  public void sizeItem(Rectangle size, Widget item)
  {
  }

  // ItemLayout members under the names the interface uses
  public void layoutItems(Rectangle bounds, Widget item) {
    placeItem(bounds, item);
  }

  public void insertItemAfter(Widget after, Widget item) {
    insertAfter(after, item);
  }

  public void centerVisibleItems(Rectangle bounds, Widget item) {
    sizeItem(bounds, item);
  }
}
