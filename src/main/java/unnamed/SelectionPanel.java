/*
 * Keeps an ordered list of child widgets and tracks one selected child, both by reference and by
 * index. Arrow-key navigation moves the selection forward or back past children that are not
 * shown, visible and enabled, with optional wrap-around. A selected child that is itself a
 * SelectionPanel gets the key first, so inner selections move before outer ones. Presentation,
 * visibility, layer, redraw and renderer attachment are passed down to the background and each
 * child. Events reach the panel, then its selected child, then the presentation.
 */
package unnamed;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.util.Iterator;
import java.util.LinkedList;

// Special control that allows selection of contained controls
public class SelectionPanel extends Widget
{
	/**
	 * selectedChild and selectedIndex must point at the same child. setSelectedChild derives the
	 * index from the reference, and addChildAt and removeChild correct the index when positions
	 * shift.
	 */
	protected Widget selectedChild;
	protected int selectedIndex = 0;
	// 1 = vertical (navigated with up/down keys), 0 = horizontal (left/right keys)
	protected int orientation = 1;

	protected SpriteRenderer drawer = SpriteRenderer.getInstance();
	protected WrappedControl background;
	protected String backgroundImage;
	/**
	 * When true, moving past either end continues at the other end. When false, navigation stops
	 * at the first and last child.
	 */
	protected boolean wrapAround = false;
	protected LinkedList children;
	/**
	 * Whether each successful move plays ButtonSound.
	 */
	protected boolean navSound = true;

	public SelectionPanel(String id, int x, int y)
	{
		super(id, x, y);
		updateBounds();
		interactive = false;
		children = new LinkedList();
		enabled = true;
	}

	public void addChild(Widget wdg)
	{
		children.add(wdg);
		attachChild(wdg);
	}

	public void addChildAt(int index, Widget wdg)
	{
		children.add(index, wdg);
		attachChild(wdg);
		// Inserting at or before the selected position shifts the selected child one place right:
		// selected at 2, insert at 1, index becomes 3. This is skipped when the new child has just
		// become the selection, because setSelectedChild already set the index to its real
		// position.
		if (selectedChild != wdg && children.size() > 1 && index <= selectedIndex)
			selectedIndex++;
	}

	private void attachChild(Widget wdg)
	{
		if (presentation != null)
			wdg.setPresentation(presentation);
		// Only the first child that is visible, shown and enabled becomes the selection when none
		// exists yet. Later children never replace it here.
		if (selectedChild == null && wdg.isVisible() && wdg.isShown() && wdg.isEnabled())
			setSelectedChild(wdg);
		wdg.setParent(this);
		wdg.setLayer(layer);
	}

	public void removeChild(Widget wdg)
	{
		if (presentation != null)
			wdg.setPresentation(null);
		children.remove(wdg);
		// Removing the selected child falls back to the first eligible child, or to none.
		// Otherwise the index is looked up again, because removing an earlier child moves the
		// selected one left.
		if (selectedChild == wdg)
		{
			selectedChild = null;
			selectFirstVisible();
		}
		else if (selectedChild != null)
			selectedIndex = children.indexOf(selectedChild);
	}

	/**
	 * Returns true if the selection moved, at this level or inside a nested panel. dir is a
	 * KeyEvent key code. A horizontal panel returns false for up/down and a vertical one for
	 * left/right, so an enclosing panel can take the key.
	 */
	public boolean selectPrevious(int dir)
	{
		if (selectedChild instanceof SelectionPanel)
			if (((SelectionPanel)selectedChild).selectPrevious(dir))
				return true;
		if (orientation != 1 && (dir == KeyEvent.VK_UP || dir == KeyEvent.VK_DOWN))
			return false;
		if (orientation != 0 && (dir == KeyEvent.VK_LEFT || dir == KeyEvent.VK_RIGHT))
			return false;
		int index = selectedIndex;
		if (children.size() <= 1 || selectedChild == null)
			return false;
		Widget swdg2 = selectedChild;
		Widget wdg;
		// Steps back one child at a time, skipping children that are not shown, visible and
		// enabled. With wrap-around and 4 children, index 0 becomes (0+4-1)%4 = 3. The loop also
		// ends on coming back to the starting child, so a panel with no other eligible child
		// reports no move.
		do
		{
			if (wrapAround)
			{
				index = (index + children.size() - 1) % children.size();
			}
			else
			{
				if (index <= 0)
					return false;
				index--;
			}
			wdg = (Widget)children.get(index);
		} while ((!wdg.isShown() || !wdg.isVisible() || !wdg.isEnabled()) && wdg != swdg2);

		if (wdg != swdg2)
		{
			// The position is copied into the newly selected panel before setSelected(true). That
			// way the true cascades to the synced grandchild rather than to its previous
			// selection.
			syncSelection(swdg2, wdg);
			swdg2.setNeedsRefresh(true);
			wdg.setNeedsRefresh(true);
			swdg2.setSelected(false);
			wdg.setSelected(true);
			selectedIndex = index;
			needsRedraw = true;
			setSelectedChild(wdg);
			if (navSound) ButtonSound.play();
			return true;
		}
		return false;
	}

