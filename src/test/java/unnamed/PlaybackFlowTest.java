package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bluray.system.RegisterAccess;
import org.dvb.io.ixc.IxcRegistry;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import com.lorlelin.radius.StandardMenuXletRemote;

/**
 * Playback from the main menu: Play All plays the disc's episodes one after the other in the
 * feature title (each title change reported by TitleBoundXlet over IXC) and comes back to the
 * menu after the last one; during an episode the POPUP key opens the pop-up menu over the video,
 * whose buttons do what their handlers say, and the timeline shows while fast-forwarding.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PlaybackFlowTest
{
	/**
	 * Shared by both tests, which run in name order: b_ starts where a_ left the menu, with the
	 * warnings already played once.
	 */
	private static PlayerSession session;

	/** Records each state as it starts: name, title (PSR 4) and playlist. */
	public static class StateRecorder
	{
		/**
		 * Entries read "state@title playlist", or "state@title" when there is no playlist.
		 */
		final List started = new ArrayList();

		public synchronized void stateManager_onStateStart(Object sender, Object stateName)
		{
			// The playlist current when the state starts; null when the state has none.
			MediaTitle playlist = AppRoot.getInstance().getCurrentState().getCurrentPlaylist();
			started.add(stateName + "@" + RegisterAccess.getInstance().getPSR(4) + (playlist == null ? "" : " " + playlist.getName()));
		}

		synchronized boolean has(String entry)
		{
			return started.contains(entry);
		}

		synchronized List upTo(String last)
		{
			int end = started.indexOf(last);
			// Up to and including the last entry given; everything when that entry is absent.
			return new ArrayList(started.subList(0, end < 0 ? started.size() : end + 1));
		}
	}

	@BeforeClass
	public static void bootToTheMainMenu() throws Exception
	{
		session = PlayerSession.boot();
		session.waitForState("MAIN_MENU", 20000);
		toTheMenuAtNormalSpeed();
	}

	@AfterClass
	public static void shutdown() throws Exception
	{
		session.shutdown();
	}

	/** The menu's background loops; from its next pass at normal speed the keys stay in one pass. */
	private static void toTheMenuAtNormalSpeed() throws Exception
	{
		session.setSpeed(1);
		session.waitForNextPlaylist(20000);
		session.waitForMenu(MenuIds.firstTierMenu, 10000);
	}

	private static MenuPresentation menu(String id)
	{
		return AnimationSettings.getInstance().getPresentation(id);
	}

	@Test
	public void a_playAllPlaysTheEpisodesInTheirTitleAndReturnsToTheMenu() throws Exception
	{
		// the title-bound Xlet finds the menu Xlet's messenger where StandardMenuXlet bound it
		assertTrue(IxcRegistry.lookup(BlurayScreen.xletContext, "/7fff3630/4050/Messenger") instanceof StandardMenuXletRemote);
		final StateRecorder recorder = new StateRecorder();
		// Added after the boot, so only the states from Play All on are recorded.
		AppRoot.getInstance().addListener(recorder);

		// At speed 30 the five episodes and the pieces between them fit within the 90 s wait.
		session.setSpeed(30);
		session.key("ENTER");	// Play All has the focus
		session.waitFor("the main menu after the episodes", 90000, new PlayerSession.Condition() {
			public boolean holds()
			{
				return recorder.has("MAIN_MENU@0 TMPL Main Menu");
			}
		});

		// each state starts only once the remote heard that its title started
		assertEquals(Arrays.asList(new String[] {"PRE_FEATURE_WARNINGS@2 FBI_Warning MENU",
				"MAIN_FEATURE@1 EPL_01", "MAIN_FEATURE@1 EPL_02", "MAIN_FEATURE@1 EPL_03", "MAIN_FEATURE@1 EPL_04",
				"MAIN_FEATURE@1 EPL_05", "INTERPOL@2 Interpol MENU", "MAIN_MENU@0 TMPL Main Menu"}),
				recorder.upTo("MAIN_MENU@0 TMPL Main Menu"));
		// The flag is cleared once the disc's last episode has played.
		assertFalse("Play All ends with the disc's last episode", PlayerControl.isPlayAll());
		// Back to normal speed, so the keys below stay within one pass of the menu's background.
		toTheMenuAtNormalSpeed();

		// Play All, drawn pressed as the menu went, comes back unpressed: moving the focus leaves it unboxed
		final ButtonList list = (ButtonList) menu(MenuIds.firstTierMenu).find("MainMenuContainer");
		session.key("RIGHT");
		session.waitFor("Play All drawn without its box once the focus moved", 3000, new PlayerSession.Condition() {
			public boolean holds()
			{
				BufferedImage screen = session.player.screen();
				// Clipped to the screen, so getRGB stays in range when the button lies partly off
				// screen.
				Rectangle b = list.getChild(0).getAbsoluteBounds().intersection(new Rectangle(screen.getWidth(), screen.getHeight()));
				return list.getSelectedIndex() == 1 && !b.isEmpty() && b.x > screen.getWidth() / 2	// at the right slot
						&& DiscStartTest.litPixels(screen, b.x, b.y, b.width, b.height) < b.width * b.height / 2;
			}
		});
		// The focus goes back to Play All, where b_ expects it.
		session.key("LEFT");
	}

	@Test
	public void b_popUpMenuAndTimelineDuringAnEpisode() throws Exception
	{
		session.key("ENTER");	// Play All, at normal speed; the warnings played the first time only
		session.waitForState("MAIN_FEATURE", 30000);

		// POPUP opens the feature pop-up over the video; its Episodes, Languages and Special Features open their menus
		session.key("POPUP");
		session.waitForMenu(MenuIds.firstTierMenu, 5000);
		final ButtonList popup = (ButtonList) menu(MenuIds.firstTierMenu).find("PopupContainer");
		assertTrue(popup.isVisible());
		assertFalse(menu(MenuIds.firstTierMenu).find("MainMenuContainer").isVisible());
		assertEquals("fpu_Close", popup.getCurrentChild().getId());
		String[] menus = new String[] {MenuRegistry.episodesSelectionMenu, MenuRegistry.setupMenu, MenuRegistry.extrasMenu};
		// From Close this reaches index 1; each RIGHT in the loop then reaches 2, 3 and 4 for the
		// three menus.
		session.key("RIGHT");
		for (int i = 0; i < menus.length; i++)
		{
			session.key("RIGHT");
			assertEquals(i + 2, popup.getSelectedIndex());
			session.key("ENTER");
			session.waitForMenu(menus[i], 5000);
			// LEFT goes back from the submenu to the pop-up, which keeps its focus on the button
			// just used.
			session.key("LEFT");
			session.waitForMenu(MenuIds.firstTierMenu, 5000);
		}
		assertEquals("MAIN_FEATURE", session.state());

		// Close (the first button) closes it, the timeline stays and shows while fast-forwarding
		session.key("RIGHT");
		assertEquals("fpu_Close", popup.getCurrentChild().getId());
		session.key("ENTER");
		session.waitForMenu(MenuIds.playbackMenu, 5000);
		final MenuPresentation timeline = menu(MenuIds.timelineMenu);
		final ProgressBar bar = (ProgressBar) timeline.find("progress");
		// Taken before FF, as the wait needs the progress to grow.
		final float before = bar.getProgress();
		// FF and PLAY are sent directly, without waiting for the menus to take keys.
		session.player.command("FF");
		session.waitFor("the timeline drawn and moving", 10000, new PlayerSession.Condition() {
			public boolean holds()
			{
				Rectangle b = timeline.find("tmbg").getAbsoluteBounds();
				return timeline.isVisible() && bar.getProgress() > before
						&& DiscStartTest.litPixels(session.player.screen(), b.x, b.y, b.width, b.height) > b.width * b.height / 2;
			}
		});
		session.player.command("PLAY");
		session.waitFor("the timeline hidden at normal speed", 5000, new PlayerSession.Condition() {
			public boolean holds()
			{
				return !timeline.isVisible();
			}
		});

		// POPUP again closes the pop-up; its Main Menu button goes back to the main menu
		session.key("POPUP");
		session.waitForMenu(MenuIds.firstTierMenu, 5000);
		session.key("POPUP");
		session.waitForMenu(MenuIds.playbackMenu, 5000);
		session.key("POPUP");
		session.waitForMenu(MenuIds.firstTierMenu, 5000);
		session.key("RIGHT");
		assertEquals("fpu_TopMenuButton", popup.getCurrentChild().getId());
		session.key("ENTER");
		session.waitForState("MAIN_MENU", 10000);

		// the main menu opens drawn again, though its screen was last opened as the pop-up
		session.waitForMenu(MenuIds.firstTierMenu, 10000);
		session.waitFor("the Play All button drawn", 5000, new PlayerSession.Condition() {
			public boolean holds()
			{
				// The same Play All area as in DiscStartTest.
				return DiscStartTest.litPixels(session.player.screen(), 234, 888, 303, 131) > 303 * 131 / 2;
			}
		});
	}
}
