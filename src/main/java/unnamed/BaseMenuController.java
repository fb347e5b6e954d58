/*
 * Base controller for menu screens. On init it builds the per-control info and group maps, derives
 * a track name that it logs as the menu path, and finds the instructions panel. On load it picks
 * an opening routine from the event's level. Left/right key holds repeat selection moves through
 * the shared HoldTimerThread; the flags enableHoldAnimation, lastKeyPressed and
 * keyReleaseTimerTickDuration are read and written under synchronized(this) by the key, tick and
 * unload handlers. Up, OK and the fixed-name handlers open menus, streams or media through
 * MenuUtility, using ids from the control maps or parsed from control ids.
 */
package unnamed;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.StringTokenizer;

public abstract class BaseMenuController extends BaseLoaderController
{ 

	/**
	 * Track name used in the logged menu path; if it is still empty when onInit runs with the
	 * venue client enabled, it is derived from the presentation id.
	 */
	protected String bdTrackName = "";
    
	/**
	 * Arrow widgets that showHideArrowsBasedonVisibleButtons looks up again by id on each call.
	 */
	protected Widget leftArrow;
	protected Widget rightArrow;
    
	/**
	 * Number of hold-timer ticks between repeated selection moves; startKeyHoldTimer sets it to 1
	 * or 15 before it enables the hold animation.
	 */
	protected int keyReleaseTimerTickDuration=0;
	/**
	 * The main container as a ButtonList while a hold runs, or null when the main container is
	 * some other panel; onKeyReleased reads it.
	 */
	private ButtonList listContainer;
    
	float listTransitionSpeed;
    
	// Start hold animation on left/right key press with this timer helps to check if it is a longpress or just a click
	protected MarkTimer startHoldTimer;

    	// Holds last pressed key, as it is used at several places
	protected int lastKeyPressed=-1;
    	// Indicates real hold animation on if timer ticks
	protected boolean enableHoldAnimation=false;
    	// Whether the screen is repainted on each hold tick
	protected boolean isRequireDrawOnHold; 

	/**
	 * Shared timer thread that calls onHoldTimerTick; start and stop are paired with the
	 * enableHoldAnimation flag.
	 */
	protected HoldTimerThread holdTimerThread = HoldTimerThread.getInstance();
    
	/**
	 * Maps a saved child widget to its counterpart in another panel, for the three-argument
	 * openDraw.
	 */
	protected HashMap adjacentControls;

	/**
	 * Whether the main background of the presentation has been set invisible.
	 */
	protected boolean setParentBGInvisible=false;

    	// Control info per control id
	protected HashMap mControlInfoMap; 
	// Control group name per control id
	protected HashMap mControlGroupsMap; 

	/**
	 * First SelectionPanel whose id starts with "instructions", or null; instructionsBtnID is the
	 * case-insensitive prefix of the list entries that show it.
	 */
	protected SelectionPanel instructions = null;
	protected String instructionsBtnID = null;

	/**
	 * Resets the hold state and rebuilds both control maps before GenerateControlsInfo runs,
	 * because that hook fills maps that must already exist.
	 */
	protected void onInit(Object source, Object eventData)
	{
		presentation.setSelected(true);

		// Initialize lastKeyPressed
		lastKeyPressed = -1;
		enableHoldAnimation=false;
        
		// A fresh map on each init, so links recorded for an earlier showing are dropped.
		adjacentControls = new HashMap();
        
		mControlInfoMap = new HashMap();
		mControlGroupsMap = new HashMap();
        
		GenerateControlsInfo();
        
		// If the Bdtrackname is not provided in PresentationXML,
		// Then we auto adjust BDTrackname here to its parent.
		if(VenueClientWrapper.getInstance().isEnabled() && bdTrackName.equals("") && (presentation.getId().toLowerCase().indexOf("firsttier") == -1) )
		{
			// The parent track stays null unless a known parent controller supplies one;
			// AutoAdjustBDTrackName turns null into "special_features". With a FirstTierMenu
			// parent the base is "", so a gallery menu gets "/gallery".
			String parentTrackName = null;
			EventDispatcher parentPres = presentation.getParentPresentation();                    		 
			if(parentPres!=null)
			{   
				if (ProjectSettings.TEMPLATE_TYPE == 3) {
					if (parentPres.getController() instanceof EpisodeMenu10) {
                        EpisodeMenu10 obj = (EpisodeMenu10)parentPres.getController();
						parentTrackName = obj.bdTrackName;
					}
				} else {
				    if (parentPres.getController() instanceof FirstTierMenu)
					{
				    	parentTrackName = "";
				    }
				}
			}
		
			// Runs only when the venue client is enabled, no track name was preset, and the id
			// does not contain "firsttier".
			bdTrackName = AutoAdjustBDTrackName(parentTrackName, presentation.getId());

		}
		VenueClientWrapper.getInstance().logAppMessage(MenuUtility.buildMenuPath(bdTrackName));

		// Must run after the presentation's children exist, since it scans them for the
		// instructions panel.
		setInstructions();
		
	}

	public String getBDTrackName()
	{
		return bdTrackName;
	}
    
