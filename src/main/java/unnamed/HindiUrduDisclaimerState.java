/*
 * Plays the fixed "Urdu Hindi Disclaimer" playlist only on an India-releasing, India-only disc in
 * region 4 whose main feature has Hindi audio or subtitles, or Urdu audio, tagged "DM".
 */
package unnamed;

public class HindiUrduDisclaimerState extends SubtitleCommentaryFeature {

    public HindiUrduDisclaimerState(String stateName) {
        super(stateName);
        requiredTitle=2;
    }

    protected MediaTitle getPlaylist() {
        return ControlRegistry.getInstance().findPlaylist("Urdu Hindi Disclaimer");
    }

    public boolean isValid() {

        boolean isValidState = false;

        if(ProjectSettings.IS_INDIA_RELEASING)
        {
            if(ProjectSettings.IS_INDIA_ONLY_DISC)
            {
                if(BridgeManager.getInstance().getRegion() == 4)
                {
                    // Short-circuits, so the Urdu check runs only when no Hindi stream is found.
                    isValidState =  hasHindiInFeature()
                            || hasUrduAudioInFeature();
                }
            }


        }
        return isValidState;
    }

    private boolean hasHindiInFeature() {

        // Assumes the MAIN_FEATURE state exists and is a FeatureState.
        FeatureState feature = (FeatureState)AppRoot.getInstance().getState("MAIN_FEATURE");

        if(feature.hasAudioStreamWithRegion("hin", "DM"))
            return true;

        if(feature.hasSubtitleStreamWithRegion("hin", "DM"))
            return true;

        return false;
    }

    private boolean hasUrduAudioInFeature() {

        FeatureState feature = (FeatureState)AppRoot.getInstance().getState("MAIN_FEATURE");

        if(feature.hasAudioStreamWithRegion("urd", "DM"))
            return true;

        return false;
    }

    protected boolean onEntry() {

        if(ProjectSettings.CAN_PLAY_3D)
        {
            try{
                // A failure in onResume is ignored so entry still succeeds.
                DisplayCapabilities.getInstance().onResume();
            } catch(Throwable err){}
        }

        return true;
    }
}
