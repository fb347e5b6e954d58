/*
 * Three sort mode constants, 0 to 2, and the AppConstants owner.
 */
package unnamed;

public class SortModes {
    public static final int sortZero = 0;
    public static final int sortOne = 1;
    public static final int sortTwo = 2;
    final AppConstants owner;

    public SortModes(AppConstants owner) {
        this.owner = owner;
    }
}
