/*
 * Plays the "German Legal Rating" playlist. It is valid only when the pre-feature warning has not
 * played, the project releases in Germany, the menu variant is 2, the disc is not a VAM disc, and
 * German is among the three audio languages.
 */
package unnamed;

public class GermanRatingState extends SubtitleCommentaryFeature {
	
	public GermanRatingState (String name)
	{
		super(name) ;
		requiredTitle = 2 ;
	}
	
	public boolean isValid()
	{		
		if (ProjectSettings.WARNING_PRE_FEAT_PLAYED)
		{
			return false ;
		}
		
		int audioLangId3 = BridgeManager.getInstance().getThirdAudioLanguage(true);
		int audioLangId2 = BridgeManager.getInstance().getSecondAudioLanguage(true);
		int playerMode = BridgeManager.getInstance().getMenuVariant() ;
		int defaultAudLang = BridgeManager.getInstance().getDefaultAudioLanguage(true);
		// German in any one of the default, second or third audio language slots is enough.
		if (ProjectSettings.IS_GERMANY_RELEASING && playerMode == 2 && ! ProjectSettings.IS_VAM_DISC && (defaultAudLang == LanguageCodes.GERMAN|| audioLangId2 == LanguageCodes.GERMAN|| audioLangId3 == LanguageCodes.GERMAN))
		{
            return true ;
		
        }
		return false ;
	}
	
	protected MediaTitle getPlaylist ()
	{
	    return ControlRegistry.getInstance().findPlaylist ("German Legal Rating") ;
	}
	
	protected boolean onEntry ()
	{
		if (ProjectSettings.CAN_PLAY_3D)
			try  {DisplayCapabilities.getInstance().onResume();} catch (Throwable t) {}
		return true ;
	}
}
