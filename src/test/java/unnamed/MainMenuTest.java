package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The main menu as the viewer uses it: the arrow keys move the focus along its buttons, drawn with
 * the focus, and wrap at the ends (what OK on each button opens or plays is the job of the episode,
 * setup, special features and playback tests).
 */
public class MainMenuTest
{
	private static PlayerSession session;

	@BeforeClass
	public static void bootToTheMainMenu() throws Exception
	{
		session = PlayerSession.bootToMainMenu(new String[0], 1);
	}

	@AfterClass
	public static void shutdown() throws Exception
	{
		session.shutdown();
	}

	/**
	 * Looked up again on each call through the presentation registry.
	 */
	private static ButtonList buttons()
	{
		return (ButtonList) AnimationSettings.getInstance().getPresentation(MenuIds.firstTierMenu).find("MainMenuContainer");
	}

	/** Whether the button's highlight (its filled background) is drawn over most of its area. */
	private static boolean drawnFocused(Widget button)
	{
		java.awt.Rectangle b = button.getAbsoluteBounds();
		// The highlight counts as drawn when more than half of the button's pixels are lit.
		return DiscStartTest.litPixels(session.player.screen(), b.x, b.y, b.width, b.height) > b.width * b.height / 2;
	}

	@Test
	public void arrowKeysMoveTheFocus() throws Exception
	{
		final ButtonList list = buttons();
		assertEquals(0, list.getSelectedIndex());
		// Kept, so the test can check that Play All loses its highlight.
		final Widget playAll = list.getChild(0);

		session.key("RIGHT");
		assertEquals(1, list.getSelectedIndex());
		assertEquals("tm_EpisodesSelectionButton", list.getCurrentChild().getId());
		session.waitFor("the Episodes button drawn with the focus", 3000, new PlayerSession.Condition() {
			public boolean holds()
			{
				// Both must hold, so a highlight left drawn on Play All as well fails the wait.
				return drawnFocused(list.getChild(1)) && !drawnFocused(playAll);
			}
		});

		session.key("LEFT");
		assertEquals(0, list.getSelectedIndex());
		session.key("LEFT");
		// LEFT from index 0 wraps to index 3, and RIGHT from 3 back to 0, so the list has four
		// buttons.
		assertEquals("the focus wraps to Special Features", 3, list.getSelectedIndex());
		session.key("RIGHT");
		assertEquals(0, list.getSelectedIndex());
	}
}
