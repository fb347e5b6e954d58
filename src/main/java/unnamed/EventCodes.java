/*
 * Fixed event code numbers plus one default timeout that starts at 1000 and, not being final, can
 * be reassigned at run time.
 */
package unnamed;

public class EventCodes {
    public static final int event850 = 850;
    public static final int event851 = 851;
    public static final int event902 = 902;
    public static final int event950 = 950;
    public static int defaultTimeout = 1000;
    public static final int event812 = 812;
    public static final int event813 = 813;
    public static final int event814 = 814;
    public static final int event809 = 809;
}