	/**
	 * This method loads the control details in Control Information Map
	 */
	protected void GenerateControlsInfo()
	{
        
	}

    
	/**
	 * This function could be called to auto set the bdTrackName for a child menu.
	 * If the bdTrackName is not defined in the MenuML, then by default, we will set it from its parent
	 * Also, we proivde a strandard naming convension, if you follow that convension, you could omit 
	 * defining the bdTrackName in MenuML
	 */
	protected String AutoAdjustBDTrackName(String parentTrackName, String presetId)
	{
		// Matches substrings of the lowercased presentation id in a fixed order, so the more
		// specific names come first: "deleted_scenes_playall" before "deleted_scenes",
		// "featurettes2" before "featurettes", and "commentary2" before "commentary".
		String trackName = "";
        
		if (parentTrackName == null)
		{
			// With no parent track name, "special_features" is the base; for id "Menu_Gallery" the
			// result is "special_features/gallery".
			parentTrackName = "special_features";
		}
        
		if (
				presentation.getId().toLowerCase().indexOf("playmovie")!=-1
				|| presentation.getId().toLowerCase().indexOf("play_feature")!=-1
				|| presentation.getId().toLowerCase().indexOf("play_movie")!=-1
		) {
			trackName = "feature_select";
		} else if (
				presentation.getId().toLowerCase().indexOf("deleted_scenes_playall") != -1
				|| presentation.getId().toLowerCase().indexOf("deletedscenesplayall") != -1
		) {
			// For example, id "DeletedScenesPlayAll" lowercases to "deletedscenesplayall" and
			// gives "<parent>/deleted_scenes/play_all".
			trackName = new StringBuffer(parentTrackName).append("/deleted_scenes/play_all").toString();
		} else if (presentation.getId().toLowerCase().indexOf("deleted_scenes") != -1 || presentation.getId().toLowerCase().indexOf("deletedscenes") != -1) {
			trackName = new StringBuffer(parentTrackName).append("/deleted_scenes").toString();
		} else if (presentation.getId().toLowerCase().indexOf("gallery") != -1) {
			trackName = new StringBuffer(parentTrackName).append("/gallery") .toString();
		} else if (
				presentation.getId().toLowerCase().indexOf("featurettes_playall") != -1
				|| presentation.getId().toLowerCase().indexOf("featurettesplayall") != -1
				|| presentation.getId().toLowerCase().indexOf("featurettes1playall") != -1
				|| presentation.getId().toLowerCase().indexOf("featurettes1_playall") != -1
		) {
			trackName = new StringBuffer(parentTrackName).append("/featurettes1/play_all").toString();
		} else if (
				presentation.getId().toLowerCase().indexOf("featurettes2playall") != -1
				|| presentation.getId().toLowerCase().indexOf("featurettes2_playall") != -1
		) {
			trackName = new StringBuffer(parentTrackName).append("/featurettes2/play_all").toString();
		} else if (presentation.getId().toLowerCase().indexOf("featurettes2") != -1) {
			trackName = new StringBuffer(parentTrackName).append("/featurettes2").toString();
		} else if (presentation.getId().toLowerCase().indexOf("featurettes") != -1) {
			// Any other id containing "featurettes" maps to featurettes1, so the play-all cases
			// and featurettes2 must be tested above.
			trackName = new StringBuffer(parentTrackName).append("/featurettes1").toString();
		} else if (presentation.getId().toLowerCase().indexOf("trailers") != -1 || presentation.getId().toLowerCase().indexOf("preview") != -1) {
			trackName = new StringBuffer(parentTrackName).append("/trailers").toString();
		} else if (
				presentation.getId().toLowerCase().indexOf("commentary2") != -1
				|| presentation.getId().toLowerCase().indexOf("commentary_2") != -1
		){
			trackName = new StringBuffer(parentTrackName).append("/commentary2").toString();
		} else if (presentation.getId().toLowerCase().indexOf("commentary") != -1) {
			trackName = new StringBuffer(parentTrackName).append("/commentary1").toString();
		} else if (presentation.getId().toLowerCase().indexOf("moments") != -1) {
			
			// Fixed top-level names that ignore the parent track name.
			trackName = "moments";
			
		}else if (
				presentation.getId().toLowerCase().indexOf("cast_crew") != -1
				|| presentation.getId().toLowerCase().indexOf("castcrew") != -1
				|| presentation.getId().toLowerCase().indexOf("castandcrew") != -1
		) { 
			
			trackName = "cast_crew_01";
			
		}
        
		if (trackName.equals("")) {
			// Fallback: the parent name plus the lowercased id, so id "Extras" with no parent
			// becomes "special_features/extras", and a warning is logged.
			trackName = new StringBuffer(parentTrackName).append("/").append(presentation.getId().toLowerCase()).toString();
			Logger.logMessage("AutoAdjustBDTrackName(): WARNING: No standard name found for menu so using presentation ID: " + presentation.getId().toLowerCase());
		}
        
		return trackName;
	}
    
    
	/**
	 * Scans the children of the given panel and records, in ProjectSettings.VamsWithComm, each
	 * "SF_"-prefixed id whose playlist has an ACOM audio stream. A null panel does nothing.
	 */
	public void setVAMWithCommArray(SelectionPanel cmpSFList)
	{
		if (cmpSFList != null)
       	{
    		for(int i = 0; i < cmpSFList.getChildren().size(); i++) {
        		Widget w = cmpSFList.getChild(i);
            
            		// filter out child which is not a vams
            		if (w.getId().indexOf("SF_") != 0) {
                		continue;
            		}
            
            		// filter out vams which already has flag
            		String id = w.getId();
            		if (ProjectSettings.VamsWithComm.contains(id)) {
                		continue;
            		}
                
            		MediaTitle pl = ControlRegistry.getInstance().findPlaylist(id);
            		if (pl == null) {
                		continue;
            		}
                
           		// put vams having an ACOM audio stream into vam with comm list
            		StreamProperty[] streamInfo = pl.getAudioStreams();
            		if (streamInfo == null) {
                		continue;
            		}
                
            		// add is called once for each ACOM stream in the playlist.
            		for(int j = 0; j < streamInfo.length; j++) {
                		if ("ACOM".equals(streamInfo[j].streamType)) {
                    			ProjectSettings.VamsWithComm.add(id);
                		}
            		}   
                
        	}
         }
	}
    
    
	/**
	 * Builds the maps on demand when they are still null, such as before onInit, so lookups never
	 * hit a null map.
	 */
	public Object getControlInfoFromMap(final Object controlId)
	{
		if (mControlInfoMap == null)
		{
			mControlInfoMap = new HashMap();
			mControlGroupsMap = new HashMap();
			GenerateControlsInfo();
		}
		return mControlInfoMap.get(controlId);
	}
    
