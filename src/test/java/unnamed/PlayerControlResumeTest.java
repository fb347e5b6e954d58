package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Field;

import org.bluray.system.RegisterAccess;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * PlayerControl keeps its values in GPRs 500..551; ResumeManager saves them with the resume
 * record and writes them back when the record is loaded on a fresh player.
 */
public class PlayerControlResumeTest {

    private String savedRoot;
    private File storage;

    @Before
    public void setUp() throws Exception {
        savedRoot = System.getProperty("dvb.persistent.root");
        storage = File.createTempFile("storage", "");
        storage.delete();
        storage.mkdirs();
        System.setProperty("dvb.persistent.root", storage.getPath());
        PlayerSettings.ORG_ID = "7fff3630";
        PlayerSettings.APP_ID = "4050";
        PlayerSettings.DISC_ID = "0000000000000000000000000000ABCD";
        ProjectSettings.ENABLE_PERSISTENT_RESUME = true;
        ProjectSettings.HAS_MULTIPLE_DISCS = false;

        Field instance = AppRoot.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        for (int i = 500; i <= 551; i++) {
            RegisterAccess.getInstance().setGPR(i, 0);
        }

        // a current state whose media counts as started (the resume record requires it)
        AppRoot root = AppRoot.getInstance();
        root.setInitialState(new DefaultMediaState("MAIN_MENU"));
        root.start();
    }

    @After
    public void tearDown() {
        if (savedRoot == null) {
            System.clearProperty("dvb.persistent.root");
        } else {
            System.setProperty("dvb.persistent.root", savedRoot);
        }
    }

    @Test
    public void valuesSurviveASaveAndRestore() throws Exception {
        PlayerControl.setFeatureResumeTime(1234567890123L);
        PlayerControl.setAudioStream((byte) 3);
        PlayerControl.setSubtitleStream(4);
        PlayerControl.setSubtitleFlag(true);
        PlayerControl.setWarningPreFeatPlayed(true);
        PlayerControl.setInterpolPlayed(true);
        PlayerControl.setPlayMode((byte) 2);
        PlayerControl.setCurrentEpisode((byte) 5);
        PlayerControl.setForcedTrailerNumber(2);
        PlayerControl.setMenuTrailerNumber(3);
        PlayerControl.setPlaybackTime(987654321L);
        PlayerControl.setStoredEventCounter(42);
        PlayerControl.setFeatureStarted(true);

        ResumeManager.saveResumeInfo();

        // a fresh player: the registers are empty again
        for (int i = 500; i <= 551; i++) {
            RegisterAccess.getInstance().setGPR(i, 0);
        }
        assertEquals(0L, PlayerControl.getFeatureMediaTime());

        ResumeManager.loadResumeInfo();

        assertTrue(ResumeManager.isResumeLoading());
        assertEquals(1234567890123L, PlayerControl.getSavedMediaTime());
        assertEquals(3, PlayerControl.getAudioStream());
        assertEquals(4, PlayerControl.getSubtitleStream());
        assertTrue(PlayerControl.isSubtitleFlag());
        assertTrue(PlayerControl.isWarningPreFeatPlayed());
        assertTrue(PlayerControl.isInterpolPlayed());
        assertEquals(2, PlayerControl.getPlayMode());
        assertEquals(5, PlayerControl.getCurrentEpisode());
        assertEquals(2, PlayerControl.getForcedTrailerNumber());
        assertEquals(3, PlayerControl.getMenuTrailerNumber());
        assertEquals(987654321L, PlayerControl.getVamMediaTime());
        assertEquals(42, PlayerControl.getStoredEventCounter());
        assertTrue(PlayerControl.isFeaturePlayed());
        assertEquals("MAIN_MENU", GameState.getInstance().getStateName());
    }
}
