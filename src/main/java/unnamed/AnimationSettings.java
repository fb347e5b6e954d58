package unnamed;

import java.awt.Container;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * The menu manager. It registers each screen with its layout and controller, keeps the stack of
 * open screens (which one opened which, which one has the key focus), opens, shows, hides and
 * closes screens and pop-ups by id, sends the keys of the remote to the focused screen, and
 * delivers state, user and command events to the controllers of the open screens.
 * <p>
 * The screen registered with {@link #register(String, MenuPresentation, Object)} is the resident
 * screen (the playback menu): it is opened first, stays at the bottom of the stack and is not
 * closed by the menus; it gets the POPUP key as <code>onPopUpPressed</code>.
 */
public class AnimationSettings implements KeyListener
{
	private static AnimationSettings instance;

	/** Registered screens by id. */
	private final Hashtable presentations = new Hashtable();
	/** Open screens, the first opened first. */
	private final Vector stack = new Vector();
	/** Listeners told when the menus start and exit (their own controllers). */
	private final Vector listeners = new Vector();

	/** The screen given the key focus explicitly; null means the topmost focusable one. */
	private MenuPresentation focusOwner;
	/** The screen that gave the focus up, skipped when the focus falls back. */
	private MenuPresentation released;
	/** The resident screen (the playback menu). */
	private MenuPresentation base;
	/**
	 * Kept so that register(id, caller, data) can name a screen not yet registered; registering it
	 * later opens it with these.
	 */
	private String baseId;
	private MenuPresentation baseCaller;
	private Object baseData;
	/** The loading screen. */
	private MenuPresentation loader;
	private boolean started;

	public static synchronized AnimationSettings getInstance()
	{
		if (instance == null)
			instance = new AnimationSettings();
		return instance;
	}

	/** The key listener of the scene: the manager itself. */
	public static KeyListener getKeyHandler()
	{
		return getInstance();
	}

	// ======================================================================
	// Registration
	// ======================================================================

	/**
	 * Registers a screen with the layout that places its widgets (a BaseScreen or a
	 * PresentationLayout, or null) and the controller that gets its events.
	 */
	public void register(MenuPresentation screen, Object layout, SettingsMarker controller)
	{
		// A null screen is ignored. A screen whose id is null gets its layout and controller but
		// cannot be found by id.
		if (screen == null)
			return;
		screen.setLayout(layout);
		screen.setController(controller);
		if (controller instanceof BaseLoaderController)
			((BaseLoaderController) controller).presentation = screen;
		String id = screen.getId();
		if (id != null)
			presentations.put(id, screen);
		// base == null makes the resident screen start only once; registering the same id again
		// does not reopen it.
		if (baseId != null && baseId.equals(id) && base == null)
			startWith(screen);
	}

	public void registerLayer(MenuPresentation screen, Object layout, SettingsMarker controller)
	{
		register(screen, layout, controller);
	}

	/** Registers the loading screen (its id is MenuIds.loaderMenu). */
	public void setLoader(MenuPresentation screen, Object layout, SettingsMarker controller)
	{
		register(screen, layout, controller);
		loader = screen;
	}

	public MenuPresentation getLoader()
	{
		return loader;
	}

	/**
	 * Makes the screen with this id the resident screen and opens it with the caller and data;
	 * the menus start (the listeners get <code>start</code>). If the id is not registered yet,
	 * this happens when it is.
	 */
	public void register(String id, MenuPresentation caller, Object data)
	{
		baseId = id;
		baseCaller = caller;
		baseData = data;
		MenuPresentation p = getPresentation(id);
		if (p != null)
			startWith(p);
	}

	private void startWith(MenuPresentation p)
	{
		base = p;
		open(p, baseCaller, baseData);
		// The listeners hear start once per run; stop resets started so a later start is told
		// again.
		if (!started)
		{
			started = true;
			// Copy because started is already true: a listener added during this loop is told by
			// addListener and is not in the copy, so it hears start only once.
			Vector copy = new Vector(listeners);
			for (int i = 0; i < copy.size(); i++)
				tellListener((EventDispatcher) copy.get(i), "start");
		}
	}

	/** Adds a listener told when the menus start (<code>app_start</code>) and exit (<code>app_exit</code>). */
	public void addListener(EventDispatcher listener)
	{
		if (listener == null || listeners.contains(listener))
			return;
		listeners.add(listener);
		// A listener added after the start hears start at once.
		if (started)
			tellListener(listener, "start");
	}

	private void tellListener(EventDispatcher listener, String event)
	{
		// Listeners that are not Identifiable are kept but never told anything.
		if (listener instanceof Identifiable)
			listener.sendEvent((Identifiable) listener, this, event);
	}

	// ======================================================================
	// Lookup
	// ======================================================================

	/** The registered screen with this id, or null. */
	public MenuPresentation getPresentation(String id)
	{
		return id == null ? null : (MenuPresentation) presentations.get(id);
	}

	public MenuPresentation findPresentation(String id) { return getPresentation(id); }
	public MenuPresentation getMenu(String id) { return getPresentation(id); }
	public MenuPresentation findMenu(String id) { return getPresentation(id); }
	public MenuPresentation getScreen(String id) { return getPresentation(id); }
	public MenuPresentation getLayer(String id) { return getPresentation(id); }

	/** The screen as the listener and settings holder of an animation (its controller gets transaction_*). */
	public MenuPresentation forMenu(String id) { return getPresentation(id); }
	public MenuPresentation getSetting(String id) { return getPresentation(id); }
	public MenuPresentation getCurve(String id) { return getPresentation(id); }

	public boolean hasPresentation(String id)
	{
		return id != null && presentations.containsKey(id);
	}

	public boolean hasLayer(String id) { return hasPresentation(id); }

	/** The topmost open screen (the last opened), or null. */
	public MenuPresentation getCurrentMenu()
	{
		synchronized (stack)
		{
			return stack.isEmpty() ? null : (MenuPresentation) stack.lastElement();
		}
	}

	public MenuPresentation getPresentation() { return getCurrentMenu(); }
	public MenuPresentation getCurrentPresentation() { return getCurrentMenu(); }
	public MenuPresentation getCurrentPopup() { return getCurrentMenu(); }
	public MenuPresentation getTopPopup() { return getCurrentMenu(); }
	public MenuPresentation getCurrentLayer() { return getCurrentMenu(); }

	/** The open screen that has the key focus (the topmost focusable one unless given explicitly). */
	public MenuPresentation getFocusOwner()
	{
		// An explicit focus owner counts only while it is open; otherwise the topmost focusable
		// screen is used.
		if (focusOwner != null && focusOwner.isOpen())
			return focusOwner;
		synchronized (stack)
		{
			for (int i = stack.size() - 1; i >= 0; i--)
			{
				MenuPresentation p = (MenuPresentation) stack.get(i);
				// The screen that gave the focus up with takeFocus is skipped. If it is the only
				// focusable one, nobody has the focus.
				if (p.isFocusable() && p != released)
					return p;
			}
		}
		return null;
	}

	/** The screen the user works in: the focused one, else the topmost. */
	public MenuPresentation getActivePresentation()
	{
		MenuPresentation p = getFocusOwner();
		return p != null ? p : getCurrentMenu();
	}

	public MenuPresentation getActiveMenu() { return getActivePresentation(); }

	/** The open screens, the first opened first (a copy). */
	public List getPresentationStack()
	{
		synchronized (stack)
		{
			// A copy taken under the lock, so callers can walk it while handlers open and close
			// screens.
			return new Vector(stack);
		}
	}

	public List getMenuStack() { return getPresentationStack(); }

	// ======================================================================
	// Opening
	// ======================================================================

	/**
	 * Opens a screen: it is built and laid out if needed, gets onInit, is drawn, gets onLoad and
	 * the key focus; its caller's controller gets <code>&lt;id&gt;_onOpened</code>. A screen that is
	 * open already comes to the top and gets onActivate.
	 */
	public void open(MenuPresentation p, MenuPresentation caller, Object data)
	{
		if (p == null)
			return;
		// An open screen is only raised and gets onActivate: no onInit or onLoad, and its opener
		// gets no onOpened.
		if (p.isOpen())
		{
			raise(p, caller, data);
			p.sendEvent(p, data, "onActivate");
			paint();
			return;
		}
		p.setCaller(caller);
		// previous comes from the stack unless setPrevious set it; closeOne clears previousSet, so
		// the next opening records it again.
		if (!p.previousSet)
			p.previous = getCurrentMenu();
		// Read before p is pushed, so the fallback cannot return p itself.
		MenuPresentation old = getFocusOwner();
		synchronized (stack)
		{
			stack.add(p);
		}
		if (p.isFocusable())
		{
			// Only a focused caller is unfocused before openWith, so its out transition plays
			// before p comes in. Any other focus owner is unfocused after openWith, below.
			if (old != null && old == caller && old != p && old.isOpen())
			{
				// a menu opened from the focused one: that one leaves (its out transition) before this one comes in
				old.setActive(false);
				old.sendEvent(old, data, "onUnfocus");
			}
			// Focus moves before openWith, so p's onInit and onLoad handlers already see p as the
			// focus owner.
			focusOwner = p;
			released = null;
			p.setActive(true);
		}
		p.openWith(data);
		// A handler closed p while it opened: its opener is not told and nothing is repainted.
		if (!p.isOpen())
			return;		// a handler closed it again
		// getFocusOwner() is asked again because the handlers may have moved the focus.
		if (p.isFocusable() && getFocusOwner() == p)
		{
			if (old != null && old != p && old != caller && old.isOpen())
			{
				old.setActive(false);
				old.sendEvent(old, data, "onUnfocus");
			}
		}
		else if (focusOwner == p)
		{
			// the screen made itself unfocusable while opening (an overlay): the keys stay where they were
			focusOwner = null;
			p.setActive(false);
			if (old != null && old.isOpen())
				old.setActive(true);
		}
		// Without a caller, the screen's parent is told it was opened.
		MenuPresentation opener = caller != null ? caller : p.parent;
		if (opener != null && opener != p && opener.isOpen())
		{
			// the screen it was opened from hears of it: <id>_onOpened, then its onOpened() hook
			opener.sendEvent(p, data, "onOpened");
			if (opener.getController() instanceof BaseLoaderController)
				((BaseLoaderController) opener.getController()).onOpened();
		}
		paint();
	}

	/** Brings an open screen to the top of the stack and gives it the focus. */
	private void raise(MenuPresentation p, MenuPresentation caller, Object data)
	{
		synchronized (stack)
		{
			// Remove, then add: an open screen moves to the end of the stack, which is the top.
			stack.remove(p);
			stack.add(p);
		}
		// A null caller keeps the caller the screen already had.
		if (caller != null)
			p.setCaller(caller);
		if (p.isFocusable())
			focusOnOpen(p, data);
	}

	private void focusOnOpen(MenuPresentation p, Object data)
	{
		MenuPresentation old = getFocusOwner();
		focusOwner = p;
		released = null;
		p.setActive(true);
		if (old != null && old != p)
		{
			old.setActive(false);
			old.sendEvent(old, data, "onUnfocus");
		}
	}

	/** Opens the screen with this id; its caller is the given screen. */
	public void showMenu(String id, MenuPresentation caller, Object data)
	{
		MenuPresentation p = getPresentation(id);
		if (p == null)
		{
			Logger.logWithLevel("AnimationSettings: no menu " + id, Logger.LEVEL_WARN);
			return;
		}
		open(p, caller, data);
	}

	public void showMenu(String id, Object data) { showMenu(id, null, data); }
	public void launchPresentation(String id, MenuPresentation caller, Object data) { showMenu(id, caller, data); }
	public void openPopup(String id, MenuPresentation caller, Object data) { showMenu(id, caller, data); }
	public void openLayer(String id, MenuPresentation caller, Object data) { showMenu(id, caller, data); }
	public void openMenuWithInfo(String id, MenuPresentation caller, Object data) { showMenu(id, caller, data); }
	public void openMenu(String id, Object data, boolean immediate) { showMenu(id, null, data); }

	/**
	 * Shows the screen with this id with new data: opens it (after the screen set with
	 * setPrevious, if any) or, when it is open, loads it again with the data.
	 */
	public void updateMenu(String id, Object data)
	{
		MenuPresentation p = getPresentation(id);
		if (p == null)
			return;
		if (p.isOpen())
		{
			raise(p, null, data);
			p.sendEvent(p, data, "onLoad");
			paint();
		}
		else
			open(p, p.previousSet ? p.previous : null, data);
	}

	// ======================================================================
	// Closing
	// ======================================================================

	/**
	 * Closes a screen with the screens opened from it: each gets onUnload with the data and is
	 * removed from the display; the screen that gets the focus back gets onFocus with the data.
	 * With <code>all</code>, the screens it was opened from close too (the whole pop-up); screens
	 * opened on their own, such as the timeline, stay.
	 */
	public void close(MenuPresentation p, Object data, boolean all)
	{
		// Noted before closing, so that only a screen that newly gains the focus gets onFocus.
		MenuPresentation owner = getFocusOwner();
		// With all, walks up through open parents but stops below the resident screen. The guard
		// of 32 bounds the walk if the parent links loop.
		for (int guard = 0; all && p != null && p.getParent() != null && p.getParent() != base && p.getParent().isOpen() && guard < 32; guard++)
			p = p.getParent();
		// The resident screen is never closed here; only stop closes it.
		if (p != null && p != base)
			closeOne(p, data);
		MenuPresentation now = getFocusOwner();
		if (now != null && now != owner)
		{
			now.setActive(true);
			now.sendEvent(now, data, "onFocus");
		}
		paint();
	}

	private void closeOne(MenuPresentation p, Object data)
	{
		// The closing flag makes a nested close of the same screen a no-op and hides the screen
		// from topDescendant.
		if (!p.isOpen() || p.closing)
			return;
		p.closing = true;
		try
		{
			// first the screens opened from this one
			for (int guard = 0; guard < 64; guard++)
			{
				// Descendants close topmost first, so children unload before the screen they were
				// opened from. The guard of 64 bounds the loop.
				MenuPresentation child = topDescendant(p);
				if (child == null)
					break;
				closeOne(child, data);
				// A child still open after closeOne is taken off the stack anyway, so the next
				// pass does not find it again.
				if (child.isOpen())
				{
					synchronized (stack)
					{
						stack.remove(child);
					}
				}
			}
			p.closeWith(data);
			synchronized (stack)
			{
				stack.remove(p);
			}
			if (focusOwner == p)
				focusOwner = null;
			if (released == p)
				released = null;
			// Cleared so the next opening records previous from the stack again.
			p.previousSet = false;
		}
		finally
		{
			// Reset in finally, so a handler that throws does not leave the screen marked as
			// closing.
			p.closing = false;
		}
	}

	/** The topmost open screen above p that was opened from p (directly or through others). */
	private MenuPresentation topDescendant(MenuPresentation p)
	{
		synchronized (stack)
		{
			// When p is not on the stack, at is -1 and the whole stack is searched.
			int at = stack.indexOf(p);
			for (int i = stack.size() - 1; i > at; i--)
			{
				MenuPresentation screen = (MenuPresentation) stack.get(i);
				if (screen.closing)
					continue;
				MenuPresentation ancestor = screen.getParent();
				// Depth capped at 32 in case the parent links form a loop.
				for (int depth = 0; ancestor != null && depth < 32; depth++)
				{
					if (ancestor == p)
						return screen;
					ancestor = ancestor.getParent();
				}
			}
		}
		return null;
	}

	public void closeMenu(MenuPresentation p, MenuPresentation sender, Object data, boolean all) { close(p, data, all); }
	public void closeMenu(MenuPresentation p, Object data, boolean all) { close(p, data, all); }
	public void closePresentation(MenuPresentation p, MenuPresentation sender, Object data, boolean all) { close(p, data, all); }
	public void navigate(MenuPresentation p, MenuPresentation sender, Object data, boolean all) { close(p, data, all); }
	public void animate(MenuPresentation p, MenuPresentation sender, Object data, boolean all) { close(p, data, all); }
	public void animatePresentation(MenuPresentation p, MenuPresentation sender, Object data, boolean all) { close(p, data, all); }
	public void swapMenu(MenuPresentation p, MenuPresentation sender, Object data, boolean all) { close(p, data, all); }
	public void replaceMenu(MenuPresentation p, MenuPresentation sender, Object data, boolean all) { close(p, data, all); }
	public void showPresentation(MenuPresentation p, MenuPresentation sender, Object data, boolean all) { close(p, data, all); }
	public void returnToPresentation(MenuPresentation p, MenuPresentation sender, Object data, boolean all) { close(p, data, all); }
	public void showPopup(MenuPresentation p, MenuPresentation sender, Object data, boolean all) { close(p, data, all); }
	public void closePopup(MenuPresentation p, Object data, boolean all) { close(p, data, all); }
	public void hidePopup(MenuPresentation p, Object data, boolean all) { close(p, data, all); }
	public void hideMenu(MenuPresentation p, Object data, boolean all) { close(p, data, all); }
	public void setPresentationState(MenuPresentation p, Object data, boolean all) { close(p, data, all); }
	public void startTransition(MenuPresentation p, Object data, boolean all) { close(p, data, all); }
	public void show(MenuPresentation p, Object data, boolean all) { close(p, data, all); }
	public void openMenu(MenuPresentation p, Object data, boolean all) { close(p, data, all); }

	public void closeLayer(Object p, Object data, boolean all)
	{
		// Anything that is not a MenuPresentation closes nothing, but the screen is still
		// repainted.
		close(p instanceof MenuPresentation ? (MenuPresentation) p : null, data, all);
	}

	public void resetLayer(Object p, Object sender, Object data, boolean all)
	{
		closeLayer(p, data, all);
	}

	/** Closes an open screen, or opens a closed one; for the resident screen, closes the screen above it. */
	public void toggleMenu(MenuPresentation p, Object data, boolean all)
	{
		if (p == null)
			return;
		// Toggling the resident screen closes the screen on top of it, never the resident screen
		// itself.
		if (p == base)
		{
			MenuPresentation top = getCurrentMenu();
			if (top != null && top != base)
				close(top, data, all);
		}
		else if (p.isOpen())
			close(p, data, all);
		else
			open(p, null, data);
	}

	// ======================================================================
	// Focus between screens
	// ======================================================================

	/** Gives the key focus to an open screen; it gets onFocus, the one that had it onUnfocus. */
	public void giveFocus(MenuPresentation p, Object data)
	{
		if (p == null || !p.isOpen())
			return;
		MenuPresentation old = getFocusOwner();
		if (old != null && old != p)
		{
			old.setActive(false);
			old.sendEvent(old, data, "onUnfocus");
		}
		focusOwner = p;
		released = null;
		p.setActive(true);
		p.sendEvent(p, data, "onFocus");
		paint();
	}

	/** Takes the key focus from a screen that has it; it gets onUnfocus. */
	public void takeFocus(MenuPresentation p, Object data)
	{
		// Only the screen that has the focus can give it up.
		if (p == null || getFocusOwner() != p)
			return;
		p.setActive(false);
		focusOwner = null;
		// Remembered so that the focus fallback in getFocusOwner skips this screen.
		released = p;
		p.sendEvent(p, data, "onUnfocus");
	}

	// ======================================================================
	// Keys
	// ======================================================================

	/**
	 * A key of the remote: POPUP goes to the open screens as onPopUpPressed; any other key goes to
	 * the focused screen (its handlers, then navigation or OK), and the resident screen hears it too.
	 */
	public void keyPressed(KeyEvent e)
	{
		// POPUP goes to every open screen, topmost first, instead of the focus owner; the resident
		// screen gets no onKeyPressed for it.
		if (e.getKeyCode() == KeyCodes.POPUP_KEY)
		{
			sendToOpen(e, "onPopUpPressed");
			return;
		}
		MenuPresentation target = getFocusOwner();
		if (target != null)
			target.keyPressed(e);
		// The resident screen hears a key once: as the target, or else through onKeyPressed, and
		// only once it is ready.
		if (base != null && base != target && base.isReady())
			base.sendEvent(base, e, "onKeyPressed");
	}

	public void keyReleased(KeyEvent e)
	{
		// The release of POPUP goes to nobody.
		if (e.getKeyCode() == KeyCodes.POPUP_KEY)
			return;
		MenuPresentation target = getFocusOwner();
		if (target != null)
			target.keyReleased(e);
		if (base != null && base != target && base.isReady())
			base.sendEvent(base, e, "onKeyReleased");
	}

	public void keyTyped(KeyEvent e)
	{
		// the menus work with pressed and released keys only
	}

	// ======================================================================
	// Events to the controllers
	// ======================================================================

	/** Sends <code>&lt;id&gt;_&lt;event&gt;(screen, data)</code> to each open screen, the topmost first. */
	private void sendToOpen(Object data, String event)
	{
		// Works on a snapshot: screens closed by an earlier handler are skipped by isOpen, and
		// screens opened during the loop are not told.
		List open = getPresentationStack();
		for (int i = open.size() - 1; i >= 0; i--)
		{
			MenuPresentation p = (MenuPresentation) open.get(i);
			if (p.isOpen())
				p.sendEvent(p, data, event);
		}
	}

	/** Delivers an event with a payload to the open screens (e.g. loader_onResourceProgressCompleted). */
	public void dispatchEvent(Object payload, String event)
	{
		sendToOpen(payload, event);
	}

	public void broadcastEvent(Object payload, String event) { dispatchEvent(payload, event); }

	/** A state event (onSubtitleChange, onStateStart, ...) with the state name as data. */
	public void fireEvent(String stateName, String event)
	{
		sendToOpen(stateName, event);
	}

	public void notify(String stateName, String event) { fireEvent(stateName, event); }
	public void notifyChange(String stateName, String event) { fireEvent(stateName, event); }
	public void notifyEvent(String stateName, String event) { fireEvent(stateName, event); }

	/**
	 * A user event: each open screen's controller gets <code>&lt;id&gt;_onUserEvent(sender, param)</code>.
	 */
	public void dispatchEvent(MenuPresentation sender, Eventful param)
	{
		postEvent(sender, param);
	}

	public void postEvent(Object sender, Eventful param)
	{
		List open = getPresentationStack();
		for (int i = open.size() - 1; i >= 0; i--)
		{
			MenuPresentation p = (MenuPresentation) open.get(i);
			if (p.isOpen())
				p.sendEvent(p, sender, param, "onUserEvent");
		}
	}

	public void applyParam(MenuPresentation sender, Eventful param) { postEvent(sender, param); }
	public void postParam(MenuPresentation sender, Eventful param) { postEvent(sender, param); }
	public void broadcast(MenuPresentation sender, Eventful param) { postEvent(sender, param); }
	public void sendParam(MenuPresentation sender, Eventful param) { postEvent(sender, param); }
	public void dispatch(MenuPresentation sender, Eventful param) { postEvent(sender, param); }
	public void showPopup(MenuPresentation sender, Eventful param) { postEvent(sender, param); }
	public void returnFromPopup(MenuPresentation sender, Eventful param) { postEvent(sender, param); }

	/**
	 * A command: the open screen with this id (every open screen when the id is empty) gets
	 * <code>&lt;id&gt;_&lt;command&gt;(screen, null)</code>, e.g. playbackMenu_resetPUTimer.
	 */
	public void sendCommand(String target, String command)
	{
		// A null or empty target sends the command to every open screen.
		if (target == null || target.length() == 0)
		{
			sendToOpen(null, command);
			return;
		}
		MenuPresentation p = getPresentation(target);
		// An unknown or closed target gets nothing.
		if (p != null && p.isOpen())
			p.sendEvent(p, null, command);
	}

	public void sendPopupMessage(String target, String command) { sendCommand(target, command); }

	// ======================================================================
	// Reset and stop
	// ======================================================================

	/**
	 * Closes every menu but the resident screen, which is opened again if it was closed, and a prompt
	 * opened on its own that has the key focus (the resume prompt, which sets the state that starts title 0).
	 */
	public void reset()
	{
		MenuPresentation prompt = getFocusOwner();
		// A focused prompt survives only if it has no parent, that is, it was opened on its own.
		closeAll(prompt != null && prompt.getParent() == null ? prompt : null);
		focusOwner = null;
		released = null;
		// Reopened with the caller and data first given to register(id, caller, data).
		if (base != null && !base.isOpen())
			open(base, baseCaller, baseData);
	}

	/** Closes every screen, the resident one too, stops hearing keys and tells the listeners <code>exit</code>. */
	public void stop()
	{
		closeAll(null);
		// closeOne is called directly because close never closes the resident screen.
		if (base != null && base.isOpen())
			closeOne(base, "no");
		focusOwner = null;
		released = null;
		Container c = BlurayScreen.getContainer();
		if (c != null)
			c.removeKeyListener(this);
		// exit is told only if the menus had started; started is reset so the next start is told
		// again.
		if (started)
		{
			started = false;
			Vector copy = new Vector(listeners);
			for (int i = 0; i < copy.size(); i++)
				tellListener((EventDispatcher) copy.get(i), "exit");
		}
	}

	/** Closes each open screen but the resident one and the one kept, the topmost first. */
	private void closeAll(MenuPresentation kept)
	{
		List open = getPresentationStack();
		for (int i = open.size() - 1; i >= 0; i--)
		{
			// Topmost first, so children close before their parents; a screen already closed with
			// its parent is skipped by closeOne.
			if (open.get(i) != base && open.get(i) != kept)
				closeOne((MenuPresentation) open.get(i), "no");
		}
		paint();
	}

	private void paint()
	{
		SpriteRenderer.getInstance().paintDirtyRegions();
	}
}