	/**
	 * Same lazy build as getControlInfoFromMap; returns a group name such as "OPEN_MENU_GROUP", or
	 * null when the id is not in the map.
	 */
	public Object getControlGroupFromMap(final Object contId)
	{
		if (mControlInfoMap == null)
		{
			mControlInfoMap = new HashMap();
			mControlGroupsMap = new HashMap();
			GenerateControlsInfo();
		}
		return mControlGroupsMap.get(contId);
	}


	/**
	 * Returns the children of the main container, or all controls of the presentation
	 * if there is no main container.
	 */
	public LinkedList getMainContainerControls()
	{
        
		SelectionPanel mainContainer = getMainContainer();
        
		if (mainContainer != null)
			return mainContainer.getChildren();
		else 
			return presentation.controls;
	}
	
    
	protected void hideNavigationArrows()
	{
		hideArrow(leftArrow);
		hideArrow(rightArrow);
	}
    
	public void hideArrow(Widget arrow)
	{
		adjustArrowVisibility(arrow, false);
	}
    
	/**
	 * A visible arrow also gets opacity 1, so an arrow left faded by an animation is actually
	 * seen.
	 */
	public void showArrow(Widget arrow)
	{
		adjustArrowVisibility(arrow, true);
		// Force full opacity so a visible arrow is actually shown
		if( arrow != null )
		{
			float op = 1f;
			arrow.setOpacity( op );
		}
	}
    
	/**
	 * Null arrows are ignored, so a menu without arrow widgets can call the show and hide helpers
	 * without a check.
	 */
	protected void adjustArrowVisibility(Widget arrow, boolean valueToSet)
	{
		if (arrow != null)
		{
			// We can add an animation for arrow here
			arrow.setVisible(valueToSet);
		}
	}
    
	/**
	 * Starts the listbox animation timer if its not running already
	 * because started timer no need to start other time otherwise animation 
	 * would get speeded up 
	 */
	protected void startKeyHoldTimer(Object sender, Object eventData)
	{
		// Under the same lock as the tick and release handlers, so a hold cannot start twice or
		// race with a stop.
		synchronized (this)
		{
			if (!enableHoldAnimation)
			{
				SelectionPanel mainContainer = getMainContainer();
				if (mainContainer instanceof ButtonList)  
				{
					boolean tempNeedSleepTimer = false;
					listContainer = (ButtonList)mainContainer;
                    
					if (listContainer.getLayout() instanceof CenteredRowLayout)
					{
						// Selected items equal to the child count means every button fits the
						// centered row; the list then moves slowly, with a redraw on each step.
						if (((CenteredRowLayout)listContainer.getLayout()).getSelectedItems().size() == listContainer.getChildren().size())
						{
							tempNeedSleepTimer = true;
						}
					}   
					if ((tempNeedSleepTimer) || (listContainer.getLayout() instanceof OptionList) )
					{
						// So the list will do transition animation slowly
						isRequireDrawOnHold = true;
                    				// A move every 15 ticks, for example on ticks 15, 30 and 45.
                    				keyReleaseTimerTickDuration = 15;
					}
					else
					{
						// A move on every tick; isRequireDrawOnHold keeps whatever value it had
						// before.
						keyReleaseTimerTickDuration = 1;
					}
				}
				else
				{
					// A container that is not a ButtonList always uses the slow, redrawn rate, and
					// listContainer is cleared so release skips list handling.
					isRequireDrawOnHold = true;
                    				keyReleaseTimerTickDuration = 15;
					listContainer = null;
				}
				enableHoldAnimation = true;               
				holdTimerThread.start(this);
			}
		}
	}
    
