/*
 * Always valid, plays one fixed playlist and then always goes to MAIN_MENU.
 */
package unnamed;

/**
 * Plays the test patterns playlist.
 */
public class TestPatternsState extends SubtitleCommentaryFeature
{
    public TestPatternsState(String stateName)
    {
        super(stateName);
        requiredTitle = 2;
    }

    protected MediaTitle getPlaylist() {
        return ControlRegistry.getInstance().findPlaylist("Test Patterns");
    }

    public boolean isValid() {
        return true;
    }

    public String getPreferredNextState() {
        return "MAIN_MENU";
    }
}
