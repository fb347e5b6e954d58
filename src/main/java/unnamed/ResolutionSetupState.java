/*
 * A state with no playlist that is always valid. Entering it sets a 1280x720 resolution, calls
 * stop on the GraphicsManager, and allows entry.
 */
package unnamed;

public class ResolutionSetupState extends SubtitleCommentaryFeature {

	public ResolutionSetupState (String name)
	{
		super(name) ;
		requiredTitle = 1 ;
		persistPlayerChanges = false ;
	}
	
	protected MediaTitle getPlaylist () {return null ;}
	
	public boolean isValid()
	{
		return true ;
	}
	
	public boolean onEntry() {
		VideoResizer.getInstance().setResolution(1280, 720);
		GraphicsManager.getInstance().stop();
		return true ;		
	}

}
