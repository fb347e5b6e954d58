package unnamed;

/**
 * Layout of the loading screen that fills a bar (LoadingFillScreen): the frame in the middle of
 * the screen and the fill at the left of it, vertically centred.
 */
public class SimpleLoaderView extends PresentationLayout
{
	public void layout()
	{
		Widget bg = presentation.findWidget("bg");
		if (bg != null)
		{
			// Centred on a 1920x1080 screen: an 800x60 frame goes to (560, 510).
			bg.setPosition((1920 - bg.getWidth()) / 2, (1080 - bg.getHeight()) / 2);
			bg.setLayer(100);
		}
		Widget fill = presentation.findWidget("fillControl");
		if (fill != null)
		{
			// The fill starts at the frame's left edge and is centred in its height: a 40-high
			// fill in that frame gets y 520.
			if (bg != null)
				fill.setPosition(bg.getX(),
						bg.getY() + (bg.getHeight() - fill.getHeight()) / 2);
			else
				fill.setPosition((1920 - fill.getWidth()) / 2, (1080 - fill.getHeight()) / 2);
			fill.setLayer(101);
		}
	}
}
