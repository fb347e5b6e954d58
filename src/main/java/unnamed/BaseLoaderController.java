package unnamed;

/**
 * Root of the menu controllers. A controller receives the events of the screen it was registered
 * with: the screen calls its public <code>&lt;id&gt;_&lt;event&gt;(Object sender, Object data)</code>
 * handlers by reflection (see {@link EventDispatcher}), and the handlers call the hooks below.
 */
public abstract class BaseLoaderController implements SettingsMarker
{
	/** The screen this controller handles (set by the menu manager at registration). */
	protected MenuPresentation presentation;

	/** The playback of the current playlist, for the controllers that jump or read the time. */
	protected Player playbackController = Player.getInstance();

	public MenuPresentation getPresentation()
	{
		return presentation;
	}

	/** The screen was built; select its focused widget. */
	protected void onInit(Object sender, Object data)
	{
		// The field stays null until the menu manager registers the controller, so every hook has
		// to tolerate a controller that was never registered.
		if (presentation != null)
			presentation.setSelected(true);
	}

	/** The screen is shown; draw it. */
	protected void onLoad(Object sender, Object data)
	{
		// Only the regions marked dirty are repainted, not the whole screen.
		SpriteRenderer.getInstance().paintDirtyRegions();
	}

	/** The screen is closing; stop any key-hold repeat it started. */
	protected void onUnload(Object sender, Object data)
	{
		// If the repeat were not stopped here, a key held when the screen closes would keep firing
		// into the next one.
		HoldTimerThread.getInstance().stop();
	}

	/** A key was pressed while the screen had the focus; the base handles none. */
	protected void onKeyPressed(Object sender, Object data)
	{
		// Keys that arrive before the screen is ready are dropped without being logged.
		if (presentation == null || !presentation.isReady())
			return;
		Logger.logWithLevel(new StringBuffer(presentation.getId()).append(" key ").append(data).toString(), Logger.LEVEL_TRACE);
	}

	/** A key was released while the screen had the focus; stop any key-hold repeat. */
	protected void onKeyReleased(Object sender, Object data)
	{
		// A repeat stops as soon as the key is up.
		HoldTimerThread.getInstance().stop();
	}

	/** The screen's main widget, the one most handlers work on: by default the focused one. */
	protected Widget getMainContainer()
	{
		return presentation != null ? presentation.getMainWidget() : null;
	}

	/**
	 * Asked by the screen when an arrow key was pressed: returns the widget that gets the focus.
	 * The default moves the selection in the focused panel, or the focus to the nearest widget
	 * in that direction; null keeps the focus where it is.
	 */
	public Widget navigateToControl(Widget current, int keyCode)
	{
		// With no screen, the focus stays on the current widget instead of moving to null.
		if (presentation == null)
			return current;
		return presentation.navigate(current, keyCode);
	}

	/** Called by the menu manager when a screen was opened from this one; draws the change. */
	public void onOpened()
	{
		SpriteRenderer.getInstance().paintDirtyRegions();
	}

	/** User events sent to the GiP menu; the base only logs them. */
	public void gipMenu_onUserEvent(Object sender, Object payload)
	{
		Logger.logWithLevel(new StringBuffer("gipMenu_onUserEvent ").append(payload).toString(), Logger.LEVEL_DEBUG);
	}
}
