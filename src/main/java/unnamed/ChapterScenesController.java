/*
 * Drives a chapter-scenes overlay: a row of chapter thumbnails, a progress bar with a moving time
 * marker, a row of bookmark markers and, when both version buttons exist, a rated/unrated switch
 * above them. Key, selection and OK handlers move focus between these rows through
 * presentation.setActiveContainer. They share currentChapter, versionID and bookmarksList, whose
 * indices line up with the children of bookmarks_queue. updateUI turns a media time into bar
 * progress, marker position and time text. onLoad must run initControls before any handler,
 * because every handler uses the widgets it looks up. OK handlers either seek inside the running
 * feature or switch the application state to MAIN_FEATURE.
 */
package unnamed;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

public class ChapterScenesController extends SelectorMenuBase
{

	/**
	 * Progress bar that updateUI fills and that addBk uses to place bookmark markers horizontally.
	 */
	private ProgressBar bar;
	private TextHolder currentTimeControl;

	/**
	 * Marker that updateUI slides along the bar; its starting relative X is captured once in
	 * onLoad as the origin for every later move.
	 */
	private Widget progressMark;
	protected static final long MEDIA_SECOND = 1000000000;
	/**
	 * Index of the chapter thumbnail that the selector and time display currently follow; it
	 * indexes ProjectSettings.chaptersMediaTime and thumbList children.
	 */
	private int currentChapter = 0;
	/**
	 * Chapter recorded after a single-step thumbnail move or an Up from the bookmark row, kept
	 * apart from currentChapter.
	 */
	private int currentChapterTemp = 0;
	
	/**
	 * X of the bookmark_icon_st template widget, or -1 when that widget was not found; addBk then
	 * computes marker X from the bar instead.
	 */
	private int bookmarkIconInitialX = -1;
	/**
	 * Origin for progressMark movement; updateUI adds the elapsed fraction of the bar width to
	 * this value.
	 */
	private int progressMarkInitialRelativeX = 0;

	PlaybackListener listener;
	private SceneNode currentTimeText;

	/**
	 * Chapter thumbnails; their selected index is the chapter used for jumps and selector
	 * placement.
	 */
	private ButtonList thumbList;
	/**
	 * Row of bookmark markers; child i always stands for bookmarksList entry i because addBk
	 * appends them in list order.
	 */
	private SelectionPanel bookmarks_queue;
	
	/**
	 * Selector X for thumbnail 0; each further thumbnail adds mSelectorStep pixels, so chapter 3
	 * starts at 142 + 3 * 102 = 448 before the centring shift.
	 */
	private int mSelectorStart = 142;
	private int mSelectorStep = 102;
	
	/**
	 * Active feature version; the switches treat 0 as rated and 1 as unrated.
	 */
	protected Byte versionID = new Byte(PlayerControl.getCurrentVersion());
	
	/**
	 * Shared Byte values that switchToFeature and the OK handlers assign to versionID.
	 */
	protected Byte version_R = new Byte( (byte) 0);
	protected Byte version_UR = new Byte( (byte) 1);
	
	private ArrayList bookmarksList;
	
	protected Widget TheatricalButton;
	protected Widget ExtendedButton;
	
	protected String TheatricalButtonID = "FPL_MainFeature_R";
	protected String ExtendedButtonID = "FPL_MainFeature_UR";

	/**
	 * True only when both version buttons were found; it enables the version row and the OK-key
	 * toggle in scenesTimeline_onKeyPressed.
	 */
	protected boolean hasVersions = false;
	protected SelectionPanel moviesContainer;

	protected String moviesContainerID = "moviesContainer";
	
	/**
	 * Feature name with region suffix that the version row currently points at; set together with
	 * hasVersions, so it is non-null whenever hasVersions is true.
	 */
	protected String lastFeature = null;
	
	private Animation hControlAnimation;
	
	/**
	 * Parent menu presentation, looked up lazily and cached by getTopMenuPresentation.
	 */
	MenuPresentation mTopMenuPresentation;

	private Widget LastSelected;
	
	/**
	 * Re-reads the player's version, then sets the track name before the base initialisation runs.
	 * It places the selector on thumbnail 0 and, when a version row exists, sets up its buttons
	 * and aligns ProjectSettings with that version.
	 */
	public void scenesTimeline_onInit(Object source, Object event)
	{
	    versionID = new Byte(PlayerControl.getCurrentVersion());
	    // Key handling stays off for the menu utilities here; scene_thumbnail_onOK also clears
	    // this flag before a feature switch.
	    MenuUtility.keyEnabled = false;
	    bdTrackName = "chapters";
	    super.onInit(source, event);
	    AnimationFactory.prepare(presentation.panel);
	    initSelectorLocation(0);
	    
	    moviesContainer = (SelectionPanel)presentation.findWidget(moviesContainerID);
	    if (moviesContainer != null) 
	    {
            initializeVersionsButtons();
        switch (versionID) 
        {
                case 0:
                    ProjectSettings.switchToRated();
                    break;	            	
                case 1:
                    ProjectSettings.switchToUnrated();
                    break;
                default : break;
            }
	    }
	    if (MenuUtility.isVamFeature())
	    {
	        // Feature playback shown through this overlay measures progress against the main
	        // feature's total length.
	        ProjectSettings.TOTAL_PROGRESS = ProjectSettings.TOTAL_PROGRESS_MAIN;
	    }
	}	
		
	private Byte otherVersion() 
	{
	    Byte version_Other;
	    if (versionID == version_R)
	    {
	        version_Other = version_UR;
	    }
	    else
	    {
	        version_Other = version_R;
	    }
		return version_Other;
	}
	
