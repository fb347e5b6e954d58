package unnamed;

import java.util.Iterator;

/**
 * Layout of the resident playback screen (EmptyScreen). The screen draws nothing of its own; the
 * widgets its controller adds later (the frame around the scaled video) lie under every menu.
 */
public class EmptyController extends PresentationLayout
{
	private static final int BOTTOM_LAYER = -500;

	public void layout()
	{
		for (Iterator it = presentation.controls.iterator(); it.hasNext();)
			((Widget) it.next()).setLayer(BOTTOM_LAYER);
	}
}
