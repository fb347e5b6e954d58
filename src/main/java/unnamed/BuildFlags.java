/*
 * Static version and enable settings, with the switch stored as text.
 */
package unnamed;

public class BuildFlags implements FeatureFlag {
    public static String version = "1";
    public static String enable = "false";

    public static boolean isEnabled() {
        // Any letter case of "true" enables the flag, and any other text disables it.
        return "true".equals(enable.toLowerCase());
    }
}
