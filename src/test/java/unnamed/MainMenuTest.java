package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * The main menu as the viewer uses it: the arrow keys move the focus along its buttons, and OK on
 * Episodes, Setup and Special Features opens the menus their handlers name, OK on Play All plays
 * the episodes (after the pre-feature warning) from the first one.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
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

	private static ButtonList buttons()
	{
		return (ButtonList) AnimationSettings.getInstance().getPresentation(MenuIds.firstTierMenu).find("MainMenuContainer");
	}

	/** Moves the focus right until the button at the index has it. */
	private static void focusButton(int index) throws Exception
	{
		for (int i = 0; i < 4 && buttons().getSelectedIndex() != index; i++)
			session.key("RIGHT");
		assertEquals(index, buttons().getSelectedIndex());
	}

	/** Whether the button's highlight (its filled background) is drawn over most of its area. */
	private static boolean drawnFocused(Widget button)
	{
		java.awt.Rectangle b = button.getAbsoluteBounds();
		return DiscStartTest.litPixels(session.player.screen(), b.x, b.y, b.width, b.height) > b.width * b.height / 2;
	}

	@Test
	public void a_arrowKeysMoveTheFocus() throws Exception
	{
		final ButtonList list = buttons();
		assertEquals(0, list.getSelectedIndex());
		final Widget playAll = list.getChild(0);

		session.key("RIGHT");
		assertEquals(1, list.getSelectedIndex());
		assertEquals("tm_EpisodesSelectionButton", list.getCurrentChild().getId());
		session.waitFor("the Episodes button drawn with the focus", 3000, new PlayerSession.Condition() {
			public boolean holds()
			{
				return drawnFocused(list.getChild(1)) && !drawnFocused(playAll);
			}
		});

		session.key("LEFT");
		assertEquals(0, list.getSelectedIndex());
		session.key("LEFT");
		assertEquals("the focus wraps to Special Features", 3, list.getSelectedIndex());
		session.key("RIGHT");
		assertEquals(0, list.getSelectedIndex());
	}

	@Test
	public void b_episodesSetupAndSpecialFeaturesOpenTheirMenus() throws Exception
	{
		String[] menus = new String[] {MenuRegistry.episodesSelectionMenu, MenuRegistry.setupMenu, MenuRegistry.extrasMenu};
		for (int i = 0; i < menus.length; i++)
		{
			focusButton(i + 1);
			session.key("ENTER");
			session.waitForMenu(menus[i], 3000);
			assertEquals("MAIN_MENU", session.state());
			// LEFT goes back to the main menu
			session.key("LEFT");
			session.waitForMenu(MenuIds.firstTierMenu, 3000);
		}
	}

	@Test
	public void c_playAllPlaysTheEpisodesFromTheFirst() throws Exception
	{
		focusButton(0);
		session.setSpeed(20);
		session.key("ENTER");
		session.waitForState("MAIN_FEATURE", 10000);
		assertTrue(PlayerControl.isPlayAll());
		assertEquals("EPL_01", AppRoot.getInstance().getCurrentState().getCurrentPlaylist().getName());
		assertEquals(1, org.bluray.system.RegisterAccess.getInstance().getPSR(4));
	}
}
