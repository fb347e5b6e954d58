/*
 * Drives a scene-selection overlay that sits above the main menu: a row of chapter thumbnails, a
 * progress bar with a moving marker and time label, and a row of bookmark markers placed along the
 * bar. On load it looks up the controls, builds one marker per saved bookmark, picks the current
 * chapter and shows the thumbnail row, or shows the bookmark row when opened with a "Yellow"
 * payload. Selection changes in either row call updateUI to move the marker, and thumbnail changes
 * also retarget the selector through the list's transition. OK jumps playback to a chapter or
 * bookmark, Down and Delete move between rows or remove marks, and close animates back to the main
 * menu.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedList;

public class ChapterSelectController extends SelectorMenuBase {

	private ProgressBar bar;
	private TextHolder currentTimeControl;
	private Widget progressMark;
	protected static final long MEDIA_SECOND = 1000000000L;
	/**
	 * Index of the chapter the selector last sat on; it is also saved when moving into the
	 * bookmark row, so Up can restore the bar to that chapter's time.
	 */
	private int currentChapter=0;
	/**
	 * Marker's relative X captured on load; updateUI adds the scaled progress offset to it, so it
	 * must be read before the first updateUI call.
	 */
	private int progressMarkInitialRelativeX=0;
	PlaybackListener listener;
	private SceneNode currentTimeText;
	private ButtonList thumbList;
	private SelectionPanel bookmarks_queue;
	
	/**
	 * Selector X for thumbnail 0 and the spacing between thumbnails; with the centring shift they
	 * give X = 142 + index*102 + shift.
	 */
	private int mSelectorStart = 142; 
	private int mSelectorStep = 102 ;
	/**
	 * Read once when the controller is constructed and used as the key for fetching saved marks,
	 * so a later id change is not picked up.
	 */
	private Byte versionID = new Byte(PlayerControl.getCurrentId());
	/**
	 * Saved bookmark times as Long values; entry i matches marker i created by addAllSavedMarks,
	 * and the delete handler removes from both to keep them aligned.
	 */
	private ArrayList bookmarksList;
	private Animation hControlAnimation;
	MenuPresentation mTopMenuPresentation;
	/**
	 * Marker currently raised to layer 5 so it draws above the others; it is lowered to 0 when
	 * another marker is selected.
	 */
	private Widget LastSelected;
	
	// positioning selector -------------------------------------------
	public void scenesTimeline_onInit(Object sender, Object data) {
		// Assigned before super.onInit so the track name is already in place during base
		// initialisation.
		this.bdTrackName = "chapters";
		super.onInit(sender, data);
		MenuAnimations.resetList(this.presentation.controlList);
		// Starts the selector at thumbnail 0; onLoad later moves it to the current chapter.
		initSelectorLocation(0);
		
	}
	
	private void initSelectorLocation(int index) {
		int selxT; 
		if (selector != null) {
			// Positions only when a selector exists, since getSelectorShift reads the selector's
			// width.
			selxT = this.getSelectorLocationForTargetControl(index);
			selector.setX(selxT);
		}//end if
	}
	// key handler  ---------------------------------------------------
	
	public void scenesTimeline_onKeyPressed(Object sender, Object data) {
		switch( ((java.awt.event.KeyEvent)data).getKeyCode() ) {
		case java.awt.event.KeyEvent.VK_LEFT:
		case java.awt.event.KeyEvent.VK_RIGHT:
			// Left and Right go through the hold timer so a held key repeats; Up and Down only
			// show or hide the selector and repaint at once.
			startHoldTimer(sender, data);
			break;
		case java.awt.event.KeyEvent.VK_UP:
			showSelector();
			SpriteRenderer.getInstance().paintDirtyRegions();
			break;
		case java.awt.event.KeyEvent.VK_DOWN:
			hideSelector();
			SpriteRenderer.getInstance().paintDirtyRegions();
		break;
		}
	}
	
	protected void onPressDown() {}
	
	public void scenesTimeline_onKeyReleased(Object sender, Object data) {
		super.onKeyReleased(sender, data);
	}
	
	/**
	 * Retargets the selector's slide to the newly focused thumbnail; runs after each thumbnail
	 * selection change.
	 */
	private void updateSelectorLocation() {
		// snab selector location first
		if (selector != null && selector.isVisible()) {
			Widget temp =getSelectorTarget();
			if (temp  instanceof ButtonList) {
				int index = ((ButtonList)temp).getSelectedIndex();
				boolean snapSelector = false;
				// A move of exactly one thumbnail animates; any other jump, such as wrapping from
				// the last thumbnail to the first or staying put, snaps the selector straight to
				// its target.
				if(Math.abs(index - currentChapter) != 1){
					snapSelector = true;//true to snap
				}//end if
				
				currentChapter = index;
				// The target X and flags go to the thumbnail list's transition, which performs the
				// move, rather than setting the selector's X directly.
				int selxT = this.getSelectorLocationForTargetControl(currentChapter);
				((SelectorTransition)this.thumbList.getTransition()).setTargetX(selxT);
				((SelectorTransition)this.thumbList.getTransition()).setReverse(enableHoldAnimation);
				((SelectorTransition)this.thumbList.getTransition()).setSnapSelector(snapSelector);
				
			}//end if
		}//end if
	}
	
	private int getSelectorLocationForTargetControl(int controlIndex) {
		// Example: index 3 with a shift of 11 gives 142 + 306 + 11 = 459.
		return mSelectorStart + (controlIndex * mSelectorStep) + this.getSelectorShift(); 
	}
	
	private Widget getSelectorTarget(){
		Widget selectorTarget = null;
		selectorTarget = (Widget) this.presentation.getFocusedControl();
		return selectorTarget;
	}
	
	private int getSelectorShift() {
		// -5000 marks the shift as not yet computed; it is worked out once from the selector width
		// to centre it in one 102-pixel step, e.g. width 80 gives (102-80)/2 = 11, and a width
		// above 102 gives a negative shift.
		if (selectorShift == -5000) {
			selectorShift = (mSelectorStep - selector.getWidth()) / 2;
		}
		return selectorShift;
	}
	// init and scrubber move ---------------------------------------------
	
	public void scenesTimeline_onLoad(Object sender, Object data) {
		// Order matters: controls are looked up before the marker's X is read, and marks are added
		// only after initControls, since addBk uses the bar and bookmark row it finds.
		initialize();
		this.initControls();
		progressMarkInitialRelativeX  = this.progressMark.getRelativeX();		
		if(listener==null)
			listener  = new PlaybackListener("playbackListener"); 
		listener.attachPresentation(this.presentation);	
		addAllSavedMarks();
		// Stays 0 unless the main feature is playing; see getCurrentChapter.
		currentChapter = getCurrentChapter();
		updateUI(ProjectSettings.chaptersMediaTime[currentChapter]);
		initSelectorLocation(currentChapter);	
		this.presentation.showControl(this.thumbList);
		this.thumbList.setShown(true);
		this.thumbList.selectChild(this.thumbList.getChild(currentChapter));
		this.thumbList.getChild(currentChapter).setShown(true);
		updateUI(ProjectSettings.chaptersMediaTime[currentChapter]);
		boolean animateList  = true; // used to animate main menu list into correct position
		this.hideSelector();
		boolean animatePanel = true; // used to fade in ThumbList and move select 
		// A "Yellow" string payload opens straight into the bookmark row on its first mark and
		// turns off both intro animations; with no saved marks the thumbnail row stays in front.
		if (data instanceof PresentationEvent) { 
			PresentationEvent buttonInfo=(PresentationEvent)data;
			if (buttonInfo.payload instanceof String && ((String)buttonInfo.payload).equalsIgnoreCase("Yellow")) {
				if (this.bookmarksList!=null && this.bookmarksList.size()>0) {
					animatePanel = false;
					animateList  = false;
					this.presentation.showControl(this.bookmarks_queue);
					this.bookmarks_queue.setShown(true);
					int index = 0;
					this.bookmarks_queue.selectChild(this.bookmarks_queue.getChild(index));
					this.bookmarks_queue.getChild(index).setShown(true);		
					updateUI(((Long)bookmarksList.get(index)).longValue());
				}//end if
			}//end if
		}//end if
		
		animateIntro(animateList, animatePanel);
	}
	
	private MenuPresentation getTopMenuPresentation(){
		if(mTopMenuPresentation == null)
			mTopMenuPresentation = this.presentation.getTopPresentation();
		return mTopMenuPresentation;
	}
	
	private void animateIntro(boolean animateList, boolean animatePanel) {
		// animate listContainer into correct position
		MenuPresentation topPresentation = getTopMenuPresentation();
		// Without a top presentation only this menu's own controls and selector are animated.
		if(topPresentation != null){
			BaseMenuController topMenuController = ((BaseMenuController)topPresentation.getController());
			// Copied into a new list so the background can be added without changing the list the
			// main menu returned.
			LinkedList mainControls = new LinkedList(topMenuController.getMainContainerControls());
		
			// add bg to menu, since this menu overlays the main menu
			Widget bg = (Widget)topPresentation.getControl("bg");
			if (bg != null) {
				mainControls.add(bg);
			}
			
			// animate bg, independent of where bookmarks come in
			if(topPresentation != null){
				// Don't transition FadeIn the bg
				MenuAnimations.fadeList(mainControls, false);
			}
		}//end if

		// place selector in correct spot and animate it into view
		MenuAnimations.transitionItem(this.presentation.controlList , true, animatePanel, this.selector );

	}
	
	private void addAllSavedMarks() {
		// Builds one marker per saved time, capped at the first 100; the store may return null,
		// which leaves no markers and a null list.
		this.bookmarksList = BookmarkStore.getInstance().getMarks(this.versionID);
		if( bookmarksList == null) return;
		for (int x=0; x<bookmarksList.size() && x<=99; x++) {
			addBk(((Long)bookmarksList.get(x)).longValue());	
		}//end for
		if (LastSelected != null) {
			// Keeps a marker selected on an earlier visit drawn above the newly added ones.
			LastSelected.setLayer(5);
		}
	}
	
	// data prep and housekeeping --------------------------------------
	
	private void initialize() {
		currentChapter=0;
		// Also fetched in addAllSavedMarks, which runs later in onLoad and replaces this
		// reference.
		bookmarksList=BookmarkStore.getInstance().getMarks(this.versionID);
	}
	
	/**
	 * Shared teardown for unload and deactivate: stops the playback listener and both key-hold
	 * timers.
	 */
	private void onClose(Object sender, Object data) {
		if (listener != null) {
     		listener.stopListening();
     		listener = null;
		}
		
		// clean up the hold timer
		synchronized (this) {
			this.holdTimerThread.stop();
			
			if(this.startHoldTimer != null){
				this.startHoldTimer.stop();
				this.startHoldTimer = null;
			}//end if
			
			// -1 means no key is held, so the next press starts a fresh hold.
			this.lastKeyPressed = -1;
		}//end synch
	}
	
	public void scenesTimeline_onUnload(Object sender, Object data) {
		onClose(sender,data);
	}
		
	public void scenesTimeline_onDeactivate(Object sender, Object data) {
		onClose(sender,data);
	}
	
	private int getCurrentChapter() {
		int currentChapter=0;
		
		// Only while the main feature plays is there a position to map; from any other state the
		// list opens at chapter 0. On PC the chapter comes from the playback time, elsewhere from
		// the bridge.
		if ("MAIN_FEATURE".equals(AppRoot.getInstance().getCurrentState().getStateName())) {
    		if (PlayerSettings.isOnPC) {
    			currentChapter = 
    				getChapterFromMediaTime(this.playbackController.getMediaTime());
 			} else {
 				currentChapter = BridgeManager.getInstance().getChapterIndex(true);
 			}
		}
		return currentChapter;
	}
	
	
	// create scene, initControls, updateUI, close(yellow & red) --------
	protected void initControls() {
		this.thumbList = (ButtonList)this.presentation.getControl("scene_thumbnail");
		this.bar =  (ProgressBar)presentation.getControl("progressbar");
		this.progressMark = presentation.getControl("scenes_marker");
		this.currentTimeText=presentation.getControl("markTime");
		this.bookmarks_queue = (SelectionPanel)this.presentation.getControl("bookmark_queue");
		this.currentTimeControl=(TextHolder)this.presentation.getControl("markTime");
		// The time label shows the formatted value of zero until updateUI sets it.
		currentTimeControl.setText(StringUtils.formatTime(new Long(0), false));
		// The selector is looked up only once and kept across loads; the thumbnail list's
		// transition is then handed it, which updateSelectorLocation relies on when it sets the
		// slide target.
		if(selector == null){
			// Get selector to GUI controller
			this.selector = this.presentation.getControl("selector");
		}//end if
		// Pass references to slector to transitions
		((SelectorTransition)this.thumbList.getTransition()).setSelector(selector);
	}
	
	public void scene_thumbnail_onSelectionChange(Object sender, Object data) {
		// Moves the bar to the newly selected chapter's start time, then retargets the selector.
		updateUI(ProjectSettings.chaptersMediaTime[this.thumbList.getSelectedIndex()]);		
		updateSelectorLocation();
	}
	
	public void bookmark_queue_onSelectionChange(Object sender, Object data) {
		// Reads the mark time by the panel's selected index, which relies on list entries and
		// markers being in the same order.
		Long bkTemp = (Long)this.bookmarksList.get(bookmarks_queue.getSelectedIndex());
		Widget cSel = bookmarks_queue.getChild(bookmarks_queue.getSelectedIndex());
		// Raises the newly selected marker and lowers the previous one, unless both ids match.
		cSel.setLayer(5);
		Logger.logMessage("currsel " +cSel.getId());
		if (LastSelected != null && !LastSelected.getId().equals(cSel.getId())) {
			LastSelected.setLayer(0);
			Logger.logMessage("last sel " + LastSelected.getId());
		}
		LastSelected=cSel;
		updateUI(bkTemp.longValue());
		SpriteRenderer.getInstance().paintDirtyRegions();
	}
	
	private void addBk(long time) {
		final ImageSprite unselectedSprite = AssetLoader.loadSprite("ss_bookmark_arrow_n");
		final SceneNode selectedSprite = AssetLoader.loadSprite("ss_bookmark_arrow_s");
		final SkinnedWidget bookmark = new SkinnedWidget("bookmark_marker_" + StringUtils.formatTime(new Long(time), false), 
				selectedSprite.getWidth(), selectedSprite.getHeight(), 
				unselectedSprite, selectedSprite);
		
		// Centres the marker on its time along the bar: a bar at X 100 and width 600, a time of a
		// quarter of TOTAL_PROGRESS and a marker width of 20 give 100 + (150 - 10) = 240. Dividing
		// as double avoids truncating before scaling.
		int posx = bar.getX()
			+ (int)( ((double)time)/ProjectSettings.TOTAL_PROGRESS*bar.getWidth()
			- bookmark.getWidth()/2);
		// Sits directly on top of the bar.
		int posy = bar.getY() - bookmark.getHeight();
		bookmark.placeAt(posx,posy);

		bookmarks_queue.addChild(bookmark);
		// Attached to the renderer so it is drawn; the delete handler detaches it.
		bookmark.attach(SpriteRenderer.getInstance());
	}
	
	public void scene_thumbnail_onOK(Object sender, Object data) {
		jumpToChapter();	
	}
	
	public void bookmark_queue_onOK(Object sender, Object data) {
		// Uses the selected marker's time as the seek target.
		long time = ((Long)bookmarksList.get(bookmarks_queue.getSelectedIndex())).longValue();
		jumpToCursor(time);	
	}

	public void scene_thumbnail_onKeyPressed(Object sender, Object data) {
		if(data == null ||  !(data instanceof java.awt.event.KeyEvent)){
			return;
		}//end if

		// Down and the bookmarks key both move into the bookmark row at the mark nearest the
		// highlighted chapter's start; with no marks, Down closes the menu and the bookmarks key
		// does nothing.
		if (((java.awt.event.KeyEvent)data).getKeyCode() == java.awt.event.KeyEvent.VK_DOWN){
			if (bookmarksList != null && bookmarksList.size() > 0){
				// Saved so Up in the bookmark row can restore this chapter's time.
				currentChapter = this.thumbList.getSelectedIndex();
				this.presentation.showControl(this.bookmarks_queue);
				this.bookmarks_queue.setShown(true);
				int indexNearestSet = this.selectNearestBK(currentChapter);
				this.bookmarks_queue.selectChild(this.bookmarks_queue.getChild(indexNearestSet));
				this.bookmarks_queue.getChild(indexNearestSet).setShown(true);
				updateUI(((Long)bookmarksList.get(indexNearestSet)).longValue());
			}else{
				this.close();
			}//end if
		}else if (((java.awt.event.KeyEvent)data).getKeyCode() == KeyCodes.BOOKMARKS_KEY){
			if (bookmarksList != null && bookmarksList.size() > 0) {
				currentChapter= this.thumbList.getSelectedIndex();
				this.presentation.showControl(this.bookmarks_queue);
				this.bookmarks_queue.setShown(true);
				int indexNearestSet = this.selectNearestBK(currentChapter);
				this.bookmarks_queue.selectChild(this.bookmarks_queue.getChild(indexNearestSet));
				this.bookmarks_queue.getChild(indexNearestSet).setShown(true);
				updateUI(((Long)bookmarksList.get(indexNearestSet)).longValue());
				SpriteRenderer.getInstance().paintDirtyRegions();
			}//end if
		}//end if
	}
	
	/**
	 * Picks the first mark later than the chapter start, or the one before it when that is
	 * strictly closer; ties go to the earlier mark. Example: start 50 with marks 10, 40, 70: at
	 * 70, 20 < 10 fails, so index 1 is returned. If no mark is later, the last index is returned.
	 * Callers ensure the list has at least one entry.
	 */
	private int selectNearestBK(int index){
		long currTime = ProjectSettings.chaptersMediaTime[index];
		// Single bookmark, just return it
		
		if (this.bookmarksList.size() == 1) return 0;
		// Need to check list
		for (int x=0; x<bookmarksList.size(); x++){
			 Long bksTime = (Long)bookmarksList.get(x);
			if(bksTime > currTime){
				// A first mark that is already later than the chapter start has no earlier
				// neighbour to compare with.
				if (x == 0) return 0;
				Long bkPrev = (Long)bookmarksList.get(x-1);
				// Selet item with lowest distance
				if((bksTime-currTime) < (currTime - bkPrev)) {
					return x;
				}else{
					return x-1;	
				}//end if
			}//end if
		}//end for
		//Fail safe
		return this.bookmarksList.size()-1;
	}
	
	/**
	 * Inside the main feature the player skips to the chapter and the jump is reported; from any
	 * other state the chapter index is stored as the "startMark" parameter and the app switches to
	 * the feature, with chapter 0 also resetting the mark time to 0.
	 */
	private void jumpToChapter() {
		if(AppRoot.getInstance().getCurrentState().getStateName().equals("MAIN_FEATURE")) {
			ResetParam resetParam = new ResetParam();
			AnimationSettings.getInstance().applyParam(this.presentation, resetParam);

			this.playbackController.skipToMark(this.thumbList.getSelectedIndex());

			VenueClientWrapper.getInstance().reportPlayAt(
					ControlRegistry.getInstance().findItemByName(
							MenuUtility.getFeatureName()), 
							this.thumbList.getSelectedIndex());
		} else {
			AppRoot.getInstance().putParameter("startMark", (new Integer(this.thumbList.getSelectedIndex())).toString());
			if (this.thumbList.getSelectedIndex() == 0) {
				PlayerControl.setMarkTime(0);
			}
			AppRoot.getInstance().goToState("MAIN_FEATURE");
		}
	}
	
	private void jumpToCursor(long time) {
		// From the main menu the time is stored as the mark and the feature starts there; in any
		// other state the player seeks directly and the menu is reset.
		if ("MAIN_MENU".equals(AppRoot.getInstance().getCurrentState().getStateName())) {
			PlayerControl.setMarkTime(time);
			AppRoot.getInstance().goToState("MAIN_FEATURE");
		} else {
			this.playbackController.setMediaTime(time);
			ResetParam resetParam = new ResetParam();
			AnimationSettings.getInstance().applyParam(this.presentation, resetParam);
		}//end if
	}

	public void bookmark_queue_onKeyPressed(Object sender, Object data) {
		if(data == null ||  !(data instanceof java.awt.event.KeyEvent)){
			return;
		}//end if

		// Down closes the menu, Up returns to the thumbnail row at the chapter saved on entry, and
		// the delete key removes the selected mark.
		if (((java.awt.event.KeyEvent)data).getKeyCode() == java.awt.event.KeyEvent.VK_DOWN){
			this.close();
		}else if (((java.awt.event.KeyEvent)data).getKeyCode() == java.awt.event.KeyEvent.VK_UP){
			this.presentation.showControl(this.thumbList);
			
			this.thumbList.setShown(true);
			updateUI(ProjectSettings.chaptersMediaTime[currentChapter]);
			
		}else if (((java.awt.event.KeyEvent)data).getKeyCode() == KeyCodes.DELETE_KEY){
			ButtonSound.playClickSound();
			int removedMark = bookmarks_queue.getSelectedIndex();
			// The time is removed from the list before its marker is removed from the panel, so
			// both shrink together and indices stay aligned.
			Long bkTemp = (Long)this.bookmarksList.remove(removedMark);
            DurationParam bookmarkRemovedSuccessfullyParam = new DurationParam();
            bookmarkRemovedSuccessfullyParam.setDuration(bkTemp);
            Widget c = bookmarks_queue.getChild(bookmarks_queue.getSelectedIndex());
            c.setVisible(false);
            // Rendering is locked while the marker is removed and the selection moves, then
            // unlocked and painted in one pass.
            SpriteRenderer.getInstance().lock();
			bookmarks_queue.removeChild(c);
			
			if (bookmarksList!=null && bookmarksList.size() > 0) {
				// Reselects the marker now at the removed index, or the previous one when the last
				// marker was deleted: with 3 marks, deleting index 2 leaves 2 and selects index 1.
				if (removedMark == bookmarksList.size()) {
					bookmarks_queue.selectChild(bookmarks_queue.getChild(removedMark-1));
				}else {
					bookmarks_queue.selectChild(bookmarks_queue.getChild(removedMark));
				}//end if
				this.bookmarks_queue.getChild(bookmarks_queue.getSelectedIndex()).setSelected(true);
			}else {
				// Deleting the only mark returns to the thumbnail row and shows the selector
				// again.
				this.showSelector();
				this.presentation.showControl(this.thumbList);
				this.thumbList.setShown(true);
				updateUI(ProjectSettings.chaptersMediaTime[currentChapter]);
			}//end if
			c.setVisible(false);
			c.detach(SpriteRenderer.getInstance());
			SpriteRenderer.getInstance().unlockAndPaint();
			SpriteRenderer.getInstance().paintDirtyRegions();
            // The removed mark's time is passed as the duration of the confirmation param.
            AnimationSettings.getInstance().applyParam(this.presentation, bookmarkRemovedSuccessfullyParam);
		}//end if
	}

	private void close() {
		// Exit animations start before the current menu is reopened through AnimationSettings.
		this.animateExit();
		AnimationSettings.getInstance().openMenu(AnimationSettings.getInstance().getCurrentMenu(), null, false);			
	}
	
	/**
	 * Fades this overlay out and returns the main menu: the "sourceSelector" child is split off,
	 * the Scenes entry is selected as the target, and the main controls are slid around it.
	 */
	private void animateExit() {
		// First fade out this menu 
		MenuAnimations.fadeList(this.presentation.controlList, false);
		
		// Access main Menu Controller
		MenuPresentation topPresentation = getTopMenuPresentation();
		if(topPresentation != null){
			SelectionPanel container = ((FirstTierMenu3) topPresentation.
					getController()).getMainContainer();	
			
			LinkedList mainControls = new LinkedList(container.getChildren());
			LinkedList secondList = new LinkedList();
			int num = mainControls.size();
			// Pull out sourceSelector Here (not in main menu list)
			for(int x = 0; x < num;x++){
				Widget temp = (Widget)mainControls.get(x);
				// Only the first child whose id contains "sourceSelector" is pulled out, to be
				// moved on its own; the break also keeps the index loop valid after the removal.
				if(temp.getId().indexOf("sourceSelector") != -1){
					mainControls.remove(x);
					secondList.add(temp);
					break;
				}//end if
			}//end for
			
			// add bg to menu, since this menu overlays the main menu
			Widget bg = (Widget)topPresentation.getControl("bg");
			if (bg != null) {
				mainControls.add(bg);
			}
			// Find correct target for animation
			// Check if parent is MainMenuContainer
			Widget target=null;
			// The target entry depends on which container the menu came from; for any other
			// container it stays null and no child is selected.
			if(container.getId().equals("MainMenuContainer")){
				// Scenes is on top menu
				target = topPresentation.getControl("tm_scenes");
			}else if(container.getId().equals("PopupContainer")){
				target = topPresentation.getControl("fpu_Scenes");
			}//end if
			
			container.setVisible(true);
			topPresentation.showControl(container);
			
			// Set the correct child
			if(target != null){
				container.selectChild(target);
			}//end if
						
			// Forces main menu to discover current selected target
			((FirstTierMenu3) topPresentation.
					getController()).updateSelectorLocation(true);
			
			// The main controls and target go to slideSplitList with a shift of 100, while the
			// pulled-out source selector is moved by -100.
			int Y_ANIMATION_SHIFT = 100;
			MenuAnimations.slideSplitList(mainControls, target, Y_ANIMATION_SHIFT, MenuUtility.getFadeLevel());
			if (secondList.size() > 0){
				MenuAnimations.moveList(secondList, -Y_ANIMATION_SHIFT);
			}//end if
		}//end if
	}
	
	// helper ----------------------------------------------------------------
	private int getChapterFromMediaTime(long mediatime) {
		long delta;
		
		// Walks chapter start times from the last down to index 1 and returns the first index that
		// passes the delta test; chapter 0 is the fallback when none does.
		for (int idx = ProjectSettings.chaptersMediaTime.length-1; idx > 0; idx--) {
			
			delta = (mediatime - ProjectSettings.chaptersMediaTime[idx]);
			
			if ((delta >= 1001000064L) || (delta >= -1001000064L)) {
				return idx;
			}
			
		}
		
		return 0;
	}
		
	private void updateUI(long time) {
		// Progress is time divided by TOTAL_PROGRESS; half of it gives 0.5, moving the marker half
		// the bar width from its original X, and the time label is then centred over the marker.
		bar.setProgress((float)(((double)time)/ProjectSettings.TOTAL_PROGRESS));
		currentTimeControl.setText(StringUtils.formatTime(new Long(time), false));
		float rel= (float)(((double)time)/ProjectSettings.TOTAL_PROGRESS);
		progressMark.setX(progressMarkInitialRelativeX + (int)(rel*bar.getWidth()));
		currentTimeText.setX(progressMark.getRelativeX()+(progressMark.getWidth() - currentTimeText.getWidth())/2);
	}

	protected SelectionPanel getMainContainer() {
		// Returns the focused control when it is a selection panel, otherwise null.
		Widget temp = this.presentation.getFocusedControl();
		if(temp instanceof SelectionPanel)
			return (SelectionPanel)temp;
		else 
			return null;
	}
	
}