	/**
	 * Subclass hooks run first on every load, even when no event data arrives.
	 */
	protected void onLoad(Object sender, Object eventData)
	{               
		initControls();
		initMenuParameters();
        
		if (eventData == null)
		{
        		// As eventData == null, we cannot proceed
			return;
		}
        
		if (eventData instanceof PresentationEvent)
		{
			PresentationEvent info = (PresentationEvent) eventData;                
            
			// Level picks the opening routine: 1 is from the parent, 2 is back from a child, 3 and
			// 6 restore a saved selection, and 4 opens without drawing; any other level does
			// nothing.
			if (1 == info.level)
			{
				openFromParent(sender, eventData);
			}
			else if (2 == info.level)
			{
				openFromChild(sender, eventData);
			}
			else if (3 == info.level)
			{
				openDraw(sender, eventData);
			}
			else if (6 == info.level)
			{
				openDraw(sender, eventData);
			}
			else if (4 == info.level) 
			{
				openWithoutDraw(sender, eventData);
			}
		}
	}
    
	public void removeInVAM()
	{		
	}
    
	protected void openFromParent(Object sender, Object eventData)
	{
		// Animate
		AnimationFactory.prepareItems(presentation.controls, false);
		AnimationFactory.animateItems(presentation.controls, true);
	}
    
	protected void openFromChild(Object sender, Object eventData)
	{
	}

	
	/**
	 * Requires a non-null main container; it selects the first visible child and marks the
	 * container as not shown.
	 */
	protected void openWithoutSelection(Object sender, Object eventData)
	{
		SelectionPanel mainContainer = getMainContainer();
		mainContainer.selectFirstVisible();
		mainContainer.setShown(false);
	}
    
	/**
	 * Restores the child saved for this presentation id in MenuUtility.savedMenus and does nothing
	 * when none is saved.
	 */
	protected void openDraw(Object sender, Object eventData)
	{
		if(MenuUtility.savedMenus.containsKey(presentation.getId()))
		{
			SelectionPanel mainContainer = getMainContainer();
			presentation.setActiveContainer(mainContainer);
			String name = "";
			name = (String)MenuUtility.savedMenus.get(presentation.getId());

			Widget child = presentation.findControl(name);
			// While saved selections are pending, this first select is skipped; the block below
			// restores them and selects from the refreshed map.
			if(child != null && !MenuUtility.savedMenusPending){
		
				if (mainContainer instanceof ButtonList) {
					((ButtonList)mainContainer).selectChild(child);
				} else {					
					mainContainer.selectChild(child);
				}
		
			}
			// Pending saved selections are restored first, then the saved child is selected again
			if(eventData instanceof PresentationEvent && MenuUtility.savedMenusPending)
			{
				MenuUtility.restoreSavedMenus();
				String restoredName = (String)MenuUtility.savedMenus.get(presentation.getId());
				Widget restoredChild = presentation.findControl(restoredName);
				if(restoredChild != null){
			
					if (mainContainer instanceof ButtonList) {
						((ButtonList)mainContainer).selectChild(restoredChild);
					} else {					
						mainContainer.selectChild(restoredChild);
					}
			
				}
			}
		}
	}

	
	
	/**
	 * Like openDraw, but a saved child that is not inside adjacentPanel is swapped for its mapped
	 * counterpart; with no mapping, nothing is selected.
	 */
	protected void openDraw(Object sender, Object eventData, SelectionPanel adjacentPanel)
	{
		if(MenuUtility.savedMenus.containsKey(presentation.getId()))
		{
			SelectionPanel mainContainer = getMainContainer();
			presentation.setActiveContainer(mainContainer);
			String name = "";
			name = (String)MenuUtility.savedMenus.get(presentation.getId());

			Widget child = presentation.findControl(name);
			// adjacentPanel must be non-null here, since its children are read with no check.
			if(!adjacentPanel.getChildren().contains(child))
			{
				child = (Widget)adjacentControls.get(child);
			}
			if(child != null){
		
				if (mainContainer instanceof ButtonList) {
					((ButtonList)mainContainer).selectChild(child);
				} else {					
					mainContainer.selectChild(child);
				}
		
			}
		}
        	
		// With template type 1, a level 6 open hides the main container after the selection is
		// restored.
		if (
				ProjectSettings.TEMPLATE_TYPE  == 1
				&& eventData instanceof PresentationEvent
				&& ((PresentationEvent)eventData).level == 6
		)
		{
			getMainContainer().setVisible(false);
		}
	}
    
	/**
	 * A saved selection for this presentation overrides the event's label, and the label is
	 * written back into the event object.
	 */
	protected void onActivate(Object sender, Object eventData)
	{                
		if (eventData instanceof PresentationEvent)
		{		
			PresentationEvent info = (PresentationEvent)eventData;
			SelectionPanel mainContainer = getMainContainer();
			presentation.setActiveContainer(mainContainer);
			if(MenuUtility.savedMenus.containsKey(presentation.getId()))
			{
				info.label = (String)MenuUtility.savedMenus.get(presentation.getId());
			}
			Widget child = presentation.findControl(info.label);
			if (child != null)
			{				
				if (mainContainer instanceof ButtonList) {
					((ButtonList)mainContainer).selectChild(child);
				} else {
					mainContainer.selectChild(child);
				}
			}		
		}
		// Resets animated items whether or not the event was a PresentationEvent.
		AnimationFactory.resetItems(presentation.controls);
	}
	
    
	
