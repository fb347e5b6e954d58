package unnamed;

import static org.junit.Assert.assertEquals;

import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import org.bluray.system.RegisterAccess;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The episode menus as the viewer uses them: main menu > Episodes opens the episode selection, OK
 * on an episode opens its menu (drawn in place of the selection list), and from it the storyboard
 * comparison plays, a commentary plays the episode with its commentary stream, and the deleted
 * scenes menu opens and plays a scene. The top menu key brings the viewer back to the menus.
 */
public class EpisodeMenuTest
{
	/**
	 * One session for the whole class, as the player's objects are singletons.
	 */
	private static PlayerSession session;

	@BeforeClass
	public static void bootToTheMainMenu() throws Exception
	{
		// Speed 1 from the background's next pass, so the test's keys land within one pass.
		session = PlayerSession.bootToMainMenu(new String[0], 1);
	}

	@AfterClass
	public static void shutdown() throws Exception
	{
		session.shutdown();
	}

	/** Moves the focus down the menu's list to the button. */
	private static void focus(String menu, String list, String button) throws Exception
	{
		SelectionPanel buttons = (SelectionPanel) AnimationSettings.getInstance().getPresentation(menu).findWidget(list);
		// At most 10 DOWN presses; if the button is not reached, the assert below fails instead of
		// the loop running on.
		for (int i = 0; i < 10 && !button.equals(buttons.getCurrentChild().getId()); i++)
			session.key("DOWN");
		assertEquals(button, buttons.getCurrentChild().getId());
	}

	/** Presses OK at playback speed 20 and waits for the state and its playlist. */
	private static void play(String state, String playlist) throws Exception
	{
		// The speed applies to playlists that start from now on, so it is set before ENTER starts
		// the piece.
		session.setSpeed(20);
		session.key("ENTER");
		session.waitForState(state, 20000);
		assertEquals(playlist, AppRoot.getInstance().getCurrentState().getCurrentPlaylist().getName());
	}

	/** Once the piece has played, the top menu key: back to the main menu, which reopens the menu the viewer left. */
	private static void backToTheMenu(String menu) throws Exception
	{
		// Read before the wait: the piece has played once the state is no longer this one.
		final String played = session.state();
		session.waitFor("the end of " + played, 20000, new PlayerSession.Condition() {
			public boolean holds()
			{
				return !played.equals(session.state());
			}
		});
		// Back to normal speed before the main menu's background starts, so the keys that follow
		// stay within one pass.
		session.setSpeed(1);
		// Sent directly: key() would first wait for the menus to take keys.
		session.player.command("MENU");	// the player's key, taken in any state
		session.waitForState("MAIN_MENU", 20000);
		session.waitForMenu(menu, 10000);
	}

	/** Whether the screen area holds one colour only. */
	private static boolean plain(BufferedImage screen, Rectangle r)
	{
		for (int y = r.y; y < r.y + r.height; y++)
			for (int x = r.x; x < r.x + r.width; x++)
				if (screen.getRGB(x, y) != screen.getRGB(r.x, r.y))
					return false;
		return true;
	}

	@Test
	public void episodeMenusPlayStoryboardCommentaryAndDeletedScenes() throws Exception
	{
		session.key("RIGHT");
		session.key("ENTER");
		session.waitForMenu(MenuRegistry.episodesSelectionMenu, 10000);
		// the submenu icon at the right end (x 310 on) of the list's first entry
		final Rectangle area = new Rectangle(AnimationSettings.getInstance().getPresentation(MenuRegistry.episodesSelectionMenu)
				.findWidget("EPL_01").getAbsoluteBounds());
		// Only the part of the entry from x 310 on, where the icon sits; this needs the entry to
		// be wider than 310, or the area is empty.
		area.x += 310;
		area.width -= 310;
		session.waitFor("the episode list drawn", 10000, new PlayerSession.Condition() {
			public boolean holds()
			{
				return !plain(session.player.screen(), area);
			}
		});

		// Something Beautiful (episode 3): its menu replaces the episode list on the screen
		focus(MenuRegistry.episodesSelectionMenu, "episodesSelectionContainer", "EPL_03");
		session.key("ENTER");
		session.waitForMenu(MenuRegistry.episodeMenu3, 10000);
		// The same area turning plain shows that the list is no longer drawn there.
		session.waitFor("the episode menu drawn in place of the episode list", 10000, new PlayerSession.Condition() {
			public boolean holds()
			{
				return plain(session.player.screen(), area);
			}
		});

		// its storyboard comparison plays
		focus(MenuRegistry.episodeMenu3, "episodeContainer", "SF_SB_Storyboard_Comparison");
		play("VAM", "SF_SB_Storyboard_Comparison");
		backToTheMenu(MenuRegistry.episodeMenu3);

		// Talk (episode 4): the second commentary plays the episode with the PRO commentary stream
		session.key("LEFT");
		session.waitForMenu(MenuRegistry.episodesSelectionMenu, 10000);
		focus(MenuRegistry.episodesSelectionMenu, "episodesSelectionContainer", "EPL_04");
		session.key("ENTER");
		session.waitForMenu(MenuRegistry.episodeMenu4, 10000);
		focus(MenuRegistry.episodeMenu4, "episodeContainer", "playWithComm_PRO");
		play("MAIN_FEATURE", "EPL_04");
		// pro ends as the number of the last ACOM stream with a PRO commentary, or 0 if there is
		// none.
		StreamProperty[] audio = ControlRegistry.getInstance().getPlaylist("EPL_04").getAudioStreams();
		int pro = 0;
		for (int i = 0; i < audio.length; i++)
			if ("ACOM".equals(audio[i].streamType) && "PRO".equals(audio[i].commentaryType))
				pro = audio[i].number;
		assertEquals(5, pro);
		// PSR 1 holds the selected primary audio stream, so stream 5 is the one playing.
		assertEquals(pro, RegisterAccess.getInstance().getPSR(1));

		// its deleted scenes menu opens and plays a scene
		backToTheMenu(MenuRegistry.episodesSelectionMenu);
		focus(MenuRegistry.episodesSelectionMenu, "episodesSelectionContainer", "EPL_04");
		session.key("ENTER");
		session.waitForMenu(MenuRegistry.episodeMenu4, 10000);
		focus(MenuRegistry.episodeMenu4, "episodeContainer", "deleted_Scenes_4");
		session.key("ENTER");
		session.waitForMenu(MenuRegistry.deletedScenesTalkMenu, 10000);
		play("VAM", "SF_DS_CC_Mobile");
	}
}
