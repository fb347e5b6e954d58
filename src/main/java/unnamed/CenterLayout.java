/*
 * Keeps its widgets in a linked list in insertion order. Layout only moves the single given widget
 * to the middle of the viewport, and only when constructed with center set to true.
 */
package unnamed;

import java.awt.Rectangle;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class CenterLayout implements ItemLayout {
	private LinkedList items;
	private boolean centered = false;
	
	public CenterLayout(boolean center) {
		items = new LinkedList();
		this.centered = center;
	}
	
	@Override
	public void layoutItems(Rectangle viewport, Widget w) {
		if (w != null && centered){
			w.setX((viewport.width - w.getWidth()) / 2);
			w.setY((viewport.height - w.getHeight()) / 2);
		}
	}

	@Override
	public void removeItem(Widget w) {
		items.remove(w);
	}

	@Override
	public void insertItemAfter(Widget w, Widget toInsert) {
		int idx = items.indexOf(w);
		// If w is not in the list, indexOf gives -1, so toInsert goes to the front.
		items.add(idx + 1, toInsert);
	}

	@Override
	public void addItem(Widget w) {
		items.add(w);
	}

	@Override
	public List getItems() {
		// Returns the list itself, so callers that reorder it change this layout's order.
		return items;
	}

	@Override
	public void centerVisibleItems(Rectangle viewport, Widget item) {
		layoutItems(viewport, item);
		Iterator iter = items.iterator();
		item.setOpacity(1.0f);
		while (iter.hasNext()) {
			SceneNode n = (SceneNode) iter.next();
			if (!n.equals(item))
				n.setOpacity(0.0f);
		}
	}
}