	/**
	 * Finds each version button by its fixed ID. Failing that, it takes the first child of
	 * moviesContainer whose ID ends in "_R" or "_UR". Only when both are found does the overlay
	 * switch into two-version mode and light the indicator of the active version.
	 */
	private void initializeVersionsButtons() 
	{
		TheatricalButton = (Widget)presentation.findWidget(TheatricalButtonID);
		if (TheatricalButton == null)
		{
		    Iterator iterator = moviesContainer.getChildren().iterator();
		    while (iterator.hasNext())
		    {
		        Widget widget = (Widget) iterator.next();
		        
		        // "_UR" IDs do not match here, because their last two characters are "UR", not
		        // "_R".
		        if (widget.getId().endsWith("_R"))
		        {
		            TheatricalButton = widget;
		            break;
		        }
		    }
		}
		
		ExtendedButton = (Widget)presentation.findWidget(ExtendedButtonID);
        if (ExtendedButton == null)
        {
            Iterator iterator = moviesContainer.getChildren().iterator();
            while (iterator.hasNext())
            {
                Widget widget = (Widget) iterator.next();
                
                if (widget.getId().endsWith("_UR"))
                {
                    ExtendedButton = widget;
                    break;
                }
            }
        }
		
		if ((TheatricalButton != null) && (ExtendedButton != null)) 
		{
		    this.hasVersions = true;
			this.lastFeature = LogoTitles.mainFeatureName;
			
			switch (versionID) 
			{
			case 0:
				setIndicator((SkinnedWidget)TheatricalButton, true);
				setIndicator((SkinnedWidget)ExtendedButton, false);
				break;
			case 1:				
				setIndicator((SkinnedWidget)TheatricalButton, false);
				setIndicator((SkinnedWidget)ExtendedButton, true);
				break;
			default : break;
			}
		}
	}	

	/**
	 * Moves the selector straight to the given thumbnail without animation; it does nothing before
	 * a selector widget exists.
	 */
	private void initSelectorLocation(int chapter){
		if (selector != null)
		{
			int loc = getSelectorLocationForTargetControl(chapter);			
			selector.setX(loc);
		}
	}

    /**
     * Left and Right start the base class's hold timer for repeated moves. Up and Down show or
     * hide the selector only in single-version mode. In two-version mode the OK key flips to the
     * other feature.
     */
    public void scenesTimeline_onKeyPressed(Object source, Object event)
	{
		KeyEvent kev = (KeyEvent) event;
		switch (kev.getKeyCode()) 
		{
			case KeyEvent.VK_LEFT:
			case KeyEvent.VK_RIGHT:
				startHoldTimer(source, event);
				break;
			case KeyEvent.VK_UP:
				if(!this.hasVersions){
					showSelector();
					SpriteRenderer.getInstance().paintDirtyRegions();
				}
				break;
			case KeyEvent.VK_DOWN:
				if(!this.hasVersions){
					hideSelector();
					SpriteRenderer.getInstance().paintDirtyRegions();
				}
				break;
			default : break;
		}
		
		if(hasVersions)
		{	
			if(((KeyEvent) event).getKeyCode() == KeyCodes.OK_KEY){
				
				String newLastFeature;
				// A last feature containing "_UR" is the unrated one, so OK moves to theatrical;
				// otherwise it moves to extended.
				if(lastFeature.indexOf("_UR") >= 0) {
					newLastFeature = TheatricalButtonID;
				} else {
					newLastFeature = ExtendedButtonID;
				}
				lastFeature = newLastFeature + MenuUtility.regionSuffix;
				
				switchToFeature(newLastFeature);
				
				// When the newly active version has bookmarks, focus jumps to the bookmark nearest
				// the current chapter after the markers are rebuilt; otherwise the thumbnail row
				// takes focus again.
				if(hasBookmarks(versionID)) {
					selectNearestBK(this.currentChapter);
					reloadScenes();
					reselectBkmk();
				} else {
					if(hasBookmarks(otherVersion()))
						currentChapter = currentChapterTemp;
				
					selectThumbs();
					updateUI(ProjectSettings.chaptersMediaTime[currentChapter]);
					SpriteRenderer.getInstance().paintDirtyRegions();
				}	
			}		
		}		
	}

	protected void onPressDown()
	{
	}

	public void scenesTimeline_onKeyReleased(Object source, Object event)
	{
		super.onKeyReleased(source, event);
	}

	/**
	 * Runs after a thumbnail selection change while the selector is visible. It hands the new
	 * target X to the thumbnail row's transition, which moves the selector.
	 */
	private void updateSelectorLocation()
	{
		if (selector != null && (selector.isVisible()))
		{
			Widget currentWidget = getSelectorTarget();			
			if (currentWidget instanceof ButtonList)
			{
				int selectedIndex = ((ButtonList)currentWidget).getSelectedIndex();
				boolean snapSelector = false;
				// A move of exactly one thumbnail animates; any other jump, such as 0 to 5, snaps
				// the selector directly to its target.
				if (Math.abs(selectedIndex - currentChapter)!=1)
				{
					snapSelector = true;
				}				
				else
				{
					currentChapterTemp = selectedIndex;					
				}				
				currentChapter = selectedIndex;
				int loc = getSelectorLocationForTargetControl(currentChapter);
				((SelectorTransition)thumbList.getTransition()).setTargetX(loc);
				((SelectorTransition)thumbList.getTransition()).setReverse(this.enableHoldAnimation);
				((SelectorTransition)thumbList.getTransition()).setSnapSelector(snapSelector);
			}
		}
	}

	/**
	 * Selector X for thumbnail id: the row start, plus id steps, plus the centring shift.
	 */
	private int getSelectorLocationForTargetControl(int id)
	{
		return mSelectorStart + id * mSelectorStep + (int)getSelectorShift();
	}

	private Widget getSelectorTarget()
	{
		@SuppressWarnings("unused")
		Object currentWidget=null;	
		
		{
			return (Widget)presentation.getFocusedWidget();
		}
	}

	/**
	 * Centres the selector within one thumbnail step and caches the result in the inherited
	 * selectorShift, where -5000 marks "not yet computed". For example, a selector 90 pixels wide
	 * gives (102 - 90) / 2 = 6. The selector must exist on the first call.
	 */
	private int getSelectorShift()
	{
		if (selectorShift == -5000)
		{
			selectorShift = (mSelectorStep - selector.getWidth()) / 2;//do that only once, as it will not change
		}
		return selectorShift;
	}

