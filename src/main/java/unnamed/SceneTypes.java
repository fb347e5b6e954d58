/*
 * Seven scene type constants, numbered 1 through 7 to match their names.
 */
package unnamed;

public class SceneTypes {
    public static final int sceneType1 = 1;
    public static final int sceneType2 = 2;
    public static final int sceneType3 = 3;
    public static final int sceneType4 = 4;
    public static final int sceneType5 = 5;
    public static final int sceneType6 = 6;
    public static final int sceneType7 = 7;
}
