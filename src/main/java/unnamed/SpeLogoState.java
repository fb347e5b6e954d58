/*
 * Plays the logo playlist, using the Japanese version when the menu language is Japanese; it is
 * valid when that playlist exists, and entry can be refused through setEnter(false).
 */
package unnamed;

public class SpeLogoState extends SubtitleCommentaryFeature {

	/**
	 * Starts true, so entry is allowed until setEnter changes it.
	 */
	private boolean mEnter = true ;
	
	public void setEnter(boolean enter) {
		mEnter = enter;
	}

	public SpeLogoState (String name)
	{
		super(name) ;
		requiredTitle = 2 ;
	}

	protected boolean onEntry ()
	{		
		if (ProjectSettings.CAN_PLAY_3D)
			try  {DisplayCapabilities.getInstance().onResume();} catch (Throwable t) {}
		return mEnter;
	}

	protected MediaTitle getPlaylist ()
	{
		if (ProjectSettings.CURRENT_MENU_LANGUAGE == LanguageCodes.JAPANESE) {
			return ControlRegistry.getInstance().findPlaylist ("Japanese SPE Logo") ;
		}
		return ControlRegistry.getInstance().findPlaylist ("SPE Logo") ;
	}
	
	public boolean isValid()
	{
		return (getPlaylist() != null) ? true : false ;
	}
}
