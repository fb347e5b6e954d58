/*
 * One file name and four key strings, kept as constants so every caller uses the same spelling.
 */
package unnamed;

public class ConfigKeys {
    public static final String resultsFileName = "res_dta.txt";
    public static final String menuSilentKey = "menu-silent";
    public static final String featureTimeKey = "feature-time";
    public static final String savedStateKey = "saved-state";
    public static final String splashPlayedKey = "splash_played";
}
