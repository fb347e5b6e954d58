/*
 * Two fixed scene code numbers and the EventCodes instance passed in.
 */
package unnamed;

public class SceneCodes {
    public static final int scene920 = 920;
    public static final int scene921 = 921;
    final EventCodes codes;

    public SceneCodes(EventCodes codes) {
        this.codes = codes;
    }
}
