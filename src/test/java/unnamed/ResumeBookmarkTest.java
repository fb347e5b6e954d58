package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.io.File;
import java.io.FileInputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Properties;
import java.util.concurrent.Callable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Resume as the viewer meets it. An episode left part way with the MENU key continues at the
 * stored time when Play All is chosen again; after the player restarts on the same storage, the
 * disc starts with the resume prompt over the episode, paused at the time stored when the
 * player stopped, and Yes plays on from there; No at the prompt starts the disc over (logo, main
 * menu). A bookmark of the first run is there in the next (job 9: the marks kept in the storage's
 * &lt;disc id&gt;.bmk; nothing of this disc adds or removes a mark). Each test starts on a storage of
 * its own, its first run leaving the episode part way (b_'s stops in the main menu, where the prompt
 * comes again).
 * <p>
 * A restarted player runs with fresh classes: the next run loads the program's classes anew.
 */
public class ResumeBookmarkTest
{
	/**
	 * Media time is in nanoseconds: 30 * SECOND is 30,000,000,000.
	 */
	private static final long SECOND = 1000000000L;

	/**
	 * Each test gets a storage folder of its own, which the rule removes afterwards.
	 */
	@Rule
	public TemporaryFolder storage = new TemporaryFolder();

	/** From the start of a run: Play All, then the first episode paused at 30 s. */
	static void pauseTheFirstEpisodeAt30(PlayerSession session) throws Exception
	{
		session.waitForState("MAIN_MENU", 60000);
		// the menu's background loops; its next pass and what follows play at normal speed
		session.setSpeed(1);
		session.waitForNextPlaylist(10000);
		session.waitForMenu(MenuIds.firstTierMenu, 5000);
		session.key("ENTER");	// Play All
		session.waitForState("MAIN_FEATURE", 60000);
		// Paused before the seek, so the time stays at exactly 30 s for the equality check.
		session.player.command("PAUSE");
		session.player.command("SEEK 30");
		session.waitFor("the episode at 30 s", 5000, new PlayerSession.Condition() {
			public boolean holds()
			{
				return Player.getInstance().getMediaTime() == 30 * SECOND;
			}
		});
	}

	@Test
	public void a_leftPlaybackIsResumedInTheSameRunAndAfterARestart() throws Exception
	{
		String dir = storage.getRoot().getPath();
		PlayerSession session = PlayerSession.boot(new String[] {"--storage", dir});
		pauseTheFirstEpisodeAt30(session);
		session.player.command("MENU");
		session.waitForMenu(MenuIds.firstTierMenu, 30000);
		// MENU stored the feature's time as it was left: 30 s.
		assertEquals(30 * SECOND, PlayerControl.getFeatureMediaTime());

		session.key("ENTER");	// Play All again: the episode goes on where it was left
		session.waitFor("EPL_01 to play again", 30000, new PlayerSession.Condition() {
			public boolean holds()
			{
				// Playlist 1 at rate 1: EPL_01 playing again.
				return Player.getInstance().getPlaylist() == 1 && Player.getInstance().getRate() == 1f;
			}
		});
		session.player.command("PAUSE");
		assertEquals("MAIN_FEATURE", session.state());
		long left = Player.getInstance().getMediaTime();
		// The episode played on briefly from 30 s before the pause, so any time from 30 s up to 40
		// s passes.
		assertTrue("resumed at " + left, left >= 30 * SECOND && left < 40 * SECOND);
		// this disc's playback menu (PlaybackMenu) takes no bookmark key: the mark is set in the store
		assertEquals(0, BookmarkStore.getInstance().addMark(new Long(left), new Byte(PlayerControl.getBookmarkType())));
		session.shutdown();
		// The server is stopped as well, as the next run boots again in this same JVM.
		venue.VenueServer.stop();
		// the shared settings of the disc set are written whole (the next run reads each of them)
		Properties shared = new Properties();
		FileInputStream in = new FileInputStream(new File(storage.getRoot(), "persistent/7fff3630/4050/"
				+ ProjectSettings.MULTI_DISCS_SHARED_FILES_PREFIX + "shrd.shd"));
		shared.load(in);
		in.close();
		assertEquals("-1", shared.getProperty("EXPECTED_DISC"));
		// the marks are kept in <disc id>.bmk, read at the next start
		assertTrue(new File(storage.getRoot(), "persistent/7fff3630/4050/" + PlayerSettings.DISC_ID + ".bmk").isFile());

		// The paused time is passed as the stored time at which NextRun expects the prompt.
		restart(NextRun.class, new Object[] {dir, new Long(left)});
	}

