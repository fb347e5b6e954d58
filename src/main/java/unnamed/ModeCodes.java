/*
 * Fixed mode numbers and a build code, plus the AppConstants owner set at construction.
 */
package unnamed;

public class ModeCodes {
    public static final int modeZero = 0;
    public static final int modeOne = 1;
    public static final int modeBuildCode = 100021200;
    final AppConstants owner;

    public ModeCodes(AppConstants owner) {
        this.owner = owner;
    }
}
