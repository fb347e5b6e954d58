package unnamed;

import java.awt.event.KeyEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

public abstract class GipBaseController extends BaseMenuController {
	
	/**
	 * Enables the console dump of every loaded event at the end of fillTriviaEvents, on PC only.
	 */
	private static boolean LOG_ALL_LOADED_EVENTS = false;
	
	protected MarkTimer timer;
	float playerRate = 1.0f;
	protected boolean enableTrivia = true;
	
	/**
	 * One second in media-time units; dividing media time by 1,000,000 gives the milliseconds that
	 * FindEvent expects.
	 */
	protected final static long MEDIA_SECOND = 1000000000; 
	protected SpriteRenderer drawer = SpriteRenderer.getInstance();
	protected MediaTitle featurePL;
	protected ArrayList  events;
	protected boolean isEventShown = false;
	protected int currentEventIndex = -1;
	PlaybackListener listener;
	
	protected SelectionPanel gipContainer;
	
	/**
	 * Resets state, hides every control and starts the polling timer; showEvent implementations
	 * are what make controls visible again.
	 */
	public void gipMenu_onLoad(Object sender, Object payload) {
		initialize();
		initControls();
		listener = new PlaybackListener("playbackListener");
		listener.register(presentation);
		this.presentation.setFocusable(false);
		// The timer is reused if it already exists; unload clears it, so a later load creates a
		// new one.
		if (this.timer == null) {
			// The id "timer1" routes ticks to timer1_onTimerTick, every 100 ms.
			this.timer = new MarkTimer("timer1", 100, -1, false);
		}
		
		for (int i = 0; i < presentation.controls.size(); i++) {
			((Widget)presentation.controls.get(i)).setVisible(false);
		}
		
		
		this.startTimer();
	}

	public void enableTrivia() {
		this.enableTrivia = true;
	}

	public void disableTrivia() {
		this.enableTrivia = false;
	}

	/**
	 * Runs on every load, so a reload starts with no event shown and trivia enabled.
	 */
	private void initialize() {
		this.currentEventIndex = -1;
		this.playerRate = 1.0f;
		this.events = EventRegistry.getEvents();
		this.isEventShown = false;
		this.enableTrivia();
	}

	protected void initControls(){
		gipContainer = (SelectionPanel)this.presentation.findControl("gipContainer");
	}
		
	public void playbackListener_onRateChangeEvent(Object sender, Object payload) {
	}
	
	protected void startTimer(){
		if (this.timer != null) {
			Logger.logMessage("Start Trivia Timer");
			this.timer.start(this.presentation);
		}
	}
	
	protected void stopTimer(){
		if (this.timer != null) {
			Logger.logMessage("Stop Trivia Timer");
			this.timer.stop();
		}
	}
	
	/**
	 * Returns the index of the first event covering the time, shifted by the playlist offset, or
	 * -1 if none does. featurePL is only assigned in fillTriviaEvents, so that must have run
	 * before the first tick.
	 */
	protected int FindEvent(int time)
	{
		int index = -1;
		for (int i=0; i<this.events.size(); i++){
			if (((TimecodeEvent)this.events.get(i)).isWithinEvent(time,featurePL.getTimeOffset()))
			{
				index = i;
				break;
			}
		}
		
		return index;
	}
	
	public void timer1_onTimerTick(Object sender, Object payload) {
		// Locks on the same object as showEvent and hideEvent, so a tick never interleaves with a
		// show or hide.
		synchronized(this){
			if(this.enableTrivia){
				
				//get the current player rate
				this.playerRate = this.playbackController.getRate();
				
				//events are only shown at normal, 1.5x or paused playback; any other rate hides the event.
				if ((this.playerRate == 1.0f) || (this.playerRate == 1.5f) || (this.playerRate == 0.0f))
				{				
					//find the appropriate event (media time in milliseconds)
					int eventIndex = this.FindEvent((int)(playbackController.getMediaTime()/1000000L));
					
					// When the event changes, the old one is hidden first; otherwise showEvent
					// would do nothing because isEventShown is still true. For the same event,
					// showEvent is a no-op.
					if (eventIndex != -1){
						//show the event
						if (eventIndex != this.currentEventIndex){
							this.hideEvent(false);
						}
						this.currentEventIndex = eventIndex;
						this.showEvent(false);
					}
					else{
						//hide the event
						this.hideEvent(false);
					}
				}else{
					//hide the event
					this.hideEvent(false);
				}
				
			}else{ //trivia disabled. Hide all trivia events.
				//hide the event
				this.hideEvent(false);
			}
		}
	}
	