	/**
	 * Returns focus to the thumbnail at currentChapter. Hiding a visible selector before showing
	 * it again restarts its show step from a hidden state.
	 */
	protected void selectThumbs()
	{
		initSelectorLocation(currentChapter);
		presentation.setActiveContainer(thumbList);
		thumbList.setShown(true);
		thumbList.selectChild(thumbList.getChild(currentChapter));
		thumbList.getChild(currentChapter).setShown(true);
		if (selector.isVisible())
		{
			hideSelector();
		}
		showSelector();
		updateUI(ProjectSettings.chaptersMediaTime[currentChapter]);
	}
	
	/**
	 * Rebuilds the bookmark markers for the current versionID; the old markers are detached first
	 * so the two versions' markers never mix in bookmarks_queue.
	 */
	protected void reloadScenes()
	{
		unregisterBks();
		addAllSavedMarks();
	}

	/**
	 * Order matters: state is reset and widgets looked up first, the marker origin is captured
	 * before any updateUI moves it, and markers are built before the chapter is chosen and
	 * focused.
	 */
	public void scenesTimeline_onLoad(Object source, Object event)
	{
		initialize();
		initControls();
		this.progressMarkInitialRelativeX = this.progressMark.getRelativeX();

		// The listener is created only once and reused, then attached to this presentation on
		// every load; onClose disposes it and clears the field.
		if (listener == null)
		{
			listener = new PlaybackListener("playbackListener");
		}
		listener.attach(presentation);

		addAllSavedMarks();
		currentChapter = getCurrentChapter(event);
		initSelectorLocation(currentChapter);
		
		presentation.setActiveContainer(thumbList);
		thumbList.setShown(true);
		thumbList.selectChild(thumbList.getChild(currentChapter));
		thumbList.getChild(currentChapter).setShown(true);
		updateUI(ProjectSettings.chaptersMediaTime[currentChapter]);

		boolean hideTMain = true;
		hideSelector();
		boolean showPanel = true;
        if (event != null && event instanceof PresentationEvent)
        {
            PresentationEvent info = (PresentationEvent) event;
            // A "Yellow" payload with saved bookmarks opens the overlay on the first bookmark
            // instead of a thumbnail, and also changes how the intro animates.
            if ((info.payload instanceof String) && ((String) info.payload).equalsIgnoreCase("Yellow"))
            {
                if (bookmarksList != null && bookmarksList.size() > 0)
                {
                    showPanel = false;
                    hideTMain = false;
                    presentation.setActiveContainer(bookmarks_queue);
                    bookmarks_queue.setShown(true);
                    int bookmarkIndex = 0;
                    bookmarks_queue.selectChild(bookmarks_queue.getChild(bookmarkIndex));
                    bookmarks_queue.getChild(bookmarkIndex).setShown(true);
                    currentChapter = getChapterFromBookmark((Long)bookmarksList.get(bookmarkIndex));
                    thumbList.selectChild(thumbList.getChild(currentChapter));
                    updateUI((Long)bookmarksList.get(bookmarkIndex));
                }
            }
        }
		
		// With the default flags the parent menu's controls slide in and the panel is shown; the
		// Yellow-with-bookmarks path slides them out and passes false for showing the panel.
		animateIntro(hideTMain, showPanel);
	}

	private MenuPresentation getTopMenuPresentation()
    {
	    if (mTopMenuPresentation == null)
	    {
	        mTopMenuPresentation = presentation.getParentPresentation();
	    }
        return mTopMenuPresentation;
    }
	
    /**
     * Animates the parent menu's main controls and then this panel. The controls are copied into a
     * new list first, so the animation works on its own list rather than the controller's.
     */
    private void animateIntro(boolean hideTMain, boolean showPanel)
    {
        MenuPresentation topMenuPresentation = getTopMenuPresentation();

        if (topMenuPresentation != null)
        {
            BaseMenuController controller = (BaseMenuController) topMenuPresentation.getController();
            LinkedList controls = new LinkedList(controller.getMainContainerControls());
        
            if (topMenuPresentation != null)
            {
                if (hideTMain)
                {
                    AnimationFactory.slideIn(controls, 300);
                }
                else
                {
                    AnimationFactory.slideOut(controls, 300);
                }
            }
        }
        AnimationFactory.showPanel(presentation.panel, true, showPanel, this.selector);
    }
    
	/**
	 * True only when the store returns a non-null, non-empty list for the given version.
	 */
	private boolean hasBookmarks(Byte ver) 
	{
		if (BookmarkStore.getInstance().getMarks(ver) != null) 
		{
			if (BookmarkStore.getInstance().getMarks(ver).size() > 0)
			{
				return true;
			}
			else
			{
				return false;
			}
		}
		else
			return false;
	}
	
	/**
	 * Loads the version's bookmark times into bookmarksList and creates one marker for each of the
	 * first 100; a null list leaves the row empty.
	 */
	private void addAllSavedMarks(Byte ver) 
	{
		bookmarksList = BookmarkStore.getInstance().getMarks(ver);
		if (bookmarksList == null) {
			return;
		}
		
		for(int i = 0; i < bookmarksList.size(); ++i)
		{
			if( i <= 99)
				addBk(((Long)bookmarksList.get(i)).longValue());
		}
		
		if (LastSelected != null) 
		{
			LastSelected.setLayer(5);
		}
	}

	private void addAllSavedMarks()
	{
		addAllSavedMarks(versionID);
	}

	/**
	 * Resets both chapter fields and reloads the bookmark list for the current version, ahead of
	 * the control lookup in onLoad.
	 */
	private void initialize()
	{
		currentChapter = 0;
		currentChapterTemp = 0;
		bookmarksList = BookmarkStore.getInstance().getMarks(versionID);
	}
	
	/**
	 * Shared cleanup for unload and deactivate. The listener is released, and the hold-timer state
	 * is cleared under the object lock so a running timer cannot observe a half-reset state.
	 */
	private void onClose(Object source, Object event)
	{
		if (listener != null)
		{
			listener.dispose();
			listener = null;
		}
		
		synchronized (this)
		{
			this.holdTimerThread.stop();
			if (startHoldTimer != null)
			{
				startHoldTimer.stop();
				startHoldTimer = null;
			}
			// -1 means no key is currently held.
			lastKeyPressed = -1;
		}
	}
	
	public void scenesTimeline_onUnload(Object source, Object event)
	{
		onClose(source, event);
	}

