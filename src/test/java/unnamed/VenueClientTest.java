package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.bluray.ti.Disc;
import org.bluray.ti.DiscManager;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import venue.VenueServer;

/**
 * One exchange with the stand-in venue service: a progress update sent through VenueClient
 * is what a following progress query returns.
 */
public class VenueClientTest {
    private static final String CONTENT = "org:sony:alpha:TESTCONTENT";

    @Before
    public void setUp() {
        int port = VenueServer.start(0);
        assertTrue("venue stand-in started", port > 0);
        if (DiscManager.getDiscManager().getCurrentDisc() == null) {
            DiscManager.getDiscManager().setCurrentDisc(new Disc("00000000000000000000000000000001"));
        }
        VenueClient.getInstance().setVenueEndpoint("http://127.0.0.1:" + port);
    }

    @After
    public void tearDown() {
        VenueServer.stop();
    }

    @Test
    public void queryReturnsTheStoredUpdate() throws Throwable {
        VenueClient client = VenueClient.getInstance();

        BdResponse none = client.queryProgressContent(CONTENT);
        assertEquals("false", none.getValue("success").toString());

        String state = VenueClient.buildStateParams("eng", 1, false, "fra", 2, true, 754000, false);
        client.progressUpdateNow(state, CONTENT, "7");

        ContentResponse stored = client.queryProgressInfo(CONTENT, "7");
        assertTrue(stored.isSuccess());
        assertEquals(754000, stored.getProgress());
        assertEquals("eng", stored.getAudioLanguage());
        assertEquals(1, stored.getAudio());
        assertFalse(stored.isAudioCommentary());
        assertEquals("fra", stored.getSubtitleLanguage());
        assertEquals(2, stored.getSubtitle());
        assertTrue(stored.isSubtitleStatus());
        assertFalse(stored.isForced());
    }
}
