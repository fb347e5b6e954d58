package unnamed;

/**
 * Layout of the resume prompt (ResumeScreen): the black fill covers the screen, the question is
 * centred above the Yes/No buttons that the screen has placed.
 */
public class ResumeController extends PresentationLayout
{
	private static final int GAP = 40;

	public void layout()
	{
		Widget fill = presentation.findWidget("backgroundfill");
		if (fill != null)
		{
			fill.setPosition(0, 0);
			// Layer 60 keeps the fill below the prompt and buttons on 61.
			fill.setLayer(60);
		}
		Widget buttons = presentation.findWidget("resumecontainer");
		if (buttons != null)
			buttons.setLayer(61);
		Widget prompt = presentation.findWidget("resumeBg");
		if (prompt != null)
		{
			// The prompt sits 40 px above the buttons: buttons at y 600 and a prompt 100 high give
			// y 460. Without buttons, y 550 is used instead.
			int top = buttons != null ? buttons.getY() : 550;
			prompt.setPosition((1920 - prompt.getWidth()) / 2, top - prompt.getHeight() - GAP);
			prompt.setLayer(61);
		}
	}
}