	public void scenesTimeline_onDeactivate(Object source, Object event)
	{
		onClose(source, event);
	}

	/**
	 * Chooses the opening chapter. Only a "yellow" payload, in any letter case, follows the
	 * playback position; every other event opens on chapter 0.
	 */
	private int getCurrentChapter(Object event)
	{
	    PresentationEvent bi = null;
	    if (event instanceof PresentationEvent)
	    {
	        bi = (PresentationEvent)event;
	    }
	    String cBtnId = null;
	    if (bi != null && (bi.payload instanceof String))
	    {
	        cBtnId = (String) bi.payload;
	    }
        if (cBtnId != null && cBtnId.equalsIgnoreCase("yellow"))
		{   
			// Inside the feature, a PC build reads the position from the playback controller and
			// other builds ask the bridge for the chapter index. Outside it, the chapter comes
			// from the player's stored media time.
			if ("MAIN_FEATURE".equals(AppRoot.getInstance().getCurrentState().getStateName()))
            {
            	if(PlayerSettings.isOnPC)
                {
                    return getChapterFromMediaTime(playbackController.getMediaTime());
                }
                else
                {
                    return BridgeManager.getInstance().getCurrentChapterIndex(true);
                }
            }
            else
            {
                return getChapterFromMediaTime(PlayerControl.getMediaTime());
            }
		}
		else
		{
			return 0;
		}
	}
	
    /**
     * Looks up every widget that the handlers and updateUI use. It also turns the bookmark icon
     * into a position template and ties the selector to the thumbnail row's transition.
     */
    protected void initControls()
	{
		thumbList = (ButtonList)presentation.findWidget("scene_thumbnail");
		bar = (ProgressBar)presentation.findWidget("progressbar");
		
		SkinnedWidget bookmarkIcon = (SkinnedWidget)presentation.findWidget("bookmark_icon_st");
		if (bookmarkIcon != null)
		{
			// The icon's X is kept for addBk, then the icon itself is detached and removed so it
			// is neither drawn nor selectable among the markers.
			bookmarkIconInitialX = bookmarkIcon.getX();
			bookmarkIcon.detach(SpriteRenderer.getInstance());
			Widget focusedWidget = presentation.findWidget("scenesContainer");
			if (focusedWidget != null && focusedWidget instanceof SelectionPanel)
			{
				((SelectionPanel)focusedWidget).removeChild(bookmarkIcon);
			}
		}
		
		progressMark = presentation.findWidget("scenes_marker");
		// markTime is fetched twice: as a SceneNode for positioning and as a TextHolder for its
		// text.
		currentTimeText = (SceneNode)presentation.findWidget("markTime");
		
		bookmarks_queue = (SelectionPanel)presentation.findWidget("bookmark_queue");
		
		currentTimeControl = (TextHolder)presentation.findWidget("markTime");
		currentTimeControl.setText(StringUtils.formatTime(new Long(0), false));

		if (selector == null)
		{
			// A selector already set by the base class is kept; the lookup only fills an empty
			// field.
			selector = presentation.findWidget("selector");
		}
		
		((SelectorTransition)thumbList.getTransition()).setSelector((Widget)selector);
	}
	
	/**
	 * While the bookmark row has focus, the display already shows the bookmark's own time, so the
	 * chapter start time is applied only when another row has focus.
	 */
	public void scene_thumbnail_onSelectionChange(Object source, Object event)
	{
		final long chapterTime = ProjectSettings.chaptersMediaTime[thumbList.getSelectedIndex()];		
		if (!presentation.getFocusedWidget().equals(bookmarks_queue))
		{
		    updateUI(chapterTime);
		}
		updateSelectorLocation();
	}

	/**
	 * In two-version mode, selection changes that arrive while the version row or thumbnails are
	 * selected are ignored. Otherwise the thumbnail and display follow the chosen bookmark.
	 */
	public void bookmark_queue_onSelectionChange(Object source, Object event)
	{
		if(moviesContainer != null && hasVersions && (moviesContainer.isSelected() || this.thumbList.isSelected()))return;
		final long chapterTime = ((Long)bookmarksList.get(bookmarks_queue.getSelectedIndex())).longValue();
		currentChapter = getChapterFromBookmark(chapterTime);
		thumbList.selectChild(thumbList.getChild(currentChapter));
		updateUI(chapterTime);
	}

	/**
	 * Creates a marker for one bookmark time and sits it directly on top of the bar. For example,
	 * when time is half of TOTAL_PROGRESS and the bar is 600 wide, the offset is 300. Without the
	 * template it becomes bar X + 300 - 10 for a marker 20 wide, which centres the marker on that
	 * point.
	 */
	private void addBk(long time)
	{
		ImageSprite n = AssetLoader.loadSprite("ss_bookmark_arrow_n");
		SceneNode s = AssetLoader.loadSprite("ss_bookmark_arrow_s");
		SkinnedWidget bk = new SkinnedWidget("bookmark_marker_" + StringUtils.formatTime(new Long(time), false), s.getWidth(), s.getHeight(), n, s);

		int bkX;
		if (bookmarkIconInitialX != -1 && !ProjectSettings.AUTO_CALC_BOOKMARK_ICON_X)
		{
			bkX = bookmarkIconInitialX + (int)(((double)time / ProjectSettings.TOTAL_PROGRESS * bar.getWidth()));
		}
		else
		{
			bkX = bar.getX() + (int)((double)time / ProjectSettings.TOTAL_PROGRESS * bar.getWidth() - bk.getWidth() / 2);
		}
		bk.placeAt(bkX, bar.getY() - bk.getHeight());

		bookmarks_queue.addChild(bk);
		bk.attach(SpriteRenderer.getInstance());
	}

