package unnamed;

/**
 * Layout of the loading screen with a progress bar (LoadingProgressScreen): the frame in the
 * middle of the screen and the bar centred in it.
 */
public class VerticalLoaderView extends PresentationLayout
{
	public void layout()
	{
		Widget bg = presentation.findWidget("bg");
		if (bg != null)
		{
			bg.setPosition((1920 - bg.getWidth()) / 2, (1080 - bg.getHeight()) / 2);
			bg.setLayer(100);
		}
		Widget progress = presentation.findWidget("progress");
		if (progress != null)
		{
			if (bg != null)
				progress.setPosition(bg.getX() + (bg.getWidth() - progress.getWidth()) / 2,
						bg.getY() + (bg.getHeight() - progress.getHeight()) / 2);
			else
				progress.setPosition((1920 - progress.getWidth()) / 2, (1080 - progress.getHeight()) / 2);
			progress.setLayer(101);
		}
	}
}
