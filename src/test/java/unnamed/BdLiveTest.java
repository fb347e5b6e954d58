package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Iterator;
import java.util.stream.Stream;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import venue.VenueServer;

/**
 * BD-Live usage tracking: on a copy of the disc whose projectsettings.xml turns ENABLE_BDTRACK on and
 * points VENUE_ENDPOINT at the venue stand-in on this machine, the program registers its start and the progress reports of an episode's
 * playback (Play All from the main menu) reach the stand-in, which answers them to a progress query.
 */
public class BdLiveTest
{
	private static PlayerSession session;
	private static File disc;

	@BeforeClass
	public static void bootTheTrackingDisc() throws Exception
	{
		// the stand-in on a free loopback port (the player then keeps it instead of port 8765)
		int port = VenueServer.start(0);
		assertTrue("venue stand-in started", port > 0);
		disc = Files.createTempDirectory("bdlivedisc").toFile();
		// The settings are changed only in the copy, so the disc folder in the working tree stays
		// as it is.
		copy(new File("disc").toPath(), disc.toPath());
		File settings = new File(disc, "BDMV/JAR/03001/projectsettings.xml");
		// The replacements need the exact text; if the file spells it otherwise, nothing is
		// replaced.
		String xml = new String(Files.readAllBytes(settings.toPath()), "UTF-8")
				.replace("<ENABLE_BDTRACK>false</ENABLE_BDTRACK>", "<ENABLE_BDTRACK>true</ENABLE_BDTRACK>")
				.replace("http://127.0.0.1:8765", "http://127.0.0.1:" + port);
		Files.write(settings.toPath(), xml.getBytes("UTF-8"));

		session = PlayerSession.boot(new String[] {disc.getPath()});
		session.waitForState("MAIN_MENU", 60000);
		// Exactly one registration is expected for one boot.
		assertEquals("the program registered its start", 1, VenueServer.getStartCount());
	}

	@AfterClass
	public static void shutdown() throws Exception
	{
		session.shutdown();
		VenueServer.stop();
		PlayerSession.delete(disc);
	}

	@Test
	public void episodeProgressReachesTheVenue() throws Exception
	{
		// Play All (the focused main menu button) plays EPL_01, tagged "EPL_01" in bluray_project.bin
		session.setSpeed(1);
		session.waitForNextPlaylist(20000);
		session.waitForMenu(MenuIds.firstTierMenu, 10000);
		session.setSpeed(20);
		session.key("ENTER");
		session.waitForState("MAIN_FEATURE", 30000);
		assertEquals("EPL_01", AppRoot.getInstance().getCurrentState().getCurrentPlaylist().getName());

		final BdResponse[] stored = new BdResponse[1];
		session.waitFor("the episode's progress at the venue stand-in", 30000, new PlayerSession.Condition() {
			public boolean holds() throws Exception
			{
				try
				{
					// The query is repeated until the condition holds or 30 seconds pass. A
					// Throwable is wrapped because holds() may throw only an Exception.
					stored[0] = VenueClient.getInstance().queryProgressContent("org:sony:alpha:EPL_01");
				}
				catch (Throwable t)
				{
					throw new Exception(t);
				}
				// String.valueOf turns a missing value into "null", so the check fails without
				// throwing.
				return "true".equals(String.valueOf(stored[0].getValue("success")));
			}
		});
		// the play report of the episode's start, with its viewing context
		assertEquals("play", String.valueOf(stored[0].getValue("state")));
		assertEquals("eng", ContentResponse.parse(stored[0]).getAudioLanguage());
	}

	private static void copy(Path from, final Path to) throws Exception
	{
		// Files.walk lists each directory before its contents, so a directory is created before
		// its files are copied into it.
		Stream s = Files.walk(from);
		try
		{
			for (Iterator it = s.iterator(); it.hasNext();)
			{
				Path p = (Path) it.next();
				// The relative path is resolved as a string, so it is rebuilt under the target
				// directory.
				Path target = to.resolve(from.relativize(p).toString());
				if (Files.isDirectory(p))
					Files.createDirectories(target);
				else
					Files.copy(p, target, StandardCopyOption.REPLACE_EXISTING);
			}
		}
		finally
		{
			// The walk stream holds open directory handles until it is closed.
			s.close();
		}
	}
}
