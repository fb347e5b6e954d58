/*
 * Six view mode constants, numbered 1 through 6 to match their names.
 */
package unnamed;

public class ViewModes {
    public static final int view1 = 1;
    public static final int view2 = 2;
    public static final int view3 = 3;
    public static final int view4 = 4;
    public static final int view5 = 5;
    public static final int view6 = 6;
}
