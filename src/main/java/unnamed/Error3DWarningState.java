/*
 * The name starts as "eng Error 3D", becomes Dutch when the audio is Dutch outside region 1 and
 * the feature has Dutch, or takes the audio language name when the menu is not English. Spanish
 * and Portuguese names then get a region prefix.
 */
package unnamed;

/**
 * Simply plays the Error 3D warning featurette in the appropriate language.
 */
public class Error3DWarningState extends SubtitleCommentaryFeature
{
    public Error3DWarningState(String stateName) {
        super(stateName);
    }

    protected MediaTitle getPlaylist()
    {
        String mediaName = "eng Error 3D";
        ControlRegistry.getInstance().findPlaylist(mediaName);
        int region = BridgeManager.getInstance().getRegion();
        int menu_language = ProjectSettings.CURRENT_MENU_LANGUAGE;
        String s = BridgeManager.getInstance().getAudioLanguageName();

        if(BridgeManager.getInstance().getAudioLanguageCode(true) == LanguageCodes.DUTCH
                && BridgeManager.getInstance().getRegion() != 1
                && ProjectSettings.HAS_DUTCH_IN_FEATURE)
            mediaName = "nld Error 3D";
        else
        {

            // The prefix is the audio language name from BridgeManager, not the menu language.
            if(menu_language != LanguageCodes.ENGLISH)
                {
                    // Current Language needs to be taken into account in this case.
                    mediaName = s + " Error 3D";
                }

        }

        // With a Spanish or Catalan menu, "spa Error 3D" becomes "LAS spa Error 3D" in region 1
        // and "CSP spa Error 3D" elsewhere.
        if((menu_language == LanguageCodes.SPANISH || menu_language == LanguageCodes.CATALAN)
            && mediaName.equals("spa Error 3D"))
        {
            if(region == 1)
                mediaName = "LAS " + mediaName;
            else
                mediaName = "CSP " + mediaName;
        }
        else if(menu_language == LanguageCodes.PORTUGUESE && mediaName.equals("por Error 3D"))
        {
            if(region == 1)
                mediaName = "BPR " + mediaName;
            else
                mediaName = "POR " + mediaName;
        }

        // Names still unprefixed here, because the menu language differed, get the LAS or BPR
        // default; names prefixed above no longer match.
        if(mediaName.equals("spa Error 3D"))
        {
            mediaName = "LAS " + mediaName;
        }

        if(mediaName.equals("por Error 3D"))
        {
            mediaName = "BPR " + mediaName;
        }
        return ControlRegistry.getInstance().findPlaylist(mediaName);

    }

    public boolean isValid() {

        Logger.logWithLevel("Checking 3D...", 50);

        // Valid only when the player cannot play 3D.
        return (ProjectSettings.CAN_PLAY_3D == true)?false:true;
    }

    public boolean onEntry() {
        AnimationSettings.getInstance().showMenu(MenuIds.threeDWarningMenu, null);
        return true;
    }
}
