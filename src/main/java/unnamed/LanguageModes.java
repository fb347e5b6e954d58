/*
 * Maps the disc region, menu language, project flags and the main feature's selected subtitle
 * stream to one of six integer modes, 0 to 5. getLanguageMode tests the cases in a fixed order and
 * returns the first that matches, so earlier tests win over later ones. It reads static fields of
 * ProjectSettings, so those must be set before it is called.
 */
package unnamed;

/**
 * LanguageModes
 * Helper class defines and calculates different scenarios of language selection
 */
public class LanguageModes {
    /**
     * Each mode is one above the previous, so DEFAULT is 0 and FRENCH_RELEASE is 5.
     */
    public static final int LANG_MODE_DEFAULT = 0 ;	
	public static final int LANG_MODE_DUTCH = 1 ;
	public static final int LANG_MODE_DUTCH_FRENCH = LANG_MODE_DUTCH + 1 ;
    public static final int LANG_MODE_SUBTITLE_TEXT= LANG_MODE_DUTCH_FRENCH + 1 ;
	public static final int LANG_MODE_DUTCH_SUBTITLE_BG = LANG_MODE_SUBTITLE_TEXT + 1 ;
	public static final int LANG_MODE_FRENCH_RELEASE = LANG_MODE_DUTCH_SUBTITLE_BG + 1 ;

    
    /**
     * Method detects the correct language mode for the feature... if any
     * @return type of lamguage mode for feature
     */
	public static  int getLanguageMode ()	
	{
		// Region 1 returns the default mode before the main feature node is looked up.
		if(BridgeManager.getInstance().getRegion() == 1 )
			return LanguageModes.LANG_MODE_DEFAULT ;	// == 0
		int menuLang	= ProjectSettings.CURRENT_MENU_LANGUAGE ;
		MediaFeature mainFeature = (FeatureState)AppRoot.getInstance().getNode("MAIN_FEATURE");
		String subtiltleType   = mainFeature.getCurrentSubtitleObject().subtitleStreamSetting ;
		int mainFeatureSubLang	= LanguageCodes.toCode(mainFeature.getCurrentSubtitleObject().language) ;
		boolean	subtitleFlag = mainFeature.isSubtitleFlagSet();

		// A Dutch menu language wins over every later test; here the code comes from
		// BridgeManager, not CURRENT_MENU_LANGUAGE.
		if (ProjectSettings.HAS_DUTCH_IN_FEATURE && ( BridgeManager.getInstance().getMenuLanguageCode(true) == LanguageCodes.DUTCH))
				return LanguageModes.LANG_MODE_DUTCH ;

		if(ProjectSettings.HAS_DUTCH_IN_FEATURE &&
									ProjectSettings.HAS_FRENCH_IN_FEATURE &&
									menuLang == LanguageCodes.FRENCH &&
									!ProjectSettings.IS_FRANCE_RELEASING )
			return LanguageModes.LANG_MODE_DUTCH_FRENCH	;	//== 2

		// The same France-release test is repeated below for a French subtitle, so a French menu
		// or a French subtitle can both reach mode 5.
		if(		menuLang == LanguageCodes.FRENCH &&
				ProjectSettings.IS_FRANCE_RELEASING &&
				!ProjectSettings.FRENCH_AGE_LEVEL.equals("") &&
				!ProjectSettings.IS_VAM_DISC){
			return LanguageModes.LANG_MODE_FRENCH_RELEASE ;
		}

		// for Dutch case
		if ( ProjectSettings.HAS_DUTCH_IN_FEATURE &&
			 		(
						( BridgeManager.getInstance().getAudioLanguageCode(true) == LanguageCodes.DUTCH) &&	// test audio language
								( mainFeatureSubLang == LanguageCodes.ENGLISH) &&		// test subtitle language
								subtitleFlag &&								// test subtitle flag
								subtiltleType.equals("TXT")					// test subtitle stream
					)
						)

			return LanguageModes.LANG_MODE_SUBTITLE_TEXT ;		// == 3

        // Dutch subtitle case
		if(mainFeatureSubLang == LanguageCodes.DUTCH)
			return LanguageModes.LANG_MODE_SUBTITLE_TEXT ;
		
		// Example: French subtitle, Dutch in the feature and no France release gives mode 4; on a
		// France release with a non-empty age level on a non-VAM disc, the next test gives 5
		// instead.
		if (mainFeatureSubLang == LanguageCodes.FRENCH &&
								ProjectSettings.HAS_DUTCH_IN_FEATURE &&
								!ProjectSettings.IS_FRANCE_RELEASING )
			return LanguageModes.LANG_MODE_DUTCH_SUBTITLE_BG ;
		
		if(mainFeatureSubLang == LanguageCodes.FRENCH &&
			ProjectSettings.IS_FRANCE_RELEASING &&
			!ProjectSettings.FRENCH_AGE_LEVEL.equals("") && !ProjectSettings.IS_VAM_DISC )
			return LanguageModes.LANG_MODE_FRENCH_RELEASE ;	

        return LanguageModes.LANG_MODE_DEFAULT ;		
	}	
}