	/**
	 * In two-version mode, a thumbnail OK on a feature other than the one playing switches the
	 * version and starts that feature at the chosen chapter. Every other case jumps to the chapter
	 * within the current feature.
	 */
	public void scene_thumbnail_onOK(Object source, Object event)
	{
		if(hasVersions)
		{
			if(!MenuUtility.getFeatureName().equals(lastFeature)) {
				MenuUtility.keyEnabled = false;
			}
			
			if(!lastFeature.equals(LogoTitles.mainFeatureName)){
				
				LogoTitles.mainFeatureName = lastFeature;

				if(MenuUtility.isRegionUnrated())
				{
					this.versionID = version_UR;
				} else {
					this.versionID = version_R;
				}
				// The version follows the region flag, not the button's ID.
				PlayerControl.setVersion(versionID);
				
				AppRoot.getInstance().setParam("startMark", new Integer(thumbList.getSelectedIndex()).toString());
				// Chapter 0 also resets the stored media time, so playback starts from the
				// beginning.
				if(thumbList.getSelectedIndex() == 0)
					PlayerControl.setMediaTime(0);
				
				// The flag records whether the switch happens from inside the feature, as opposed
				// to from a menu.
				ProjectSettings.JUMP_TO_OTHER_FEATURE = AppRoot.getInstance().getCurrentState().getStateName().equals("MAIN_FEATURE");			    
				AppRoot.getInstance().switchState("MAIN_FEATURE");
				return;
			}
		} else {
			if (MenuUtility.isVamFeature())
			{
		        LogoTitles.mainFeatureName = "FPL_MainFeature" + MenuUtility.regionSuffix;
		        if (ProjectSettings.HAS_MET_PLAYLISTS)
		        {
		            LogoTitles.mainFeatureName = ProjectSettings.getCorrectFeatureAccordingToAudio()+MenuUtility.regionSuffix;
		        }
			}
		}
		
		jumpToChapter();
	}

	/**
	 * Like scene_thumbnail_onOK, but the target is the selected bookmark's time. When the version
	 * does not change, it still re-applies the version and main feature name before seeking.
	 */
	public void bookmark_queue_onOK(Object source, Object event)
	{
		final long chapterTime = ((Long)bookmarksList.get(bookmarks_queue.getSelectedIndex())).longValue();
		if(hasVersions)
		{
			if(!lastFeature.equals(LogoTitles.mainFeatureName)) 
			{					
				LogoTitles.mainFeatureName = lastFeature;
				if(MenuUtility.isRegionUnrated())
				{
					this.versionID = version_UR;
				} else {
					this.versionID = version_R;
				}
				
				PlayerControl.setVersion(versionID);
				
				PlayerControl.setMediaTime(chapterTime);
												
				ProjectSettings.JUMP_TO_OTHER_FEATURE = AppRoot.getInstance().getCurrentState().getStateName().equals("MAIN_FEATURE");			    
				AppRoot.getInstance().switchState("MAIN_FEATURE");
				return;
			}
			else
			{
				LogoTitles.mainFeatureName = lastFeature;
				if(MenuUtility.isRegionUnrated())
				{
					this.versionID = version_UR;
				} else {
					this.versionID = version_R;
				}
			    PlayerControl.setVersion(versionID);
			}
			
		} else {
		    if (MenuUtility.isVamFeature())
            {
                LogoTitles.mainFeatureName = "FPL_MainFeature" + MenuUtility.regionSuffix;
                if (ProjectSettings.HAS_MET_PLAYLISTS)
                {
                    LogoTitles.mainFeatureName = ProjectSettings.getCorrectFeatureAccordingToAudio()+MenuUtility.regionSuffix;
                }
            }
		}
		jumpToCursor(chapterTime);
	}
	
	/**
	 * The focused version button's ID picks the feature. The region suffix is added only to
	 * lastFeature, because switchToFeature tests the bare ID's ending.
	 */
	public void moviesContainer_onOK(Object source, Object event)
	{
		String featureName = moviesContainer.getCurrentChild().getId();
 		switchToFeature(featureName);
		
		lastFeature = featureName + MenuUtility.regionSuffix;
		if(hasBookmarks(versionID)) {
			selectNearestBK(this.currentChapter);
			
			reloadScenes();
			reselectBkmk();
		} else {
			selectThumbs();
			updateUI(ProjectSettings.chaptersMediaTime[currentChapter]);
			SpriteRenderer.getInstance().paintDirtyRegions();
		}
	}
	
	/**
	 * Clears the highlight on both version buttons and lights the chosen one. It moves
	 * ProjectSettings and versionID to that version, then rebuilds the markers for it.
	 */
	private void switchToFeature(String featureName)
	{
		MenuUtility.disableMenuItem((SkinnedWidget)this.ExtendedButton);
		MenuUtility.disableMenuItem((SkinnedWidget)this.TheatricalButton);
		
		if(featureName.endsWith("_R")) {
			setIndicator((SkinnedWidget)this.TheatricalButton, true);
			setIndicator((SkinnedWidget)this.ExtendedButton, false);
			ProjectSettings.switchToRated();
			this.versionID  = this.version_R;
		} else {
			setIndicator((SkinnedWidget)this.TheatricalButton, false);				
			setIndicator((SkinnedWidget)this.ExtendedButton, true);
			ProjectSettings.switchToUnrated();
			this.versionID = this.version_UR;
		}
		reloadScenes();
		
	    SpriteRenderer.getInstance().paintDirtyRegions();
	}

	/**
	 * Each marker is detached from the renderer before the list is cleared; clearing alone would
	 * leave the sprites registered with the renderer.
	 */
	private void unregisterBks()
	{
		Iterator i = bookmarks_queue.getChildren().iterator();
		SpriteRenderer sr = SpriteRenderer.getInstance();
		while (i.hasNext())
		{
			Widget sn = (Widget)i.next();
			sn.detach(sr);
		}
		bookmarks_queue.getChildren().clear();
		bookmarks_queue.selectFirstVisible();
	}

