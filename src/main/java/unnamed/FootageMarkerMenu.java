/*
 * Shows a footage marker overlay only while playback time lies in a configured marker range and
 * subtitle override is on. A repeating timer created on load ticks, sets the overlay's opacity to
 * 1 or 0 and repaints dirty regions; unload stops the timer, so load must run before unload.
 */
package unnamed;

/**
 * FootageMarkerMenu Menu class
 */
public class FootageMarkerMenu extends BaseMenuController
{
     protected SpriteRenderer drawer;
      
     //widget for the footage marker
     protected String footageDrawableID="footageDrawable";
    protected Widget footageDrawable;
    
    private MarkTimer extendedMarkTimer;

    /**
     * Load Menu event handler
     */
    public void footageMarkerMenu_onLoad(Object sender, Object param) 
    {
         drawer = SpriteRenderer.getInstance();
         
         footageDrawable = presentation.getWidget(footageDrawableID);            
         extendedMarkTimer = new MarkTimer("extendedMarkTimer", 1000*1000000, -1, true);
         extendedMarkTimer.start(presentation);
    }
    
    /**
     * Unload Menu event handler
     */
    public void footageMarkerMenu_onUnload(Object sender, Object param) 
    {
        extendedMarkTimer.stop();
    }    
    
    public void extendedMarkTimer_onTimerTick(Object sender, Object param)
    {           
        // Both conditions are rechecked on every tick, so the overlay hides as soon as either
        // fails.
        if (checkTime() && MenuUtility.isSubsOverride())
            footageDrawable.setOpacity(1.0f);
        else
            footageDrawable.setOpacity(0.0f);
        drawer.paintDirtyRegions();
     
    }     
    
    private boolean checkTime()
    {    
         // Each entry is "start:end" as decimal longs and the range is half-open, start inclusive
         // and end exclusive. Entries must be sorted by start: the loop returns false at the first
         // entry starting after the media time. Example: entries 100:200 and 300:400 at time 250
         // skip the first and return false at the second.
         long mediaTime = GraphicsManager.getInstance().getMediaTime();
         long markerStartTime;
         long markerEndTime;
         
        for (int i=0; i<ProjectSettings.footageMarkTimes.length; i++)
        {
            markerStartTime = new Long(ProjectSettings.footageMarkTimes[i].substring(0, ProjectSettings.footageMarkTimes[i].indexOf(":"))).longValue();
            markerEndTime =  new Long(ProjectSettings.footageMarkTimes[i].substring(ProjectSettings.footageMarkTimes[i].indexOf(":")+1, ProjectSettings.footageMarkTimes[i].length())).longValue();
            if (mediaTime < markerStartTime)
                return false;

            if (mediaTime >= markerStartTime && mediaTime < markerEndTime)
            {
                return true;
            }
        }
        return false;
        
    }

    /**
     * This menu has no main container
     * @return null
     */
    protected SelectionPanel getMainContainer()
    {
        return null;
    }       

     
}
