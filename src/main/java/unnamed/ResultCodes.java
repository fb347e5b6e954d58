/*
 * Fixed result numbers, several negative, plus the AppConstants owner. resultBuildCode equals
 * ModeCodes.modeBuildCode, and resultMinusTen and resultMinusTenAlt both hold -10, so they compare
 * equal.
 */
package unnamed;

public class ResultCodes {
    public static final int resultMinusOne = -1;
    public static final int resultMinusTwo = -2;
    public static final int resultMinusTen = -10;
    public static final int resultMinusFour = -4;
    public static final int resultMinusFourteen = -14;
    public static final int result303 = 303;
    public static final int resultBuildCode = 100021200;
    public static final int resultZero = 0;
    public static final int resultMinusTenAlt = -10;
    final AppConstants owner;

    public ResultCodes(AppConstants owner) {
        this.owner = owner;
    }
}
