package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;

import org.bluray.system.RegisterAccess;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The special features on disc 2: from Special Features the security training videos menu plays a
 * video (then the VAM disclaimer, then the menus again); the easter egg of episode 7 opens the
 * slideshow, whose arrows step through its slides and OK leaves it.
 */
public class SpecialFeaturesTest
{
	private static PlayerSession session;

	@BeforeClass
	public static void bootDiscTwo() throws Exception
	{
		session = PlayerSession.bootToMainMenu(new String[] {"--disc-id", "00000000000000000000000000000002"}, 0.5f);
	}

	@AfterClass
	public static void shutdown() throws Exception
	{
		session.shutdown();
	}

	/** The id of the focused button of the focused menu. */
	private static String focusedButton()
	{
		// Null when no menu has the focus or the focused menu has no focused leaf.
		MenuPresentation p = AnimationSettings.getInstance().getFocusOwner();
		Widget w = p == null ? null : p.focusedLeaf();
		return w == null ? null : w.getId();
	}

	/** Presses the key until the button has the focus. */
	private static void focus(final String button, String key) throws Exception
	{
		// At most 12 presses, 300 ms apart, and none at all if the button already has the focus;
		// the assertion below fails if it was never reached.
		for (int i = 0; i < 12 && !button.equals(focusedButton()); i++)
		{
			session.key(key);
			Thread.sleep(300);
		}
		assertEquals(button, focusedButton());
	}

	private static void open(String button, String key, String menu) throws Exception
	{
		focus(button, key);
		session.key("ENTER");
		session.waitForMenu(menu, 10000);
	}

	/** Whether the text (light pixels) at the first button of the tier-two list differs between the screens. */
	private static boolean textChanged(BufferedImage before, BufferedImage after)
	{
		// Covers the 407 by 50 box from (181, 240); a pixel counts when its blue byte is above 100
		// in one screen but not the other, and more than 200 such pixels mean the text changed.
		int changed = 0;
		for (int y = 240; y < 290; y++)
			for (int x = 181; x < 588; x++)
				if (((before.getRGB(x, y) & 0xff) > 100) != ((after.getRGB(x, y) & 0xff) > 100))
					changed++;
		return changed > 200;
	}

	/** Waits until the VAM state plays the playlist (PSR 6 is its mpls number). */
	private static void waitForVam(final String playlist, final int mpls) throws Exception
	{
		session.waitForState("VAM", 15000);
		session.waitFor(playlist, 15000, new PlayerSession.Condition() {
			public boolean holds()
			{
				// PSR 6 must equal the playlist's mpls number, e.g. 143 for the training video and
				// 220 for the gallery.
				return RegisterAccess.getInstance().getPSR(6) == mpls;
			}
		});
		assertEquals(playlist, AppRoot.getInstance().getCurrentState().getCurrentPlaylist().getName());
	}

	@Test
	public void trainingVideoAndSlideshowPlay() throws Exception
	{
		// security training video
		open("tm_ExtrasButton", "RIGHT", MenuRegistry.extrasMenu);
		// Focusing first makes the screenshot show the features list as it is just before ENTER;
		// open() then presses no arrow key, since the button already has the focus.
		focus("madrigal_Security_Training_Videos", "DOWN");
		BufferedImage features = session.player.screen();
		open("madrigal_Security_Training_Videos", "DOWN", MenuRegistry.madrigalSecurityTrainingVideosMenu2);
		assertTrue("the videos' buttons are drawn where the features' were", textChanged(features, session.player.screen()));
		focus("SF_MESTV_Employee_Accountability", "DOWN");
		session.setSpeed(20);
		session.key("ENTER");
		waitForVam("SF_MESTV_Employee_Accountability", 143);
		// The disclaimer follows the video, and the speed goes back to 0.5 before the menus
		// return.
		session.waitForState("VAM_DISCLAIMER", 15000);
		session.setSpeed(0.5f);
		session.waitForState("MAIN_MENU", 15000);
		session.waitForMenu(MenuRegistry.madrigalSecurityTrainingVideosMenu2, 10000);

		// the slideshow behind the easter egg of episode 7
		session.key("LEFT");
		session.waitForMenu(MenuRegistry.extrasMenu, 10000);
		session.key("LEFT");
		session.waitForMenu(MenuIds.firstTierMenu, 10000);
		open("tm_EpisodesSelectionButton", "RIGHT", MenuRegistry.episodesSelectionMenu);
		open("EPL_07", "DOWN", MenuRegistry.episodeMenu7);
		assertEquals("play", focusedButton());
		// UP from play moves to the easter egg button, which starts the gallery playlist.
		session.key("UP");
		session.setSpeed(0.25f);
		session.key("ENTER");
		waitForVam("SF_EE_Superlab_Gallery", 220);
		session.waitForMenu(MenuRegistry.SLIDESHOW_MENU, 10000);
		// PSR 5 counts the slides from 1: RIGHT makes it 2 and LEFT makes it 1 again.
		assertEquals(1, RegisterAccess.getInstance().getPSR(5));
		session.key("RIGHT");
		assertEquals("the next slide", 2, RegisterAccess.getInstance().getPSR(5));
		assertTrue(AnimationSettings.getInstance().getPresentation(MenuRegistry.SLIDESHOW_MENU).find("prevslide").isVisible());
		session.key("LEFT");
		assertEquals("the previous slide", 1, RegisterAccess.getInstance().getPSR(5));
		session.setSpeed(0.5f);
		session.key("ENTER");
		session.waitForState("MAIN_MENU", 15000);
	}
}
