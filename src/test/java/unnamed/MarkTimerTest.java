package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bluray.media.PlaybackMarkEvent;
import org.bluray.system.RegisterAccess;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * A playlist played through Player runs on the stand-in player's clock: its marks, its play items and its
 * end reach the state that started it and, through a started PlaybackListener, a presentation's controller;
 * stream changes land in PSR 1 and PSR 2; MarkTimer ticks reach a controller.
 */
public class PlaybackClockTest {

    /** Records the playlist_* events a state gets. */
    public static class RecordingState implements SettingsMarker {
        final List events = Collections.synchronizedList(new ArrayList());

        public void playlist_onMediaStart(Object sender, Object data) { events.add("start"); }
        public void playlist_onMediaPresented(Object sender, Object data) { events.add("presented"); }
        public void playlist_onMarkReached(Object sender, Object data) { events.add("mark " + data); }
        public void playlist_onPlayItemReached(Object sender, Object data) { events.add("item " + data); }
        public void playlist_onMediaEnd(Object sender, Object data) { events.add("end"); }
    }

    /** Records the playbackListener_* and timer events a menu controller gets. */
    public static class RecordingController implements SettingsMarker {
        final List events = Collections.synchronizedList(new ArrayList());

        public void playbackListener_onMediaStart(Object sender, Object data) { events.add("start"); }
        public void playbackListener_onMarkReached(Object sender, Object data) {
            events.add("mark " + ((PlaybackMarkEvent) data).getMark());
        }
        public void playbackListener_onMediaEnd(Object sender, Object data) { events.add("end"); }
        public void ticker_onTimerTick(Object sender, Object data) { events.add("tick " + data); }
    }

    static class TestPresentation extends MenuPresentation {
        public void init() {
        }

        public String getId() {
            return "testMenu";
        }
    }

    private BinaryProjectData savedProject;
    private String savedSpeed;

    @Before
    public void writeProject() throws Exception {
        savedProject = BinaryProjectData.objFromBin;
        savedSpeed = System.getProperty("bdplayer.speed");
        System.setProperty("bdplayer.speed", "20");
        File bin = File.createTempFile("bluray_project", ".bin");
        bin.deleteOnExit();
        DataOutputStream out = new DataOutputStream(new FileOutputStream(bin));
        out.writeInt(BinaryProjectData.MAGIC);
        out.writeInt(1);
        out.writeUTF("00000000000000000000000000000001");
        out.writeInt(1);
        out.writeInt(7);                // mpls 00007
        out.writeUTF("TEST Feature");
        out.writeUTF("");
        out.writeFloat(10f);            // starts at 10 s on its clock
        out.writeFloat(2f);             // plays 2 s
        out.writeInt(4);                // marks: chapters at 0, 0.5 and 1.5 s, a link point at 1 s
        out.writeUTF("entry-mark"); out.writeFloat(10f);
        out.writeUTF("entry-mark"); out.writeFloat(10.5f);
        out.writeUTF("link-point"); out.writeFloat(11f);
        out.writeUTF("entry-mark"); out.writeFloat(11.5f);
        out.writeInt(2);                // play items 0-1.2 s and 1.2-2 s
        writeItem(out, 10f, 11.2f);
        writeItem(out, 11.2f, 12f);
        out.close();
        BinaryProjectData.loadProject(bin.getPath());
    }

    private static void writeItem(DataOutputStream out, float in, float outTime) throws Exception {
        out.writeFloat(in);
        out.writeFloat(outTime);
        out.writeUTF("");
        out.writeInt(1);                // one angle: two audio streams, two subtitle streams
        out.writeInt(2);
        writeStream(out, 1, "eng", "ADLG");
        writeStream(out, 2, "fra", "ADLG");
        out.writeInt(2);
        writeStream(out, 1, "eng", "SDLG");
        writeStream(out, 2, "spa", "SDLG");
    }

