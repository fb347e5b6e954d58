package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/**
 * AppRoot refuses a change to a state it does not know (the pre-feature chain tries states a
 * template may not have) and stays where it is.
 */
public class StateMachineTest {

    @Test
    public void anUnknownStateIsRefused() {
        AppRoot root = AppRoot.getInstance();
        assertFalse(root.changeState("NO_SUCH_STATE"));
        // Null holds only while nothing earlier in this JVM has set a state on the AppRoot
        // singleton.
        assertNull(root.getCurrentState());
    }
}