	/**
	 * Down from the version row returns focus to the thumbnails at currentChapter and shows the
	 * selector there.
	 */
	public void moviesContainer_onKeyPressed(Object source, Object event)
	{
		if(event != null && (event instanceof KeyEvent))
		{
			if(((KeyEvent) event).getKeyCode() == KeyEvent.VK_DOWN)
			{
				ButtonSound.playMoveSound();
				presentation.setActiveContainer(thumbList);
				thumbList.setShown(true);
				showSelector();
				updateUI(ProjectSettings.chaptersMediaTime[currentChapter]);
			    
			}
		}
	}

	
	/**
	 * Up goes to the version row when it exists. Down goes to the bookmark nearest the selected
	 * chapter, or closes the overlay when there are no bookmarks. OK in single-version mode does
	 * the same as Down, or, without bookmarks, re-syncs the thumbnails with the playback position.
	 */
	public void scene_thumbnail_onKeyPressed(Object source, Object event)
	{
		if (event != null && (event instanceof KeyEvent))
		{
			
			if ((((KeyEvent) event).getKeyCode() == KeyEvent.VK_UP)){
				if (hasVersions)
				{
					presentation.setActiveContainer(moviesContainer);
					moviesContainer.setShown(true);
					hideSelector();
					SpriteRenderer.getInstance().paintDirtyRegions();
				}
			}
			else if (((KeyEvent) event).getKeyCode() == KeyEvent.VK_DOWN)
			{
				ButtonSound.playMoveSound();
				if (bookmarksList != null && bookmarksList.size() > 0)
				{

					currentChapter = thumbList.getSelectedIndex();
					
					presentation.setActiveContainer(bookmarks_queue);
					bookmarks_queue.setShown(true);
					int selectedBookmark_Id = selectNearestBK(currentChapter);
				 	bookmarks_queue.selectChild(bookmarks_queue.getChild(selectedBookmark_Id));
					bookmarks_queue.getChild(selectedBookmark_Id).setShown(true);
					final long chapterTime = ((Long)bookmarksList.get(selectedBookmark_Id)).longValue();
					// The thumbnail is then moved to the chapter that contains the chosen
					// bookmark, which may differ from the one just left.
					currentChapter = getChapterFromBookmark(chapterTime);
					
					thumbList.selectChild(thumbList.getChild(currentChapter));					
					updateUI(chapterTime);
					
					if(hasVersions)
					{
						MenuUtility.enableMenuItem(bookmarks_queue.getChild(selectedBookmark_Id));
						hideSelector();
						SpriteRenderer.getInstance().paintDirtyRegions();
					}
				}
				else
				{
					close();
				}
			}
			else if( ((KeyEvent) event).getKeyCode() == KeyCodes.OK_KEY)
			{
				if (hasVersions)
				{
					return;
				}
				if (bookmarksList != null && bookmarksList.size() > 0)
				{
					currentChapter = thumbList.getSelectedIndex();
					presentation.setActiveContainer(bookmarks_queue);
					bookmarks_queue.setShown(true);
					int selectedBookmark_Id = selectNearestBK(currentChapter);
					bookmarks_queue.selectChild(bookmarks_queue.getChild(selectedBookmark_Id));
					bookmarks_queue.getChild(selectedBookmark_Id).setShown(true);
					updateUI(((Long)bookmarksList.get(selectedBookmark_Id)).longValue());
					hideSelector();
					
					if(hasVersions)
					{
						MenuUtility.enableMenuItem(bookmarks_queue.getChild(selectedBookmark_Id));
					}

					SpriteRenderer.getInstance().paintDirtyRegions();
				} 
				else 
				{
				    if ("MAIN_FEATURE".equals(AppRoot.getInstance().getCurrentState().getStateName()))
	                {
				        if(PlayerSettings.isOnPC)
		                {
		                    currentChapter = getChapterFromMediaTime(playbackController.getMediaTime());
		                }
		                else
		                {
		                    currentChapter = BridgeManager.getInstance().getCurrentChapterIndex(true);
		                }
	                }
	                else
	                {
	                    currentChapter = getChapterFromMediaTime(PlayerControl.getMediaTime());
	                }
				    
				    // updateUI runs both before and after the selection change, so the display
				    // shows the playback chapter even if the selection change handler fires in
				    // between.
				    updateUI(ProjectSettings.chaptersMediaTime[currentChapter]);
	                initSelectorLocation(currentChapter);
	                presentation.setActiveContainer(thumbList);
					thumbList.setShown(true);
					thumbList.selectChild(thumbList.getChild(currentChapter));
					thumbList.getChild(currentChapter).setShown(true);
					updateUI(ProjectSettings.chaptersMediaTime[currentChapter]);
					SpriteRenderer.getInstance().paintDirtyRegions();
				}
			}
		}
	}
	
	/**
	 * Puts focus on the bookmark nearest the selected thumbnail after the markers have been
	 * rebuilt; it does nothing when the list is empty.
	 */
	protected void reselectBkmk() 
	{
		if (bookmarksList != null && bookmarksList.size() > 0) 
		{
			currentChapter = thumbList.getSelectedIndex();
			presentation.setActiveContainer(bookmarks_queue);
			bookmarks_queue.setShown(true);
			int selectedBookmark_Id = selectNearestBK(currentChapter);
		 	bookmarks_queue.selectChild(bookmarks_queue.getChild(selectedBookmark_Id));
			bookmarks_queue.getChild(selectedBookmark_Id).setShown(true);
			final long chapterTime = ((Long)bookmarksList.get(selectedBookmark_Id)).longValue();
			currentChapter = getChapterFromBookmark(chapterTime);
			thumbList.selectChild(thumbList.getChild(currentChapter));
			updateUI(chapterTime);
			
			if(hasVersions)
			{
				MenuUtility.enableMenuItem(bookmarks_queue.getChild(selectedBookmark_Id));
				hideSelector();
				SpriteRenderer.getInstance().paintDirtyRegions();
			}
		}
	}

	/**
	 * Returns the bookmark index closest to the start of the given chapter, reading the list as
	 * ascending in time. It finds the first bookmark later than the chapter start and compares it
	 * with the one before. Example: chapter start 100, bookmarks [40, 130, 200]: 130 - 100 = 30 is
	 * less than 100 - 40 = 60, so it returns 1. Ties go to the earlier bookmark. If no bookmark is
	 * later it returns the last index; for a null or empty list it returns -1.
	 */
	private int selectNearestBK(int currentChapter2) 
	{		
		long currTimeMarks = ProjectSettings.chaptersMediaTime[currentChapter2];		
		if (bookmarksList != null && bookmarksList.size() == 1 )
		{
			return 0;
		} 
		else
		{
			if (bookmarksList != null && bookmarksList.size() > 0)
			{
				for (int i= 0; i < bookmarksList.size(); i++)
				{
					Long bkMark = (Long)bookmarksList.get(i);
					if (bkMark.longValue() > currTimeMarks)
					{
						if (i == 0)
						{
							return 0;								
						}
						else
						{
							Long prewBk = (Long)bookmarksList.get(i-1);
							if (bkMark.longValue() - currTimeMarks < currTimeMarks - prewBk.longValue())
							{								
								return i;									
							}
							else
							{
								return i-1;
							}
						}
					}
				}			
				return bookmarksList.size()-1;					
			}
			else
			{
				return -1;
			}
		}
	}	
	