	protected void onDeactivate(Object sender, Object eventData)
	{
		// Deactivation unloads the same way, so the exit animation runs unless the event data is
		// the string "no".
		onUnload(sender, eventData);
	}
	
    
	protected void openWithoutDraw(Object sender, Object eventData)
	{
	}
    
	protected void onUnload(Object sender, Object eventData)
	{
		// The string "no" skips the exit animation; any other value, null included, animates the
		// items out.
		if (!"no".equals(eventData))
		{
    			// Animate the items out
    			applyExitAnimation();
		}
        
		// Stops every hold source under the lock, so a tick in progress cannot move the selection
		// after unload.
		synchronized (this)
		{
			holdTimerThread.stop();
			if (startHoldTimer != null)
			{
				startHoldTimer.stop();
				startHoldTimer = null;
			}
			enableHoldAnimation = false;
			lastKeyPressed = -1;
		}
	}
    
	protected void applyExitAnimation()
	{
		AnimationFactory.animateItems(presentation.controls, false);
	}
    
	/**
	 * Can be overwritten in derived classes incase some initialization is in order
	 */
	protected void initMenuParameters()
	{
        
	}
    
	/**
	 * Can be overwritten in derived classes incase some initialization is in order
	 */
	protected void initControls()
	{       
	}
    
	protected abstract SelectionPanel getMainContainer();
    
	public Widget navigateToControl(Widget thisControl, int priorKeyCode)
	{
		// While a key hold is running, focus stays on the current control; only plain presses
		// reach the base navigation.
		if ((startHoldTimer != null) && (startHoldTimer.isRunning()))
		{
        		// If the controller is started then need not to go ahead with flicker effect for selection change
			return thisControl;
		}
        
		if (enableHoldAnimation)
		{
			return thisControl;
		}
		else
		{
        		// only in this case move the focus
			return super.navigateToControl(thisControl, priorKeyCode);
		}
	}
    
	/**
	 * Left and right go to the startHoldTimer hook; down shows or returns through
	 * AnimationSettings when there is a parent; up opens the submenu linked to the current child.
	 */
	protected void onKeyPressed(Object sender, Object eventData)
	{    	
		if (!presentation.isReady())
		{
        		// No need to process anything if presentation is not ready
			return;
		}
		int keyCode = ((KeyEvent)eventData).getKeyCode();
		switch (keyCode)
		{
		case KeyEvent.VK_LEFT:
		case KeyEvent.VK_RIGHT:
			startHoldTimer(sender, eventData);
			break;
		
		case KeyEvent.VK_DOWN:
			{
				if (presentation.getParentPresentation() != null)
				{
					// In the special feature state, down returns to the current presentation
					// instead of showing this one.
					if (MenuUtility.isSpecialFeatureState())
					{
						AnimationSettings.getInstance().returnToPresentation(AnimationSettings.getInstance().getCurrentPresentation(), AnimationSettings.getInstance().getCurrentPresentation(), null, false);
						break;
					}
					ButtonSound.playOpen();		
									
					AnimationSettings.getInstance().showPresentation(presentation, presentation, null, false);
				}
			}
			break;

		case KeyEvent.VK_UP:
			// Opens a submenu only when the current child belongs to "OPEN_MENU_GROUP"; the
			// control info supplies the presentation name.
			if(ProjectSettings.TEMPLATE_TYPE != 1)
			{
				SelectionPanel container = getMainContainer();
				Widget child = container.getCurrentChild();
				String controlInfoGroup = (String)this.getControlGroupFromMap(child.getId());
				if(controlInfoGroup!=null)
				{
					if(controlInfoGroup.equals("OPEN_MENU_GROUP"))
					{
						String controlInfo = (String)((String)getControlInfoFromMap(child.getId()));
						ButtonSound.playSelect();
						MenuUtility.openPresentation(controlInfo, presentation, child, eventData);
					}
				}
			}
			break;
			
		default:
			break;
		}
	}
    
	protected void startHoldTimer(Object sender, Object eventData)
	{
	}
    
	protected void onOK(Object sender, Object eventData)
	{    	
	}
    
	protected void onClosed (Object sender, Object eventData)
	{       	     	
	}
    
	protected void onOpened (Object sender, Object eventData)
	{        
		hideLeftRightArrows();
	}
    
	/**
	 * Only the release of the key recorded in lastKeyPressed ends the hold; other releases leave
	 * it running.
	 */
	protected void onKeyReleased(Object sender, Object eventData)
	{
		if (!presentation.isReady())
		{
        		// No need to process anything if presentation is not ready
			return;
		}
        
		synchronized (this)
		{
			int keyCode = ((KeyEvent)eventData).getKeyCode();
			if (keyCode == lastKeyPressed)
			{   
				if (startHoldTimer != null)
				{
					startHoldTimer.stop();
				}
				holdTimerThread.stop();
				enableHoldAnimation = false;
				lastKeyPressed = -1;

				if (listContainer != null)
				{
					boolean isFlipTransition = listContainer.getTransition() instanceof FlipTransition;
				}
	
			}
		}
	}   
    
