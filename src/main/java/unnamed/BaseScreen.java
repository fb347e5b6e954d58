package unnamed;

/**
 * A screen in its own right (a subclass builds its widgets in init() and names itself in getId()),
 * and the base of the layouts: a layout subclass places the widgets of the screen it was registered
 * with, reached through the inherited {@link #presentation} field, by overriding one of the hooks
 * {@link #arrange()}, {@link #layout()} or {@link #layoutWidgets()}.
 */
public abstract class BaseScreen extends MenuPresentation
{
	/** The screen whose widgets this layout places (set by the menu manager at registration). */
	protected MenuPresentation presentation;

	/** Places the widgets; override in a layout. By default the widgets keep the positions their screen gave them. */
	public void arrange()
	{
		// default layout: keep the positions given by init()
	}

	/** Places the widgets; override in a layout. By default the widgets keep the positions their screen gave them. */
	public void layout()
	{
		// default layout: keep the positions given by init()
	}

	/** Places the widgets; override in a layout. By default the widgets keep the positions their screen gave them. */
	public void layoutWidgets()
	{
		// default layout: keep the positions given by init()
	}

	/** Runs the layout hooks over the screen this layout belongs to. */
	public void applyLayout()
	{
		// A screen used on its own has no presentation, so none of the hooks run for it and init()
		// builds nothing.
		if (presentation == null)
			return;
		// The hooks run in a fixed order, so a later hook sees the positions set by an earlier
		// one.
		arrange();
		layout();
		layoutWidgets();
	}

	/** Builds nothing of its own: as a layout it places the widgets of its screen. */
	public void init()
	{
		applyLayout();
	}

	/** A layout is known by the id of the screen it places. */
	public String getId()
	{
		// This check stops getId() from calling itself without end when a screen was registered as
		// its own layout.
		if (presentation != null && presentation != this)
			return presentation.getId();
		// Without a distinct screen, the id falls back to the class name.
		return getClass().getName();
	}

	/** The screen this layout places. */
	public MenuPresentation getPresentation()
	{
		return presentation;
	}
}