    /** Writes a stream record of bluray_project.bin. */
    static void writeStream(DataOutputStream out, int number, String language, String type) throws Exception {
        out.writeInt(number);
        out.writeUTF(language);
        out.writeUTF(language);
        out.writeUTF(type);
        out.writeUTF("DM");
        out.writeUTF("NOR");
        out.writeUTF("");
        out.writeUTF("");
        out.writeBoolean(false);
    }

    @After
    public void restore() {
        Player.getInstance().close();
        BinaryProjectData.objFromBin = savedProject;
        if (savedSpeed == null) {
            System.clearProperty("bdplayer.speed");
        } else {
            System.setProperty("bdplayer.speed", savedSpeed);
        }
    }

    private static void waitFor(List events, String last) throws InterruptedException {
        for (int i = 0; i < 300 && !events.contains(last); i++) {
            Thread.sleep(10);
        }
    }

    @Test
    public void playlistFiresItsMarksItemsAndEndToTheState() throws Exception {
        MediaTitle title = ControlRegistry.getInstance().getPlaylist("TEST Feature", 0);
        assertNotNull(title);
        RecordingState state = new RecordingState();

        Player.getInstance().play(title, 0, -1, state);
        waitFor(state.events, "end");

        assertEquals("[start, presented, item 0, mark 0, mark 1, mark 2, item 1, mark 3, end]",
                state.events.toString());
        assertEquals(2000000000L, Player.getInstance().getMediaTime());
        assertEquals(7, Player.getInstance().getPlaylist());
        assertEquals(7, RegisterAccess.getInstance().getPSR(6));
        assertEquals(3, RegisterAccess.getInstance().getPSR(5));
        assertEquals(2, BridgeManager.getInstance().getCurrentChapter(true));
    }

    @Test
    public void startMarkIsAChapterAndListenersGetTheMarkEvents() throws Exception {
        MediaTitle title = ControlRegistry.getInstance().getPlaylist("TEST Feature", 0);
        TestPresentation presentation = new TestPresentation();
        RecordingController controller = new RecordingController();
        presentation.setController(controller);
        PlaybackListener listener = new PlaybackListener("playbackListener");
        listener.start(presentation);
        try {
            // chapter 2 is mark 3 (mark 2 is a link point, not a chapter)
            Player.getInstance().play(title, 0, 2, new RecordingState());
            waitFor(controller.events, "end");
            assertEquals("[start, mark 3, end]", controller.events.toString());
        } finally {
            listener.stop();
        }
    }

    @Test
    public void streamChangesLandInThePlayerStatusRegisters() throws Exception {
        System.setProperty("bdplayer.speed", "0.01");
        MediaTitle title = ControlRegistry.getInstance().getPlaylist("TEST Feature", 0);
        RegisterAccess.getInstance().setPSR(1, 1);
        RegisterAccess.getInstance().setPSR(2, 0);
        Player player = Player.getInstance();
        player.setAudio(2);                 // before the playlist: applied when it starts
        player.play(title, 0, -1, new RecordingState());
        assertEquals(2, RegisterAccess.getInstance().getPSR(1) & 0xFF);

        player.setSubtitle(2);
        player.setSubtitleFlag(true);
        assertEquals(0x80000002, RegisterAccess.getInstance().getPSR(2));
        assertTrue(GraphicsManager.getInstance().getSubtitleFlag());
        assertEquals(2, GraphicsManager.getInstance().getSubtitle());

        player.setAudio(5);                 // the playlist has no audio stream 5
        assertEquals(2, player.getAudio());
        player.setSubtitleFlag(false);
        assertFalse(BridgeManager.getInstance().isSubtitleEnabled());
    }

    @Test
    public void markTimerTicksRepeatTimesThenStops() throws Exception {
        TestPresentation presentation = new TestPresentation();
        RecordingController controller = new RecordingController();
        presentation.setController(controller);
        MarkTimer timer = new MarkTimer("ticker", 15, 3, false);
        timer.start(presentation);
        assertTrue(timer.isRunning());
        waitFor(controller.events, "tick 3");
        Thread.sleep(60);
        assertEquals("[tick 1, tick 2, tick 3]", controller.events.toString());
        assertFalse(timer.isRunning());
    }
}
