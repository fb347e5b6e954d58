package unnamed;

/**
 * Layout of the busy loading screen (LoadingScreen): the animation centred across the screen,
 * in the lower third, above the menus.
 */
public class AnimatedVerticalLoaderView extends PresentationLayout
{
	public void layout()
	{
		Widget anim = presentation.findWidget("animatedDrawableControl");
		if (anim != null)
		{
			anim.setPosition((1920 - anim.getWidth()) / 2, 1080 * 2 / 3 - anim.getHeight() / 2);
			anim.setLayer(100);
		}
	}
}
