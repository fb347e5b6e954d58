/*
 * Groups four fixed button code numbers and keeps the EventCodes instance passed to its
 * constructor.
 */
package unnamed;

public class ButtonCodes {
    public static final int button56 = 56;
    public static final int button55 = 55;
    public static final int button53 = 53;
    public static final int button52 = 52;
    final EventCodes codes;

    public ButtonCodes(EventCodes codes) {
        this.codes = codes;
    }
}