	/**
	 * Mirrors selectPrevious toward the end. Without wrap-around it stops at the last index; with
	 * wrap-around and 4 children, index 3 moves to (3+1)%4 = 0.
	 */
	public boolean selectNext(int dir)
	{
		if (selectedChild instanceof SelectionPanel)
			if (((SelectionPanel)selectedChild).selectNext(dir))
				return true;
		if (orientation != 1 && (dir == KeyEvent.VK_UP || dir == KeyEvent.VK_DOWN))
			return false;
		if (orientation != 0 && (dir == KeyEvent.VK_LEFT || dir == KeyEvent.VK_RIGHT))
			return false;
		int index = selectedIndex;
		if (children.size() <= 1 || selectedChild == null)
			return false;
		Widget swdg2 = selectedChild;
		Widget wdg;
		do
		{
			if (wrapAround)
			{
				index = (index + 1) % children.size();
			}
			else
			{
				if (index >= children.size() - 1)
					return false;
				index++;
			}
			wdg = (Widget)children.get(index);
		} while ((!wdg.isShown() || !wdg.isVisible() || !wdg.isEnabled()) && wdg != swdg2);

		if (wdg != swdg2)
		{
			syncSelection(swdg2, wdg);
			swdg2.setNeedsRefresh(true);
			wdg.setNeedsRefresh(true);
			swdg2.setSelected(false);
			wdg.setSelected(true);
			selectedIndex = index;
			needsRedraw = true;
			setSelectedChild(wdg);
			if (navSound) ButtonSound.play();
			return true;
		}
		return false;
	}

	/**
	 * Between two panels of the same orientation, selects in the target the child at the same
	 * position, counted over shown and visible children only; enabled state is not counted. So
	 * moving from the third visible item of one row lands on the third visible item of the next.
	 * If the target has fewer visible children, its selection is left as it was. The casts rely on
	 * isPanelReady being true for both widgets.
	 */
	private void syncSelection(Widget from, Widget to)
	{
		if (from.isPanelReady() && to.isPanelReady())
		{
			SelectionPanel as = (SelectionPanel)from;
			SelectionPanel bs = (SelectionPanel)to;
			if (as.getOrientation() != bs.getOrientation())
				return;
			Widget aChild = as.getSelected();
			Widget bChild = null;
			int aIndex = -1;
			int bIndex = -1;
			for (int i = 0; i < as.getChildren().size(); i++)
			{
				Widget wdg = as.getChild(i);
				if (wdg.isShown() && wdg.isVisible())
					aIndex++;
				if (wdg == aChild)
					break;
			}
			for (int i = 0; i < bs.getChildren().size(); i++)
			{
				Widget wdg = bs.getChild(i);
				if (wdg.isShown() && wdg.isVisible())
					bIndex++;
				if (bIndex == aIndex)
				{
					bChild = wdg;
					break;
				}
			}
			if (bChild != null)
				bs.setSelectedChild(bChild);
		}
	}

	public void setSelected(boolean sel)
	{
		// The panel's selected flag is carried to its selected child, so the marked item follows
		// the focused panel.
		super.setSelected(sel);
		if (selectedChild != null)
			selectedChild.setSelected(sel);
	}

	public void setSelectedChild(Widget child)
	{
		selectedChild = child;
		if (selectedChild != null)
		{
			selectedIndex = children.indexOf(selectedChild);
			sendEvent(selectedChild, "onSelectionChange");
		}
	}

	public int indexOfChild(Widget child)
	{
		return children.indexOf(child);
	}

	public Widget getChild(int index)
	{
		return (Widget)children.get(index);
	}

	public Widget getCurrentChild()
	{
		// Looks the child up by index rather than returning selectedChild. Returns null when the
		// index is past the end, as with an empty list and index 0.
		if (children != null && selectedIndex < children.size())
			return (Widget)children.get(selectedIndex);
		return null;
	}

	public boolean selectChild(Widget child)
	{
		// Selects directly, with no skipping of hidden or disabled children and no sound. Returns
		// false if the child is absent or already at the selected index. The old child is fetched
		// by selectedIndex, so that index must point at an existing child.
		int index = children.indexOf(child);
		if (index > -1 && index != selectedIndex)
		{
			Widget swdg = (Widget)children.get(selectedIndex);
			Widget awdg = (Widget)children.get(index);
			if (swdg.isSelectable())
				swdg.setNeedsRefresh(true);
			swdg.setSelected(false);
			selectedIndex = index;
			if (awdg.isSelectable())
				awdg.setNeedsRefresh(true);
			awdg.setSelected(true);
			setSelectedChild(awdg);
			needsRedraw = true;
			return true;
		}
		return false;
	}