	/**
	 * Inside the feature it skips to the selected chapter. Otherwise it stores the chapter as the
	 * start mark and switches state.
	 */
	private void jumpToChapter() 
	{
        if (AppRoot.getInstance().getCurrentState().getStateName().equals("MAIN_FEATURE"))
        {
                // The venue client is turned off while the jump happens, and its previous enabled
                // flag is then restored. In the feature the chapter play is reported after that.
                boolean enabledBackup = VenueClientWrapper.getInstance().isEnabled();
                VenueClientWrapper.getInstance().setEnabled(false);
                ResetParam rP = new ResetParam();
                AnimationSettings.getInstance().showPopup(presentation, rP);
                playbackController.skipToMark(this.thumbList.getSelectedIndex());
                VenueClientWrapper.getInstance().setEnabled(enabledBackup);
                VenueClientWrapper.getInstance().reportPlayAt(ControlRegistry.getInstance().findPlayItem(MenuUtility.getFeatureName()), this.thumbList.getSelectedIndex());
        }
        else
        {   
            AppRoot.getInstance().setParam("startMark", new Integer(thumbList.getSelectedIndex()).toString());
			if(thumbList.getSelectedIndex() == 0)
				PlayerControl.setMediaTime(0);

			boolean enabledBackup = VenueClientWrapper.getInstance().isEnabled();
			VenueClientWrapper.getInstance().setEnabled(false);
			AppRoot.getInstance().switchState("MAIN_FEATURE");
			VenueClientWrapper.getInstance().setEnabled(enabledBackup);
        }
	}

	/**
	 * From the main menu the stored media time is set and the feature started. In any other state
	 * the running playback controller seeks to the time and a popup is shown.
	 */
	private void jumpToCursor(long time)
	{
	    if ("MAIN_MENU".equals(AppRoot.getInstance().getCurrentState().getStateName()))
        {
	    	PlayerControl.setMediaTime(time);
	    	AppRoot.getInstance().switchState("MAIN_FEATURE");
        }
	    else
	    {
        playbackController.setMediaTime(time);
        
        ResetParam rP = new ResetParam();
        AnimationSettings.getInstance().showPopup(presentation, rP);
	    }
	}

	/**
	 * Down closes the overlay and Up returns to the thumbnail that holds the selected bookmark. In
	 * two-version mode, Left and Right clear the marker highlight, and the delete key removes the
	 * selected bookmark.
	 */
	public void bookmark_queue_onKeyPressed(Object source, Object event)
	{
		if (event != null && (event instanceof KeyEvent))
		{
			if (((((KeyEvent) event).getKeyCode() == KeyEvent.VK_DOWN)))
			{
				ButtonSound.playMoveSound();
				close();
			}
			else if (((KeyEvent) event).getKeyCode() == KeyEvent.VK_UP) 
			{
				ButtonSound.playMoveSound();
				currentChapter = getChapterFromBookmark(((Long)bookmarksList.get(this.bookmarks_queue.getSelectedIndex())).longValue());
				thumbList.selectChild(thumbList.getChild(currentChapter));
				initSelectorLocation(currentChapter);
				presentation.setActiveContainer(thumbList);
				thumbList.setShown(true);
				currentChapterTemp = currentChapter;
				
				updateUI(ProjectSettings.chaptersMediaTime[currentChapter]);				
				if(hasVersions)
				{
					MenuUtility.disableMenuItem((SkinnedWidget)bookmarks_queue.getChild(bookmarks_queue.getSelectedIndex()));
					showSelector();
				}				
			}
			else if (((KeyEvent) event).getKeyCode() == KeyEvent.VK_RIGHT 
					|| ((KeyEvent) event).getKeyCode() == KeyEvent.VK_LEFT)
			{
				if(hasVersions)
				{
					if( bookmarks_queue.getChildren().size() > 1)
						MenuUtility.disableMenuItem((SkinnedWidget)bookmarks_queue.getChild(bookmarks_queue.getSelectedIndex()));
				}
			}
			else if (((KeyEvent) event).getKeyCode() == KeyCodes.DELETE_KEY)
			{					
				ButtonSound.playClickSound();
				int currentBkmIndex = bookmarks_queue.getSelectedIndex();
				// The time is removed from bookmarksList at the same index the marker has in the
				// row, which keeps the two aligned.
				Long bkmRemoved = (Long)bookmarksList.remove(currentBkmIndex);
				DurationParam time = new DurationParam();
				time.setDuration(bkmRemoved);
				
				Widget removedWidget = (Widget)bookmarks_queue.getChild(bookmarks_queue.getSelectedIndex());
				removedWidget.setVisible(false);
				// Rendering is locked while the marker is removed and the selection moves, then
				// unlocked with a single repaint.
				SpriteRenderer.getInstance().lock();
				
				bookmarks_queue.removeChild(removedWidget);
	
				if (bookmarksList != null && bookmarksList.size() > 0)
				{
					// Deleting the last marker selects the new last one. For example, with three
					// bookmarks, deleting index 2 leaves size 2, so index 1 is selected. Otherwise
					// the marker that moved into the deleted slot is selected.
					if (currentBkmIndex == bookmarksList.size())
					{
						bookmarks_queue.selectChild(bookmarks_queue.getChild(currentBkmIndex - 1));
					}
					else
					{
						bookmarks_queue.selectChild(bookmarks_queue.getChild(currentBkmIndex));
					}
					bookmarks_queue.getChild(bookmarks_queue.getSelectedIndex()).setSelected(true);
				} 
				else 
				{
					// With no bookmarks left, focus falls back to chapter 0 in the thumbnail row.
					currentChapter = 0;
					presentation.setActiveContainer(thumbList);
				 	thumbList.selectChild(thumbList.getChild(currentChapter));
					thumbList.setShown(true);
					initSelectorLocation(currentChapter);
					showSelector();
					updateUI(ProjectSettings.chaptersMediaTime[currentChapter]);
				}
				
				removedWidget.setVisible(false);
				removedWidget.detach(SpriteRenderer.getInstance());
				SpriteRenderer.getInstance().unlockAndPaint();
	
				SpriteRenderer.getInstance().paintDirtyRegions();		
				// The popup gets the removed bookmark's time through the DurationParam.
				AnimationSettings.getInstance().showPopup(presentation, time);
			}
			if(((KeyEvent) event).getKeyCode() == KeyCodes.OK_KEY) 
			{
			}
		}
	}

