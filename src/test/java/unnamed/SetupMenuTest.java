package unnamed;

import static org.junit.Assert.assertEquals;

import java.awt.image.BufferedImage;

import org.bluray.system.RegisterAccess;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Setup as the viewer uses it: in the main menu's Setup (languages) menu the viewer picks an
 * audio track and a subtitle; the episodes then play with those streams (PSR 1 primary audio
 * stream, PSR 2 PG text subtitle stream with its display flag in bit 31).
 */
public class SetupMenuTest
{
	private static PlayerSession session;

	@BeforeClass
	public static void bootToTheMainMenu() throws Exception
	{
		// The session is shared by the one test below and shut down after it, so the test starts
		// from the main menu as it boots.
		session = PlayerSession.bootToMainMenu(new String[0], 1);
	}

	@AfterClass
	public static void shutdown() throws Exception
	{
		session.shutdown();
	}

	/**
	 * The cast fails with a ClassCastException if the named element is not a SelectionPanel; the
	 * id is that of the list's current child.
	 */
	private static String selectedIn(String menu, String list)
	{
		SelectionPanel panel = (SelectionPanel) AnimationSettings.getInstance().getPresentation(menu).find(list);
		return panel.getCurrentChild().getId();
	}

	/** Pixels of the screen brighter than the panel's background in an area (text drawn there). */
	private static int brightPixels(int x0, int y0, int width, int height)
	{
		// Only the lowest byte of each pixel, the blue channel, is tested: a pixel counts when it
		// exceeds 0x70 (112).
		BufferedImage screen = session.player.screen();
		int n = 0;
		for (int y = y0; y < y0 + height; y++)
			for (int x = x0; x < x0 + width; x++)
				if ((screen.getRGB(x, y) & 0xFF) > 0x70)
					n++;
		return n;
	}

	private static void keys(String key, int times) throws Exception
	{
		for (int i = 0; i < times; i++)
			session.key(key);
	}

	@Test
	public void audioAndSubtitleChosenInSetupPlayInTheEpisode() throws Exception
	{
		// Two RIGHT presses from the main menu's first button reach Setup; LEFT twice on the way
		// back returns to Play All.
		keys("RIGHT", 2);
		session.key("ENTER");
		session.waitForMenu(MenuRegistry.setupMenu, 5000);

		// Audio: the third track, Portuguese (stream 3)
		session.key("ENTER");
		session.waitForMenu(MenuRegistry.audioMenu, 5000);
		// the audio list is drawn in place of Audio / Subtitles: its third line, Portuguese, lies below them
		session.waitFor("Portuguese 5.1 drawn", 3000, new PlayerSession.Condition() {
			public boolean holds()
			{
				// More than 100 bright pixels in the 300 by 35 box at (181, 630) means the list's
				// third line is drawn, and only then do the DOWN presses follow.
				return brightPixels(181, 630, 300, 35) > 100;
			}
		});
		// From the first track, two DOWN presses reach the third, Portuguese.
		keys("DOWN", 2);
		assertEquals("por_AC3_", selectedIn(MenuRegistry.audioMenu, "audiolist"));
		session.key("ENTER");
		session.waitForMenu(MenuRegistry.setupMenu, 5000);

		// Subtitles: after None, English, English SDH, Arabic, Dutch comes French (stream 5)
		session.key("DOWN");
		session.key("ENTER");
		session.waitForMenu(MenuRegistry.subtitleMenu, 5000);
		// Five DOWN presses from None reach the sixth entry, French.
		keys("DOWN", 5);
		assertEquals("fra_TXT_", selectedIn(MenuRegistry.subtitleMenu, "subtitle_List"));
		session.key("ENTER");
		session.waitForMenu(MenuRegistry.setupMenu, 5000);

		// back to the main menu, Play All
		session.key("LEFT");
		session.waitForMenu(MenuIds.firstTierMenu, 5000);
		keys("LEFT", 2);
		session.setSpeed(20);
		session.key("ENTER");
		session.waitForState("MAIN_FEATURE", 20000);
		assertEquals("EPL_01", AppRoot.getInstance().getCurrentState().getCurrentPlaylist().getName());

		final RegisterAccess psr = RegisterAccess.getInstance();
		session.waitFor("PSR 1 = 3 (por) and PSR 2 = French subtitles shown", 10000, new PlayerSession.Condition() {
			public boolean holds()
			{
				// Only the low byte of PSR 1 is compared; PSR 2 must be exactly bit 31 plus stream
				// 5, that is 0x80000005.
				return (psr.getPSR(1) & 0xFF) == 3 && psr.getPSR(2) == (0x80000000 | 5);
			}
		});
	}
}
