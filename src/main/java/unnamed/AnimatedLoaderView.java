package unnamed;

/**
 * Layout of the animated loading screen (ReverseLoadingScreen): the animation in the middle of
 * the screen, above the menus.
 */
public class AnimatedLoaderView extends PresentationLayout
{
	public void layout()
	{
		Widget anim = presentation.findWidget("animatedDrawableControl");
		// A presentation without this widget is left as it is.
		if (anim != null)
		{
			// Centres the widget on a 1920x1080 screen: a 200x100 widget goes to (860, 490).
			anim.setPosition((1920 - anim.getWidth()) / 2, (1080 - anim.getHeight()) / 2);
			anim.setLayer(100);
		}
	}
}
