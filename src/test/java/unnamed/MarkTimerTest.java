package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/**
 * A MarkTimer started with a repeat count sends that many numbered ticks to the presentation's
 * controller and then stops (the one-shot timers of the menus rest on it; no job of this disc
 * starts one).
 */
public class MarkTimerTest {

    /** Records the timer ticks a menu controller gets. */
    public static class RecordingController implements SettingsMarker {
        /**
         * Synchronized, as the ticks arrive on the timer's thread while the test reads the list.
         */
        final List events = Collections.synchronizedList(new ArrayList());

        public void ticker_onTimerTick(Object sender, Object data) { events.add("tick " + data); }
    }

    static class TestPresentation extends MenuPresentation {
        public void init() {
        }

        public String getId() {
            return "testMenu";
        }
    }

    @Test
    public void markTimerTicksRepeatTimesThenStops() throws Exception {
        TestPresentation presentation = new TestPresentation();
        RecordingController controller = new RecordingController();
        presentation.setController(controller);
        // The handler ticker_onTimerTick is named after this timer name; 3 is the repeat count.
        MarkTimer timer = new MarkTimer("ticker", 15, 3, false);
        timer.start(presentation);
        assertTrue(timer.isRunning());
        // Waits up to 300 × 10 ms = 3 s for the third tick.
        for (int i = 0; i < 300 && !controller.events.contains("tick 3"); i++) {
            Thread.sleep(10);
        }
        // The extra 60 ms gives a fourth tick time to arrive, which the exact list below would
        // catch.
        Thread.sleep(60);
        assertEquals("[tick 1, tick 2, tick 3]", controller.events.toString());
        assertFalse(timer.isRunning());
    }
}
