/*
 * Chooses a language-specific "4K Card" playlist when the project has 4K cards. isValid computes
 * it and caches it in the playlist field that getPlaylist returns, so getPlaylist gives null until
 * isValid has run.
 */
package unnamed;

public class FourKCardState extends SubtitleCommentaryFeature {

	MediaTitle playlist ;
	
	public FourKCardState (String name)
	{
		super(name) ;
		requiredTitle = 2;
	}
	
	protected MediaTitle getValidPlaylist ()
	{
		if(!ProjectSettings.HAS_4K_CARDS)
			return null;
		
		String playListName = "eng 4K Card";
		
		playlist = ControlRegistry.getInstance().findPlaylist (playListName) ;

		int menuVariant = BridgeManager.getInstance().getMenuVariant();
		int langMenu = ProjectSettings.CURRENT_MENU_LANGUAGE;
		int langSubtitle = LanguageCodes.getLanguageId(getCurrentSubtitleLangauge());
		String language = BridgeManager.getInstance().getLanguageName();
		int defaultAudioLanguage = BridgeManager.getInstance().getDefaultAudioLanguage(true);
		// Name choice: Dutch default audio with a menu variant other than 1 and Dutch in the
		// feature gives "nld"; otherwise a non-English menu uses the menu language name; an
		// English menu with non-English subtitles uses the subtitle language name; otherwise the
		// name stays "eng".
		if ((defaultAudioLanguage == LanguageCodes.DUTCH) && (BridgeManager.getInstance().getMenuVariant() != 1) && (ProjectSettings.HAS_DUTCH_IN_FEATURE)){
			playListName = "nld 4K Card";
		}
		else if(langMenu != LanguageCodes.ENGLISH){
			playListName = language + " 4K Card";
		}
		else if((langMenu == LanguageCodes.ENGLISH) && (langSubtitle != LanguageCodes.ENGLISH)){
			playListName = LanguageCodes.getLanguageName(langSubtitle) + " 4K Card";
		}
		// Spanish and Portuguese get a regional prefix chosen by menu variant: variant 1 gives
		// "LAS"/"BPR", any other variant "CSP"/"POR". For example, variant 2 gives "CSP spa 4K
		// Card".
		if ((langMenu == LanguageCodes.SPANISH || langMenu == LanguageCodes.SPANISH_ALT || langSubtitle == LanguageCodes.SPANISH || langSubtitle == LanguageCodes.SPANISH_ALT ) && playListName.equals("spa 4K Card")) {
			if(menuVariant == 1)
				playListName = new StringBuffer("LAS ").append(playListName).toString();
			else
				playListName = new StringBuffer("CSP ").append(playListName).toString();
		}
		else if ((langMenu == LanguageCodes.PORTUGUESE || langSubtitle == LanguageCodes.PORTUGUESE) && playListName.equals("por 4K Card")) {
			if(menuVariant == 1)
				playListName = new StringBuffer("BPR ").append(playListName).toString();
			else
				playListName = new StringBuffer("POR ").append(playListName).toString();
		}
		// These only apply when the branch above did not prefix the name, because a prefixed name
		// no longer equals these strings.
		if(playListName.equals("spa 4K Card")) 
			playListName = new StringBuffer("LAS ").append(playListName).toString() ;
		if(playListName.equals("por 4K Card"))
			playListName = new StringBuffer("BPR ").append(playListName).toString() ;

		playlist = ControlRegistry.getInstance().findPlaylist (playListName) ;

		return playlist ;
	}	
		
	protected MediaTitle getPlaylist () 
	{
		return playlist ;
	}

	public boolean isValid()
	{
		getValidPlaylist() ;
		if (playlist == null)
		{
			return false ;
		}
		return true ;
	}	
	
	protected boolean onEntry () {
		
		if (ProjectSettings.CAN_PLAY_3D)
			try  {DisplayCapabilities.getInstance().onResume();} catch (Throwable t) {}
		
		return true ;
	}
}