	public void selectFirstVisible()
	{
		// Deselects the current child, then picks the first child that is visible, shown and
		// enabled. If none qualifies, the selection becomes null with index 0.
		Widget swdg = null;
		if (selectedChild != null)
		{
			if (selectedChild.isSelectable())
				selectedChild.setNeedsRefresh(true);
			selectedChild.setSelected(false);
		}
		int index = 0;
		if (children.size() > 0)
		{
			swdg = (Widget)children.get(index);
			while (!swdg.isVisible() || !swdg.isShown() || !swdg.isEnabled())
			{
				index++;
				if (index >= children.size())
				{
					swdg = null;
					index = 0;
					break;
				}
				swdg = (Widget)children.get(index);
			}
		}
		selectedIndex = index;
		setSelectedChild(swdg);
	}

	/**
	 * Draws nothing itself; attach registers the background and each child with the renderer
	 * separately.
	 */
	protected void paintSelf(Graphics2D g2, ClipCallback cc, Rectangle clip)
	{
	}

	public void attach(SpriteRenderer renderer)
	{
		super.attach(renderer);
		if (background != null)
			background.attach(renderer);
		Iterator iter = children.iterator();
		Widget wdg;
		while (iter.hasNext())
		{
			wdg = (Widget)iter.next();
			wdg.attach(renderer);
		}
	}

	public void detach(SpriteRenderer renderer)
	{
		super.detach(renderer);
		if (background != null)
			background.detach(renderer);
		Iterator iter = children.iterator();
		Widget wdg;
		while (iter.hasNext())
		{
			wdg = (Widget)iter.next();
			wdg.detach(renderer);
		}
	}

	public void setActive(boolean active)
	{
		super.setActive(active);
		if (selectedChild != null)
			selectedChild.setActive(active);
	}

	public void dispatch(Object source, String event)
	{
		// Order: the panel handles the event, then the selected child dispatches it (reaching
		// nested selections), then the panel forwards it to its presentation.
		onEvent(source, event);
		if (selectedChild != null)
			selectedChild.dispatch(source, event);
		sendEvent(source, event);
	}

	public void setBackgroundImage(String imgName)
	{
		backgroundImage = imgName;
		SceneNode rn = AssetLoader.loadImage(imgName);
		if (rn != null)
		{
			// The background wraps the loaded image under the id plus "_bg", sized to the image.
			// If loading returns null, the previous background stays.
			background = new WrappedControl(new StringBuffer().append(id).append("_bg").toString(), rn.getWidth(), rn.getHeight(), rn);
			background.setParent(this);
			background.setLayer(layer);
		}
	}

	public WrappedControl getBackground()
	{
		return background;
	}

	public String getBackgroundImage()
	{
		return backgroundImage;
	}

	public int getOrientation()
	{
		return orientation;
	}

	public void setOrientation(int orient)
	{
		orientation = orient;
	}

	public void setPresentation(MenuPresentation pres)
	{
		super.setPresentation(pres);
		if (background != null)
			background.setPresentation(pres);
		Iterator iter = children.iterator();
		while (iter.hasNext())
			((Widget)iter.next()).setPresentation(pres);
	}

	public void setVisible(boolean flag)
	{
		super.setVisible(flag);
		if (background != null)
			background.setVisible(flag);
		Iterator iter = children.iterator();
		while (iter.hasNext())
			((Widget)iter.next()).setVisible(flag);
	}

	public void setLayer(int val)
	{
		super.setLayer(val);
		if (background != null)
			background.setLayer(val);
		Iterator iter = children.iterator();
		while (iter.hasNext())
			((Widget)iter.next()).setLayer(val);
	}

	public boolean isShown()
	{
		// An empty panel counts as not shown, so an enclosing panel's navigation and
		// selectFirstVisible pass over it.
		if (super.isShown() && children.size() > 0)
			return true;
		return false;
	}

	public Widget getSelected()
	{
		return selectedChild;
	}

	public int getSelectedIndex()
	{
		return selectedIndex;
	}

	public void setNeedsRedraw(boolean b)
	{
		super.setNeedsRedraw(b);
		if (background != null)
			background.setNeedsRedraw(b);
		Iterator iter = children.iterator();
		while (iter.hasNext())
			((Widget)iter.next()).setNeedsRedraw(b);
	}

	public boolean isWrapAround()
	{
		return wrapAround;
	}

	public void setWrapAround(boolean wrapAround)
	{
		this.wrapAround = wrapAround;
	}

	public LinkedList getChildren() {
		// Returns the list itself. Adding or removing through it skips the index bookkeeping done
		// in addChild and removeChild.
		return children;
	}

	/** A panel with children can hand its selection to a sibling panel. */
	public boolean isPanelReady() {
		return children != null && children.size() > 0;
	}

	public boolean isNavSound() {
		return navSound;
	}

	public void setNavSound(boolean navSound) {
		this.navSound = navSound;
	}
}