	/**
	 * Clears the hold state whatever key is involved; both timers are null-checked.
	 */
	public void resetHoldKeys()
	{
		if (startHoldTimer != null)
		{
			startHoldTimer.stop();
		}
		if (holdTimerThread != null)
		{
			holdTimerThread.stop();
		}
		enableHoldAnimation = false;
		lastKeyPressed = -1;
	}

    
	/**
	 * Starts the repeating hold animation only while a key is still recorded; -1 means none.
	 */
	public final void startHoldTimer_onTimerTick(Object sender, Object eventData)
	{    
		synchronized (this)
		{
			if (lastKeyPressed!=-1)
			{
				// Check if key Left or Right is still held
				startKeyHoldTimer(sender, eventData);
			}
		}
	}
    
	protected void onOKTarget(Widget targetControl)
	{
    		onOKTarget(targetControl, null);
	}
    
	/**
	 * Parses the control id by "_": "playlist_SF_Intro" plays VAM "SF_Intro", "menu_Extras" opens
	 * "Extras", and "stream_audio_2" or "stream_subtitle_2" applies stream "2". Widgets that are
	 * not SkinnedWidget are ignored.
	 */
	protected void onOKTarget(Widget targetControl, Object eventData)
	{
		if(!(targetControl instanceof SkinnedWidget))
		{
			return;
		}
    		String targetStr = targetControl.getId(); 
    		if( targetStr != null && !"".equals(targetStr) )
    		{
    			StringTokenizer st = new StringTokenizer(targetStr, "_", false);
    			// An id with fewer parts than its prefix needs, such as "playlist" alone, makes
    			// the next nextToken throw NoSuchElementException.
    			String token = st.nextToken().toLowerCase(); 
    			if(token.equals("playlist"))
    			{
    				if (st.nextToken().toLowerCase().equals("sf")) 
    				{	
    					// Drops the first token and its underscore, so the name keeps the original
    					// case.
    					String sfName = targetStr.substring(token.length() + 1);
    					MenuUtility.playVamPieceNoFlag(sfName, targetControl, null, presentation);
    				}
    			}
    			else if(token.equals("menu"))
    			{    					
    				String menuName = targetStr.substring(token.length()+1);
    				MenuUtility.openPresentation(menuName, presentation, (Object)targetControl, null);
    			}
    			else if(token.equals("stream"))
    			{
    				token = st.nextToken().toLowerCase();
    				if(token.equals("audio"))
    				{    						
    					String streamId = st.nextToken();
    					// eventData is cast to Widget, so callers pass the related widget or null.
    					MenuUtility.applyStreamSelectionById(streamId, targetControl, (Widget)eventData, false);
    				}
    				else if(token.equals("subtitle"))
    				{
    					String streamId = st.nextToken();
    					MenuUtility.applyStreamSelectionById(streamId, targetControl, (Widget)eventData, true);
    				}
    			}
    			else if(token.equals("title"))
    			{
    			}
    		} 
	}
    
	/**
	 * Called by the hold thread on each tick; only every keyReleaseTimerTickDuration-th tick moves
	 * the selection.
	 */
	public void onHoldTimerTick(int timerTickCount)
	{
		if (!presentation.isReady())
		{
        		// No need to process anything if presentation is not ready
			return;
		}
        
		synchronized (this)
		{
			if (enableHoldAnimation)
			{				
				// The duration is set before enableHoldAnimation becomes true, so this modulo
				// never sees the field's initial 0; with 15, ticks 15 and 30 move and tick 16 does
				// not.
				if (timerTickCount % keyReleaseTimerTickDuration == 0)
				{
					if (ProjectSettings.isPopupMode)
					{
                    				// Each repeated move resets the popup timer, so a popup does
                    				// not time out while a key is held.
                    				AnimationSettings.getInstance().sendPopupMessage("", "resetPUTimer");
					}
                
					SelectionPanel mainContainer = getMainContainer();
					if (null != mainContainer )
					{						
						if (lastKeyPressed==KeyEvent.VK_RIGHT)
						{
							mainContainer.selectNext(lastKeyPressed);
                            				if (isRequireDrawOnHold)
							{                                
								SpriteRenderer.getInstance().paintDirtyRegions();
							}
						}
						else if (lastKeyPressed==KeyEvent.VK_LEFT)
						{
							mainContainer.selectPrevious(lastKeyPressed);
                            				if (isRequireDrawOnHold)
							{                                
								SpriteRenderer.getInstance().paintDirtyRegions();
							}
						}
					}
				}
			}
		}
	}
    
	/**
	 * Finds the arrows by fixed ids each call; a found control that is not a WrappedControl makes
	 * the cast throw ClassCastException.
	 */
	public void showHideArrowsBasedonVisibleButtons()
	{
		rightArrow	= (WrappedControl)presentation.findControl("right_Arrow");
		leftArrow	= (WrappedControl)presentation.findControl("left_Arrow");
        
		if (rightArrow == null || leftArrow == null)
		{
			return;
		}
        
		SelectionPanel mainContainer = getMainContainer();
		if (!(mainContainer instanceof ButtonList))
		{
			return;
		}
		ButtonList tempContainer = (ButtonList)mainContainer;		
		if (tempContainer.getLayout() instanceof CenteredRowLayout)
		{
			// Both arrows are hidden when every button is already shown: 4 shown of 4 hides them,
			// 4 shown of 6 shows them. Other layouts leave the arrows unchanged.
			if (((CenteredRowLayout)tempContainer.getLayout()).getSelectedItems().size() >= tempContainer.getChildren().size())
			{
				rightArrow.setVisible(false);
				leftArrow.setVisible(false);
			}
			else
			{
				rightArrow.setVisible(true);
				leftArrow.setVisible(true);
			}
		}
	}
    
    
	public void hideLeftRightArrows()
	{
		if (rightArrow != null)
		{
			rightArrow.setVisible(false);
		}
		if (leftArrow != null)
		{
			leftArrow.setVisible(false);
		}        
	}
    
