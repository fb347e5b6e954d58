/*
 * Six plane mode constants, numbered 1 through 6 to match their names.
 */
package unnamed;

public class PlaneModes {
    public static final int plane1 = 1;
    public static final int plane2 = 2;
    public static final int plane3 = 3;
    public static final int plane4 = 4;
    public static final int plane5 = 5;
    public static final int plane6 = 6;
}