	private int getChapterFromBookmark(long bookmarkTime)
	{
		return getChapterFromMediaTime(bookmarkTime);
	}

	/**
	 * Plays the exit animation and then hides whichever popup is currently shown.
	 */
	private void close()
	{
		animateExit();
		AnimationSettings.getInstance().hidePopup(AnimationSettings.getInstance().getCurrentPopup(), null, false);
	}

	/**
	 * Hides this panel and gives focus back to the parent menu on its scenes entry. The first
	 * control whose ID contains "sourceSelector" is taken out of the return animation and shifted
	 * by -100 instead.
	 */
	private void animateExit()
    {
        AnimationFactory.hidePanel(presentation.panel, false);
        
        MenuPresentation topMenuPresentation = getTopMenuPresentation(); 
        if (topMenuPresentation != null)
        {
            SelectorMenu controller = (SelectorMenu) topMenuPresentation.getController();
            SelectionPanel mainMenuContainer = controller.getMainContainer();            
            LinkedList controls = new LinkedList(mainMenuContainer.getChildren());
            LinkedList selectors = new LinkedList();
            for (int i = 0, l = controls.size(); i < l; i++)
            {
                Widget w = (Widget) controls.get(i);
                if (w.getId().indexOf( "sourceSelector" ) != -1)
                {
                    controls.remove(i);
                    selectors.add(w);
                    break;
                }
            }
            
            Widget toSelect = null;
            // The entry to reselect depends on which parent container is active: the main menu
            // uses tm_scenes, the popup uses fpu_Scenes, and any other container selects nothing.
            if (mainMenuContainer.getId().equals("MainMenuContainer"))
            {
                toSelect = topMenuPresentation.findWidget("tm_scenes");
            }
            else if (mainMenuContainer.getId().equals("PopupContainer"))
            {
                toSelect = (Widget) topMenuPresentation.findWidget("fpu_Scenes");
            }
            
            SpriteRenderer.getInstance().lock();
            
            mainMenuContainer.setVisible(true);
            topMenuPresentation.setActiveContainer(mainMenuContainer);
            // The previous selection is read before the new one is applied, so animateReturn can
            // animate from it to toSelect.
            Widget prevSel = mainMenuContainer.getCurrentChild();
            controller.updateSelectorLocation(true, toSelect);
            if (toSelect != null)
            {
                mainMenuContainer.selectChild(toSelect);
            }
            
            SpriteRenderer.getInstance().unlockAndPaint();
            AnimationFactory.animateReturn(controls, prevSel, toSelect, 300, MenuUtility.getFadeLevel());
            if (selectors.size() > 0)
                AnimationFactory.shiftList(selectors, -100);
        }   
    }
    
	/**
	 * Walks the chapter start times from the last chapter down to chapter 1 and returns the first
	 * index whose test passes. Chapter 0 is the result when none passes or when there is only one
	 * chapter.
	 */
	private int getChapterFromMediaTime(long mediaTime)
	{
		for (int i = ProjectSettings.chaptersMediaTime.length - 1 ; i > 0; i--)		
		{
			long dMT = mediaTime - ProjectSettings.chaptersMediaTime[i];
			
			if (dMT >= 1001000064L	|| dMT >= -1001000064L)
			{
				return i;
			}
		}
		return 0;
	}

	/**
	 * Maps a media time onto the display. The fraction time / TOTAL_PROGRESS fills the bar and
	 * moves the marker, and the time text is centred above the marker. For example, a fraction of
	 * 0.25 on a bar 800 wide places the marker 200 pixels right of its origin.
	 */
	private void updateUI(long time)
	{	
		bar.setProgress((float)((double)time / ProjectSettings.TOTAL_PROGRESS));
		currentTimeControl.setText(StringUtils.formatTime(new Long(time), false));
		float relval = (float)((double)time / ProjectSettings.TOTAL_PROGRESS);
		progressMark.setX(progressMarkInitialRelativeX + (int)(relval * bar.getWidth()));
		currentTimeText.setX(progressMark.getRelativeX() + (progressMark.getWidth() - currentTimeText.getWidth()) / 2);
	}

	/**
	 * Returns the focused widget when it is a SelectionPanel, otherwise null.
	 */
	protected SelectionPanel getMainContainer()
	{
		Widget w = presentation.getFocusedWidget();
		if (w instanceof SelectionPanel)
		{
			return (SelectionPanel)w;
		} 
		return null;
	}    
    
    /**
     * Shows or hides the "indicator" child in both the default and selected skins of a button. It
     * does nothing unless both skins are Groups that each have such a child.
     */
    protected void setIndicator(SkinnedWidget btn, boolean value )
    {
    	if (!(btn.getDefaultPart() instanceof Group))
    	{
    		return;
    	}
    	
    	SceneNode defaultIndicator = ((Group)btn.getDefaultPart()).getChild("indicator");
    	
    	if (!(btn.getSelectedPart() instanceof Group))
    	{
    		return;
    	}
    	
    	SceneNode selectedIndicator = ((Group)btn.getSelectedPart()).getChild("indicator");
    	
    	if (defaultIndicator == null || selectedIndicator == null)
    	{
    		return;
    	}
    	
    	if (value)
    	{
    		selectedIndicator.setOpacity(1f);
    		defaultIndicator.setOpacity(1f);
    	}
    	else
    	{
    		selectedIndicator.setOpacity(0f);
    		defaultIndicator.setOpacity(0f);
    	}
    }
}