	/**
	 * Removes the named buttons from the given container.
	 */	
	protected void hideButtonsByName(ArrayList hideBtnNames,ButtonList currContainer)
	{
		// Does nothing for a null container or an empty or null name list.
		if((currContainer == null) || (hideBtnNames == null) || (hideBtnNames.size() == 0))
			return;
        
		Widget currBtn;
		Object obj;
		String name;        
		for(int i=0; i<hideBtnNames.size(); i++)
		{
			// Entries that are not Strings and names with no matching control are skipped.
			obj = hideBtnNames.get(i);
			if(obj instanceof String)
			{
				name = (String)obj;
				currBtn = (Widget)presentation.findControl(name);
				if(currBtn != null)
				{
					currContainer.removeChild(currBtn);
				}
			}
		}
	}
	protected void OpenMenuOnUpKey(Object sender, Object eventData)
	{
		if (!presentation.isReady())
		{
        		// No need to process anything if presentation is not ready
			return;
		}
		// Unlike onKeyPressed, reads mControlInfoMap directly and opens any control that has
		// non-empty info, not only members of a group.
		if (eventData!= null && eventData instanceof KeyEvent)
		{
			if (KeyEvent.VK_UP == ((KeyEvent)eventData).getKeyCode() && ProjectSettings.TEMPLATE_TYPE != 1)
			{
		
				Object controlInfo = mControlInfoMap.get(((Widget)sender).getId());
		
				if(controlInfo == null || "".equals(controlInfo))
					return;
		
				hideLeftRightArrows();            
				ButtonSound.playSelect();
				MenuUtility.openPresentation((String)controlInfo, presentation, sender, eventData);
		    }		
		}
	}
	
		
        
	/**
	 * Removes the key listener when a transaction starts, so key events are not handled during it.
	 */
	public void transaction_onTransactionStart(Object sender, Object eventData) 
	{ 	
		synchronized (this)
		{
			BlurayScreen.getContainer().removeKeyListener(AnimationSettings.getInstance()); 
		}
		
	} 
	public void transaction_onTransactionEnd(Object sender, Object eventData) 
	{ 
		synchronized (this)
		{
			// Removing before adding keeps one registration even when the end arrives without a
			// matching start.
			BlurayScreen.getContainer().removeKeyListener(AnimationSettings.getInstance()); 
			BlurayScreen.getContainer().addKeyListener(AnimationSettings.getInstance());
		}
	}
	
	/**
	 * Each play-all variant makes the same call, so several buttons can share the behavior.
	 */
	public void SF_PlayAll_onOK(Object sender, Object eventData)
	{ 
		MenuUtility.playVamPlayAllInternal(sender, eventData, presentation, true);
	}
	
	public void SF_PlayAll_A_onOK(Object sender, Object eventData)
	{ 
		MenuUtility.playVamPlayAllInternal(sender, eventData, presentation, true);
	}
	public void SF_PlayAll_B_onOK(Object sender, Object eventData)
	{ 
		MenuUtility.playVamPlayAllInternal(sender, eventData, presentation, true);
	}
	public void SF_PlayAll_C_onOK(Object sender, Object eventData)
	{ 
		MenuUtility.playVamPlayAllInternal(sender, eventData, presentation, true);
	}
	public void SF_PlayAll_D_onOK(Object sender, Object eventData)
	{ 
		MenuUtility.playVamPlayAllInternal(sender, eventData, presentation,  true);
	}

	public void Previews_onOK(Object sender, Object eventData)
	{ 
		MenuUtility.playMenuTrailerInternal(sender, eventData, presentation, true);
	}
	
	public void Previews_D_onOK(Object sender, Object eventData)
	{ 
		MenuUtility.playMenuTrailerInternal(sender, eventData, presentation, true);
	}
	public void Previews_C_onOK(Object sender, Object eventData)
	{ 
		MenuUtility.playMenuTrailerInternal(sender, eventData, presentation, true);
	}
	public void Previews_B_onOK(Object sender, Object eventData)
	{ 
		MenuUtility.playMenuTrailerInternal(sender, eventData, presentation, true);
	}
	public void Previews_A_onOK(Object sender, Object eventData)
	{ 
		MenuUtility.playMenuTrailerInternal(sender, eventData, presentation, true);
	}

	
	
	/**
	 * The unnumbered gallery handler acts as gallery 1; Gallery_N passes index N-1, so Gallery_10
	 * uses 9.
	 */
	public void Gallery_onOK(Object sender, Object eventData)
	{ 
		Gallery_1_onOK(sender, eventData);
	}
	
