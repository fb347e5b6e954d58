package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bluray.system.RegisterAccess;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Entering a state plays its playlist on the stand-in player; the end of its media
 * completes it and AppRoot moves on along its transitions.
 */
public class StateMachineTest {

    /** A state that plays one playlist of the test project and records its hooks. */
    static class TestState extends MediaFeature {
        final List log = Collections.synchronizedList(new ArrayList());
        private final String playlistName;

        TestState(String name, String playlistName) {
            super(name);
            this.playlistName = playlistName;
            requiredTitle = 2;
        }

        public boolean isValid() {
            return true;
        }

        protected MediaTitle getPlaylist() {
            return ControlRegistry.getInstance().getPlaylist(playlistName, 0);
        }

        protected boolean onEntry() {
            log.add("enter");
            return super.onEntry();
        }

        protected void onPresented() {
            log.add("presented");
        }

        protected void onExit() {
            log.add(isCompleted ? "exit completed" : "exit");
        }
    }

    private BinaryProjectData savedProject;
    private String savedSpeed;

    @Before
    public void setUp() throws Exception {
        savedProject = BinaryProjectData.objFromBin;
        savedSpeed = System.getProperty("bdplayer.speed");
        System.setProperty("bdplayer.speed", "20");
        // the stand-in player reads the playlists from the disc folder's bluray_project.bin
        File bin = new File("target/state-machine-disc/BDMV/JAR/00000/bluray_project.bin");
        bin.getParentFile().mkdirs();
        System.setProperty("bluray.vfs.root", "target/state-machine-disc");
        DataOutputStream out = new DataOutputStream(new FileOutputStream(bin));
        out.writeInt(BinaryProjectData.MAGIC);
        out.writeInt(1);
        out.writeUTF("00000000000000000000000000000001");
        out.writeInt(2);
        writePlaylist(out, 1, "TEST Intro");
        writePlaylist(out, 2, "TEST Next");
        out.close();
        BinaryProjectData.loadProject(bin.getPath());

        Field instance = AppRoot.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        RegisterAccess.getInstance().setPSR(4, 2);   // the VAM title runs: no title change needed
    }

    /** A 1 s playlist with one chapter and one audio and subtitle stream. */
    private static void writePlaylist(DataOutputStream out, int id, String name) throws Exception {
        out.writeInt(id);
        out.writeUTF(name);
        out.writeUTF("");
        out.writeFloat(0f);
        out.writeFloat(1f);
        out.writeInt(1);
        out.writeUTF("entry-mark"); out.writeFloat(0f);
        out.writeInt(1);
        out.writeFloat(0f);
        out.writeFloat(1f);
        out.writeUTF("");
        out.writeInt(1);
        out.writeInt(1);
        PlaybackClockTest.writeStream(out, 1, "eng", "ADLG");
        out.writeInt(1);
        PlaybackClockTest.writeStream(out, 1, "eng", "SDLG");
    }

    @After
    public void tearDown() {
        Player.getInstance().close();
        BinaryProjectData.objFromBin = savedProject;
        System.clearProperty("bluray.vfs.root");
        if (savedSpeed == null) {
            System.clearProperty("bdplayer.speed");
        } else {
            System.setProperty("bdplayer.speed", savedSpeed);
        }
    }

    private static void waitForState(AppRoot root, MediaFeature state) throws InterruptedException {
        for (int i = 0; i < 500 && root.getCurrentState() != state; i++) {
            Thread.sleep(10);
        }
    }

    @Test
    public void enteringAStatePlaysItsPlaylist() throws Exception {
        AppRoot root = AppRoot.getInstance();
        TestState intro = new TestState("INTRO", "TEST Intro");
        root.setInitialState(intro);
        root.setValue("mediaTime", new Long(400000000L));

        root.start();

        assertSame(intro, root.getCurrentState());
        assertEquals(1, Player.getInstance().getPlaylist());
        assertTrue(Player.getInstance().getMediaTime() >= 400000000L);
        assertNull(root.getValue("mediaTime"));
        assertEquals("enter", intro.log.get(0));
        assertEquals(1, intro.getAudioSet());
    }

    @Test
    public void theEndOfItsMediaLeadsToTheNextState() throws Exception {
        AppRoot root = AppRoot.getInstance();
        TestState intro = new TestState("INTRO", "TEST Intro");
        TestState next = new TestState("NEXT", "TEST Next");
        root.addTransition(intro, next);
        root.setInitialState(intro);
        assertFalse(root.changeState("NO_SUCH_STATE"));

        root.start();
        waitForState(root, next);

        assertSame(next, root.getCurrentState());
        assertTrue(intro.isCompleted());
        assertEquals("[enter, presented, exit completed]", intro.log.toString());
        assertEquals(2, Player.getInstance().getPlaylist());
        assertEquals("enter", next.log.get(0));
    }
}
