/*
 * Plays the "SF_Gallery" playlist, which is valid only when it exists, starting from a chapter
 * mark chosen per category from ProjectSettings.categoryStartMark.
 */
package unnamed;

public class GalleryState extends SubtitleCommentaryFeature
{		
	public GalleryState (String name)
	{
		super(name) ;
		requiredTitle = ProjectSettings.GALLERY_BDJO_TITLE ;
	}
	
	protected MediaTitle getPlaylist ()
	{
		return ControlRegistry.getInstance().findPlaylist ("SF_Gallery") ;
	}
	
	public boolean isValid()
	{
		if (getPlaylist() == null)
        {
			return false ;
        }
        return true ;
	}
	
	public MediaTitle getCurrentPlaylist()
	{
		return getPlaylist();
	}
	
	protected boolean onEntry () 
	{
		setChapterPoint();
		
		if (ProjectSettings.CAN_PLAY_3D)
			try  {DisplayCapabilities.getInstance().onResume();} catch (Throwable t) {}
		
		return true ;
	}
	
	private void setChapterPoint() 
	{		
		// Reset on every entry, so a missing or single mark list leaves playback starting at 0.
		startMark = 0;
		
		int numStartMarks = ProjectSettings.categoryStartMark.size();

		if (numStartMarks == 1) // only one start mark: keep the default
		return;
		
	    int categoryNum = PlayerControl.getCategoryIndex();
		// An out-of-range category falls back to the first mark; for example, category 5 with 3
		// marks uses index 0.
		if (categoryNum < 0 || categoryNum >= numStartMarks)
			categoryNum = 0;
		
		int chapterPoint = 0;
		    	
		if (ProjectSettings.categoryStartMark != null)
		{
	    	chapterPoint = ((Integer)ProjectSettings.categoryStartMark.get(categoryNum)).intValue();
		}

	    startMark = chapterPoint;
	}	
	
}