	public void Gallery_1_onOK(Object sender, Object eventData)
	{
		MenuUtility.showGalleryMenu(sender, eventData, 0);
	}
	public void Gallery_2_onOK(Object sender, Object eventData)
	{
		MenuUtility.showGalleryMenu(sender, eventData, 1);
	}
	public void Gallery_3_onOK(Object sender, Object eventData)
	{
		MenuUtility.showGalleryMenu(sender, eventData, 2);
	}
	public void Gallery_4_onOK(Object sender, Object eventData)
	{
		MenuUtility.showGalleryMenu(sender, eventData, 3);
	}
	public void Gallery_5_onOK(Object sender, Object eventData)
	{
		MenuUtility.showGalleryMenu(sender, eventData, 4);
	}
	public void Gallery_6_onOK(Object sender, Object eventData)
	{
		MenuUtility.showGalleryMenu(sender, eventData, 5);
	}
	public void Gallery_7_onOK(Object sender, Object eventData)
	{
		MenuUtility.showGalleryMenu(sender, eventData, 6);
	}
	public void Gallery_8_onOK(Object sender, Object eventData)
	{
		MenuUtility.showGalleryMenu(sender, eventData, 7);
	}
	public void Gallery_9_onOK(Object sender, Object eventData)
	{
		MenuUtility.showGalleryMenu(sender, eventData, 8);
	}
	public void Gallery_10_onOK(Object sender, Object eventData)
	{
		MenuUtility.showGalleryMenu(sender, eventData, 9);
	}
		
	/**
	 * Same scheme as the gallery handlers: the plain name acts as the first trivia, and Trivia_N
	 * passes N-1.
	 */
	public void Trivia_onOK(Object sender, Object eventData)
	{ 
		Trivia_1_onOK(sender, eventData);
	}
    
	public void Trivia_1_onOK(Object sender, Object eventData)
	{
		MenuUtility.showTriviaMenu(sender, eventData, 0);
	}
	public void Trivia_2_onOK(Object sender, Object eventData)
	{
		MenuUtility.showTriviaMenu(sender, eventData, 1);
	}
	public void Trivia_3_onOK(Object sender, Object eventData)
	{
		MenuUtility.showTriviaMenu(sender, eventData, 2);
	}
	public void Trivia_4_onOK(Object sender, Object eventData)
	{
		MenuUtility.showTriviaMenu(sender, eventData, 3);
	}
	public void Trivia_5_onOK(Object sender, Object eventData)
	{
		MenuUtility.showTriviaMenu(sender, eventData, 4);
	}
	public void Trivia_6_onOK(Object sender, Object eventData)
	{
		MenuUtility.showTriviaMenu(sender, eventData, 5);
	}
	public void Trivia_7_onOK(Object sender, Object eventData)
	{
		MenuUtility.showTriviaMenu(sender, eventData, 6);
	}
	public void Trivia_8_onOK(Object sender, Object eventData)
	{
		MenuUtility.showTriviaMenu(sender, eventData, 7);
	}
	public void Trivia_9_onOK(Object sender, Object eventData)
	{
		MenuUtility.showTriviaMenu(sender, eventData, 8);
	}
	public void Trivia_10_onOK(Object sender, Object eventData)
	{
		MenuUtility.showTriviaMenu(sender, eventData, 9);
	}
	
    // Finds the first panel whose id starts with "instructions"
    protected void setInstructions() {
        // Keeps the first match only; with no match, the field keeps its earlier value.
        Iterator iter = this.presentation.getChildIterator();
        
        while (iter.hasNext()) {
            Object obj = iter.next();
            
            if (!(obj instanceof SelectionPanel)) {
                continue;
            }
            
            SelectionPanel sp = (SelectionPanel)obj;
            if (sp.getId().toLowerCase().startsWith("instructions")) {
                instructions = sp; 
                
                break;
            }
        }
        
    }
    
    // hide or show instruction according current playlist
    protected void showHideInstructions() {
        // Shows the instructions panel when the selected entry in "sflist" starts with
        // instructionsBtnID, ignoring case, and fades it out otherwise. Nothing changes while
        // instructionsBtnID is null.
        SelectionPanel cmpVAMList = (SelectionPanel)this.presentation.findControl("sflist");
		
    	if ((instructions == null) || (cmpVAMList == null)) {
    		return;
    	}
        
        Widget selectedVAM = cmpVAMList.getChild(cmpVAMList.getSelectedIndex());
        
        String clickedVAMName = selectedVAM.getId();
        LinkedList animationContainer = new LinkedList();
        
        animationContainer.add(instructions);
        if (instructionsBtnID != null) {
	        if (clickedVAMName.toLowerCase().startsWith(instructionsBtnID.toLowerCase())) {
	        	// Starts at opacity 0 so the fade-in animation starts from transparent.
	        	instructions.setOpacity(0);
	    		instructions.setVisible(true);			
	    		
	    		AnimationFactory.animateItems(animationContainer, true);
	        }
	        else {
	        	// Fades out only a visible panel, starting from opacity 1, and then hides it.
	        	if (instructions.isVisible()) {
	        		instructions.setOpacity(1);
		    		AnimationFactory.animateItems(animationContainer, false);
		    		instructions.setVisible(false);	 
	        	}
	    		
	        }
        }
    }
    
}
