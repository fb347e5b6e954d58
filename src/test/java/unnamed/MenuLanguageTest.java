package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * With the player's menu language set to French the program registers the French screens:
 * the main menu is MainMenuScene with French labels, and its Setup button opens the French
 * languages menu.
 */
public class MenuLanguageTest
{
	@Test
	public void frenchPlayerGetsTheFrenchMenus() throws Exception
	{
		// Player option for the menu language.
		PlayerSession session = PlayerSession.boot(new String[] {"--lang", "fra"});
		try
		{
			session.waitForState("MAIN_MENU", 30000);
			// Normal speed from the background's next pass, so the keys below stay within one
			// pass.
			session.setSpeed(1);
			session.waitForNextPlaylist(15000);
			session.waitForMenu(MenuIds.firstTierMenu, 5000);

			MenuPresentation main = AnimationSettings.getInstance().getPresentation(MenuIds.firstTierMenu);
			assertTrue(main.getClass().getName(), main instanceof MainMenuScene);
			assertEquals("LANGUES", ((SkinnedWidget) main.find("tm_SetupButton")).getText());

			// Two RIGHT presses from Play All reach Setup.
			session.key("RIGHT");
			session.key("RIGHT");
			session.key("ENTER");
			session.waitForMenu(MenuRegistry.setupMenu, 5000);
			MenuPresentation setup = AnimationSettings.getInstance().getPresentation(MenuRegistry.setupMenu);
			assertTrue(setup.getClass().getName(), setup instanceof SubtitlesLanguageFrMenu);
		}
		finally
		{
			session.shutdown();
		}
	}
}