	@Test
	public void b_noAtTheResumePromptStartsTheDiscOver() throws Exception
	{
		String dir = storage.getRoot().getPath();
		// The left run and the next run each get fresh classes on the same storage; null means No
		// at the prompt.
		restart(LeftRun.class, new Object[] {dir});
		restart(NextRun.class, new Object[] {dir, null});
	}

	/** Runs the Callable class (its one constructor takes args) in a player started again, with the program's classes loaded anew. */
	private static void restart(Class run, Object[] args) throws Exception
	{
		// The code sources of the player, of these tests and of JUnit.
		URL[] classes = new URL[] {Player.class.getProtectionDomain().getCodeSource().getLocation(),
				PlayerSession.class.getProtectionDomain().getCodeSource().getLocation(),
				Test.class.getProtectionDomain().getCodeSource().getLocation()};
		// Its parent is above the application class loader, so the program's classes and their
		// singletons are loaded anew rather than shared with this run.
		ClassLoader restarted = new URLClassLoader(classes, ClassLoader.getSystemClassLoader().getParent());
		((Callable) restarted.loadClass(run.getName()).getConstructors()[0].newInstance(args)).call();
	}

	/** A run that leaves the first episode at 30 s with MENU and stops the player in the main menu. */
	public static class LeftRun implements Callable
	{
		private final String storagePath;

		public LeftRun(String storagePath)
		{
			this.storagePath = storagePath;
		}

		public Object call() throws Exception
		{
			PlayerSession session = PlayerSession.boot(new String[] {"--storage", storagePath});
			try
			{
				pauseTheFirstEpisodeAt30(session);
				session.player.command("MENU");
				session.waitForMenu(MenuIds.firstTierMenu, 30000);
			}
			finally
			{
				session.shutdown();
				venue.VenueServer.stop();
			}
			return null;
		}
	}

	/** The next run: Yes at the resume prompt when the stored time is given, else No. */
	public static class NextRun implements Callable
	{
		private final String storagePath;
		private final Long stored;

		public NextRun(String storagePath, Long stored)
		{
			this.storagePath = storagePath;
			this.stored = stored;
		}

		public Object call() throws Exception
		{
			// Speed 1 when Yes is pressed, so the times compared below stay close; 20 to get to
			// the main menu faster after No.
			PlayerSession session = PlayerSession.boot(new String[] {"--storage", storagePath, "--speed", stored != null ? "1" : "20"});
			try
			{
				session.waitForMenu(MenuIds.resumeMenu, 60000);
				if (stored == null)
				{
					// DOWN moves the focus from Yes to No.
					session.key("DOWN");	// the Yes/No panel is a vertical SelectionPanel
					session.key("ENTER");
					session.waitForState("MAIN_MENU", 30000);
					return null;
				}
				long time = stored.longValue();
				final Rectangle prompt = AnimationSettings.getInstance().getPresentation(MenuIds.resumeMenu)
						.findWidget("resumeBg").getAbsoluteBounds();
				final PlayerSession s = session;
				session.waitFor("the prompt drawn", 5000, new PlayerSession.Condition() {
					public boolean holds()
					{
						// Any lit pixel in the prompt's background counts as drawn.
						return DiscStartTest.litPixels(s.player.screen(), prompt.x, prompt.y, prompt.width, prompt.height) > 0;
					}
				});
				assertEquals("MAIN_FEATURE", session.state());
				assertEquals("EPL_01", AppRoot.getInstance().getCurrentState().getCurrentPlaylist().getName());
				// Rate 0: paused under the prompt.
				assertEquals(0f, Player.getInstance().getRate(), 0f);
				// Within half a second of the stored time.
				assertEquals(time, Player.getInstance().getMediaTime(), SECOND / 2);

				session.key("ENTER");	// Yes
				session.waitFor("playback to go on", 10000, new PlayerSession.Condition() {
					public boolean holds()
					{
						return Player.getInstance().getRate() == 1f;
					}
				});
				assertEquals("EPL_01", AppRoot.getInstance().getCurrentState().getCurrentPlaylist().getName());
				assertTrue(Player.getInstance().getMediaTime() >= time);

				assertTrue(BookmarkStore.getInstance().getMarks(new Byte(PlayerControl.getBookmarkType()))
						.contains(new Long(time / SECOND * SECOND)));
			}
			finally
			{
				session.shutdown();
			}
			return null;
		}
	}
}
