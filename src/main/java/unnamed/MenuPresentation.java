package unnamed;

import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * A menu screen: the widgets one screen shows, which of them has the key focus,
 * and the events the screen sends to its controller.
 * <p>
 * A subclass builds its widgets in {@link #init()} and names itself in {@link #getId()}.
 * The id is the prefix of the controller's handlers: the screen sends
 * <code>&lt;id&gt;_onInit</code>, <code>_onLoad</code>, <code>_onUnload</code>, <code>_onKeyPressed</code>,
 * <code>_onKeyReleased</code>, <code>_onFocus</code>, <code>_onUnfocus</code>, <code>_onActivate</code>, ...
 * and its widgets send <code>&lt;widgetId&gt;_onOK</code>, <code>_onKeyPressed</code>,
 * <code>_onSelectionChange</code>, ... through the inherited {@link EventDispatcher#sendEvent}.
 * <p>
 * Screens are opened and closed by the menu manager ({@link AnimationSettings}), which keeps the
 * stack of open screens and sends the keys to the screen that has the focus.
 */
public abstract class MenuPresentation extends EventDispatcher implements Identifiable
{
	/** Top-level widgets in the order the screen added them. The other list names are the same list. */
	public LinkedList controls = new LinkedList();
	/**
	 * All six names hold the same list object, so adding or removing through any of them changes
	 * all of them; assigning a new list to one field splits it from the others.
	 */
	public LinkedList widgets = controls;
	public LinkedList controlList = controls;
	public LinkedList mainList = controls;
	public LinkedList panel = controls;
	public LinkedList rootNode = controls;

	/** Every widget registered with this screen (nested ones too), by id. */
	protected Hashtable registry = new Hashtable();

	/** The layout that places this screen's widgets (a BaseScreen or a PresentationLayout), or null. */
	protected Object layout;

	/**
	 * Set only by setParent; getParent falls back to caller while this is null.
	 */
	protected MenuPresentation parent;
	protected MenuPresentation caller;
	protected MenuPresentation previous;

	/** The top-level widget that receives the keys. */
	protected Widget focused;

	/**
	 * Set by prepare and cleared by discard; while it is set, prepare does not call init again.
	 */
	protected boolean initialized;
	protected boolean open;
	/**
	 * False during onInit and after close, so keys arriving then are dropped by keyPressed and
	 * keyReleased.
	 */
	protected boolean ready;
	/**
	 * Whether the widgets are attached to the renderer; it makes attachWidgets and detachWidgets
	 * run at most once each in turn.
	 */
	protected boolean shown;
	protected boolean visible = true;
	protected boolean active;
	protected boolean cacheable = true;
	protected boolean focusable = true;
	protected boolean autoShow = true;
	protected boolean closing;
	/** Whether the previous screen was set explicitly for the next opening. */
	protected boolean previousSet;

	/** Focus moves between top-level widgets: 0 left/right only, 1 up/down only, 2 both. */
	protected int orientation = 2;
	/** Whether focus moves from the last top-level widget back to the first. */
	protected boolean wrapAround = false;

	/** Builds the widgets of this screen. */
	public abstract void init();

	/** The screen id, the prefix of its handlers in the controller. */
	public abstract String getId();

	// ======================================================================
	// Widgets
	// ======================================================================

	/** Adds a top-level widget to the screen. */
	public void addChild(Widget widget)
	{
		// A null or an already added widget is ignored, so a widget never appears twice in the
		// list.
		if (widget == null || controls.contains(widget))
			return;
		controls.add(widget);
		widget.setPresentation(this);
		// On a screen already shown, the new widget is attached at once; otherwise attachWidgets
		// attaches it on the next show.
		if (shown)
		{
			widget.attach(SpriteRenderer.getInstance());
			widget.setNeedsRedraw(true);
		}
	}

	public void addControl(Widget widget) { addChild(widget); }
	public void addElement(Widget widget) { addChild(widget); }
	public void addLayer(Widget widget) { addChild(widget); }
	public void addWidget(Widget widget) { addChild(widget); }
	public void addContainer(Widget widget) { addChild(widget); }

	/** Removes a top-level widget from the screen. */
	public void removeControl(Widget widget)
	{
		if (widget == null)
			return;
		// The widget is detached only when it was in the list and the screen is shown, but it
		// always loses its presentation.
		if (controls.remove(widget) && shown)
			widget.detach(SpriteRenderer.getInstance());
		widget.setPresentation(null);
		// When the focused widget is removed, the focus goes to the first focusable widget left,
		// or to none.
		if (focused == widget)
		{
			focused = null;
			focusFirst();
		}
	}

	/** Called by {@link Widget#setPresentation} when a widget joins this screen. */
	public void registerWidget(Widget widget)
	{
		String id = widget.getId();
		// The first widget registered under an id keeps the entry, so find returns it even if a
		// later widget has the same id.
		if (id != null && !registry.containsKey(id))
			registry.put(id, widget);
	}

	/** Called by {@link Widget#setPresentation} when a widget leaves this screen. */
	public void unregisterWidget(Widget widget)
	{
		String id = widget.getId();
		// The entry is removed only when it belongs to this widget, so a widget with a duplicate
		// id cannot drop the other one's entry.
		if (id != null && registry.get(id) == widget)
			registry.remove(id);
	}

	/** Finds a widget of this screen by its id, nested widgets included; null when there is none. */
	public Widget find(String id)
	{
		if (id == null)
			return null;
		Widget w = (Widget) registry.get(id);
		if (w != null)
			return w;
		// Without a registry entry, the tree is walked depth-first in list order.
		return findIn(controls, id);
	}

	private static Widget findIn(LinkedList list, String id)
	{
		for (Iterator it = list.iterator(); it.hasNext();)
		{
			Widget w = (Widget) it.next();
			if (id.equals(w.getId()))
				return w;
			if (w instanceof SelectionPanel)
			{
				// Only SelectionPanel children are searched; other widgets are treated as leaves.
				Widget found = findIn(((SelectionPanel) w).getChildren(), id);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	public Widget findChild(String id) { return find(id); }
	public Widget findElement(String id) { return find(id); }
	public Widget findWidget(String id) { return find(id); }
	public Widget findControl(String id) { return find(id); }
	public Widget findButton(String id) { return find(id); }
	public Widget getWidget(String id) { return find(id); }
	public Widget getControl(String id) { return find(id); }
	public Widget getSceneNode(String id) { return find(id); }

	/** Iterates over the top-level widgets. */
	public Iterator getChildIterator()
	{
		// This is a copy, so widgets can be added or removed while iterating.
		return new LinkedList(controls).iterator();
	}

	/** The top-level widgets that are visible now, for an animation of the whole screen. */
	public LinkedList getAnimationControls()
	{
		LinkedList list = new LinkedList();
		for (Iterator it = controls.iterator(); it.hasNext();)
		{
			Widget w = (Widget) it.next();
			if (w.isVisible())
				list.add(w);
		}
		return list;
	}

	/** The list of top-level widgets (the root of the screen's widget tree). */
	public LinkedList getRootContainer()
	{
		// This is the live list, not a copy: changes made through it change the screen.
		return controls;
	}

	/** The widget that has the focus (the screen's main widget); on a screen with nothing to focus, its first widget. */
	public Widget getMainWidget()
	{
		if (focused == null)
			focusFirst();
		// With nothing focusable, the first widget is returned, but focused stays null.
		if (focused == null && !controls.isEmpty())
			return (Widget) controls.getFirst();
		return focused;
	}

	public SceneNode getRootNode() { return getMainWidget(); }

	// ======================================================================
	// Layout
	// ======================================================================

	public void setLayout(Object layout)
	{
		this.layout = layout;
		if (layout instanceof BaseScreen)
			((BaseScreen) layout).presentation = this;
		else if (layout instanceof PresentationLayout)
			((PresentationLayout) layout).presentation = this;
	}

	public Object getLayout()
	{
		return layout;
	}

	/** Places the widgets: runs the layout's hooks over this screen. */
	public void initLayout()
	{
		// A BaseScreen that is its own layout skips this branch and runs arrange, layout and
		// layoutWidgets on itself below.
		if (layout instanceof BaseScreen && layout != this)
			((BaseScreen) layout).applyLayout();
		else if (layout instanceof PresentationLayout)
			((PresentationLayout) layout).applyLayout();
		else if (this instanceof BaseScreen)
		{
			BaseScreen self = (BaseScreen) this;
			self.arrange();
			self.layout();
			self.layoutWidgets();
		}
	}

	public void setOrientation(int orientation) { this.orientation = orientation; }
	public int getOrientation() { return orientation; }
	public void setWrapAround(boolean wrap) { wrapAround = wrap; }
	public void setCyclic(boolean wrap) { setWrapAround(wrap); }

	// ======================================================================
	// Parent, caller and previous screens
	// ======================================================================

	/** Sets the screen this one belongs under (its tier parent). */
	public void setParent(MenuPresentation parent)
	{
		this.parent = parent;
	}

	/** The tier parent: the one set with setParent, otherwise the screen that opened this one. */
	public MenuPresentation getParent()
	{
		return parent != null ? parent : caller;
	}

	public MenuPresentation getParentPresentation() { return getParent(); }

	/** The parent when it is a BaseScreen, else null. */
	public BaseScreen getParentScreen()
	{
		MenuPresentation p = getParent();
		return (p instanceof BaseScreen) ? (BaseScreen) p : null;
	}

	/** The topmost screen of the parent chain (the first tier). */
	public MenuPresentation getTopPresentation()
	{
		MenuPresentation top = this;
		int guard = 0;
		// The check against top catches a screen that is its own parent; the guard ends a longer
		// cycle after 32 steps.
		while (top.getParent() != null && top.getParent() != top && guard++ < 32)
			top = top.getParent();
		return top;
	}

	/** The screen that asked for this one to be opened, or null. */
	public MenuPresentation getCaller()
	{
		return caller;
	}

	public void setCaller(MenuPresentation caller)
	{
		this.caller = caller;
	}

	/** Sets the screen that was shown before this one. */
	public void setPrevious(MenuPresentation previous)
	{
		this.previous = previous;
		previousSet = previous != null;
	}

	public MenuPresentation getPrevious()
	{
		return previous;
	}

	/** The screen shown before this one, when it is a BaseScreen, else null. */
	public BaseScreen getPreviousPresentation()
	{
		return (previous instanceof BaseScreen) ? (BaseScreen) previous : null;
	}

	// ======================================================================
	// State
	// ======================================================================

	public void setCacheable(boolean cacheable) { this.cacheable = cacheable; }
	public boolean isCacheable() { return cacheable; }

	/** Whether the screen takes the key focus when it opens. */
	public void setFocusable(boolean focusable) { this.focusable = focusable; }
	public boolean isFocusable() { return focusable; }

	/** Whether the screen is drawn as soon as it opens. */
	public void setAutoShow(boolean autoShow) { this.autoShow = autoShow; }
	public boolean isAutoShow() { return autoShow; }

	public boolean isOpen() { return open; }

	/** Open and loaded: ready to handle keys. */
	public boolean isReady() { return open && ready; }

	public boolean isActive() { return open && active; }
	public void setActive(boolean active) { this.active = active; }

	public boolean hasFocus() { return open && AnimationSettings.getInstance().getFocusOwner() == this; }
	public boolean isFocused() { return hasFocus(); }

	/** Shown on the screen: open and not hidden. */
	public boolean isVisible()
	{
		return open && visible;
	}

	/** Hides or shows the screen's widgets without closing it; showing it makes its top-level widgets visible. */
	public void setVisible(boolean visible)
	{
		// The flag is stored even while closed, but openWith overwrites it with autoShow.
		this.visible = visible;
		if (open)
		{
			if (visible)
			{
				// Showing makes every top-level widget visible, including those hidden one by one.
				for (Iterator it = controls.iterator(); it.hasNext();)
					((Widget) it.next()).setVisible(true);
				attachWidgets();
			}
			else
				detachWidgets();
		}
	}

	/** Selects or deselects the focused widget. */
	public void setSelected(boolean selected)
	{
		Widget w = getMainWidget();
		if (w != null)
			w.setSelected(selected);
	}

	// ======================================================================
	// Focus inside the screen
	// ======================================================================

	/** The top-level widget that has the focus. */
	public Widget getFocused()
	{
		return getMainWidget();
	}

	public Widget getFocusedControl() { return getFocused(); }
	public Widget getFocusedWidget() { return getFocused(); }

	/**
	 * Gives the focus to a widget: a top-level widget gets it directly; a widget inside a
	 * top-level panel is selected in that panel and the panel gets the focus.
	 */
	public void setFocus(Widget widget)
	{
		if (widget == null)
			return;
		Widget top = topLevelOf(widget);
		// A widget outside this screen's tree is given the focus as if it were top-level.
		if (top == null)
			top = widget;
		if (top != widget && top instanceof SelectionPanel)
			((SelectionPanel) top).selectChild(widget);
		// On a change, the old widget is deselected before the new one is selected; refocusing the
		// same widget changes nothing.
		if (focused != top)
		{
			Widget old = focused;
			focused = top;
			if (old != null)
				old.setSelected(false);
			top.setSelected(true);
		}
	}

	public void setActiveContainer(Widget widget) { setFocus(widget); }
	public void setFocusedControl(Widget widget) { setFocus(widget); }
	public void setFocusedContainer(Widget widget) { setFocus(widget); }
	public void showControl(Widget widget) { setFocus(widget); }

	/** Raises a widget to a layer and gives it the focus. */
	public void focusControlAt(int layer, Widget widget)
	{
		if (widget == null)
			return;
		widget.setLayer(layer);
		setFocus(widget);
	}

	private Widget topLevelOf(Widget widget)
	{
		SceneNode n = widget;
		while (n != null)
		{
			if (controls.contains(n))
				return (Widget) n;
			n = n.getParent();
		}
		return null;
	}

	private static boolean canFocus(Widget w)
	{
		// Only visible, shown and enabled SkinnedWidgets, or SelectionPanels with children, can
		// take the focus.
		if (!w.isVisible() || !w.isShown() || !w.isEnabled())
			return false;
		if (w instanceof SelectionPanel)
			return ((SelectionPanel) w).getChildren().size() > 0;
		return w instanceof SkinnedWidget;
	}

	/** Gives the focus to the first widget that can take it, when none has it. */
	protected void focusFirst()
	{
		// An existing focus is never replaced here.
		if (focused != null)
			return;
		for (Iterator it = controls.iterator(); it.hasNext();)
		{
			Widget w = (Widget) it.next();
			if (canFocus(w))
			{
				focused = w;
				return;
			}
		}
	}

	/** The focused leaf: the selected child of the focused panel, or the focused widget. */
	protected Widget focusedLeaf()
	{
		Widget f = getMainWidget();
		if (f instanceof SelectionPanel)
		{
			Widget c = ((SelectionPanel) f).getCurrentChild();
			if (c != null)
				return c;
		}
		return f;
	}

	/**
	 * The default navigation for an arrow key: moves the selection inside the focused panel,
	 * or the focus to the nearest top-level widget in that direction.
	 * @return the widget that has the focus afterwards
	 */
	public Widget navigate(Widget current, int keyCode)
	{
		Widget f = getMainWidget();
		if (f == null)
			return current;
		if (f instanceof SelectionPanel)
		{
			SelectionPanel sp = (SelectionPanel) f;
			boolean moved;
			// UP and LEFT move back inside the panel; DOWN, RIGHT and any other code move forward.
			if (keyCode == KeyEvent.VK_UP || keyCode == KeyEvent.VK_LEFT)
				moved = sp.selectPrevious(keyCode);
			else
				moved = sp.selectNext(keyCode);
			// When the panel cannot move further, the focus leaves it for the nearest top-level
			// widget.
			if (moved)
				return focusedLeaf();
		}
		Widget next = nearest(f, keyCode);
		if (next == null)
			return current;
		setFocus(next);
		// The sound plays only when the focus moves between top-level widgets, not inside a panel.
		ButtonSound.playMoveSound();
		return focusedLeaf();
	}

	private Widget nearest(Widget from, int keyCode)
	{
		boolean horizontal = keyCode == KeyEvent.VK_LEFT || keyCode == KeyEvent.VK_RIGHT;
		// Orientation 1 ignores left and right, 0 ignores up and down; any other value allows
		// both.
		if ((horizontal && orientation == 1) || (!horizontal && orientation == 0))
			return null;
		Rectangle a = from.getAbsoluteBounds();
		// Distances are measured between centres of absolute bounds.
		int ax = a.x + a.width / 2;
		int ay = a.y + a.height / 2;
		Widget best = null;
		long bestScore = Long.MAX_VALUE;
		Widget farthest = null;
		long farthestScore = Long.MIN_VALUE;
		for (Iterator it = controls.iterator(); it.hasNext();)
		{
			Widget w = (Widget) it.next();
			if (w == from || !canFocus(w))
				continue;
			Rectangle b = w.getAbsoluteBounds();
			int dx = (b.x + b.width / 2) - ax;
			int dy = (b.y + b.height / 2) - ay;
			int main, side;
			switch (keyCode)
			{
			case KeyEvent.VK_UP: main = -dy; side = dx; break;
			case KeyEvent.VK_DOWN: main = dy; side = dx; break;
			case KeyEvent.VK_LEFT: main = -dx; side = dy; break;
			// RIGHT and any other key code are treated as a move to the right.
			default: main = dx; side = dy; break;
			}
			// Only widgets strictly ahead count as candidates; one level with the current widget
			// (main 0) is only a wrap target.
			if (main > 0)
			{
				// The sideways offset counts double: 100 ahead and 10 aside scores 120, which
				// beats 50 ahead and 40 aside at 130.
				long score = main + 2L * Math.abs(side);
				if (score < bestScore)
				{
					bestScore = score;
					best = w;
				}
			}
			else if (wrapAround)
			{
				// Wrapping picks the widget farthest behind, the one at the other end of the row
				// or column.
				long score = -main;
				if (score > farthestScore)
				{
					farthestScore = score;
					farthest = w;
				}
			}
		}
		return best != null ? best : farthest;
	}

	// ======================================================================
	// Keys
	// ======================================================================

	/**
	 * Handles a pressed key: the screen's and the focused widget's onKeyPressed handlers,
	 * then the arrow-key navigation (asked of the controller) or the OK event.
	 */
	public void keyPressed(KeyEvent e)
	{
		if (!isReady())
			return;
		Widget before = getMainWidget();
		sendEvent(this, e, "onKeyPressed");
		// A handler may close the screen or give the focus to another screen; the rest of the key
		// is then dropped. A screen that is not focusable keeps handling keys while it is ready.
		if (!stillFocused())
			return;
		Widget f = getMainWidget();
		if (f != null && e.getKeyCode() != KeyEvent.VK_ENTER)	// OK reaches the widget as onOK only
		{
			f.dispatch(e, "onKeyPressed");
			if (!stillFocused())
				return;
		}
		int code = e.getKeyCode();
		switch (code)
		{
		case KeyEvent.VK_UP:
		case KeyEvent.VK_DOWN:
		case KeyEvent.VK_LEFT:
		case KeyEvent.VK_RIGHT:
			// before was taken ahead of the handlers, so a handler that moved the focus replaces
			// the default navigation.
			if (getMainWidget() != before)
				return;		// a handler moved the focus itself
			Widget leaf = focusedLeaf();
			Widget target;
			// A BaseLoaderController picks the target itself; any other controller gets the
			// default navigate.
			if (controller instanceof BaseLoaderController)
				target = ((BaseLoaderController) controller).navigateToControl(leaf, code);
			else
				target = navigate(leaf, code);
			// The navigation may have closed the screen, so the focus is set only while it is
			// still open.
			if (target != null && target != leaf && isOpen())
				setFocus(target);
			SpriteRenderer.getInstance().paintDirtyRegions();
			break;
		case KeyEvent.VK_ENTER:
			Widget w = getMainWidget();
			// OK reaches only a visible, enabled widget.
			if (w != null && w.isVisible() && w.isEnabled())
				w.dispatch(e, "onOK");
			SpriteRenderer.getInstance().paintDirtyRegions();
			break;
		default:
			break;
		}
	}

	/** Handles a released key: the screen's and the focused widget's onKeyReleased handlers. */
	public void keyReleased(KeyEvent e)
	{
		if (!isReady())
			return;
		sendEvent(this, e, "onKeyReleased");
		if (!stillFocused())
			return;
		Widget f = getMainWidget();
		if (f != null)
			f.dispatch(e, "onKeyReleased");
	}

	private boolean stillFocused()
	{
		return isReady() && (hasFocus() || !focusable);
	}

	// ======================================================================
	// Focus between screens
	// ======================================================================

	/** Takes the key focus for this screen; its controller gets onFocus with the data. */
	public void acquireFocus(MenuPresentation sender, Object data)
	{
		AnimationSettings.getInstance().giveFocus(this, data);
	}

	public void notifyFocus(MenuPresentation sender, Object data) { acquireFocus(sender, data); }

	/** Gives up the key focus; its controller gets onUnfocus with the data. */
	public void releaseFocus(MenuPresentation sender, Object data)
	{
		AnimationSettings.getInstance().takeFocus(this, data);
	}

	public void setFocusOwner(MenuPresentation sender, Object data) { releaseFocus(sender, data); }

	// ======================================================================
	// Open and close (called by the menu manager)
	// ======================================================================

	/** Builds the widgets (once, or again after a close when not cacheable) and lays them out. */
	protected void prepare()
	{
		if (initialized)
			return;
		init();
		initLayout();
		initialized = true;
		// The focus is picked after the layout; getMainWidget tries again if nothing can take it
		// yet.
		focusFirst();
	}

	/** Opens the screen: onInit, the widgets drawn, onLoad. */
	protected void openWith(Object data)
	{
		prepare();
		open = true;
		ready = false;
		visible = autoShow;
		sendEvent(this, data, "onInit");
		// An onInit handler may close the screen; then nothing is attached and onLoad is not sent.
		if (!open)
			return;
		// A screen opened with autoShow false stays detached until setVisible(true).
		if (visible)
			attachWidgets();
		ready = true;
		sendEvent(this, data, "onLoad");
	}

	/** Closes the screen: onUnload, the widgets removed from the screen. */
	protected void closeWith(Object data)
	{
		sendEvent(this, data, "onUnload");
		// Buttons are released before the widgets are detached.
		releaseButtons(controls);
		detachWidgets();
		open = false;
		ready = false;
		active = false;
		visible = true;
		autoShow = true;	// a screen kept from showing (the pop-up) is kept for that opening only
		// A screen that is not cacheable is built again by init on its next opening.
		if (!cacheable)
			discard();
	}

	/** Lets go of the buttons left pressed as the screen goes: its controllers expect it back with none pressed. */
	private static void releaseButtons(LinkedList widgets)
	{
		for (Iterator it = widgets.iterator(); it.hasNext();)
		{
			Widget w = (Widget) it.next();
			if (w.isActive())
				w.setActive(false);
			if (w instanceof SelectionPanel)
				releaseButtons(((SelectionPanel) w).getChildren());
		}
	}

	/** Forgets the widgets so that the next open builds them again. */
	protected void discard()
	{
		// Iterating a copy keeps the loop valid even if setPresentation changes the list.
		for (Iterator it = new LinkedList(controls).iterator(); it.hasNext();)
			((Widget) it.next()).setPresentation(null);
		controls.clear();
		registry.clear();
		focused = null;
		initialized = false;
	}

	protected void attachWidgets()
	{
		// A second call before detachWidgets does nothing, so widgets are never attached twice.
		if (shown)
			return;
		shown = true;
		SpriteRenderer renderer = SpriteRenderer.getInstance();
		for (Iterator it = new LinkedList(controls).iterator(); it.hasNext();)
		{
			Widget w = (Widget) it.next();
			w.attach(renderer);
			w.setNeedsRedraw(true);
		}
	}

	protected void detachWidgets()
	{
		if (!shown)
			return;
		shown = false;
		SpriteRenderer renderer = SpriteRenderer.getInstance();
		for (Iterator it = new LinkedList(controls).iterator(); it.hasNext();)
			((Widget) it.next()).detach(renderer);
	}

	public String toString()
	{
		return new StringBuffer("MenuPresentation:").append(getId()).toString();
	}
}