	//Hides the currently shown event, if any.
	protected void hideEvent(boolean isFastForward){
		synchronized(this){
			// isEventShown is cleared even when no index is set, so a later showEvent can run
			// again.
			if (this.isEventShown == true)
			{//hide
				this.isEventShown = false;
				
				if(this.currentEventIndex != -1){
					TimecodeEvent event = (TimecodeEvent)this.events.get(this.currentEventIndex);
					
					this.hideEvent(event, isFastForward);
					// Resetting the index makes the next tick treat any found event as new.
					this.currentEventIndex = -1;
					
					
					if (PlayerSettings.isOnPC){
						String currTime = StringUtils.formatMediaTime(this.playbackController.getMediaTime(), false);
						Logger.logToConsole("hideEvent() number> " + event.getEventNumber() + " player currentTime> "  + currTime);
					}
				}
			}
		}
	}
	

	//child classes should implement this method
	protected abstract void showEvent(TimecodeEvent event, boolean isFastForward);
	
	//child classes should implement this method
	protected abstract void hideEvent(TimecodeEvent event, boolean isFastForward);
	
	//Shows the event at the current event index, if none is shown yet.
	protected void showEvent(boolean isFastForward){
		synchronized(this){
			// The flag is set even when no index is set; the next hideEvent clears it.
			if (this.isEventShown == false){
				//show
				this.isEventShown = true;
				
				if(this.currentEventIndex != -1){
					TimecodeEvent event = (TimecodeEvent)this.events.get(this.currentEventIndex);
					
					showEvent(event, isFastForward);
					
					if (PlayerSettings.isOnPC){
						String currTime = StringUtils.formatMediaTime(this.playbackController.getMediaTime(), false);
						Logger.logToConsole("showEvent() number> " + event.getEventNumber() + " player currentTime> "  + currTime);
					}
				}
			}
		}
	}//end show event

	/**
	 * References are nulled so the next load builds a fresh listener and timer.
	 */
	public void gipMenu_onUnload(Object sender, Object payload) {
		//Disposing listener and timer objects
		if (listener != null) {
			listener.dispose();
			listener = null;
		}
		
		
		if (timer != null) {
			timer.stop();
			timer = null;
		}
	}
	
	protected SelectionPanel getMainContainer(){
		return null;
	}
	
	@Override
	public void gipMenu_onUserEvent(Object sender, Object payload) {
	}
	
		

	/**
	 * 
	 * @param resource is the file name from which we want to load.
	 */
	
