package unnamed;

/**
 * Places the widgets of one screen. A subclass positions them in {@link #layout()}, finding each
 * by id through the {@link #presentation} field, which the menu manager sets at registration.
 */
public abstract class PresentationLayout
{
	/** The screen whose widgets this layout places. */
	protected MenuPresentation presentation;

	/** Positions the widgets of {@link #presentation}. */
	public abstract void layout();

	/** Lays out the screen, if the layout has one. */
	public void applyLayout()
	{
		if (presentation == null)
			return;
		layout();
	}

	public void setPresentation(MenuPresentation presentation)
	{
		this.presentation = presentation;
	}

	public MenuPresentation getPresentation()
	{
		return presentation;
	}
}
