package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * An episode of the other disc of the set: on disc 1, Play on the episode menu of episode 6 (on
 * disc 2) opens the insert-disc screen, which names disc 2; OK closes it and leaves the viewer on
 * the episode menu, with nothing played.
 */
public class InsertDiscTest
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

	@Test
	public void episodeOfDiscTwoAsksForDiscTwo() throws Exception
	{
		// main menu > Episodes, down to the sixth episode (the first of disc 2), its menu, Play
		session.key("RIGHT");
		session.key("ENTER");
		session.waitForMenu(MenuRegistry.episodesSelectionMenu, 10000);
		// Five DOWN presses from EPL_01 reach EPL_06; the assert checks that the focus landed
		// there.
		for (int i = 0; i < 5; i++)
			session.key("DOWN");
		ButtonList episodes = (ButtonList) AnimationSettings.getInstance().getPresentation(MenuRegistry.episodesSelectionMenu)
				.find("episodesSelectionContainer");
		assertEquals("EPL_06", episodes.getCurrentChild().getId());
		session.key("ENTER");
		session.waitForMenu(MenuRegistry.episodeMenu6, 10000);
		// OK on the episode menu as it opens: Play.
		session.key("ENTER");

		session.waitForMenu(MenuRegistry.insertDiscMenu, 10000);
		WrappedControl discNumber = (WrappedControl) AnimationSettings.getInstance().getPresentation(MenuRegistry.insertDiscMenu)
				.find("discNumber");
		// The disc number is shown as text.
		assertEquals("2", discNumber.getText());
		// its onLoad records the menus from the first tier up to the prompt, with their focused buttons
		assertEquals(Arrays.asList(new String[] {MenuIds.firstTierMenu, MenuRegistry.episodesSelectionMenu,
				MenuRegistry.episodeMenu6, MenuRegistry.insertDiscMenu}), MenuUtility.savedMenuOrder);
		// savedMenus maps a menu id to the id of its focused button.
		assertEquals("EPL_06", MenuUtility.savedMenus.get(MenuRegistry.episodesSelectionMenu));

		// OK closes it: back on the episode menu, still in the main menu state, title 0
		session.key("ENTER");
		session.waitForMenu(MenuRegistry.episodeMenu6, 10000);
		// Nothing was played: the state and title stay those of the main menu.
		assertEquals("MAIN_MENU", session.state());
		assertEquals(0, org.bluray.system.RegisterAccess.getInstance().getPSR(4));
	}
}