	public void fillTriviaEvents(String resource, int startLineAt, int numberOfColumns){	
		// Loads rows from startLineAt onward; column 0 holds the in-time and column 1 the
		// out-time. A missing file returns with no events added. On any error, loading stops and
		// the events already added are kept.
		RowTable rt = new RowTable();
		
		File fd = new File(resource);
        int numberOfColumnsToScan = 1; 
        int index = 0;       
        
		try{
			if(fd.exists() == false){
				return;
			}
			
						
			rt.loadFile(fd);

            int numberOfRows = rt.getRowCount();
            
            //init column names and data            
            int fromColumn = 0; 	
            int toColumn = numberOfColumnsToScan;

            
            featurePL = ((FeatureState)AppRoot.getInstance().getState("MAIN_FEATURE")).getCurrentPlaylist(); 
            // Events are timed with this offset unless x equals -1. The frame rate passed is 1000.
            double x = featurePL.getStartTime() * 1000.0f;
            int fps = 1000;
            
            for (int i=startLineAt; i<numberOfRows; i++){
                TextLineList row = rt.getRow(i);
                
                TimecodeEvent event = new TimecodeEvent();
                
                //init local variables
                String fromTimecode = row.getLine(fromColumn);
                String toTimecode = row.getLine(toColumn);
                
                //check if the line is empty and if so skip it
                if (fromTimecode.trim().equals("")){
                	// Removing a row shifts the later rows up, so i and numberOfRows are
                	// decremented to read the next row at the same index.
                	rt.removeRow(i);
                	--i;
                	--numberOfRows;
                	continue;
                }
                
               //init the event
                if (x != -1){
                	event.setTimecodesWithOffset(fromTimecode, toTimecode, (long)x, fps, index);
                }
                else{
                	event.setTimecodes(fromTimecode, toTimecode, fps, index);
                }                 
               
                //read the rest of the columns
                this.readMoreColumns(row, event, numberOfColumns);
                
                EventRegistry.addEvent(event);
                // index counts only added events, so skipped blank rows leave no gap in the event
                // numbers.
                index++;               
            } //for          
            
        }
        catch (Throwable t) {
        	Logger.logWithLevel("ERROR in GipBaseController.fillTriviaEvents(): " + t.getMessage(), 100);
        	t.printStackTrace();
        }
        
        //Dump the event data to the vm console. debug-only functionality
        if (PlayerSettings.isOnPC == true && LOG_ALL_LOADED_EVENTS == true){       
        	ArrayList events = EventRegistry.getEvents();
        	
			for (int i = 0; i < events.size(); i++) {
				TimecodeEvent event = (TimecodeEvent) events.get(i);

				Logger.logToConsole("event #" + event.getEventNumber());
				Logger.logToConsole("\tIn-Time> " + event.getStartTimecodeString());
				Logger.logToConsole("\tOut-Time> " + event.getEndTimecodeString());

				Set set = event.getProperties().keySet();
				Iterator iterator = set.iterator();
				
				while (iterator.hasNext()) {
					String key = (String)iterator.next();
					String value = (String)event.getProperty(key);
					Logger.logToConsole("\t" + key + "> " + value + " ");
				}
			} 
        } //end if	
		
	}//end fillTriviaEvents		
	
	protected void readMoreColumns(TextLineList row, TimecodeEvent event, int numberOfColumns){
		//read the rest of the columns
		String key = "";
		
		 // Columns from 2 up to numberOfColumns - 1 are stored as "col_<j>"; for example, 5
		 // columns give col_2 to col_4. Null or blank cells are skipped.
		 for (int j = 2; j < numberOfColumns; j++) {   //j=2 since columns 0 and 1 hold the in and out timecodes, and they were already read...
             String val = row.getLine(j);
             
             if (val != null && val.trim().equals("") == false){
            	 key = "col_" + j;
            	 event.putProperty(key, val);
             }
         }
	}
	
	
	public void gipMenu_onKeyPressed(Object sender, Object payload) {
	}

	//this method is called when a key is pressed (while the pip is in view)
	public void gipContainer_onKeyPressed(Object sender, Object payload) {
		int keyCode = ((KeyEvent)payload).getKeyCode();
		// Only the four colour keys reach the hooks below, which do nothing unless overridden.
		if (keyCode == KeyCodes.KEY_GREEN) {//green key
			this.onGreenKeyPressed(sender, payload);
		}else if (keyCode == KeyCodes.KEY_RED) {
			this.onRedKeyPressed(sender, payload);
		} else if (keyCode == KeyCodes.KEY_YELLOW) {
			this.onYellowKeyPressed(sender, payload);
		}else if (keyCode == KeyCodes.KEY_BLUE) {
			this.onBlueKeyPressed(sender, payload);
		}		
	}
	
	
	protected void onBlueKeyPressed(Object sender, Object payload) {
		
	}
	
	protected void onYellowKeyPressed(Object sender, Object payload) {
		
	}
	
	protected void onRedKeyPressed(Object sender, Object payload) {
		
	}
	
	protected void onGreenKeyPressed(Object sender, Object payload) {
		
	}
		
	public void gipContainer_onOK(Object sender, Object payload) {	
		
	}
		
	
} //end GipBaseController
