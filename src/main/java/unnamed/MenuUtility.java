package unnamed;

import java.awt.Color;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.StringTokenizer;
import java.util.zip.CRC32;

public class MenuUtility
{
        /**
         * Set to true by init(); no method in this class sets it back to false.
         */
        public static boolean menuInitialized = false;
        /**
         * Region suffixes of playlist and piece names; applyRegionSuffix, stripSuffix,
         * hasRegionSuffix and isAllowedForRegion test them as name endings, while
         * getPlayAllGroupFor looks for them anywhere in a widget id.
         */
        public static final String SUFFIX_A = "_A";
        public static final String SUFFIX_B = "_B";
        /**
         * Tested against the generic feature name, with _A or _B stripped, by isRegionRated and
         * isRegionUnrated; a name ending in "_UR" does not end in "_R", so the two tests never
         * both hold.
         */
        public static final String SUFFIX_R = "_R";
        public static final String SUFFIX_UR = "_UR";
        /**
         * Skin names that activateSkinButton gives to the newly chosen button and to the button it
         * replaces.
         */
        public static final String ACTIVATE_SKIN = "activateSkin";
        public static final String DEFAULT_SKIN = "default";
        /**
         * Id prefixes of the buttons in the "sflist" container that returnFromGallery2 and
         * returnFromTrivia search for, optionally followed by "_" and a 1-based index.
         */
        public static final String GALLERY_MENU_ID = "Gallery";
        public static final String TRIVIA_MENU_ID = "Trivia";
        // stores ID of last menu that was open
        private static String lastMenuId = "";
        
        // stores ID of last focused button
        private static String lastButtonId = "";
        /**
         * Only read and written through its accessors; resetMenuState sets it back to the empty
         * string.
         */
        private static String lastVamKey = "";
        /**
         * Presentation id mapped to the id of the widget that was focused in it; rebuildSavedMenus
         * refills it from the presentation stack, while selectNextVamButton, returnFromGallery2,
         * returnFromTrivia, restoreSavedMenus and prepareTopMenu patch single entries.
         */
        public static  HashMap savedMenus=new HashMap();
        /**
         * Presentation ids in the order rebuildSavedMenus met them, bottom of the stack first;
         * when the last menu is appended by hand, the same id can appear twice.
         */
        public static  LinkedList savedMenuOrder= new LinkedList();
        private static boolean trailerPlayed = false;
        private static boolean menuReady = false;
        private static boolean commentaryPending = false;
        
        /**
         * Default key codes; callers may replace them through the setters, and nothing else in
         * this class reads them.
         */
        private static int recordKeyCode = 82;
        private static int stopKeyCode = 83;
        

	
    /**
     * Start time that logCurrentPlaylistExit passes to logPlaylistExit as the piece start, in
     * whatever unit the caller stored.
     */
    private static long lastLogTime = 0;
    /**
     * Cleared by showPresentationWithTime just before it jumps titles; apart from that only the
     * accessors touch it.
     */
    private static boolean resumeEnabled = true;
    
	// saved GPRs for GPR-based resume
	private static int savedAudioStreamGpr = 0;
	/**
	 * Filled together by readFeatureStreamsForGiP from GameState; patchGiPFeatureStreams reads
	 * only savedAudioStreamGpr, and only for a Japanese menu language.
	 */
	private static int savedSubsStreamGpr = 0;
	private static boolean savedSubFlagGpr = false;
	
    public static boolean popupOpen = false;
    public static boolean popupClosing = false;
    
    // set by the play requests: true for the "flagged" variants, false otherwise
    public static boolean pendingMenuFlag = false;
    
    /**
     * castResources is set by loadCastResources and cleared by releaseCastResources;
     * getCastResource and releaseResource act only while it is non-null. The other two are not
     * assigned in this class.
     */
    public static ResourceInfo castResources = null;
    public static ResourceInfo galleryResources = null;
    public static ResourceInfo triviaResources = null;
    
    /**
     * Appended to playlist names to pick the region variant; the empty string means no variant,
     * which makes applyRegionSuffix return its input and makes both lookups in playlistExistsCheck
     * use the same name.
     */
    public static String regionSuffix = "";
    
    // saved audio/subs state (used for popup menus)
    private static int savedSubsNumber = -1;
    /**
     * A value of -1 in savedAudioNumber means nothing is saved; restoreAudioSubsState checks only
     * that field before writing all three values back to the player.
     */
    private static int savedAudioNumber = -1;
    private static boolean savedSubtitleFlag = false;
    
    /**
     * Pending request fields; resetMenuState sets all of them back to null, together with
     * pendingMenuFlag and resumePressed.
     */
    public static String pendingMenuId = null;
    public static String pendingButtonId = null;
    public static String pendingState = null;
    public static String pendingPlaylist = null;
    public static String pendingAudio = null;
    public static String pendingSubs = null;
    
    /** Stores the overlay fading level */
    private static float fadeLevel = 0.5f;
    
    /**
     * Plain flag and target pairs; nothing here ties a target to its flag, so callers must set and
     * clear both.
     */
    private static boolean pendingResume;
    private static int pendingResumeTarget;
    private static boolean pendingJump = false;
    private static int pendingJumpTarget = 0;
    
    public static boolean keysEnabled = true;
    
    public static int getRecordKeyCode()
    {
    	return recordKeyCode;
    }

    public static void setRecordKeyCode(int rkc)
    {
    	recordKeyCode = rkc;
    }
    
    public static int getStopKeyCode()
    {
    	return stopKeyCode;
    }
    

    public static void setStopKeyCode(int skc)
    {
    	stopKeyCode = skc;
    }

    public static boolean isCommentaryPending()
    {
        return commentaryPending;
    }
    
    public static void setCommentaryPending(boolean cp)
    {
        commentaryPending = cp;
    }
    
	
	public static boolean isMenuReady() {
		return menuReady;
	}
	
	public static void setMenuReady(boolean mr) {
		menuReady = mr;
	}
    
    public static float getFadeLevel()
    {
        return fadeLevel;
    }
    
    public static void setFadeLevel(float fl)
    {
        fadeLevel = fl;
    }
    
    public static boolean isTrailerPlayed() 
    {
        return trailerPlayed;
    }

    public static void setTrailerPlayed(boolean played) 
    {
        trailerPlayed = played;
    }
    
    public static String getLastMenuId()
    {
        return lastMenuId;
    }
    
    public static void setLastMenuId(String id)
    {
        lastMenuId = id;
    }

    public static String getLastButtonId()
    {
        return lastButtonId;
    }

    public static void setLastButtonId(String id)
    {
        lastButtonId = id;
    }
    
    public static String getLastVamKey()
    {
        return lastVamKey;
    }
    
    public static void setLastVamKey(String id)
    {
        lastVamKey = id;
    }
    
        
    public static long getLastLogTime()
    {
        return lastLogTime;
    }
    
    public static void setLastLogTime(long lt)
    {
        lastLogTime = lt;
    }
    
    public static boolean isResumeEnabled()
    {
        return resumeEnabled;
    }
    
    public static void setResumeEnabled(boolean en)
    {
        resumeEnabled = en;
    }
    
    
    /**
     * Returns true only while the current state is named "VAM" and the key ends with "playall" in
     * any letter case: "SF_Extras_PlayAll" gives true in VAM but false in MAIN_FEATURE. The state
     * is checked first, so vamKey is only read in VAM and must not be null there.
     */
    public static boolean isPlayAllPiece(String vamKey)
    {
    	if (!"VAM".equals(AppRoot.getInstance().getCurrentState().getStateName()))
    	{
    		return false;
    	}
    	
        if (vamKey.toLowerCase().endsWith("playall"))
        {
            return true;
        }
        
        return false;
    }
    
    public static int getPendingJumpTarget()
    {
        return pendingJumpTarget;
    }
    
    public static void setPendingJumpTarget(int target)
    {
        pendingJumpTarget = target;
    }
    
    public static boolean isPendingJump()
    {
        return pendingJump;
    }
    
    public static void setPendingJump(boolean pending)
    {
        pendingJump = pending;
    }
    
    public static int getPendingResumeTarget()
    {
        return pendingResumeTarget;
    }
    
    public static void setPendingResumeTarget(int target)
    {
        pendingResumeTarget = target;
    }
    
    public static boolean isPendingResume()
    {
        return pendingResume;
    }
    
    public static void setPendingResume(boolean pending)
    {
        pendingResume = pending;
    }
    
    /**
     * Closes the full-screen menu and the alternate video player menu when they are registered;
     * hasPresentation is asked before findPresentation, and the null check still guards a lookup
     * that returns nothing.
     */
    public static void destroyOpenPresentations() 
    {
        if (AnimationSettings.getInstance().hasPresentation(MenuIds.fullscreenMenu))
        {
        	MenuPresentation presentation = AnimationSettings.getInstance().findPresentation(MenuIds.fullscreenMenu);
        	
        	if (presentation != null)
        	{
        		// Only the full-screen menu is closed with the "fromDestroyXlet" reason string;
        		// the other close passes null.
        		AnimationSettings.getInstance().closePresentation(presentation, null, "fromDestroyXlet", false);
        	}
        }
        
        if (AnimationSettings.getInstance().hasPresentation(MenuIds.videoPlayerAltMenu))
        {
        	MenuPresentation presentation =AnimationSettings.getInstance().findPresentation(MenuIds.videoPlayerAltMenu);
        	
        	if (presentation != null)
        	{
        		AnimationSettings.getInstance().closePresentation(presentation, null, null, false);
        	}
        }
    }

   /**
    * Highlights the pressed widget, clears both its selected and active flags, marks the active
    * presentation with state "no" and changes AppRoot to "PIP"; the window argument must be a
    * SkinnedWidget or the cast fails.
    */
   public static void showPipPresentation(Object window, Object buttonId, MenuPresentation triggerCtx0)
   {
       MenuUtility.highlightMenuItem((SkinnedWidget)window);
       
       // Painting between the highlight and the disable is what puts the highlight on screen; the
       // disabled look waits for the next paint.
       SpriteRenderer.getInstance().paintDirtyRegions();
       
       MenuUtility.disableMenuItem((SkinnedWidget)window);
       
       AnimationSettings.getInstance().setPresentationState(
           AnimationSettings.getInstance().getActivePresentation(), "no", true);

       AppRoot.getInstance().changeState("PIP");
   }

    /**
     * Same sequence as showPipPresentation, preceded by enterMenu, which may save the menu stack
     * and dims the widget for 350 ms before the highlight here replaces the dim.
     */
    public static void showPipPresentationWithFlags(Object window, Object buttonId, MenuPresentation triggerCtx0, boolean saveLastMenu, boolean ignoreMainMenu)
    {
        enterMenu(window, buttonId, saveLastMenu, ignoreMainMenu);
 
        MenuUtility.highlightMenuItem((SkinnedWidget)window);
        
        SpriteRenderer.getInstance().paintDirtyRegions();
        
        MenuUtility.disableMenuItem((SkinnedWidget)window);
        
        AnimationSettings.getInstance().setPresentationState(
            AnimationSettings.getInstance().getActivePresentation(), "no", true);

        AppRoot.getInstance().changeState("PIP");
    }
    
    /**
     * Opens the presentation whose id is dispatchMsg from triggerCtx0. It returns without touching
     * the button when no such presentation exists; otherwise it highlights the trigger widget when
     * commentaryFlag is true, or dims it when false, then launches the menu with a type-1
     * PresentationEvent that carries the widget id and the raw event.
     */
    public static void openPresentation(String dispatchMsg, MenuPresentation triggerCtx0, Object triggerWidget0, Object event)
    {
        Widget triggerWidget = null;
        if (triggerWidget0 != null)
        {
            // A non-null trigger must be a SkinnedWidget; any other widget type fails the cast.
            triggerWidget = (SkinnedWidget) triggerWidget0;
        }
        
        // check if we have such a menu
        MenuPresentation targetPresentation = AnimationSettings.getInstance().findPresentation(dispatchMsg);
        if (targetPresentation == null)
        {
            return;
        }
        
        // activateMenuItem does nothing unless ProjectSettings.ACTIVATION_STATE is on, and it
        // ignores a null widget.
        activateMenuItem(triggerWidget, event, commentaryFlag);
        
        // build ButtonInfo
        PresentationEvent buttonInfo = new PresentationEvent(dispatchMsg, 1, triggerWidget != null ? triggerWidget.getId() : null, event);
        
        // tell animation settings to open new menu
        AnimationSettings.getInstance().launchPresentation(dispatchMsg, triggerCtx0, buttonInfo);
    }
   
    /**
     * Launches directly, with no check that the presentation exists and no highlight or dim; a
     * null widget gives a null id in the event.
     */
    public static void openPresentationWithEvent(String dispatchMsg, MenuPresentation triggerCtx0, Object triggerWidget0, Object event)
    {
        Widget triggerWidget = (SkinnedWidget) triggerWidget0;
        PresentationEvent buttonInfo = new PresentationEvent(dispatchMsg, 1, triggerWidget != null ? triggerWidget.getId() : null, event);
        AnimationSettings.getInstance().launchPresentation(dispatchMsg, triggerCtx0, buttonInfo);
    }
    
    /**
     * Records the active presentation and trigger, and appends them to the rebuilt saved menus
     * because ignoreMainMenu is true.
     */
    public static void rememberMenu(Widget triggerWidget0)
    {
        rememberMenuState(triggerWidget0, true);
    }
    
    /**
     * The active presentation must exist, since its id is read without a check; a null widget
     * leaves lastButtonId at its earlier value, which rebuildSavedMenus then pairs with the new
     * menu id when ignoreMainMenu is true.
     */
    public static void rememberMenuState(Widget triggerWidget0, boolean ignoreMainMenu)
    {
        // remember activated item
        lastMenuId = AnimationSettings.getInstance().getActivePresentation().getId();
        if (triggerWidget0 != null)
        {
            lastButtonId = triggerWidget0.getId();
        }
        
        rebuildSavedMenus(ignoreMainMenu);
    }
    
    /**
     * Highlights the widget when saveLastMenu is true and dims it otherwise, then paints at once;
     * unlike activateMenuItem it does not depend on ProjectSettings.ACTIVATION_STATE and needs a
     * non-null widget.
     */
    public static void applyMenuAudioState(Widget triggerCtx, Object event, Object event2, boolean saveLastMenu) 
    {
        if (saveLastMenu)
        {
            MenuUtility.highlightMenuItem(triggerCtx);
        } 
        else
        {
            MenuUtility.dimMenuItem(triggerCtx);
        }
        
        // repaint
        SpriteRenderer.getInstance().paintDirtyRegions();
    }
    
    /**
     * Saves the menu stack with the last menu appended, dims the trigger, waits 350 ms and then
     * changes the state to menuId.
     */
    public static void switchMenu(String menuId, Object triggerCtx, Object triggerWidget)
    {
    	switchMenuKeepVisible(menuId, triggerCtx, triggerWidget, true);
    }
    
    public static void switchMenuKeepVisible(String menuId, Object triggerCtx, Object triggerWidget, boolean saveLastMenu)
    {
    	// The menu bookkeeping and the pause happen before the state change, so previousState
    	// still records the state being left.
    	enterMenuAnimated(triggerCtx, triggerWidget, saveLastMenu); 
		playState(menuId);
    }
    
    /**
     * Like switchMenuKeepVisible, but the caller chooses ignoreMainMenu, which decides whether the
     * saved menu comes from the active presentation or from the top of the stack.
     */
    public static void switchMenuWithFlags(String menuId, Object triggerCtx, Object triggerWidget, boolean saveLastMenu, boolean ignoreMainMenu)
    {
    	enterMenu(triggerCtx, triggerWidget, saveLastMenu, ignoreMainMenu); 
		playState(menuId);
    }
    
    /**
     * Records where the user came from, dims the pressed widget and pauses, all before the caller
     * changes state. The first argument is the pressed widget; the second is only passed on as the
     * activation target. When saveLastMenu is true, lastMenuId and lastButtonId come from the
     * active presentation and the pressed widget (ignoreMainMenu true) or from the topmost
     * presentation on the stack and its selected child (false), and savedMenus is then rebuilt.
     */
    public static void enterMenu(Object triggerCtx0, Object triggerWidget0, boolean saveLastMenu, boolean ignoreMainMenu)
    {
        // the first argument is the activated widget
        Widget triggerWidget = (Widget) triggerCtx0;
        
        if (saveLastMenu)
        {
            if (ignoreMainMenu)
            {
                MenuUtility.lastMenuId = AnimationSettings.getInstance().getActivePresentation().getId();
                MenuUtility.lastButtonId = triggerWidget.getId();
            }
            else
            {
                // The stack must not be empty here: for an empty stack, size() - 1 is -1 and get
                // fails.
                MenuPresentation triggerCtx = (MenuPresentation) AnimationSettings.getInstance().getPresentationStack().
                    get(AnimationSettings.getInstance().getPresentationStack().size() - 1);
                Widget curWidget = triggerCtx.getMainWidget();
                // For a SelectionPanel, the selected child is what gets remembered, not the panel
                // itself.
                if (curWidget instanceof SelectionPanel)
                {
                    SelectionPanel sp = (SelectionPanel) curWidget;
                    curWidget = sp.getChild(sp.getSelectedIndex());
                }
                lastMenuId = triggerCtx.getId();
                MenuUtility.lastButtonId = curWidget.getId();
            }
            
            // Runs after lastMenuId and lastButtonId are set, because with ignoreMainMenu true the
            // rebuild appends those two values.
            rebuildSavedMenus(ignoreMainMenu);
        }
        
        // flagState false dims the widget (selected off, active on) when
        // ProjectSettings.ACTIVATION_STATE is on.
        activateMenuItem(triggerWidget, triggerWidget0, false);
        
        // Blocks the calling thread for 350 ms between the dim and the caller's state change.
        sleep(350);
        
        // remember last menu state
        String curState = AppRoot.getInstance().getCurrentState().getStateName();
        // Only these two states are written to previousState; leaving VAM or a trailer keeps the
        // earlier value.
        if ("MAIN_FEATURE".equals(curState) || "MAIN_MENU".equals(curState))
        {
            AppRoot.getInstance().setVariable("previousState", curState);
        }
    }
    
    public static void enterMenuAnimated(Object triggerCtx0, Object triggerWidget0, boolean saveLastMenu)
    {
    	// Always passes ignoreMainMenu true, so the active presentation and the pressed widget are
    	// what gets saved.
    	enterMenu(triggerCtx0, triggerWidget0, saveLastMenu, true); 
    }
    
    public static void playState(String StateId)
    {
		AppRoot.getInstance().changeState(StateId);
    }
    
    /**
     * Updates "saved menu" variables and data structures.
     * Menus below the first tier menu are not stored. If ignoreMainMenu is true,
     * the last menu/button is stored as well.
     */
    public static void rebuildSavedMenus(boolean ignoreMainMenu)
    {
        // Works on a copy so that removeFirst empties the copy and not the live presentation
        // stack.
        LinkedList stackCopy = new LinkedList(AnimationSettings.getInstance().getPresentationStack());
        boolean canStore = false;    // ignore the main menu
        
        savedMenus.clear();
        savedMenuOrder.clear();
        
        // traverse presentations from bottom to top
        while (stackCopy.size() > 0)
        {
            MenuPresentation pres = (MenuPresentation) stackCopy.removeFirst();
            
            // canStore turns on at the first tier menu and stays on: a stack of mainMenu,
            // firstTier, extras stores firstTier and extras in the map and lists them in that
            // order, while a stack without the first tier stores nothing from the stack.
            if (pres.getId().equals(MenuIds.firstTierMenu))
            {
                canStore = true;
            }
            
            if (canStore == true)
            {
                // get focused widget inside current menu
                Widget w = pres.getMainWidget();
                // The focused widget of a SelectionPanel is its selected child; with a
                // FirstTierMenu controller the panel comes from the controller's main container
                // rather than from the presentation's main widget.
                if (w instanceof SelectionPanel)
                {
                    SelectionPanel sp = (SelectionPanel) w;
                    SettingsMarker controller = pres.getController();
                    if (controller instanceof FirstTierMenu)
                    {
                        sp = ((FirstTierMenu) controller).getMainContainer();
                    }
                    w = sp.getChild(sp.getSelectedIndex());
                }
                // An id met twice keeps the later widget in the map but is listed twice in the
                // order.
                savedMenus.put(pres.getId(), w.getId());
                savedMenuOrder.add(pres.getId());
            }
        }
        
        // store the last active menu manually
        if (ignoreMainMenu)
        {
            // Appended after the stack walk, so this entry replaces any value stored for the same
            // id from the stack, and the id can then appear twice in savedMenuOrder.
            savedMenus.put(lastMenuId, lastButtonId);
            savedMenuOrder.add(lastMenuId);
        }
    }
    
    /**
     * Opens new presentation passing an integer with the event by ButtonInfo parameter.
     */
    public static void openIntPresentation(int selectedChapter, int selectedScene, MenuPresentation triggerWindow, String requestedState)
    {
        // build ButtonInfo
        PresentationEvent buttonInfo = new PresentationEvent(requestedState, 1, null, new Integer(selectedScene));
        
        // tell animation settings to open new menu
        AnimationSettings.getInstance().launchPresentation(requestedState, triggerWindow, buttonInfo);
    }
    
    /**
     * Resets saved menu navigation data
     */
    public static void resetSavedMenusDefault()
    {
        // Clears everything, including any saved button of the alternate episodes menu.
        resetSavedMenus2(false);
    }
    
    /**
     * Clears lastMenuId, lastButtonId and both saved-menu collections; with
     * keepAlternateEpisodesMenu true, the button saved for the alternate episodes menu is put back
     * into savedMenus afterwards, but not into savedMenuOrder.
     */
    public static void resetSavedMenus2(boolean keepAlternateEpisodesMenu)
    {
       
    	Logger.logToConsole("resetSavedMenus()");
        
        Object remember = null;
        // A key mapped to null is treated like a missing one: remember stays null and nothing is
        // put back.
        if (keepAlternateEpisodesMenu == true)
        {
            if (savedMenus.containsKey(InsertMenuIds.episodesMenuAlt))
            {
                remember = savedMenus.get(InsertMenuIds.episodesMenuAlt);
            }
        }
        
        lastMenuId = "";
        lastButtonId = "";
        
        savedMenus.clear();
        savedMenuOrder.clear();
        
        if (remember != null)
        {
            savedMenus.put(InsertMenuIds.episodesMenuAlt, remember);
        }
    }
    
    /**
     * Stores the button following the last selected one as the saved button of the last menu.
     */
    public static void selectNextVamButton()
    {
        // Looks the playlist up by the last button id, so the button id doubles as a playlist
        // name.
        MediaTitle pl = ControlRegistry.getInstance().getPlaylist(lastButtonId);
        
        // if the last button is a preview and we are not in the first tier menu,
        // only continue inside the extras menu
        if ((getLastButtonId() != null && !MenuIds.firstTierMenu.equals(lastMenuId)) &&
            (getLastButtonId().toLowerCase().indexOf("preview") > -1))
        {
            // Reached when the last button id contains "preview" in any case and the last menu is
            // not the first tier; the walk then goes on only inside the extras menu, even when no
            // playlist matched the button.
            Logger.logToConsole("selectNextVAMButton(): lastVAMButtonID = " + getLastButtonId());
            if (lastMenuId.equalsIgnoreCase(MenuIds.extrasMenu) == false)
                return;
        }
        else if (pl == null) // in case pl could not be found return.
        {	
            // Any other button without a playlist leaves the saved menus unchanged.
            return;
        }
        
        // if this is play all then we really don't care what the next one is
        if (pl != null && (pl.getName().toLowerCase().indexOf("playall") != -1 || pl.getName().toLowerCase().indexOf("play_all") != -1))
            return;
        
        // Play-all playlists (names containing "playall" or "play_all") have already returned; the
        // presentation named by lastMenuId must exist, since findWidget is called on the lookup
        // result without a null check.
        Widget w = AnimationSettings.getInstance().findPresentation(lastMenuId).findWidget(lastButtonId);
        
        if (w == null)
            return;
                
	    SceneNode actionPanelWrap = w.getParent();
	    if (actionPanelWrap == null) { return; }
        
        
        if (actionPanelWrap instanceof SelectionPanel)
        {
            SelectionPanel sp = (SelectionPanel) actionPanelWrap;
            LinkedList childList = sp.getChildren();
            int idx = childList.indexOf(w);
            if (idx == -1)
                return;
            
            // Wraps to the first sibling after the last: with 3 children and the last button at
            // index 2, (2 + 1) % 3 gives 0.
            idx = (idx + 1) % childList.size();
            
            w = (Widget) childList.get(idx);
            // Only the saved button of lastMenuId changes; lastButtonId and savedMenuOrder stay as
            // they were, and a parent that is not a SelectionPanel changes nothing.
            savedMenus.put(lastMenuId, w.getId());
        }
    }
    
    public static void openPresentationForObject(Object moduleWidget, Object event, MenuPresentation triggerCtx0)
    {
        // Uses the widget's own id as the VAM key, saves the last menu and leaves pendingMenuFlag
        // false.
        playVamPieceNoFlag(((Widget) moduleWidget).getId(), moduleWidget, event, triggerCtx0);
    }

    public static void restoreCommentary()
    {
        // With saveState false, a main feature that is already current is reloaded in place.
        restoreCommentaryState(false);
    }

    public static void restoreCommentaryState(boolean saveState)
    {
        // subtitles for commentary only stay enabled for Japanese titles or Japanese menu language
        boolean turnOffSubs = !MenuUtility.isCommentaryOn() &&
							  !("YES".equals(AppRoot.getInstance().getVariable("japaneseTitle")) ||
							     LanguageCodes.JAPANESE == ProjectSettings.CURRENT_MENU_LANGUAGE);
        
        // Written as the string "YES" or "NO": commentary off, an English menu and japaneseTitle
        // not "YES" give "YES".
        AppRoot.getInstance().setVariable("DISABLE_COM_SUB_ONLY", turnOffSubs ? "YES" : "NO");
        
        AppRoot.getInstance().resetAudioState();
        
        // Reloads only when the main feature is current and saveState is false; every other case,
        // including the main feature with saveState true, switches to MAIN_FEATURE through
        // setCurrentState and clears audioSet.
        if (AppRoot.getInstance().getCurrentState().getStateName().equals("MAIN_FEATURE") && !saveState)
        {
            AppRoot.getInstance().reloadState();
        }
        else
        {
        	AppRoot.getInstance().setCurrentState("MAIN_FEATURE");
            AppRoot.getInstance().setVariable("audioSet", null); 
        }
                    
		// These run after the state switch, so they act on whatever state is now current;
		// captureOldSubsForState only acts in VAM, VAM_PLAY_ALL or MENU_TRAILER.
		MenuUtility.applyAudioSettingOverride();                    
		MenuUtility.captureOldSubsForState();
        AppRoot.getInstance().getStoredVariable("COMMENTARY_RESTORE");
    }
    
	/**
	 * This five-argument form passes saveState false.
	 */
	public static void setCommentaryLanguage(String id, boolean showFlag, String ACOMSubsLang, Widget triggerCtx0, Widget triggerWidget0)
	{
		setCommentaryLanguage(id, showFlag, ACOMSubsLang, triggerCtx0, triggerWidget0, false);
	}
	
	/**
	 * With showFlag false the audio switches to the default "eng_ACOM" label, since no commentary
	 * label is passed.
	 */
	public static void setAudioLanguage(String id, boolean showFlag)
	{
		setCommentaryLanguage(id, showFlag, null, null, null);
	}
	
	public static void setAudioLanguageFlag(String id, boolean showFlag, String ACOMSubsLang, boolean saveState)
	{
		setCommentaryLanguage(id, showFlag, ACOMSubsLang, null, null, saveState);
	}
	
	/**
	 * Behaves exactly like setAudioLanguageFlag with a null label, so it too switches the audio
	 * stream when showFlag is false.
	 */
	public static void setSubsLanguageFlag(String id, boolean showFlag, boolean saveState)
	{
		setCommentaryLanguage(id, showFlag, null, null, null, saveState);
	}
	
	/**
	 * When showFlag is false, first selects the commentary audio stream, with the label defaulting
	 * to "eng_ACOM"; then updates the subtitle variables for the feature named id, reloads or
	 * switches to MAIN_FEATURE the same way restoreCommentaryState does, and records the original
	 * audio setting on the resulting state.
	 */
	public static void setCommentaryLanguage(String id, boolean showFlag, String ACOMSubsLang, Widget triggerCtx0, Widget triggerWidget0, boolean saveState)
	{
        if (!showFlag)
        {
            if (ACOMSubsLang == null)
			{
				ACOMSubsLang = "eng_ACOM";
			}
			// isSubs false and saveState false: the audio branch runs, and outside a VAM disc's
			// VAM state this switches to MAIN_FEATURE with setCurrentState; the two widgets, when
			// both are given, become the new and the previous skin buttons.
			applyStreamSelectionFull(ACOMSubsLang, triggerCtx0, triggerWidget0, false, false);
		}
        
        // id is used as a playlist name here; updateSubtitleState reads that playlist's streams
        // and needs it to exist.
        updateSubtitleState(id);
            
        if (AppRoot.getInstance().getCurrentState().getStateName().equals("MAIN_FEATURE") && !saveState)
            AppRoot.getInstance().reloadState();
		else
			AppRoot.getInstance().setCurrentState("MAIN_FEATURE");
        
        MenuUtility.applyAudioSettingOverride();
        
        MenuUtility.captureOldSubsForState();
	}

	/**
	 * Builds "eng_ACOM" plus the last "_" part of the widget id, underscore included, so an id
	 * "btnCom_x" gives "eng_ACOM_x". The label is kept only when getAcomSubsLang finds a
	 * commentary token in it; non-widgets and ids without "_" give null.
	 */
	public static String getCommentaryLanguageFor(Object triggerCtx)
	{
        String acomLang = null;
        if (triggerCtx instanceof Widget)
        {
            Widget clickWidget = (Widget) triggerCtx;
            String id = clickWidget.getId();
            int idx = id.lastIndexOf("_");
            if (idx >= 0)
            {
                acomLang = "eng_ACOM" + id.substring(idx);
                // check if we have that language
				String ACOMSubsLang = getAcomSubsLang(acomLang);
				if (ACOMSubsLang == null)
				{
					acomLang = null;
				}
            }
        }
		return acomLang;
	}

	/**
	 * Any non-empty code c gives "eng_ACOM_" + c; null and "" give null.
	 */
	public static String buildAcomName(String cmLang) 
	{
		if ((cmLang != null) && (!cmLang.equals("")))
		{
			return "eng_ACOM_" + cmLang;
		}
		else
		{
			return null;
		}
	}
      
    /**
     * For a SubtitleCommentaryFeature that allows overrides, copies the audioSetting variable and
     * the variable it names into the state's original values: audioSetting "ACOM" with ACOM "eng"
     * stores audioSetting=ACOM and ACOM=eng, which isAcomSelected later prefers over the live
     * variable.
     */
    private static void applyAudioSettingOverride() {
		MediaFeature baseState = AppRoot.getInstance().getCurrentState();
		if (baseState instanceof SubtitleCommentaryFeature) {
			SubtitleCommentaryFeature state = (SubtitleCommentaryFeature) baseState;
			if (state.allowsStateOverride())
			{
				String setting = (String) AppRoot.getInstance().getVariable("audioSetting");
				state.setOriginalStateValue("audioSetting", setting);
				state.setOriginalStateValue(setting, (String) AppRoot.getInstance().getVariable(setting));
			}
		}
    }
	
	/**
	 * Asks the playback state matching the current state name to capture its subtitle selection;
	 * each lookup is type-checked, and any other current state does nothing.
	 */
	private static void captureOldSubsForState()
	{
        if (AppRoot.getInstance().getCurrentState().getStateName().equals("VAM"))
        {
			MediaFeature vamState = AppRoot.getInstance().getState("VAM");
			if (vamState instanceof VamState)
			{
				((VamState) vamState).captureOldSubs();
			}
		}
		else if (AppRoot.getInstance().getCurrentState().getStateName().equals("VAM_PLAY_ALL"))
		{
			MediaFeature vamState = AppRoot.getInstance().getState("VAM_PLAY_ALL");
			if (vamState instanceof PlayAllState)
			{
				((PlayAllState) vamState).captureOldSubs();
			}
		}
		else if (AppRoot.getInstance().getCurrentState().getStateName().equals("MENU_TRAILER"))
		{
			MediaFeature vamState = AppRoot.getInstance().getState("MENU_TRAILER");
			if (vamState instanceof MenuTrailersState)
			{
				((MenuTrailersState) vamState).captureOldSubs();
			}
		}
	}

	/**
	 * isPreFeatureWarningShown changes the state itself when it returns true, so the feature
	 * starts here only when no warning state took over.
	 */
	public static void showMainFeatureOrWarnings() {
        // check if we should display warnings first
        if (isPreFeatureWarningShown()) {
			return;
		}
            
        AppRoot.getInstance().changeState("MAIN_FEATURE");
	}


	/**
	 * Passes saveState false.
	 */
	public static void openSpecialTrack(String epName, Object window, Object event, MenuPresentation triggerCtx0, boolean saveLastMenu, boolean ignoreMainMenu)
	{
		openTrackWithFlags(epName, window, event, triggerCtx0, saveLastMenu, ignoreMainMenu, false);
	}
	
	/**
	 * Stores epName as the episode name, chooses the audio, then plays the warnings or the
	 * feature. compoundEpisodes is true only when the same episode is requested again, and
	 * saveState is passed as its negation, so a repeat request reloads a main feature that is
	 * already current, while a new episode is switched in with setCurrentState.
	 */
	public static void openTrackWithFlags(String epName, Object window, Object event, MenuPresentation triggerCtx,
			boolean saveLastMenu, boolean ignoreMainMenu, boolean saveState)
	{
		// Must run before the setVariable below, which overwrites the value compared against.
		boolean compoundEpisodes = epName.equals(AppRoot.getInstance().getVariable(EpisodeInfo.episodeNameKey));

        AppRoot.getInstance().setVariable(EpisodeInfo.episodeNameKey, epName);

        // set the correct audio selection
        if (PlayerControl.getPlayMode() == 2)
        {
            // See if current selection is valid
			String acomSubsLang = getCommentaryLanguageFor(window);
			// acomSubsLang holds the full label, such as "eng_ACOM_x", and acomLang holds its
			// commentary token, which isAcomSelected compares with COM_TYPE.
			String acomLang = null;
			if (acomSubsLang != null)
			{
				acomLang = getAcomSubsLang(acomSubsLang);
			}

			// If that commentary is not already selected, the label is applied; a null label falls
			// back to "eng_ACOM" inside setCommentaryLanguage.
			if (!MenuUtility.isAcomSelected(acomLang))
			{
				MenuUtility.setAudioLanguageFlag(epName, false, acomSubsLang, !compoundEpisodes);
			}
        }
        else
        {
			// In any play mode other than 2 the commentary settings are restored instead.
			MenuUtility.restoreCommentaryState(!compoundEpisodes);
        }
        
        // start main feature or warnings, if applicable
        if (isPreFeatureWarningShown())
        {
            return;
        }
         
		// window is the pressed widget, and event becomes enterMenu's activation target.
		MenuUtility.switchMenuWithFlags("MAIN_FEATURE", window, event, saveLastMenu, ignoreMainMenu);
	}
    
    /**
     * Shows pre-feature (warnings) and returns TRUE if they should be displayed.
     */
    public static boolean isPreFeatureWarningShown()
    {
        // Pre-feature states are only tried at elapsed time 0 and with a non-Japanese menu. Each
        // changeState below is attempted in turn and the first that succeeds ends the method with
        // true: the region 2 insert, then the warnings, then the 3D logo when
        // ProjectSettings.CAN_PLAY_3D is set.
        if (PlayerControl.getElapsedTime() != 0 || ProjectSettings.CURRENT_MENU_LANGUAGE == LanguageCodes.JAPANESE)
        {
            // no pre-feature
            return false;
        }
        
        // German region ID = 2
        if (BridgeManager.getInstance().getRegionId() == 2)
        {
            if (AppRoot.getInstance().changeState("GERMAN_RATING_INSERT"))
            {
                return true;
            }
        }
        
        // attempt to start pre feature warnings
        if (AppRoot.getInstance().changeState("PRE_FEATURE_WARNINGS"))
        {
            return true;
        }
        
        if (ProjectSettings.CAN_PLAY_3D)
        {
            if (AppRoot.getInstance().changeState("SONY_3D_WORLD_LOGO"))
            {
                return true;
            }
        }
        
        // false means no state was changed, and the caller must start the feature itself.
        return false;
    }
    
	/** check if the playlist exists */
	public static boolean playlistExists(String vamKey)
	{
        // Tries the region-specific name first, then the plain one.
        return playlistExistsCheck(vamKey, true);
	}

    public static boolean playlistExistsCheck(String vamKey, boolean tryWithoutSuffix)
    {
        // With regionSuffix "_A" and key "SF_X" this looks up "SF_X_A" and, if that fails and
        // tryWithoutSuffix is true, "SF_X".
        MediaTitle pl = ControlRegistry.getInstance().getPlaylist(vamKey + regionSuffix);
        
        if (pl == null && tryWithoutSuffix)
        {
            // fall back on playlist name without suffix
            pl = ControlRegistry.getInstance().getPlaylist(vamKey);
        }
        
        if (pl != null)
		{
			return true;
		}
		else
		{
			return false;
		}
    }

	/** returns index of the disc containing this VAM, -1 if not found. */
	public static int findDiscIndex(String vamKey)
	{
        // Scans the discs in index order and returns the first one whose playlist table holds the
        // key.
        int discCount = BinaryProjectData.objFromBin.Disc.length;
        
        for (int i = 0; i < discCount; i++) 
		{
        	if (ControlRegistry.getInstance().getDiscPlaylist(vamKey, i) != null)
        	{
        		return i; 
        	}
        }
        
        return -1;
	}
    
    private static String applyRegionSuffix(String vamKey)
    {
        // Replaces the final two characters, the "_A" or "_B", with the current regionSuffix, so
        // "SF_MT_Intro_A" with suffix "_B" becomes "SF_MT_Intro_B". Keys with other endings, or an
        // empty regionSuffix, come back unchanged.
        if ((vamKey.endsWith(MenuUtility.SUFFIX_A) || vamKey.endsWith(MenuUtility.SUFFIX_B)) &&
            (!regionSuffix.equals("")))
        {
            String base = vamKey.substring(0, vamKey.length()-2);
            vamKey = base + regionSuffix;
        }
        
        return vamKey;
    }

	/**
	 * Returns true when the playlist is on the current disc, with or without regionSuffix.
	 * Otherwise it marks the disc that holds it (index -1 when none does) as selected, opens the
	 * insert-disc menu with a type-4 event carrying that index when such a menu is configured, and
	 * returns false so the caller does not play.
	 */
	public static boolean checkPlaylistAndLoad(String vamKey, Object window, Object event, MenuPresentation triggerCtx)
	{
		if (!playlistExists(vamKey))
		{
        	// find the disc
			int discNo = findDiscIndex(vamKey);
			
			// select that disc to be active
			SceneSelection.selectScene(vamKey, discNo);
			
			// Open insert wizard to proceed
			if ((InsertMenuIds.insertDiscMenu != null) && (!InsertMenuIds.insertDiscMenu.equals("")))
            {	
				// open insert disc menu
				AnimationSettings.getInstance().launchPresentation(InsertMenuIds.insertDiscMenu, triggerCtx, new PresentationEvent(4, "", new Integer(discNo)));
			}
			
			return false;
		}

		return true;
	}
	
	/**
	 * The flag is set after playVamPieceNoFlag, which clears it last, so it ends up true.
	 */
	public static void playVamPieceAndClear(String vamKey, Object window, Object event, MenuPresentation triggerCtx0)
	{
		playVamPieceNoFlag(vamKey, window, event, triggerCtx0);
		pendingMenuFlag = true;
	}

	public static void playVamPieceNoFlag(String vamKey, Object window, Object event, MenuPresentation triggerCtx0)
	{
		MenuUtility.playVamPiece(vamKey, window, event, triggerCtx0, true);
		pendingMenuFlag = false;
	}

	/**
	 * Only keys starting with "SF_MT" get the region remap, and the existence check and the
	 * "already playing" test both use the remapped key. Early returns leave pendingMenuFlag and
	 * the venue client untouched.
	 */
	public static void playVamPiece(String vamKey, Object window, Object event, MenuPresentation triggerCtx0, boolean saveLastMenu)
	{
        if (vamKey.startsWith("SF_MT"))
        	vamKey = applyRegionSuffix(vamKey);

		// check to make sure the playlist exists otherwise return
		if (!checkPlaylistAndLoad(vamKey, window, event, triggerCtx0))
		{
			return;
		}
            
        // check to see if the last key is the same as the one we are about to load
		if ("VAM".equals(AppRoot.getInstance().getCurrentState().getStateName()))
		{
			// Requesting the piece that VAM is already playing does nothing.
			if (vamKey.equals(AppRoot.getInstance().getVariable("vamPieceName")))
			{
				return;
			}
		}
        
        // The venue client is switched off around the state change and then given back its earlier
        // value rather than forced on.
        boolean venueEnabled = VenueClientWrapper.getInstance().isEnabled();
        VenueClientWrapper.getInstance().setEnabled(false);
		
        // save off vamKey
        AppRoot.getInstance().setVariable("vamPieceName", vamKey);
		
		// record whether we come from the main feature
		if ("MAIN_FEATURE".equals(AppRoot.getInstance().getCurrentState().getStateName()))
		{
			// Recorded before the switch below, because afterwards the current state is VAM.
			PlayerControl.setMainFeatureFlag(true);
		}
		else
		{
			PlayerControl.setMainFeatureFlag(false);
		}
		
		// saveLastMenu decides whether enterMenu rebuilds the saved menus; on this path
		// ignoreMainMenu is always true.
		MenuUtility.switchMenuKeepVisible("VAM", window, event, saveLastMenu);
        VenueClientWrapper.getInstance().setEnabled(venueEnabled);
        pendingMenuFlag = false;
	}

	/**
	 * Both trailer entry points pass saveLastMenu false and differ only in the final
	 * pendingMenuFlag.
	 */
	public static void playMenuTrailerFlagged(Object window, Object event, MenuPresentation triggerCtx0)
	{
		playMenuTrailerInternal(window, event, triggerCtx0, false);
		pendingMenuFlag = true;
	}

	public static void playMenuTrailer(Object window, Object event, MenuPresentation triggerCtx0)
	{
		playMenuTrailerInternal(window, event, triggerCtx0, false);
		pendingMenuFlag = false;
	}
	
	/**
	 * The MENU_TRAILER state must exist, since resetState is called on it without a null check. A
	 * request is ignored when the trailer state is current and the pressed widget maps to the
	 * group already playing; a non-widget maps to "" and so matches a state whose group is "".
	 */
	public static void playMenuTrailerInternal(Object window, Object event, MenuPresentation triggerCtx0, boolean saveLastMenu)
	{
		// check to see if we're already playing this
		MediaFeature state = AppRoot.getInstance().getState("MENU_TRAILER");
		if ("MENU_TRAILER".equals(AppRoot.getInstance().getCurrentState().getStateName()) && state instanceof MenuTrailersState)
		{
			if (getPlayAllGroupFor(window).equals(((MenuTrailersState) state).getPlayAllGroup()))
			{
				// this group is already playing, no need to start play again
				return;
			}
		}
        
        boolean venueEnabled = VenueClientWrapper.getInstance().isEnabled();
        VenueClientWrapper.getInstance().setEnabled(false);
		
		// record whether we come from the main feature
		if ("MAIN_FEATURE".equals(AppRoot.getInstance().getCurrentState().getStateName()))
		{
			PlayerControl.setMainFeatureFlag(true);
		}
		else
		{
			PlayerControl.setMainFeatureFlag(false);
		}
		
		// resetState comes first; blockExitIncrement is raised across the group change and the
		// state switch, then lowered again.
		state.resetState();
        
        if (state instanceof MenuTrailersState)
        {
            ((MenuTrailersState) state).setBlockExitIncrement(true);
        }
        
        // must be set after state reset
		setPlayAllGroup2(window, state);
		MenuUtility.switchMenuKeepVisible("MENU_TRAILER", window, event, saveLastMenu);
        
        if (state instanceof MenuTrailersState)
        {
            ((MenuTrailersState) state).setBlockExitIncrement(false);
        }
        
        VenueClientWrapper.getInstance().setEnabled(venueEnabled);
        pendingMenuFlag = false;
	}
	
	public static void playVamPlayAllFlagged(Object window, Object event, MenuPresentation triggerCtx0)
	{
		playVamPlayAllInternal(window, event, triggerCtx0, false);
		pendingMenuFlag = true;
	}

	/**
	 * Mirrors playMenuTrailerInternal for VAM_PLAY_ALL and also tells the play-all state whether
	 * saveLastMenu was set, which is false when called from playVamPlayAllFlagged.
	 */
	public static void playVamPlayAllInternal(Object window, Object event, MenuPresentation triggerCtx0, boolean saveLastMenu)
	{
		// check to see if we're already playing this
		MediaFeature state = AppRoot.getInstance().getState("VAM_PLAY_ALL");
		if ("VAM_PLAY_ALL".equals(AppRoot.getInstance().getCurrentState().getStateName()) && state instanceof PlayAllState)
		{
			if (getPlayAllGroupFor(window).equals(((PlayAllState) state).getPlayAllGroup()))
			{
				// this group is already playing, no need to start play again
				return;
			}
		}
        
        boolean venueEnabled = VenueClientWrapper.getInstance().isEnabled();
        VenueClientWrapper.getInstance().setEnabled(false);
		
		// record whether we come from the main feature
		if ("MAIN_FEATURE".equals(AppRoot.getInstance().getCurrentState().getStateName()))
		{
			PlayerControl.setMainFeatureFlag(true);
		}
		else
		{
			PlayerControl.setMainFeatureFlag(false);
		}
		
		state.resetState();
        
        if (state instanceof PlayAllState)
        {
			((PlayAllState) state).setPlayAllFromButton(saveLastMenu);
            ((PlayAllState) state).setBlockExitIncrement(true);
        }

        // must be set after state reset
		setPlayAllGroup2(window, state);
		MenuUtility.switchMenuKeepVisible("VAM_PLAY_ALL", window, event, saveLastMenu);

        if (state instanceof PlayAllState)
        {
            ((PlayAllState) state).setBlockExitIncrement(false);
        }
        
        VenueClientWrapper.getInstance().setEnabled(venueEnabled);
        pendingMenuFlag = false;
	}
	
	/**
	 * Sets the group and then rebuilds the playlist map; states of other types are left alone.
	 */
	public static void setPlayAllGroup2(Object triggerWidget0, MediaFeature state) 
	{
		String playAllGroup = getPlayAllGroupFor(triggerWidget0);
		if (state instanceof PlayAllState)
		{
			((PlayAllState) state).setPlayAllGroup(playAllGroup);
			((PlayAllState) state).updatePlaylistMap();
		}
		else if (state instanceof MenuTrailersState)
		{
			((MenuTrailersState) state).setPlayAllGroup(playAllGroup);
			((MenuTrailersState) state).updatePlaylistMap();
		}
	}
	
	/**
	 * Maps the widget id to a group by the first of "_A", "_B", "_C", "_D" found anywhere in it,
	 * tested in that order. "extras_B" gives "B_", but "Play_All_B" gives "A_" because "_All"
	 * contains "_A". Non-widgets and ids containing none of them give "".
	 */
	private static String getPlayAllGroupFor(Object triggerWidget0)
	{
        String playAllGroup = "";
        String triggerWidgetId;
        if (triggerWidget0 instanceof Widget)
        {
                triggerWidgetId = ((Widget) triggerWidget0).getId();
                if( triggerWidgetId.indexOf(MenuUtility.SUFFIX_A) >= 0)
                {
                   playAllGroup="A_";
                }
                else if( triggerWidgetId.indexOf(MenuUtility.SUFFIX_B) >= 0)
                {
                   playAllGroup="B_";
                }
                else if( triggerWidgetId.indexOf("_C") >= 0)
                {
                   playAllGroup="C_";
                }
                else if( triggerWidgetId.indexOf("_D") >= 0)
                {
                   playAllGroup="D_";
                }
                
        }
                        
		return playAllGroup;
	}

    /**
     * Enables the provided button and repaints.
     */
    public static void activateButtonAndRefresh(final SkinnedWidget selectedButton, 
                                                Object target, final Object event, final MenuPresentation triggerCtx0)
    {
        // enableMenuItem marks the button selected but not active, the opposite pairing to
        // dimMenuItem.
        MenuUtility.enableMenuItem(selectedButton);
        
        // repaint
        SpriteRenderer.getInstance().paintDirtyRegions();
    }
       
    /**
     * Highlights or dims the selected button and repaints.
     */
    public static void activateMenuItem(Widget selectedButton, Object target, boolean flagState)
    {
        // Does nothing, and does not paint, when ProjectSettings.ACTIVATION_STATE is off or the
        // widget is null.
        if (ProjectSettings.ACTIVATION_STATE && selectedButton != null)
        {
            if (flagState == true)
            {
                MenuUtility.highlightMenuItem(selectedButton);
            }
            else
            {
            	MenuUtility.dimMenuItem(selectedButton);
            }

            // repaint
            SpriteRenderer.getInstance().paintDirtyRegions();
            return;
        }
    }
    
    /**
     * Always highlights rather than dims.
     */
    public static void activateMenuItemDefault(Widget selectedButton, Object target)
    {
        MenuUtility.activateMenuItem(selectedButton, target, true);
    }

    /**
     * Sets the selected button to the activateSkin state and highlights it;
     * the previously active button, if different, goes back to the default skin.
     */
    public static void activateSkinButton(final SkinnedWidget selectedButton, final SkinnedWidget activeSkin)
    {
        // The new button gets the activate skin and is highlighted; the previous one only has its
        // skin reset, and its selected and active flags are left as they were.
        MenuUtility.setButtonState(selectedButton, MenuUtility.ACTIVATE_SKIN);
        MenuUtility.highlightMenuItem(selectedButton);

        // Buttons are compared by id, so passing the same button twice leaves it with the activate
        // skin.
        if ((activeSkin != null) && (selectedButton.getId().equals(activeSkin.getId()) == false))
        {
            // deactivate previous button
            MenuUtility.setButtonState(activeSkin, MenuUtility.DEFAULT_SKIN);
        }
        
        // repaint
        SpriteRenderer.getInstance().paintDirtyRegions();
    }

    public static void setButtonState(final SkinnedWidget selectedButton, String skinName)
    {
        // select skin with specified name
        selectedButton.setSkin(skinName);
    }
    
    /**
     * Helper function generates "sleep" in a thread. Catches all exceptions that might be raised.
     */
    public static void sleep(long delayTime)
    {
        // An interrupt, or any other exception, ends the wait early and is swallowed, so the
        // caller cannot tell how long it actually slept.
        try
        {
            Thread.sleep(delayTime);               
        }
        catch (Exception e)
        {
            // nothing to do
        }
    }

    /**
     * Sends new command with requested data to the Skin object.
     */
    public static void sendSkinEvent(MenuPresentation triggerCtx, String action)
    {
        // action names the stream kind, such as "audio" or "subtitle" from
        // applyStreamSelectionFull.
        StreamTypeParam param = new StreamTypeParam(action);
        AnimationSettings.getInstance().dispatchEvent(triggerCtx, param);
    }
            
    public static void sendEvent(MenuPresentation triggerCtx)
    {
        PauseParam param = new PauseParam();
        AnimationSettings.getInstance().dispatchEvent(triggerCtx, param);
    }    

   public static void sendKeyEvent(MenuPresentation triggerCtx, Object event)
   {
       // Forwarded only in a playback state (see isVamOrMainState); the event must then be a
       // KeyEvent or the cast fails.
       if (MenuUtility.isVamOrMainState())
       {
           KeyEventParam param = new KeyEventParam((KeyEvent) event);
           AnimationSettings.getInstance().dispatchEvent(triggerCtx, param);
       }
   }

   /**
    * Enables menu item.
    */
   public static void enableMenuItem(Widget skin)
   {
   	// The four helpers set the two flags to the four combinations: enable is selected only,
   	// disable is neither, dim is active only, highlight is both.
   	skin.setSelected(true);
		skin.setActive(false);
   }
   
   /**
    * Disables menu item.
    */
   public static void disableMenuItem(Widget skin)
   {
   	skin.setSelected(false);
		skin.setActive(false);
   }
   
   /**
    * Dims a menu item.
    */
   public static void dimMenuItem(Widget skin)
   {
   	skin.setSelected(false);
		skin.setActive(true);
   }
   
   /**
    * Highlights menu item.
    */
   public static void highlightMenuItem(Widget skin)
   {
   	skin.setSelected(true);
		skin.setActive(true);
   }
    
    public static boolean isVamOrMainState()
    {        
        // A missing current state counts as not playing; PIP counts as playing.
        MediaFeature curState = AppRoot.getInstance().getCurrentState();
        if (curState == null)
        {
        	return false;
        }
        
        String stateName = AppRoot.getInstance().getCurrentState().getStateName();
        
        return ("MAIN_FEATURE".equals(stateName) || "VAM".equals(stateName) || 
                "MENU_TRAILER".equals(stateName) || "VAM_PLAY_ALL".equals(stateName) || 
                "PIP".equals(stateName));
    }  
   /**
    * Returns TRUE if we are in a playback state and the first tier menu
    * is open (on the stack or active).
    */
   public static boolean isPlayAllPlaying()
   {
	   // True when a playback state is current and the first tier menu is either on the
	   // presentation stack or the active presentation; the second test needs an active
	   // presentation.
	   if ((isVamOrMainState())  &&
	       (AnimationSettings.getInstance().
           		getPresentationStack().contains(AnimationSettings.getInstance().
                                                     findPresentation(MenuIds.firstTierMenu)) || 
	      (MenuIds.firstTierMenu.equals(AnimationSettings.getInstance().getActivePresentation().getId()))))
	   {
		   return true;
	   }
	   
	   return false;
   }
   
   public static boolean isSpecialFeatureState() 
   {
        // Passes isUi false, so FORCED_TRAILER is not counted.
        return isVamOrTrailerState(AppRoot.getInstance().getCurrentState().getStateName(), false);
   }

   /**
    * VAM, MENU_TRAILER and VAM_PLAY_ALL always count; FORCED_TRAILER counts only when isUi is
    * true.
    */
   public static boolean isVamOrTrailerState(String stateName, boolean isUi) 
   {
       if (stateName.equals("VAM") || stateName.equals("MENU_TRAILER") || stateName.equals("VAM_PLAY_ALL")) 
	   {
		   return true;
	   }
       else if (isUi && stateName.equals("FORCED_TRAILER"))
       {
           return true;
       }
	   return false;
   }
   
   public static boolean isVamState(MediaFeature state, boolean removeTrailer)
   {
       // States that are not SubtitleCommentaryFeature are logged at level 100 and treated as
       // false; removeTrailer is passed on as isUi.
       if (!(state instanceof SubtitleCommentaryFeature)) 
       {
           Logger.logWithLevel("MenuUtility.isVAMState(): ERROR - state is not of type SPEPlaybackState: " + state.getStateName(), 100);
           return false;
       }

       return isVamOrTrailerState(state.getStateName(), removeTrailer);
   }

   /**
    * Same as isVamOrTrailerState, without VAM itself.
    */
   public static boolean isTrailerOrPlayAll(String stateName, boolean removeTrailer) 
   {
	   if (stateName.equals("MENU_TRAILER") || stateName.equals("VAM_PLAY_ALL")) {
		   return true;
	   }
       else if (removeTrailer && stateName.equals("FORCED_TRAILER"))
       {
           return true;
       }
	   return false;
   }

   public static boolean isVamPlayAllState(MediaFeature state, boolean removeTrailer)
   {
       if (!(state instanceof SubtitleCommentaryFeature)) 
       {
           Logger.logWithLevel("MenuUtility.isVAMPlayAllState(): ERROR - state is not of type SPEPlaybackState: " + state.getStateName(), 100);
           return false;
       }

       return isTrailerOrPlayAll(state.getStateName(), removeTrailer);
   }
   
   /**
    * Returns TRUE if we are currently playing SF_MT piece.
    */
   public static boolean isSfMtPiece()
   {
       // Only template type 5 has these pieces; for any other type the answer is false whatever
       // vamPieceName holds.
       if (ProjectSettings.TEMPLATE_TYPE != 5)
       {
           return false;
       }
              
       if ((AppRoot.getInstance().getVariable("vamPieceName") != null) &&
           (((String) AppRoot.getInstance().getVariable("vamPieceName")).startsWith("SF_MT")))
       {
           return true;
       }
       
       return false;
   }
   
   public static boolean isTrailerPiece()
   {
      
	   // True for a vamPieceName ending in "_TR" or equal to "SF_Theatrical_Trailer" or
	   // "SF_Previews"; a missing name gives false.
	   if((AppRoot.getInstance().getVariable("vamPieceName") != null) &&
               (((String) AppRoot.getInstance().getVariable("vamPieceName")).endsWith("_TR")))
           {
               return true;
           }
	   
	   if((AppRoot.getInstance().getVariable("vamPieceName") != null) &&
              (((String) AppRoot.getInstance().getVariable("vamPieceName")).equals("SF_Theatrical_Trailer")))
           {
               return true;
           }
       if((AppRoot.getInstance().getVariable("vamPieceName") != null) &&
                (((String) AppRoot.getInstance().getVariable("vamPieceName")).equals("SF_Previews")))
           {
                 return true;
           }
	   return false;
   }
   
   public static boolean isMainFeatureState()
   {
        if ("MAIN_FEATURE".equals(AppRoot.getInstance().getCurrentState().getStateName())) 
        {
	    	return true;
        }
    	
    	return false;
   }
   
   
   public static boolean isUpscalingAvailable()
   {
        // Both the player's upscaling setting and the SD full-screen flag must be on.
        if (PlayerSettings.enableUpscaling && BlurayScreen.fullscreenSD)   
            return true;
        else
            return false;
   }
   
   /**
    * Returns TRUE if given playlist contains any items.
    */
   public static boolean hasPlaylistStreams(MediaTitle playlist)
   {
        // check input param
        if (playlist == null)
        {
            return false;
        }
        
        // Counts items, so a playlist with zero items gives false, just as null does.
        if (playlist.getItemCount() != 0)
        {
            return true;
        }
        
        return false;
   }
   
   /**
    * Returns TRUE if the presentation is visible and the key is a digit,
    * enter, an arrow key or one of the colored keys.
    */
   public static boolean isNavigationKey(MenuPresentation context, Object event)
   {
	   // Needs a non-null context; an invisible presentation or an event that is not a KeyEvent
	   // gives false.
	   if (context.isVisible() && (event != null) && (event instanceof KeyEvent))
	   {
			// Accepts keypad digits, top-row digits (VK_0 to VK_9 are consecutive codes), Enter,
			// the four arrows and the four colored keys; every other key falls through to false.
			if (((KeyEvent) event).getKeyCode() >= KeyEvent.VK_NUMPAD0 &&
				((KeyEvent) event).getKeyCode() <= KeyEvent.VK_NUMPAD9)
			{
				return true;
			}
			else if (((KeyEvent) event).getKeyCode() >= KeyEvent.VK_0 &&
					((KeyEvent) event).getKeyCode() <= KeyEvent.VK_9)
			{
				return true;
			}
			else if(((KeyEvent) event).getKeyCode() == KeyEvent.VK_ENTER)
			{
				return true;
			}
			else if(((KeyEvent) event).getKeyCode() == KeyEvent.VK_DOWN)
			{
				return true;
			}
			else if(((KeyEvent) event).getKeyCode() == KeyEvent.VK_UP)
			{
				return true;
			}
			else if(((KeyEvent) event).getKeyCode() == KeyEvent.VK_RIGHT)
			{
				return true;
			}
			else if(((KeyEvent) event).getKeyCode() == KeyEvent.VK_LEFT)
			{
				return true;
			}
			else if(((KeyEvent) event).getKeyCode() == KeyCodes.COLORED_KEY_0)
			{
				return true;
			}
			else if(((KeyEvent) event).getKeyCode() ==  KeyCodes.COLORED_KEY_3)
			{
				return true;
			}
			else if(((KeyEvent) event).getKeyCode() == KeyCodes.COLORED_KEY_2)
			{
				return true;
			}
			else if(((KeyEvent) event).getKeyCode() == KeyCodes.COLORED_KEY_1)
			{
				return true; 
			}
	   }
	   return false;
   }

	/**
	 * Builds the audio selector string of the form _audioSetting_region_codec.
	 */
	public static String buildAudioKey()
	{
		String region = AppRoot.getInstance().getRegion();
		String audioSetting = (String)AppRoot.getInstance().getVariable("audioSetting");
		
		String codec = AppRoot.getInstance().getCodec();
		
		// audioSetting "ADLG", region "r1" and codec "c1" give "_ADLG_r1_c1"; a missing
		// audioSetting appears as "null" through string concatenation.
		return "_" + audioSetting + "_" + region + "_" + codec;
	}
	
	public static void applyStreamSelection(Widget skinSelector, Widget triggerCtx, boolean isSubs)
	{
		// The selector's id is the stream label, and the selector becomes the new skin button,
		// while triggerCtx is the button it replaces; saveState is true.
		applyStreamSelectionById(skinSelector.getId(), skinSelector, triggerCtx, isSubs);
	}
	
	public static void applyStreamSelectionById(String ACOMSubsLang, Widget triggerCtx0, Widget triggerWindow0, boolean isSubs)
	{
		applyStreamSelectionFull(ACOMSubsLang, triggerCtx0, triggerWindow0, isSubs, true);
	}
	
	/**
	 * Applies an audio or subtitle stream label, reloads or switches the playback state, moves the
	 * activate skin when both widgets are given, and tells the active presentation which kind of
	 * stream changed.
	 */
	public static void applyStreamSelectionFull(String ACOMSubsLang, Widget triggerCtx0, Widget triggerWindow0, boolean isSubs, boolean saveState)
	{
		String lastState;
        if (isSubs)
        {
            AppRoot.getInstance().setSubsStream(ACOMSubsLang);
			// Choosing "none" may turn on Japanese dub subtitles; the flag passed in is true
			// unless the menu is Japanese.
			if (ACOMSubsLang.equals("none"))
			{
				// test if the player has a jpn dub sub stream, turn them on if so
				applyJpnDubSubs(LanguageCodes.JAPANESE != ProjectSettings.CURRENT_MENU_LANGUAGE);
			}
			lastState = "subtitle";
        }
		else
		{
			// Any label containing "ACOM" counts as commentary; only non-commentary audio triggers
			// the dub-subtitle check.
			int idx = ACOMSubsLang.indexOf("ACOM");
			boolean isCommentary = (idx != -1);
			
			AppRoot.getInstance().setAudioStream(ACOMSubsLang);
			if (!isCommentary)
			{
				MenuUtility.applyJpnDubSubs(true);
			}
			
			lastState = "audio";
		}
            
        // MAIN_FEATURE reloads only when saveState is true, and VAM reloads on VAM discs; every
        // other case, including MAIN_FEATURE with saveState false, switches to MAIN_FEATURE
        // through setCurrentState.
        if (AppRoot.getInstance().getCurrentState().getStateName().equals("MAIN_FEATURE") && saveState)
        {
            AppRoot.getInstance().reloadState();
        }
        else if (ProjectSettings.IS_VAM_DISC && AppRoot.getInstance().getCurrentState().getStateName().equals("VAM"))
        {
			AppRoot.getInstance().reloadState();
		}
		else
		{
			AppRoot.getInstance().setCurrentState("MAIN_FEATURE");
		}
		
		// The active presentation is read after the state change, and it is the one that receives
		// the skin event.
		MenuPresentation triggerCtx = AnimationSettings.getInstance().getActivePresentation();
		
		if ((triggerWindow0 != null) && (triggerCtx0 != null))
		{
			MenuUtility.activateSkinButton((SkinnedWidget) triggerCtx0, (SkinnedWidget) triggerWindow0);
		}
		
	    MenuUtility.sendSkinEvent(triggerCtx, lastState);
	}

	/**
	 * Returns null when the MAIN_FEATURE state is missing or is not a SubtitleCommentaryFeature.
	 */
	private static String getSubsLangAt(int subsStreamNum)
	{
		String subsLang = null;
		
		MediaFeature featureState = AppRoot.getInstance().getState("MAIN_FEATURE");
		if ((featureState!= null) &&  (featureState instanceof SubtitleCommentaryFeature))
			subsLang = ((SubtitleCommentaryFeature)featureState).getSubsLang(subsStreamNum);
		
		return subsLang;
	}

	/**
	 * True only when the MAIN_FEATURE state reports type "SCOM" for that stream number.
	 */
	private static boolean isSubtypeScom(int subsStreamNum)
	{
		MediaFeature featureState = AppRoot.getInstance().getState("MAIN_FEATURE");
		if ((featureState!= null) &&  (featureState instanceof SubtitleCommentaryFeature))
		{
			String subtitleType = ((SubtitleCommentaryFeature)featureState).getSubtitleTypeFromStreamNum(subsStreamNum);
			if (subtitleType.equals("SCOM"))
				return true;
		}
		return false;
	}

	/**
	 * Acts only when the audio is Japanese, either the menu is Japanese or subtitles are off, and
	 * the MAIN_FEATURE state reports a ("DUB", "jpn", "DM") subtitle stream. It then selects
	 * Japanese dub subtitles and writes subFlag from revertNormSubs; picking subtitle "none" with
	 * an English menu passes true, so subFlag becomes "true".
	 */
	private static void applyJpnDubSubs(boolean revertNormSubs)
	{
		String audioLang = AppRoot.getInstance().getAudioLanguage();
		MediaFeature featureState = AppRoot.getInstance().getState("MAIN_FEATURE"); 
		if (audioLang.equals("jpn") && ((LanguageCodes.JAPANESE == ProjectSettings.CURRENT_MENU_LANGUAGE) || !AppRoot.getInstance().getSubtitleFlag()))
		{
			// check to see if we have a dubbed stream available...
			if ((featureState!= null) && featureState.hasSubtitleStreamWithSetting("DUB", "jpn", "DM"))
			{
				AppRoot.getInstance().setVariable("subSetting", "DUB");
				AppRoot.getInstance().setVariable("subFlag", revertNormSubs ? "true" : "false");
				AppRoot.getInstance().setVariable("SDLG", "jpn");
			}
		}
	}
	 
	/* Simple Math function that centers the object passed in */
   public static int centerOffset(int reference, int containerSize, int selfSize)
   {
       // Uses integer division: reference 100, container 1920 and self 401 give 100 + 960 - 200 =
       // 860.
       return reference + (containerSize / 2) - (selfSize / 2);
   }
   
	public static void setDeletedScenesCommentary(boolean isOn)
	{
		// All overrides are removed first, so switching on or off always starts from an empty
		// override set; with no VAM state the override calls are skipped.
		MediaFeature vamState =AppRoot.getInstance().getState("VAM");
		if (vamState != null)
		{
			vamState.removeStateOverrides();
		}
		if (isOn)
		{
			AppRoot.getInstance().setVariable("DELETED_SCENES_COMMENTARY", "YES");
			enableCommentaryOverrides(vamState);
		}
		else
		{
			AppRoot.getInstance().setVariable("DELETED_SCENES_COMMENTARY", "NO");
			restoreDubOverrides(vamState);
		}
		
		// reset the streams for the currently playing PIECE
		if (AppRoot.getInstance().getCurrentState() == vamState)
		{
			// Overrides are only re-applied and the state reloaded when VAM is current and its
			// piece is listed in ProjectSettings.VamsWithComm.
			String pieceName = (String) AppRoot.getInstance().getVariable("vamPieceName");
			if ((pieceName != null) && (ProjectSettings.VamsWithComm.contains(pieceName)))
			{
				vamState.addStateOverrides();
				AppRoot.getInstance().reloadState();
			}
		}
	}

	/**
	 * Sets English commentary audio with commentary subtitles in the language chosen by
	 * findCommentarySubLang and setting NOR; subtitles are forced on when the selected audio
	 * language or the flagged subtitle language has a commentary stream, and off otherwise.
	 */
	public static void enableCommentaryOverrides(MediaFeature vamState)
	{
		if (vamState == null)
		{
			return;
		}
		
		String commSubLang = findCommentarySubLang(vamState);
		
		vamState.addStateSpecificStreamOverride("audioSetting", "ACOM");
		vamState.addStateSpecificStreamOverride("ACOM", "eng");
		vamState.addStateSpecificStreamOverride("subType", "SCOM");
		vamState.addStateSpecificStreamOverride("SCOM", commSubLang);
		vamState.addStateSpecificStreamOverride("subSetting", "NOR");
		
		// hasFlaggedSubLang also checks subFlag, so a flagged language only counts while subFlag
		// is "true".
		if (hasSelectedSubLang(vamState))
		{
			vamState.addStateSpecificStreamOverride("subFlag", "true");
		}
		else if (hasFlaggedSubLang(vamState))
		{
			vamState.addStateSpecificStreamOverride("subFlag", "true");
		}
		else
		{
			vamState.addStateSpecificStreamOverride("subFlag", "false");
		}
	}

	public static void restoreDubOverrides(MediaFeature vamState)
	{
		if (vamState == null)
		{
			return;
		}
		
		// Returns the audio and subtitle types to the dialog streams and drops the subSetting
		// override.
		vamState.addStateSpecificStreamOverride("audioSetting", "ADLG");
		vamState.addStateSpecificStreamOverride("subType", "SDLG");
		vamState.removeStateSpecificStreamOverride("subSetting");
	}
	
	/**
	 * Order of preference: the audio language, if it is not English and has a commentary stream in
	 * the AREG region; the SDLG language, if it has one in SREG, whatever subFlag says; English,
	 * if it has one in region "DM"; the state's first commentary subtitle language; and finally
	 * "eng". ADLG "fra" with a French commentary stream gives "fra".
	 */
	private static String findCommentarySubLang(MediaFeature vamState)
	{
		String commentarySubLang;
		
		commentarySubLang = findSelectedSubLang(vamState);
		if (commentarySubLang != null)
		{
			return commentarySubLang;
		}
		
		commentarySubLang = findSubLangForFlag(vamState, false);
		if (commentarySubLang != null)
		{
			return commentarySubLang;
		}
		
		if(vamState.hasSubtitleStream("SCOM", "eng", "DM"))
		{
			return "eng";
		}
		
		if (vamState instanceof SubtitleCommentaryFeature)
		{
			commentarySubLang = ((SubtitleCommentaryFeature)vamState).getFirstCommentarySubtitleStreamLanguage();
			if (commentarySubLang != null)
			{
				return commentarySubLang;
			}
		}
		
		return "eng";
	}

	private static String findSelectedSubLang(MediaFeature vamState)
	{
		String selecsubsLanguage = (String) AppRoot.getInstance().getVariable("ADLG");  // get the ADLG streamkey
		if (vamState.hasSubtitleStream("SCOM", selecsubsLanguage, (String) AppRoot.getInstance().getVariable("AREG")))
		{
			// English is passed over here and is reached through the later steps instead.
			if (!selecsubsLanguage.equals("eng"))
			{
				return selecsubsLanguage;
			}
		}
		
		return null;
	}
	
	private static String findSubLangForFlag(MediaFeature vamState, boolean checkStreamSelected)
	{
		String flaggedSubLang = (String) AppRoot.getInstance().getVariable("SDLG");  // get the SDLG streamkey
		String subsRegion = (String) AppRoot.getInstance().getVariable("SREG");
		if (vamState.hasSubtitleStream("SCOM", flaggedSubLang, subsRegion))
		{
			// With checkStreamSelected, the subFlag variable must be set, and the flagged language
			// only counts when it is "true".
			if (checkStreamSelected)
			{
				String subFlag = (String) AppRoot.getInstance().getVariable("subFlag");
				if (subFlag.equals("true"))
				{
					return flaggedSubLang;
				}
				return null;
			}
			else
			{
				return flaggedSubLang;
			}
		}
		
		return null;
	}
	
	private static boolean hasSelectedSubLang(MediaFeature vamState)
	{
		String subLang = findSelectedSubLang(vamState);
		if (subLang != null)
		{
			return true;
		}
		return false;
	}
	
	private static boolean hasFlaggedSubLang(MediaFeature vamState)
	{
		String subLang = findSubLangForFlag(vamState, true);
		if (subLang != null)
		{
			return true;
		}
		return false;
	}
	
	public static boolean isDeletedScenesCommentary()
	{
		// A missing variable reads as off.
		Object ds = AppRoot.getInstance().getVariable("DELETED_SCENES_COMMENTARY");
		if (ds != null)
		{
			return ds.equals("YES");
		}
		return false;
	}
    
	public static void setDefaultSubsOff()
	{		
		AppRoot.getInstance().setVariable("defaultingSubsOff", "YES");
		AppRoot.getInstance().setVariable("resetSubsOff", "YES");
        AppRoot.getInstance().setVariable("vamSubsMatchAudio", "YES");
        AppRoot.getInstance().setVariable("keepPreComOnchange", "YES");
        
        // The fifth flag is only set for template type 3.
        if (ProjectSettings.TEMPLATE_TYPE == 3) 
        {
            AppRoot.getInstance().setVariable("dontResetSubsOnCommChange", "YES");
        }

	}

	public static boolean isGipFeature() 
	{
		// Substring test anywhere in the main feature name, not only at its end.
		if (LogoTitles.mainFeatureName.indexOf("_GIP") != -1)
		{
			return true;
		}
		return false;
	}

	public static boolean isVamFeature() 
	{
		if (LogoTitles.mainFeatureName.indexOf("_VAM") != -1)
		{
			return true;
		}
		return false;
	}

	public static void setGiPFeature() 
	{
		// the GiP feature playlist depends on which feature is current
		String newFeature = "FPL_MainFeature_GIP";
		// Compared before any change, so a current name equal to FEATURE_2 selects the second
		// feature's GiP playlist.
		if (LogoTitles.mainFeatureName.equals(ProjectSettings.FEATURE_2))
		{
			newFeature = "FPL_MainFeature_2_GIP";
		}
			
		// check to make sure playlist exists
		if (MenuUtility.playlistExistsCheck(newFeature, false))
		{
			MenuUtility.setFeatureId(newFeature + regionSuffix);
			return;
		}
		Logger.logWithLevel("MenuUtility.setGiPFeature(): Playlist " + newFeature + " not found", 100);
	}
	
	/**
	 * Must run before patchGiPFeatureStreams, whose Japanese branch reads the audio register saved
	 * here.
	 */
	public static void readFeatureStreamsForGiP() {
		GameState gameState = GameState.getInstance();
		savedAudioStreamGpr = gameState.getAudioGpr();
		savedSubsStreamGpr = gameState.getSubsGpr();
		savedSubFlagGpr = gameState.getSubFlagGpr();
    	Logger.logToConsole("MenuUtility.readFeatureStreamsForGiP(): " +
    			"audStreamGPR = " + savedAudioStreamGpr + ", " +
    			"subStreamGPR = " + savedSubsStreamGpr + ", " +
    			"subFlagGPR = " + savedSubFlagGpr);
	}
    	
	public static void patchGiPFeatureStreams()
	{
		// The MAIN_FEATURE state must be a SubtitleCommentaryFeature, or the cast fails.
		SubtitleCommentaryFeature stateMainFeature = (SubtitleCommentaryFeature) AppRoot.getInstance().getState("MAIN_FEATURE");
            
		int menuLangId = PlayerControl.getMenuLanguageCode();
		// On a PC run the menu language comes from the resource suffix instead: "_fra_cf" gives
		// "fra" from characters 1 to 3.
		if (PlayerSettings.isOnPC)
		{
			menuLangId = LanguageCodes.languageId(getBdSuffix().substring(1, 4));
		}
                
		// A language id of 0 is replaced by English.
		if (menuLangId == 0)
		{
			Logger.printConsole("MenuUtility.patchGiPFeatureStreams(): menu language = 0. Using English as default!", 100);
			menuLangId = LanguageCodes.ENGLISH;
		}
		// override the current menu language with the player setting
		ProjectSettings.CURRENT_MENU_LANGUAGE = menuLangId;
		Logger.logToConsole("MenuUtility.patchGiPFeatureStreams(): current menu language = " + LanguageCodes.getIsoCode(ProjectSettings.CURRENT_MENU_LANGUAGE));
            
		// find out the feature audio language
		String audISO = "eng";
		String subISO = "eng";
		boolean subFlag = false;
		boolean setJpnDubSub = false;
		// Audio defaults to "eng" and is replaced by the first primary audio stream of the
		// feature's first play item when the playlist is found.
		MediaTitle mainFeatPlaylist = ControlRegistry.getInstance().getPlaylist(getFeatureName());
		if (mainFeatPlaylist != null)
		{
			StreamProperty[] audioStreams = mainFeatPlaylist.getTitleInfo().PlayItem[0].Angle[0].PrimaryAudioStream;
			if ((audioStreams != null) && (audioStreams.length > 0))
			{
				audISO = audioStreams[0].language;
			}
		}
                
            String audLang;
            // For a Japanese menu the audio becomes "jpn" only if the saved audio register maps to
            // Japanese, which also selects dub subtitles. Other non-English menus switch the audio
            // to the menu language when an ADLG stream exists for it; an English menu keeps the
            // playlist's first language.
            if (menuLangId == LanguageCodes.JAPANESE)
		{
			String audLangGpr = stateMainFeature.getAudLang(savedAudioStreamGpr);
			if ((audLangGpr != null) && audLangGpr.equals("jpn"))
			{
				audISO = audLangGpr;
				setJpnDubSub = true;
			}
		}
		else if (menuLangId != LanguageCodes.ENGLISH)
		{
			audLang = LanguageCodes.getIsoCode(menuLangId);
			if (stateMainFeature.hasAudioStream(audLang, "ADLG")) 
			{
				audISO = 	audLang;
			}
		}
		
		// Subtitles follow the audio language when hasSubtitleStreamBasic finds an SDLG stream for
		// it, and stay "eng" otherwise; subFlag is never set to true here, so subtitles start off.
		if (stateMainFeature.hasSubtitleStreamBasic(audISO, "SDLG"))
		{
			subISO = audISO;
		}
		
		Logger.logToConsole("MenuUtility.patchGiPFeatureStreams(): " +
				"Remapped streams: " +
				"audioLang = " + audISO + ", " +
				"subLang = " + subISO + ", " +
				"subFlag = " + subFlag + ", " +
				"setJpnDubSub = " + setJpnDubSub
			);
            
		// A French menu, with the feature's first audio "eng" and French ADLG and SDLG streams,
		// gives all four audio variables and all three subtitle variables "fra", subSetting "NOR"
		// and subFlag "false".
		AppRoot.getInstance().setVariable("ADLG", audISO);
		AppRoot.getInstance().setVariable("ACOM", audISO);
		AppRoot.getInstance().setVariable("ATRI", audISO);
		AppRoot.getInstance().setVariable("ADES", audISO);

		AppRoot.getInstance().setVariable("SDLG", subISO);
		AppRoot.getInstance().setVariable("SCOM", subISO);
		AppRoot.getInstance().setVariable("STRI", subISO);

		// Regions are looked up from the chosen languages: the audio region goes into the four
		// audio region values, the subtitle region into SREG.
		String regionVar = AppRoot.getInstance().lookupRegion(audISO);
		AppRoot.getInstance().setRegionValue("ADLG", regionVar);
		AppRoot.getInstance().setRegionValue("ACOM", regionVar);
		AppRoot.getInstance().setRegionValue("ATRI", regionVar);
		AppRoot.getInstance().setRegionValue("ADES", regionVar);

		regionVar = AppRoot.getInstance().lookupRegion(subISO);
		AppRoot.getInstance().setVariable("SREG", regionVar);
                
		AppRoot.getInstance().setVariable("subType", "SDLG");
		AppRoot.getInstance().setVariable("audioSetting", "ADLG");
		AppRoot.getInstance().setVariable("subFlag", "" + subFlag);
		if (setJpnDubSub)
		{
			AppRoot.getInstance().setVariable("subSetting", "DUB");    		
		}
		else
		{
			AppRoot.getInstance().setVariable("subSetting", "NOR");    		
		}
		AppRoot.getInstance().setVariable("lastStream", "audio");
	}
    
    public static String computeCrc(String title)
    {
        // compute CRC32 checksum
        CRC32 crc = new CRC32();
        
        // reset CRC counter
        crc.reset();
        
        // getBytes uses the platform default charset, so non-ASCII titles give different checksums
        // under different charsets.
        crc.update(title.getBytes());
        
        // get output string
        String titleCrc = Long.toHexString(crc.getValue());
        
        // Lower-case hex without leading zeros: a CRC of 0x00ABCDEF gives "abcdef", so the length
        // varies from 1 to 8 characters.
        return titleCrc;
    }

	public static boolean isAcomSelected(String acomSubsLang) 
	{
		boolean isSelected = false;
		// The current state's recorded original audioSetting (see applyAudioSettingOverride) takes
		// precedence, and the live variable is the fallback.
		String lastStates =AppRoot.getInstance().getCurrentState().getOriginalStateValue("audioSetting");
		if (lastStates == null)
		{
			lastStates = (String) AppRoot.getInstance().getVariable("audioSetting");
		}

		if ("ACOM".equals(lastStates))
		{
			// With no label, any commentary counts; otherwise COM_TYPE must equal the label
			// exactly.
			if (acomSubsLang == null)
			{
				isSelected = true;
			}
			else
			{
			    String selectedCom = (String)AppRoot.getInstance().getVariable("COM_TYPE");
			    if (selectedCom != null && selectedCom.equals(acomSubsLang))
				{
					isSelected = true;
				}
			}
		}
		return isSelected;
	}

    public static boolean isCommentaryOn()
    {
        return isAcomSelected(null);
    }
    
    
    // used to set the actual playlist Name
    public static void setFeatureId(String newFeatureName)
    {
        // Changing to a different name drops the cached playlist, so the next
        // getCurrentAudioStream or getCurrentSubsStream call looks it up again; setting the same
        // name keeps the cache.
        if (!LogoTitles.mainFeatureName.equals(newFeatureName))
        {
            // we are switching to a new feature
            clearCurrentFeature();
        }
        
        LogoTitles.mainFeatureName = newFeatureName;
    }
    
    
    public static void setFeatureIdAndRequired(String featureId, boolean required)
    {
        setFeatureId(featureId);
        // The playlist must exist, since its id is read without a null check, and the id is
        // narrowed to short.
        PlayerControl.setTitleNumber((short) ControlRegistry.getInstance().getPlaylist(featureId).getId());
        if (required)
        {
            AppRoot.getInstance().getFeature("MAIN_FEATURE").setRequiredTitle(1);
        }
    }
    
    public static String getFeatureName()
    {
        return getFeatureNameFor(false);
    }
    
    public static String getFeatureNameFor(boolean getGenericName)
    {
        String name = LogoTitles.mainFeatureName;
        
        if (!getGenericName)
        {
            return name;
        }
        
        // Only one suffix is stripped: "FPL_X_R_A" gives "FPL_X_R", so isRegionRated is true for
        // it.
        return stripSuffix(name);
    }
    
    public static boolean isRegionRated()
    {
        return getFeatureNameFor(true).endsWith(SUFFIX_R);
    }
    
    public static boolean isRegionUnrated()
    {
        return getFeatureNameFor(true).endsWith(SUFFIX_UR);
    }
    
    public static boolean isUnratedFeature()
    {
        return isRegionUnrated();
    }
    
    public static String stripSuffix(String name)
    {
        if (name.endsWith(SUFFIX_A))
        {
            return name.substring(0, name.length() - SUFFIX_A.length());
        }
        
        if (name.endsWith(SUFFIX_B))
        {
            return name.substring(0, name.length() - SUFFIX_B.length());
        }
        
        return name;
    }
    
    public static boolean hasRegionSuffix(String vamKey)
    {
        if (vamKey.endsWith(SUFFIX_A))
        {
            return true;
        }
        
        if (vamKey.endsWith(SUFFIX_B))
        {
            return true;
        }
        
        return false;
    }
    
    /**
     * Names without a region suffix are allowed everywhere; region A allows only "_A" names and
     * every other region only "_B" names, so "SF_X_B" in region A gives false.
     */
    public static boolean isAllowedForRegion(String vamKey)
    {
        if (hasRegionSuffix(vamKey) == false)
        {
            return true;
        }
        
        if (BridgeManager.getInstance().getRegionId() == PlayerSettings.REGION_A)
        {
            if (vamKey.endsWith(SUFFIX_A))
            {
                return true;
            }
            
            return false;
        }
        
        if (vamKey.endsWith(SUFFIX_B))
        {
            return true;
        }
        
        return false;
    }
    
    public static String appendRegionSuffix(String vamKey)
    {
        // Nothing checks for an existing suffix: "X_A" with regionSuffix "_B" gives "X_A_B".
        return vamKey + regionSuffix;
    }
     
    /**
     * Returns currently selected audio stream of the first PlayItem of the current feature.
     */
    public static StreamProperty getCurrentAudioStream()
    {
		// Resolves the current feature's playlist into the shared currentPlaylist cache on first
		// use, falling back to disc 0's table when the main lookup fails, then picks from the
		// first play item's first angle; any exception, such as an empty play item array, is
		// printed and gives null.
		try {
			// Check if we changed the playlist
			if (currentPlaylist == null) 
			{
				// Traverse titles map to get playlist object for current feature
				Iterator it = BinaryProjectData.objFromBin.plMap.keySet().iterator();
				// Scans the keys for one equal to the feature name; when none matches, the cache
				// stays null.
				while (it.hasNext()) 
				{
					String stringKey = (String) it.next();
					if (stringKey.equals(LogoTitles.mainFeatureName))
					{
						currentPlaylist = ControlRegistry.getInstance().getPlaylist(stringKey);
						if (currentPlaylist == null)
						{
							currentPlaylist = ControlRegistry.getInstance().getDiscPlaylist(stringKey, 0);
						}
						break;
					}
				}
			}
			
			// Check current playlist
			if (currentPlaylist == null)
				return null;
			
			return pickAudioStream(currentPlaylist.getTitleInfo().PlayItem[0].Angle[0].PrimaryAudioStream);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
    }
    
    /**
     * Stream number 1 is returned when no stream can be determined.
     */
    public static int getCurrentAudioNumber()
    {
        StreamProperty selectedAudioStream = getCurrentAudioStream();
        if (selectedAudioStream != null)
        {
            return selectedAudioStream.number;
        }
        
        return 1;
    }
    
    /**
     * Returns object with information about currently selected subtitle stream (for the first PlayItem).
     */
	public static StreamProperty getCurrentSubsStream() 
	{
		// Shares the cache with getCurrentAudioStream but has no disc 0 fallback; whichever method
		// runs first fills the cache for both.
		StreamProperty currentSubsStream = null;
		try {
			// Check if we changed the playlist
			if (currentPlaylist == null) 
			{
				// Traverse titles map to get playlist object for current feature
				Iterator it = BinaryProjectData.objFromBin.plMap.keySet().iterator();
				while (it.hasNext()) 
				{
					String stringKey = (String) it.next();
					if (stringKey.equals(LogoTitles.mainFeatureName))
					{
						currentPlaylist = ControlRegistry.getInstance().getPlaylist(stringKey);
						break;
					}
				}
			}
			
			// Check current playlist
			if (currentPlaylist == null)
				return null;
			
			// Pick stream for current subtitles
			currentSubsStream = pickSubsStream(currentPlaylist.getTitleInfo().PlayItem[0].Angle[0].PGtextSTStream);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return currentSubsStream;
	}
     
    public static int getCurrentSubsNumber()
    {
        StreamProperty selectedSubsStream = getCurrentSubsStream();
        if (selectedSubsStream != null)
        {
            return selectedSubsStream.number;
        }
        
        return 1;
    }

    private static void clearCurrentFeature()
    {
        currentPlaylist = null;
    }
    
    /**
     * Cached main feature playlist, filled on first use by the two stream getters and cleared only
     * by setFeatureId when the name changes.
     */
    private static MediaTitle currentPlaylist;
    
    /* Compares the audio label (of the form xxx_type_codec_region) and the given language
     * with the current audio selection.
     */
    public static boolean matchesAudioSetting(String audioLabel, String curentAudioLang)
    {
       // Defaults used when the label lacks a token of that kind: stream type ADLG, codec AC3 and
       // the region of the given language.
       String streamId = "ADLG";
       String codecId = "AC3";
       String regionId = AppRoot.getInstance().lookupRegion(curentAudioLang);
	   String commentaryVal = null;
        if (audioLabel.indexOf("_") >= 0)
        {

        	// The first "_" part is skipped; each later part is classified by StreamNameParser,
        	// and the last one of each kind wins.
        	StringTokenizer audioLabelTokenizer = new StringTokenizer(audioLabel, "_", false);
            
            // skip first portion of label
            audioLabelTokenizer.nextToken();
      
            while (audioLabelTokenizer.hasMoreTokens())
            {
                String token = audioLabelTokenizer.nextToken();
                
                // determine what to do based on token type
                if (StreamNameParser.getInstance().isLanguageToken(token))
                {
                	streamId  = token;
                }
                else if (StreamNameParser.getInstance().isCodecToken(token))
                {
                	codecId = token;
                }
                else if (StreamNameParser.getInstance().isRegionToken(token))
                {
                	regionId = token;
                }
			    else if (StreamNameParser.getInstance().isCommentaryToken(token))
			    {
			         commentaryVal = token;
			    }
            }
        }    
        
        // All four must match the current AppRoot audio selection, so a label without "_" matches
        // only ADLG AC3 audio in the given language and its looked-up region.
        if (  (AppRoot.getInstance().getAudioLanguage().equals(curentAudioLang)) 
                                        &&
             (AppRoot.getInstance().getRegion().equals(regionId)) 
                                        &&
             (AppRoot.getInstance().getStreamType().equals(streamId)) 
                                        && 
             (AppRoot.getInstance().getCodec().equals(codecId)) )
        {	
        	return true;
        }
        else
        {
        	return false;
        }
    }

	/**
	 * An empty array gives null; otherwise AppRoot chooses from a list copy, with the first stream
	 * as the fallback. A null array fails on length.
	 */
	public static StreamProperty pickAudioStream(StreamProperty[] audioStreams)
	{	
		if(audioStreams.length == 0)
			return null;
		
        StreamProperty currentAudioStream  = null;
		
		ArrayList streamList = new java.util.ArrayList();
		
		for(int i=0; i<audioStreams.length; i++) streamList.add(audioStreams[i]);
		
		currentAudioStream = AppRoot.getInstance().chooseAudioStream(streamList);
		if (currentAudioStream == null)
        {
			currentAudioStream = audioStreams[0];
        }
		
		return currentAudioStream;
	}
    
    /**
     * This function will search all supported subtitle streams and return one that should
     * be used as default subtitle.
     * NOTE: This function ignores "Enable subtitles" setting since it is used by the UI to
     *       show current audio/subs selection.
     */
    public static StreamProperty pickSubsStream(StreamProperty[] subsStreams)
    {
        // With skipEnableSubs true, a match is made even while subtitles are switched off.
        if (subsStreams.length == 0)
        {
            return null;
        }
        
        StreamProperty currentSubStream = null;
        
        // store all subtitles streams
        ArrayList streamList = new java.util.ArrayList();
        for (int i = 0; i < subsStreams.length; i++)
        {
            streamList.add(subsStreams[i]);
        }

        // pick sub
        currentSubStream = pickSubsFromList(streamList, true);
        
        // default to the first stream
        if (currentSubStream == null)
        {
            // When there is neither a match nor a "none" stream, the first stream is reported.
            currentSubStream = subsStreams[0];
        }

        return currentSubStream;
    }

    /**
     * Searches the given stream list for the subtitle stream matching the current
     * subtitle settings. Falls back to the stream named "none"; returns NULL if there is no match.
     */
    private static StreamProperty pickSubsFromList(ArrayList streamList, boolean skipEnableSubs)
    {
        // subType names the variable that holds the language: with subType "SDLG", the language is
        // the value of the SDLG variable.
        String subsSetting = (String) AppRoot.getInstance().getVariable("subSetting");   
        String subsType = (String) AppRoot.getInstance().getVariable("subType"); 
        String currentSubsStreamName = (String) AppRoot.getInstance().getVariable(subsType);
        Iterator streamListIt = streamList.iterator();

	        // check if "Enable subtitles" is applicable (some menus show actual stream for current selection)
	        if ((AppRoot.getInstance().getSubtitleFlag() == true) || skipEnableSubs)
	        {
	        	LinkedList candidateSubtitleStreams = new java.util.LinkedList();
	        	while (streamListIt.hasNext())
	            {    
	        	    Object e = streamListIt.next();
	        	    if (e instanceof StreamProperty)
	        	    {
		        	    StreamProperty currentSubsStream  = (StreamProperty) e;
		        	    // A stream is a candidate when its language, stream type and setting
		        	    // match; a NOR setting also accepts TXT streams.
		        	    if (currentSubsStream.language.equals(currentSubsStreamName) && 
		        	    	    currentSubsStream.streamType.equals(subsType) && 
		        	    		(currentSubsStream.subtitleStreamSetting.equals(subsSetting) || 
		        	    			("NOR".equals(subsSetting) && "TXT".equals(currentSubsStream.subtitleStreamSetting))))
		        	    {
		        	        candidateSubtitleStreams.add(currentSubsStream);
		        	    }
	        	    }
	            }
                
                // keep the candidates matching the subtitle region
                LinkedList languageMatchedSubtitleStreams = new java.util.LinkedList();
                if (candidateSubtitleStreams.size() > 0)
                {
                    Iterator candidateSubtitleStreamsIt = candidateSubtitleStreams.iterator();
                    
                    String subtitleRegion = (String) AppRoot.getInstance().getVariable("SREG");
                    while (candidateSubtitleStreamsIt.hasNext())
                    {
                        StreamProperty candidate = (StreamProperty) candidateSubtitleStreamsIt.next();
                        // Region filter: the stream's region equals SREG, or either side is "DM".
                        if (subtitleRegion.equals(candidate.streamLanguageRegion)|| "DM".equals(candidate.streamLanguageRegion)||
                                "DM".equals(subtitleRegion))
                        {
                            languageMatchedSubtitleStreams.add(candidate);
                        }
                    }
                    
                    // With several region matches and subtitles off, the first TXT stream wins; if
                    // none is TXT, the search moves on to the "none" stream instead of taking the
                    // first match.
                    if (languageMatchedSubtitleStreams.size() > 1 && !AppRoot.getInstance().getSubtitleFlag())
                    {
                    	// pick first text stream
    	    	        Iterator langMatchIt = languageMatchedSubtitleStreams.iterator();
                        while (langMatchIt.hasNext())
    	    	        {
                        	StreamProperty candidateSub = (StreamProperty) langMatchIt.next();
    	    	            if ("TXT".equals(candidateSub.subtitleStreamSetting))
    	    	            {
    	    	                return candidateSub;
    	    	            }
    	    	        }
                    }
                    else if (languageMatchedSubtitleStreams.size() > 0)
                    {
                        // With one match, or with subtitles on, the first match in stream order is
                        // used.
                        return (StreamProperty) languageMatchedSubtitleStreams.getFirst();
                    }
                }
	        }
        
        // return stream named "none" from the list
            streamListIt = streamList.iterator();
            // Fallback is a stream literally named "none"; null when the list has none.
            while (streamListIt.hasNext())
            {
        	Object e = streamListIt.next();
           	if (e instanceof StreamProperty)
           	{
	        	 StreamProperty curr = (StreamProperty) e;
	        	 if (curr.name.equals("none"))
	        	 {
	        	     return curr;
	        	 }
           	}
            }
        
        // no match
        return null;
     }

	/* Parses the subtitle label and compares it and the given language with the current subtitle selection */
	public static boolean matchesSubsSetting(String subsLabel, String ACOMSubsLang)
	{
        // Defaults are stream type SDLG, the given language's region and setting NOR; the first
        // "_" part is skipped, as in matchesAudioSetting.
        String streamType = "SDLG";
        String region = AppRoot.getInstance().lookupRegion(ACOMSubsLang);
        String subsSetting = "NOR";
        
        if (subsLabel.indexOf("_") >= 0)
        {
        	StringTokenizer subsLabelTokenizer = new StringTokenizer(subsLabel, "_", false);
            
            // skip first portion of label
            subsLabelTokenizer.nextToken();

            while (subsLabelTokenizer.hasMoreTokens())
            {
                String token = subsLabelTokenizer.nextToken();
                
                // determine what to do based on token type
                if (StreamNameParser.getInstance().isLanguageToken(token))
                {
                	streamType  = token;
                }
                else if (StreamNameParser.getInstance().isSubtitleSettingToken(token))
                {
                	subsSetting = token;
                }
                else if (StreamNameParser.getInstance().isRegionToken(token))
                {
                	region = token;
                } 
            }
        }  

        // Compared with the current subtitle language and the SREG, subSetting and subType
        // variables, which must all be set.
        if (AppRoot.getInstance().getSubsLanguage().equals(ACOMSubsLang) && 
				AppRoot.getInstance().getVariable("SREG").equals(region) &&
				AppRoot.getInstance().getVariable("subSetting").equals(subsSetting) &&
				AppRoot.getInstance().getVariable("subType").equals(streamType) )
		{
			return true;
		}
		else
		{
			return false;
		}	
	}

	/**
	 * Returns the commentary token of an ACOM label, or null if the label is not an ACOM label.
	 */
	public static String getAcomSubsLang(String acomLabel)
	{
		// Unlike the other label parsers, this one does not skip the first part. The last language
		// token and the last commentary token win; the result is null unless that language token
		// is "ACOM", and also null when no commentary token was seen.
		StringTokenizer audioLabelTokenizer = new StringTokenizer(acomLabel, "_", false);

        String stName = "";
		String streamId = "ADLG";
		String value = null;
		                            
            while (audioLabelTokenizer.hasMoreTokens())
            {
                String token = audioLabelTokenizer.nextToken();
                
                // determine what to do based on token type
                if (StreamNameParser.getInstance().isLanguageToken(token))
                {
                	streamId  = token;
                }
			    else if (StreamNameParser.getInstance().isCommentaryToken(token))
			    {
			         value = token;
			    }
            }          
        
        if (!streamId.equals("ACOM"))
        	return null;

		return value;
	}

	/**
	 * Sets the commentary subtitle variables according to the current audio and
	 * subtitle selection for the given feature.
	 */
	public static void updateSubtitleState(String featureName)
	{
		// Rewrites the subtitle variables for commentary playback of featureName, whose playlist
		// must exist for hasCommentaryStream. The branches are tried in order: non-English audio
		// that has a commentary subtitle stream, then a subtitle language that has one, then a
		// search among the playlist's subtitle streams when subtitles are off, text is
		// forced-only, or the setting is dub.
		boolean forceSubsOff = false;
        String selecAudioLang =  (String) AppRoot.getInstance().getVariable("ADLG");
        String selecAudioReg = (String) AppRoot.getInstance().getVariable("ADLG_AREG");
        String subsLang = (String) AppRoot.getInstance().getVariable("SDLG");
        boolean currentSubFlag = AppRoot.getInstance().getSubtitleFlag();
        // The selected stream comes from the main feature's cached playlist, not from featureName.
        StreamProperty selectedSub = getCurrentSubsStream();
        boolean forcedOnly = selectedSub == null ? false : selectedSub.isForcedOnly;
        String tempSubSetting = (String) AppRoot.getInstance().getVariable("subSetting");
        String comType = (String) AppRoot.getInstance().getVariable("COM_TYPE");
        
        // A Japanese menu looks for Japanese commentary subtitles and turns the local flag off
        // when there are none, which steers the later branches.
        if (ProjectSettings.CURRENT_MENU_LANGUAGE == LanguageCodes.JAPANESE)
        {
            subsLang = "jpn";
            if (!hasCommentaryStream(subsLang, featureName))
            {
                currentSubFlag = false;
            }
        }
        
        // Commentary subtitles follow a non-English audio language and are forced on, with the
        // region copied from ADLG_AREG; a Japanese menu never takes this branch.
        if (!"eng".equals(selecAudioLang) && hasCommentaryStream(selecAudioLang, featureName) && ProjectSettings.CURRENT_MENU_LANGUAGE != LanguageCodes.JAPANESE)
        {
            AppRoot.getInstance().setVariable("SCOM", selecAudioLang);
            AppRoot.getInstance().setVariable("SREG", selecAudioReg);
            AppRoot.getInstance().setVariable("subType", "SCOM");
            if (comType != null)
            {
                AppRoot.getInstance().setVariable("SCOM_TYPE", comType);
            }
            AppRoot.getInstance().setVariable("subFlag", "true");
        }
        else if (forceSubsOff && "eng".equals(selecAudioLang) && "eng".equals(subsLang) && !currentSubFlag &&
                 !"TXT".equals(tempSubSetting) && !"DUB".equals(tempSubSetting))
        {
            AppRoot.getInstance().setVariable("subFlag", "false");
        }
        else if (hasCommentaryStream(subsLang, featureName))
        {
            // Here a Japanese menu forces subtitles on; otherwise the current flag is kept.
            if (ProjectSettings.CURRENT_MENU_LANGUAGE == LanguageCodes.JAPANESE)
            {
                currentSubFlag = true;
            }
            AppRoot.getInstance().setVariable("SCOM", subsLang);
            AppRoot.getInstance().setVariable("subType", "SCOM");
            if (comType != null)
            {
                AppRoot.getInstance().setVariable("SCOM_TYPE", comType);
            }
            AppRoot.getInstance().setVariable("subFlag", currentSubFlag ? "true" : "false");
        }
        else if (!currentSubFlag || "TXT".equals(tempSubSetting) && forcedOnly || "DUB".equals(tempSubSetting))
        {
            // Operator precedence groups the enclosing condition as: flag off, or (TXT and
            // forced-only), or DUB. The search only runs for TXT or DUB settings or a Japanese
            // menu, so flag off with NOR and a non-Japanese menu changes nothing.
            MediaTitle pl = ControlRegistry.getInstance().getPlaylist(featureName);
            if (pl != null && ("TXT".equals(tempSubSetting) || "DUB".equals(tempSubSetting) ||
                               ProjectSettings.CURRENT_MENU_LANGUAGE == LanguageCodes.JAPANESE))
            {
                StreamProperty[] subStreams = pl.getSubtitleStreams();
                if ((subStreams != null) && (subStreams.length > 0))
                {
                    // pick a commentary stream first
                    StreamProperty currStream = findCommentaryStream(subStreams, comType);
                    // Order of choice: a commentary stream of COM_TYPE (any type when COM_TYPE is
                    // null), English SDH among the first two streams, English NOR among the first
                    // two, then the first NOR or SDH stream in any language.
                    if (currStream != null)
                    {
                        AppRoot.getInstance().setVariable("subType", "SCOM");
                        AppRoot.getInstance().setVariable("SCOM", currStream.language);
                        if (comType != null)
                        {
                            AppRoot.getInstance().setVariable("SCOM_TYPE", comType);
                        }
                    }
                    // otherwise english SDH or normal subtitles among the first two streams
                    else if ("eng".equals(subStreams[0].language) && "SDH".equals(subStreams[0].subtitleStreamSetting) ||
                             subStreams.length > 1 && "eng".equals(subStreams[1].language) && "SDH".equals(subStreams[1].subtitleStreamSetting))
                    {
                        AppRoot.getInstance().setVariable("subSetting", "SDH");
                        AppRoot.getInstance().setVariable("subType", "SDLG");
                        AppRoot.getInstance().setVariable("SDLG", "eng");
                    }
                    else if ("eng".equals(subStreams[0].language) && "NOR".equals(subStreams[0].subtitleStreamSetting) ||
                             subStreams.length > 1 && "eng".equals(subStreams[1].language) && "NOR".equals(subStreams[1].subtitleStreamSetting))
                    {
                        AppRoot.getInstance().setVariable("subSetting", "NOR");
                        AppRoot.getInstance().setVariable("subType", "SDLG");
                        AppRoot.getInstance().setVariable("SDLG", "eng");
                    }
                    else
                    {
                        currStream = findNormalSubsStream(subStreams);
                        if (currStream != null)
                        {
                            AppRoot.getInstance().setVariable("subSetting", "NOR");
                            AppRoot.getInstance().setVariable("subType", currStream.streamType);
                            AppRoot.getInstance().setVariable(currStream.streamType, currStream.language);
                        }
                    }
                    // Every outcome of this search leaves subtitles off, including when no stream
                    // matched.
                    AppRoot.getInstance().setVariable("subFlag", "false");
                }
            }
        }
	}

	/**
	 * First SCOM stream whose commentary type equals the given one; a null type accepts any.
	 */
	private static StreamProperty findCommentaryStream(StreamProperty[] streamProperties, String commentaryType) 
	{
		for (int i = 0; i < streamProperties.length; i++) 
		{
		    if("SCOM".equals(streamProperties[i].streamType) && (commentaryType == null || commentaryType.equals(streamProperties[i].commentaryType)))
			{
				return streamProperties[i]; 
			}
		}
	return null;
}

	/**
	 * First stream with setting NOR or SDH, in array order.
	 */
	private static StreamProperty findNormalSubsStream(StreamProperty[] streamProperties) 
	{
		for (int i = 0; i < streamProperties.length; i++) 
		{
		    if("NOR".equals(streamProperties[i].subtitleStreamSetting) ||
		    	"SDH".equals(streamProperties[i].subtitleStreamSetting))
			{
				return streamProperties[i]; 
			}
		}
	return null;

	}

	private static boolean hasCommentaryStream(String lang, String featureName)
	{
        // Looks only at the first play item's first angle of the named playlist.
        StreamProperty[] streamSetting = ControlRegistry.getInstance().getPlaylist(featureName).getTitleInfo().PlayItem[0].Angle[0].PGtextSTStream;
	    for(int i = 0;i < streamSetting.length; i++)
	    {
			if(lang.equals(streamSetting[i].language) && "SCOM".equals(streamSetting[i].streamType))
			{	
				return true;
			}
		}
	
		return false;
	}
    	
	/**
	 * Cuts the text after four lines.
	 */
	public static String trimToFourLines(String content)
	{
        // null is returned unchanged.
        if (content == null)
        {
            return content;
        }
        
        try
        {
            // Remove trailing whitespace before newline characters
            content = StringUtils.replace(content, " \r", "\r");
            // Carriage returns are normalized after the space removal, so both "\r\n" and "\n\r"
            // become a single "\n".
            content = StringUtils.replace(content, " \n", "\n");
            // Normalize Windows new lines
            content = StringUtils.replace(content, "\r\n", "\n");
            content = StringUtils.replace(content, "\n\r", "\n");
            
            String[] lines = StringUtils.split(content, "\n");
        
            // Texts of four lines or fewer come back in their normalized form, not as passed in.
            if ((lines == null) || (lines.length == 0) || (lines.length <= 4))
            {
                return content;
            }
            else
            {
                // too many lines. Cut off the end. 
                StringBuffer sb = new StringBuffer(""); 
                sb.append(lines[0]);
                // "a\nb\nc\nd\ne" gives "a\nb\nc\nd".
                for( int i=1; (i < lines.length) && (i < 4);i++ )
                {
                    sb.append("\n" + lines[i]);
                }
                
                content = sb.toString();
            }
        }
        catch (Exception e)
        {
            // on any error return the text as processed so far
        }

		// An exception returns whatever normalization had been done by then.
		return content;
	}

    
    public static String buildResourcesXmlPath()
    {
        String langId = getBdSuffix();
        // Suffix "_fra" gives RESOURCES_PATH + "resources_fra.xml".
        return PlayerSettings.RESOURCES_PATH + "resources" + langId + ".xml";
    }
    
    public static String findGipEventsFile()
    {
		// Uses the menu language suffix, or "_nld" when the player language is Dutch, then falls
		// back step by step: the first four characters of the suffix ("_fra_cf" becomes "_fra"),
		// then "_eng_us", then "_eng"; null when none of the files exists.
		String langId = getLanguageSuffixFor(true);
        
        if (BridgeManager.getInstance().getLanguageId(true) == LanguageCodes.DUTCH)
        {
            langId = "_nld";
        }
        
        String gipFile = PlayerSettings.RESOURCES_PATH + ProjectSettings.GIP_EVENTS_FILENAME_PREFIX;
        String gipFileMenuLang = gipFile + langId + ".txt";
        if (new File(gipFileMenuLang).exists() == false)
        {
            // The suffix needs at least four characters here.
            String nextFile = gipFile + langId.substring(0, 4) + ".txt";
            Logger.logWithLevel("GiP events file not found: \"" + gipFileMenuLang + "\". Trying to load \"" + nextFile + "\"", 40);
            gipFileMenuLang = nextFile;
        }
        if (new File(gipFileMenuLang).exists() == false)
        {
            String nextFile = gipFile + "_eng_us.txt";
            Logger.logWithLevel("GiP events file not found: \"" + gipFileMenuLang + "\". Trying to load \"" + nextFile + "\" as default", 50);
            gipFileMenuLang = nextFile;
        }
        if (new File(gipFileMenuLang).exists() == false)
        {
            String nextFile = gipFile + "_eng.txt";
            Logger.logWithLevel("GiP events file not found: \"" + gipFileMenuLang + "\". Trying to load \"" + nextFile + "\" as default", 50);
            gipFileMenuLang = nextFile;
        }
        if (new File(gipFileMenuLang).exists() == false)
        {
            Logger.logWithLevel("ERROR: GiP events file not found: \"" + gipFileMenuLang + "\"", 100);
            return null;
        }
        
        return gipFileMenuLang;
    }
    /** this must be one of the language variants used for resources file (for instance "_por_bra")*/
	public static String getBdSuffix() 
	{
		return getLanguageSuffixFor(false);
	}
	
	public static String getLanguageSuffixFor(boolean menuLanguage)
	{	
        String pathSuffix  = resolveLanguageSuffix(menuLanguage);
        
        // JPN_DISC_ONLY overrides whatever language was resolved.
        if(ProjectSettings.JPN_DISC_ONLY)
        {
            pathSuffix = "_jpn";
        }
        if (pathSuffix != null)
        {
        	return pathSuffix;
        }
        else
        {
        	return "_eng";
        }
	}
	
	private static String resolveLanguageSuffix(boolean menuLanguage)
	{
		// Uses the disc language by default, or with menuLanguage the ISO code of
		// CURRENT_MENU_LANGUAGE; the disc language is kept in ln for the Catalan test in
		// getRegionSuffix.
		String language = BridgeManager.getInstance().getDiscLanguage(false);
		String ln = language;
		
        if (menuLanguage) 
        {
        	language = LanguageCodes.getIsoCode(ProjectSettings.CURRENT_MENU_LANGUAGE);
        }
        
        // if menu language is catalan we need to use Spanish resources
        if ("cat".equals(language)) 
        {
        	language = "spa";
        }
        
        // A region part is added only when no resources file exists for the plain language suffix:
        // a Catalan disc in region A with no "resources_spa.xml" gives "_spa_sp", and a Spanish
        // disc gives "_spa_la".
        String pathSuffix = "_" + language;
       
        String fileName = PlayerSettings.RESOURCES_PATH + "resources" + pathSuffix + ".xml";
        if (new File(fileName).exists() == false)
        {
        	String region = getRegionSuffix(language, ln);
        	if (!region.equals(""))
        	{
        		pathSuffix = pathSuffix + "_" + region;
        	}
        }
        
		return pathSuffix;
	}
	
	public static String getRegionSuffix(String languageCode, String discLanguage)
	{
		// Region A, and regions B and C together, have their own tables; other regions and
		// languages give "", which leaves the suffix without a region part.
		if (BridgeManager.getInstance().getRegionId() == PlayerSettings.REGION_A)
		{
			if ("eng".equalsIgnoreCase(languageCode))
			{
				return "us";
			}
			else if ("por".equalsIgnoreCase(languageCode))
			{
				return "bra";
			}
			else if ("spa".equalsIgnoreCase(languageCode))
			{
				if ("cat".equalsIgnoreCase(discLanguage))
				{
					return "sp";
				}
				else
				{
					return "la";
				}
			}
			else if ("fra".equalsIgnoreCase(languageCode))
			{
				return "cf";
			}
		}
		else if ((BridgeManager.getInstance().getRegionId() == PlayerSettings.REGION_B) ||
				(BridgeManager.getInstance().getRegionId() == PlayerSettings.REGION_C))
		{
			if ("eng".equalsIgnoreCase(languageCode))
			{
				return "uk";
			}
			else if ("por".equalsIgnoreCase(languageCode))
			{
				return "por";
			}
			else if ("spa".equalsIgnoreCase(languageCode))
			{
				return "sp";
			}
			else if ("fra".equalsIgnoreCase(languageCode))
			{
				return "pf";
			}
		}
		return "";
	}

	/** Joins two integers into a space separated string; parseFirstInt/parseSecondInt read them back. */
	public static String joinIntPair(int l, int r)
	{
	    StringBuffer sb = new StringBuffer();
	    // (3, 7) gives "3 7", and parseFirstInt and parseSecondInt read back 3 and 7.
	    sb.append( l ).append(" ").append(r);
	    return sb.toString();
	}
	
	public static int parseFirstInt(String intStr)
	{
	    StringTokenizer tokenizer = new StringTokenizer(intStr);
	    // Splits on whitespace; an empty or non-numeric first token throws.
	    return Integer.parseInt(tokenizer.nextToken());
	}
	
	public static int parseSecondInt(String intStr)
	{
	    StringTokenizer tokenizer = new StringTokenizer(intStr);
	    tokenizer.nextToken(); //toss away the parameter that is before.
	    // A string holding one number keeps this default, the same value defaultTimeCode starts
	    // with.
	    int toReturn = 100021200;
	    
	    if(tokenizer.hasMoreTokens())
	    {
	        toReturn = Integer.parseInt(tokenizer.nextToken());
	    }
	    
	    return toReturn;
	}

    /**
     * resetDefaultTimeCode restores this same starting value.
     */
    private static int defaultTimeCode = 100021200;
    
    public static int getDefaultTimeCode() {
		return defaultTimeCode;
	}

	public static void setDefaultTimeCode(int defaultTimeCode) {
		MenuUtility.defaultTimeCode = defaultTimeCode;
	}
	
	public static void resetDefaultTimeCode()
	{
		defaultTimeCode = 100021200;
	}
	
    public static void createMessageBox(SelectionPanel targetContainer, int margin, int padding, WrappedControl buttonNode,
            String font, Color color, int text_align, int max_contet_width, int max_contet_height)
	{
		// Create a text block to read the bounds, then size the box to them
		SimpleTextBlock sizerBlock = new SimpleTextBlock(buttonNode.getText(), font, color, max_contet_width, text_align, max_contet_height, Integer.MAX_VALUE);
		
		// The first block only measures the text; the second is built with the measured content
		// size and centred in it. The box adds the margin on every side: content 300 by 40 with
		// margin 10 gives a 320 by 60 box.
		sizerBlock = new SimpleTextBlock(buttonNode.getText(), font, color, max_contet_width, text_align, sizerBlock.getContentWidth(), sizerBlock.getContentHeight());
		sizerBlock.setAlignment(RichTextBlock.ALIGN_CENTER, RichTextBlock.VALIGN_MIDDLE);
		
		int boxWidth = sizerBlock.getContentWidth() + (margin * 2);
		int boxHeight = sizerBlock.getContentHeight() + (margin * 2);
		
		buttonNode.wrap(sizerBlock);
		
		layoutMessageBox(targetContainer, margin, padding, buttonNode, boxWidth, boxHeight);
	}
  
    public static void layoutMessageBox(SelectionPanel targetContainer, int margin, int padding, WrappedControl buttonNode, int boxWidth, int boxHeight)
	{
        // Frames the box with eight loaded pieces: corners at their natural size, left and right
        // edges stretched to the box height minus the corner heights, top and bottom edges to the
        // width minus the corner widths, so a box height of 60 with 16-pixel corners gives
        // 28-pixel side edges.
        SceneNode topLeft = AssetLoader.loadAsset(TopLeftHot);
		WrappedControl topLeftNode = new WrappedControl("topLeftControl", topLeft.getWidth(), topLeft.getHeight(), topLeft);																											
		
		SceneNode topRight = AssetLoader.loadAsset(TopRightHot);
		WrappedControl topRightNode = new WrappedControl("topRightControl", topRight.getWidth(), topRight.getHeight(), topRight);
        
        SceneNode bottomLeft = AssetLoader.loadAsset(BottomLeftHot);
		WrappedControl bottomLeftNode = new WrappedControl("bottomLeftControl", bottomLeft.getWidth(), bottomLeft.getHeight(), bottomLeft);
        
        SceneNode bottomRight = AssetLoader.loadAsset(BottomRightHot);
		WrappedControl bottomRightNode = new WrappedControl("bottomRightControl", bottomRight.getWidth(), bottomRight.getHeight(), bottomRight);
        
        SceneNode left = AssetLoader.loadAsset(LeftHot);
		WrappedControl leftNode = new WrappedControl("leftSideBorderControl", left.getWidth(), left.getHeight(), left);
		leftNode.setHeight(boxHeight - topLeftNode.getHeight() - bottomLeftNode.getHeight());
        
        SceneNode right = AssetLoader.loadAsset(RightHot);
		WrappedControl rightNode = new WrappedControl("rightSideBorderControl", right.getWidth(), right.getHeight(), right);
		rightNode.setHeight(boxHeight - topRightNode.getHeight() - bottomRightNode.getHeight());
        
        SceneNode top = AssetLoader.loadAsset(TopHot);
		WrappedControl topNode = new WrappedControl("topSideBorderControl", top.getWidth(), top.getHeight(), top);
		topNode.setWidth(boxWidth - topLeftNode.getWidth() - topRightNode.getWidth());
		
        SceneNode bottom = AssetLoader.loadAsset(BottomHot);		
		WrappedControl bottomNode = new WrappedControl("bottomSideBorderlayer", bottom.getWidth(), bottom.getHeight(), bottom);
		bottomNode.setWidth(boxWidth - bottomLeftNode.getWidth() - bottomRightNode.getWidth());
		
        // The background fills the box less the side widths and the top and bottom heights, and is
        // placed inside the frame at the left width and top height.
        SceneNode bgrect = new ColorFill(
            boxWidth - right.getWidth() - left.getWidth(),
			boxHeight - top.getHeight() - bottom.getHeight(),
           MenuUtility.BORDER_COLOR_CODE);
        
        bgrect.setOpacity(MenuUtility.overlayAlpha);
        
        // resize the target container to the box and center it in its old bounds
        int containerWidth = targetContainer.getWidth();
        int containerHeight = targetContainer.getHeight();
        targetContainer.setWidth(boxWidth);
        targetContainer.setHeight(boxHeight);
        targetContainer.setPosition((containerWidth - boxWidth) / 2, (containerHeight - boxHeight) / 2);
	    
	    Group innerBoxNode = new Group(boxWidth, boxHeight);
		innerBoxNode.appendChild("bgLayer", bgrect);
        
		WrappedControl innerBox = new WrappedControl("messageControl", innerBoxNode.getWidth(), innerBoxNode.getHeight(), innerBoxNode);
		innerBox.setPosition(left.getWidth(), top.getHeight());
        
        // The text node gets the full box size and is offset by the margin.
        buttonNode.setWidth(boxWidth);
		buttonNode.setHeight(boxHeight);
		buttonNode.setPosition(margin, margin);
		buttonNode.setOpacity(1.0f);
 
		topNode.setPosition(topLeftNode.getWidth(), 0);
		topRightNode.setPosition(topLeftNode.getWidth() + topNode.getWidth(), 0);
		leftNode.setPosition(0, topLeftNode.getHeight());
		rightNode.setPosition(topLeftNode.getWidth() + topNode.getWidth(), topRightNode.getHeight());
		bottomLeftNode.setPosition(0,  topLeftNode.getHeight() + leftNode.getHeight());
		bottomRightNode.setPosition(bottomLeftNode.getWidth() +bottomNode.getWidth(), topRightNode.getHeight() + rightNode.getHeight());
		bottomNode.setPosition(bottomLeftNode.getWidth(), topRightNode.getHeight() + rightNode.getHeight());
		
        // Children are inserted at the front in this order, background first and text last, ahead
        // of any children the container already had.
        int nodeIndex = 0;
		
		targetContainer.addChildAt(nodeIndex++, innerBox);
        targetContainer.addChildAt(nodeIndex++, topLeftNode);
        targetContainer.addChildAt(nodeIndex++, topNode);
        targetContainer.addChildAt(nodeIndex++, topRightNode);
        
        targetContainer.addChildAt(nodeIndex++, leftNode);
        targetContainer.addChildAt(nodeIndex++, bottomLeftNode);
        
        targetContainer.addChildAt(nodeIndex++, rightNode);
        targetContainer.addChildAt(nodeIndex++, bottomRightNode);
        targetContainer.addChildAt(nodeIndex++, bottomNode);
        
		targetContainer.addChildAt(nodeIndex++, buttonNode);
	}
    
    public static void createIconBox(SelectionPanel targetContainer, int margin, int padding, WrappedControl buttonNode,
            TextStyle style, int max_contet_width)
	{
		// Create a text block to read the bounds, then size the box to them
		RichTextBlock sizerBlock = new  RichTextBlock(buttonNode.getText(), style, max_contet_width, Integer.MAX_VALUE);
		
		// Same sizing as createMessageBox, using the rich text block's absolute bounds.
		sizerBlock = new  RichTextBlock(buttonNode.getText(), style, sizerBlock.getAbsoluteBounds().width, sizerBlock.getAbsoluteBounds().height);
		sizerBlock.setAlignment(RichTextBlock.ALIGN_CENTER, RichTextBlock.VALIGN_MIDDLE);
		
		int boxWidth = sizerBlock.getAbsoluteBounds().width + (margin * 2);
		int boxHeight = sizerBlock.getAbsoluteBounds().height + (margin * 2);
		
		buttonNode.wrap(sizerBlock);
		
		layoutMessageBox(targetContainer, margin, padding, buttonNode, boxWidth, boxHeight);
	}
 
    /** images used for the border of the message box */
	private static String RightHot = "rightHot";
	/**
	 * Asset names of the frame pieces, loaded through AssetLoader by layoutMessageBox.
	 */
	private static String LeftHot = "leftHot";
	private static String TopHot = "topHot";
	private static String BottomHot = "bottomHot";
	private static String TopRightHot= "toprightHot";
	private static String BottomRightHot= "bottomrightHot";
	private static String TopLeftHot= "topleftHot"; 
	private static String BottomLeftHot= "bottomleftHot";
	
	/**
	 * Background colour and opacity used by layoutMessageBox.
	 */
	private static String BORDER_COLOR_CODE = "#1b1919";
	private static float overlayAlpha = 0.98f;
    
    /**
     * Read by openPresentation: true highlights the trigger widget, false dims it.
     */
    public static boolean commentaryFlag = false;
    
    public static boolean flagReady = true;
    
	private static boolean discReady = false;
	
	/**
	 * -1 means no gallery item is selected.
	 */
	public static int selectedIndex = -1;
	/**
	 * Not assigned in this class, so it stays null unless another class sets it.
	 */
	public static LinkedList menuHistory;
	
	public static void setDiscReady(boolean b)
	{
		discReady = true;
	}
	
	public static boolean isDiscReady()
	{
		return discReady;
	}
    
    private static boolean featureReady;
    
    public static boolean exitRequested = false;
    
    public static void setFeatureReady(boolean b)
    {
        featureReady = true;
    }
    
    public static boolean isFeatureReady()
    {
        return featureReady;
    }
    
    /**
     * Builds path name for the given menu resource. This function will identify current menu type and
     * append it to the base name.
     */
    public static String buildMenuPath(String menuName)
    {
        // In MAIN_FEATURE, "extras" gives "menu/main/play_feature/popup/extras"; in VAM,
        // "menu/main/play_special_feature/popup/extras"; in other states, "menu/main/extras"; an
        // empty name gives only the base path.
        String path = "menu/main";
        
        if ("MAIN_FEATURE".equals(AppRoot.getInstance().getCurrentState().getStateName()))
        {
            path += "/" + "play_feature/popup";
        }
        else if (isSpecialFeatureState())
        {
            path += "/" + "play_special_feature/popup";
        }
        
        if (menuName.equals("") == false)
        {
            path += "/" + menuName;
        }
        
        return path;
    }
    
    public static String joinMenuPath(String basePath, String menuId)
    {
        String path = "";
        
        // An empty menuId gives "" whatever the base; an empty base gives the id alone.
        if (menuId.equals(""))
        {
            return "";
        }
        
        if (basePath.equals("") == false)
        {
            path = basePath + "/" + menuId;
        } 
        else
        {
            path = menuId;
        }
        
        return path;
    }
    
    public static String getGalleryMenuPath()
    {
        String path = buildMenuPath("special_features/gallery");
        
        return path;
    }
    
    //////////////////////////////////////////////////////////////////////////
    // CAST RESOURCES
    //////////////////////////////////////////////////////////////////////////
    
    public static void loadCastResources()
    {
        // A missing file leaves castResources as it was.
        String fileName = PlayerSettings.RESOURCES_PATH + "resources_cast.xml";
        ResourceInfo resources = new ResourceInfo();
        if (new File(fileName).exists())
        {
            try
            {
                // Parse failures are only printed; castResources is still set to whatever the
                // parser filled in.
                XmlResourceParser.parse(new XmlInputSource(new InputStreamReader(new FileInputStream(fileName), "UTF-8")), resources, "");
            }
            catch (UnsupportedEncodingException e)
            {
                e.printStackTrace();
            }
            catch (FileNotFoundException e)
            {
                e.printStackTrace();
            }
            catch (XmlException e)
            {
                e.printStackTrace();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
            new ArrayList().add(resources);
            castResources = resources;
        }
    }
    
    public static void releaseCastResources()
    {
        if (castResources != null)
        {
            PlayerSettings.resourceRepo.removeResources(castResources);
            castResources = null;
        }
    }
    
    public static ResourceInfo getCastResource(int index)
    {
        if (castResources != null)
        {
            // The filtered copy is added to and loaded into the shared repository; callers hand it
            // back through releaseResource.
            ResourceInfo resources = filterCompositeByIndex(castResources, index);
            if (resources != null)
            {
                PlayerSettings.resourceRepo.addResources(resources);
                PlayerSettings.resourceRepo.loadResources(resources);
                return resources;
            }
        }
        return null;
    }
    
    public static void releaseResource(ResourceInfo resources)
    {
        // Only removes while cast resources are loaded.
        if (castResources != null && resources != null)
        {
            PlayerSettings.resourceRepo.removeResources(resources);
        }
    }
    
    /**
     * Returns a copy holding the first composite whose first image name contains the
     * two-digit number index + 1.
     */
    public static ResourceInfo filterCompositeByIndex(ResourceInfo source, int index)
    {
        if (source != null && source.composite != null && source.composite.length != 0)
        {
            ResourceInfo result = new ResourceInfo();
            ArrayList list = new ArrayList(1);
            // The 1-based index padded to two digits: index 0 gives "01", index 11 gives "12",
            // index 99 gives "100".
            String number = "" + (index + 1);
            if (index + 1 < 10)
            {
                number = "0" + number;
            }
            for (int i = 0; i < source.composite.length; i++)
            {
                // Matched anywhere in the first image's name, and only the first hit is kept, so
                // "01" also matches a name containing "101".
                if (source.composite[i].image[0].name.indexOf(number) != -1)
                {
                    list.add(source.composite[i]);
                    break;
                }
            }
            if (list.size() > 0)
            {
                result.composite = new CompositeData[list.size()];
                result.composite = (CompositeData[]) list.toArray(result.composite);
            }
            // No match still returns an empty ResourceInfo; null means the source had no
            // composites.
            return result;
        }
        return null;
    }

    //////////////////////////////////////////////////////////////////////////
    // HDMV EXIT TITLE
    //////////////////////////////////////////////////////////////////////////
    
    public static void exitHdmvTitle()
    {
        // On a PC run the JVM exits with status 0; otherwise the player jumps to
        // ProjectSettings.EXIT_TITLE.
        Logger.logWithLevel("Jumping to HDMV exit title", 0);
        
        // native environment
        if (PlayerSettings.isOnPC)
        {
            System.exit(0);
        }
        // TV environment
        else
        {
            PlayerController.getInstance().jumpToTitle(ProjectSettings.EXIT_TITLE);
        }
    }
    
    //////////////////////////////////////////////////////////////////////////
    // KEYBOARD
    //////////////////////////////////////////////////////////////////////////
    
    public static void updateKeyListener()
    {
        // update key listener
        String curState = AppRoot.getInstance().getCurrentState().getStateName();
        
        // The states listed here keep AnimationSettings as the container's key listener; in any
        // other state it is removed.
        if ("MAIN_MENU".equals(curState) || "MAIN_FEATURE".equals(curState) ||
            "DUB_CARD".equals(curState) || "VAM".equals(curState) ||
            "VAM_PLAY_ALL".equals(curState) || "FORCED_TRAILER".equals(curState) ||
            "MENU_TRAILER".equals(curState) || "GALLERY".equals(curState) ||
            "LANG_SELECT_MENU".equals(curState))
        {
            // first remove so that we don't have 2 copies, then add
            BlurayScreen.getContainer().removeKeyListener(AnimationSettings.getInstance());
            BlurayScreen.getContainer().addKeyListener(AnimationSettings.getInstance());
        }
        else
        {
            Logger.logToConsole("> Removing key listener and not adding back. This is only correct for certain playlists, such as warnings. Behavior is not accurately represented in simulator.");
            
            BlurayScreen.getContainer().removeKeyListener(AnimationSettings.getInstance());
        }
    }
    
    //////////////////////////////////////////////////////////////////////////
    // LOGGING
    //////////////////////////////////////////////////////////////////////////
    
    public static void logCurrentPlaylistExit()
    {
        // lastLogTime must have been set when the piece started.
        logPlaylistExit(lastLogTime);
    }
    
    /**
     * Reports the end of the current piece to VenueClientWrapper with the player's media time and
     * the given start time; the report depends on the state name, and states not handled here
     * report nothing.
     */
    public static void logPlaylistExit(long pieceStartTime)
    {
        MediaFeature state = AppRoot.getInstance().getCurrentState();
        String stateName = state.getStateName();
        boolean feauerEnd = state.isCompleted();
        long mediaTime = Player.getInstance().getMediaTime();
        
        if ("MAIN_FEATURE".equals(stateName))
        {
            // The venue client is set back to the project's ENABLE_BDTRACK setting before
            // reporting.
            VenueClientWrapper.getInstance().setEnabled(ProjectSettings.ENABLE_BDTRACK);
            
            FeatureState featureState = (FeatureState) AppRoot.getInstance().getCurrentState();
            MediaTitle playlist = featureState.getCurrentPlaylist();
            
            // for episode playback use actual playlist
            if (featureState instanceof FeaturePlaybackState)
            {
                // For episode playback, the previous episode's playlist, when stored and found,
                // replaces the state's current playlist.
                String prevEpisodeName = (String) AppRoot.getInstance().getStoredVariable(EpisodeInfo.prevEpNameKey);
                
                if (prevEpisodeName != null)
                {
                    MediaTitle lastPlaylist = ControlRegistry.getInstance().getPlaylist(prevEpisodeName);
                    if (lastPlaylist != null)
                    {
                        playlist = lastPlaylist;
                    }
                }
            }
            
            VenueClientWrapper.getInstance().reportPlayByTime(playlist, mediaTime, pieceStartTime, featureState.getLength(), feauerEnd);
        }
        else if ("VAM".equals(stateName))
        {
            String eventName = (String) AppRoot.getInstance().getVariable("vamPieceName");
            MediaTitle pl = ControlRegistry.getInstance().getPlaylist(eventName);
            
            // Falls back to the stored backup name when the current name has no playlist; with
            // neither, it logs and reports nothing.
            if (pl == null)
            {
                // in case the piece does not exist we will use backup
                eventName = (String) AppRoot.getInstance().getStoredVariable("vamPieceName_back");
                pl = ControlRegistry.getInstance().getPlaylist(eventName);
            }
            
            if (pl == null)
            {
                Logger.logWithLevel("logOnPlaylistsExit(): playlist for name " + eventName + " is null!", 100);
                return;
            }
            
            // gallery piece only reports the playlist end
            if (isGalleryVamPiece())
            {
                VenueClientWrapper.getInstance().reportPlayEnd(ControlRegistry.getInstance().getPlaylist(eventName));
            }
            else
            {
                Logger.logWithLevel("logOnPlaylistsExit()", 50);
                
                // An unfinished play-all piece reports an update with index -1; a regular piece,
                // or a finished play all, reports a stop with the playlist length in nanoseconds.
                if (MenuUtility.isPlayAllPiece(eventName) && !feauerEnd)
                {
                    // report update event
                    VenueClientWrapper.getInstance().reportUpdateByIndex(pl, -1, mediaTime, pieceStartTime, false);
                }
                else
                {
                    long duration = computePlaylistLength(pl);
                    // for regular vam piece or finished Play All report stop
                    VenueClientWrapper.getInstance().reportStopByTime(pl, mediaTime, pieceStartTime, duration, false, feauerEnd);
                }
            }
        }
        else if ("FORCED_TRAILER".equals(stateName))
        {
            ForcedTrailerState trailerState = (ForcedTrailerState) AppRoot.getInstance().getCurrentState();
            // Only the forced trailer passes true as the fifth argument; the other stop reports
            // pass false.
            VenueClientWrapper.getInstance().reportStopByTime(trailerState.getCurrentPlaylist(), mediaTime, pieceStartTime, AppRoot.getInstance().getCurrentState().getLength(), true, feauerEnd);
        }
        else if ("MENU_TRAILER".equals(stateName))
        {
            MenuTrailersState trailerState = (MenuTrailersState) AppRoot.getInstance().getCurrentState();
            VenueClientWrapper.getInstance().reportStopByTime(trailerState.getCurrentPlaylist(), mediaTime, pieceStartTime, AppRoot.getInstance().getCurrentState().getLength(), false, feauerEnd);
        }
        else if ("VAM_PLAY_ALL".equals(stateName))
        {
            PlayAllState playAllState = (PlayAllState) AppRoot.getInstance().getCurrentState();
            VenueClientWrapper.getInstance().reportStopByTime(playAllState.getCurrentPlaylist(), mediaTime, pieceStartTime, AppRoot.getInstance().getCurrentState().getLength(), false, feauerEnd);
        }
        else if ("GALLERY".equals(stateName))
        {
            GalleryState galleryState = (GalleryState) AppRoot.getInstance().getCurrentState();
            VenueClientWrapper.getInstance().reportPlayEnd(galleryState.getCurrentPlaylist());
        }
    }
    
    public static boolean isGalleryVamPiece()
    {
        MediaFeature state = AppRoot.getInstance().getCurrentState();
        String stateName = state.getStateName();
        // Only VAM with state type 2 or 3 qualifies; the key must start with "SF_",
        // case-sensitive, and contain "_gallery" in any case, as "SF_Photo_Gallery" does.
        int stateType = state.getType();
        
        if ("VAM".equals(stateName) && ((stateType == 2) || (stateType == 3)))
        {
            Object vamKey = AppRoot.getInstance().getVariable("vamPieceName");
            if ((vamKey != null) && (vamKey instanceof String))
            {
                String vamKeyStr = (String) vamKey;
                if (vamKeyStr.startsWith("SF_") &&
                    (vamKeyStr.toLowerCase().indexOf("_Gallery".toLowerCase()) != -1))
                {
                    return true;
                }
            }
        }
        
        return false;
    }
    
    private static long computePlaylistLength(MediaTitle pl)
    {
        long duration = 0;
        
        if (pl != null)
        {
            // Computed in float, so 90.5 s becomes about 90,500,000,000 ns with float rounding; a
            // null playlist gives 0.
            float durationSeconds = pl.getDurationSeconds();
        
            // compute duration in nanoseconds
            duration = (long) (durationSeconds * 1000000000.0f);
        }
        
        return duration;
    }
    
    //////////////////////////////////////////////////////////////////////////
    // Audio/subs state
    //////////////////////////////////////////////////////////////////////////
    
    public static void saveAudioSubsState()
    {
        // Reads the player's current stream numbers and subtitle flag; restoreAudioSubsState
        // writes them back.
        savedAudioNumber = Player.getInstance().getAudio();
        savedSubsNumber = Player.getInstance().getSubtitle();
        savedSubtitleFlag = Player.getInstance().getSubtitleFlag();
    }
    
    public static void restoreAudioSubsState()
    {
        // Nothing is written when nothing was saved, and the saved values are cleared either way,
        // so a second restore does nothing.
        if (savedAudioNumber != -1)
        {
            Player.getInstance().setAudio(savedAudioNumber);
            Player.getInstance().setSubtitle(savedSubsNumber);
            Player.getInstance().setSubtitleFlag(savedSubtitleFlag);
        }
        
        clearSavedAudioSubsState();
    }
    
    public static void clearSavedAudioSubsState()
    {
        savedAudioNumber = -1;
        savedSubsNumber = -1;
        savedSubtitleFlag = false;
    }

    public static void showGalleryMenu(Object targetGroup, Object event, int index)
    {
        // Dims the gallery button, records the menu with the last menu appended, hides the menus,
        // and stores the event counter and selected index in PlayerControl before the title jump.
        MenuUtility.activateMenuItem((Widget) targetGroup, event, false);
        
        MenuUtility.rememberMenu((Widget) targetGroup);
        
        // hide all open presentations
        MenuUtility.hideAllOpenPresentations2();
        
        // set gallery as active
        PlayerControl.setGalleryActive(true);
        
        PlayerControl.setLastEventCounter(VenueClientWrapper.getInstance().getEventCounter());
        PlayerControl.setSelectionIndex(index);
        
        // request jump to gallery
        BdLiveWrapper.getInstance().jumpTitle(ProjectSettings.GALLERY_BDJO_TITLE, true);
    }
    
    /**
     * lastButtonId is set to the given id first, so it keeps that value on every early return.
     */
    public static void returnFromGallery2(String galleryId)
    {
        int galleryIndex = PlayerControl.getGalleryIndex();
        setLastButtonId(galleryId);
        
        String lastMenu = MenuUtility.getLastMenuId();
        MenuPresentation galleryPres = AnimationSettings.getInstance().findPresentation(lastMenu);
        if (galleryPres == null)
        {
            return;
        }
        
        // re-initialize the menu
        try
        {
            // The remembered menu is re-initialized before its buttons are searched; a failure
            // logs and stops.
            galleryPres.init();
        }
        catch (Exception e)
        {
            Logger.logWithLevel("Error in returnFromGallery(): " + e.getMessage(), 100);
            return;
        }

        // find buttons inside sflist container
        ArrayList galleryMenuNames = new ArrayList();
        Widget sflistButton = galleryPres.findWidget("sflist");
        if ((sflistButton != null) && (sflistButton instanceof SelectionPanel))
        {
            SelectionPanel menu = (SelectionPanel) sflistButton;
            for (Object vam : menu.getChildren())
            {
                if (vam instanceof SkinnedWidget)
                {
                    SkinnedWidget button = (SkinnedWidget) vam;
                    String name = button.getId();
                    if (name.startsWith(MenuUtility.GALLERY_MENU_ID))
                    {
                        galleryMenuNames.add(name);
                    }
                }
            }
        }
        
        // With exactly one gallery button, the given id is kept and savedMenus is not updated.
        if (galleryMenuNames.size() == 1)
        {
            return;
        }
        
        // find correct button
        String name = "_" + String.valueOf(galleryIndex + 1);
        if (galleryMenuNames.contains(MenuUtility.GALLERY_MENU_ID + name))
        {
            galleryId = MenuUtility.GALLERY_MENU_ID + name;
        }
        else if ((galleryIndex == 0) && galleryMenuNames.contains(MenuUtility.GALLERY_MENU_ID))
        {
            galleryId = MenuUtility.GALLERY_MENU_ID;
        }
        
        Logger.logMessage("returnFromGallery(): lastVAMButtonID: " + galleryId);
        MenuUtility.setLastButtonId(galleryId);
        MenuUtility.savedMenus.put(lastMenu, galleryId);
    }
    
    //
    // TRIVIA
    //
    
    public static void showTriviaMenu(Object targetGroup, Object event, int index)
    {
        // Same sequence as showGalleryMenu, plus the menu language and resume registers written
        // before the jump to the trivia title; it sets the gallery-active flag as well.
        MenuUtility.activateMenuItem((Widget) targetGroup, event, false);
        
        MenuUtility.rememberMenu((Widget) targetGroup);
        
        // hide all open presentations
        MenuUtility.hideAllOpenPresentations2();
        
        PlayerControl.setGalleryActive(true);
        
        PlayerControl.setLastEventCounter(VenueClientWrapper.getInstance().getEventCounter());

        PlayerControl.setTriviaIndex(index);
    
        // set language
        PlayerControl.setMenuLanguage(ProjectSettings.CURRENT_MENU_LANGUAGE);
        
        // update alternate resume variables with warning states
        ResumeManager.saveWarningsFlagsToGPRs();
        
        // update alternate resume variables with streams
        ResumeManager.saveFeatureStreamsToGPRs();
        
        // request jump to Trivia
        BdLiveWrapper.getInstance().jumpTitle(ProjectSettings.TRIVIA_BDJO_TITLE, true);
    }
    /**
     * Hides presentation and stores its time for later resume.
     * Jumps to title 0.
     */
    public static void showPresentationWithTime(MenuPresentation presentation, long pieceTime)
    {
        // hide presentation
        presentation.setVisible(false);
        
        // update screen
        SpriteRenderer.getInstance().paintDirtyRegions();
        
        // The event counter, the piece time and the resume flag are all set before the jump to
        // title 0.
        PlayerControl.setLastEventCounter(VenueClientWrapper.getInstance().getEventCounter());
        
        // store piece time
        PlayerControl.setGalleryTime(pieceTime);
        
        MenuUtility.setResumeEnabled(false);
        BdLiveWrapper.getInstance().jumpTitle(0, true);
    }
    
    public static void returnFromTrivia(String triviaId)
    {
        // Same logic as returnFromGallery2, using the trivia index and the "Trivia" button prefix.
        int galleryIndex = PlayerControl.getTriviaIndex();
        setLastButtonId(triviaId);
        
        String lastMenu = MenuUtility.getLastMenuId();
        MenuPresentation galleryPres = AnimationSettings.getInstance().findPresentation(lastMenu);
        if (galleryPres == null)
        {
            return;
        }
        
        // re-initialize the menu
        try
        {
            galleryPres.init();
        }
        catch (Exception e)
        {
            Logger.logWithLevel("Error in returnFromTrivia(): " + e.getMessage(), 100);
            return;
        }

        // find buttons inside sflist container
        ArrayList galleryMenuNames = new ArrayList();
        Widget sflistButton = galleryPres.findWidget("sflist");
        if ((sflistButton != null) && (sflistButton instanceof SelectionPanel))
        {
            SelectionPanel menu = (SelectionPanel) sflistButton;
            for (Object vam : menu.getChildren())
            {
                if (vam instanceof SkinnedWidget)
                {
                    SkinnedWidget button = (SkinnedWidget) vam;
                    String name = button.getId();
                    if (name.startsWith(MenuUtility.TRIVIA_MENU_ID))
                    {
                        galleryMenuNames.add(name);
                    }
                }
            }
        }
        
        if (galleryMenuNames.size() == 1)
        {
            return;
        }
        
        // find correct button
        String name = "_" + String.valueOf(galleryIndex + 1);
        if (galleryMenuNames.contains(MenuUtility.TRIVIA_MENU_ID + name))
        {
            triviaId = MenuUtility.TRIVIA_MENU_ID + name;
        }
        else if ((galleryIndex == 0) && galleryMenuNames.contains(MenuUtility.TRIVIA_MENU_ID))
        {
            triviaId = MenuUtility.TRIVIA_MENU_ID;
        }
        
        Logger.logMessage("returnFromTrivia(): lastVAMButtonID: " + triviaId);
        MenuUtility.setLastButtonId(triviaId);
        MenuUtility.savedMenus.put(lastMenu, triviaId);
    }
    
    public static void hideAllOpenPresentations2()
    {
        // Every presentation on the stack, and the active one, is hidden except the playback menu;
        // the screen is painted once at the end.
        for (Object p: AnimationSettings.getInstance().getPresentationStack()) 
        {
            if ((p != null) && (p instanceof MenuPresentation))
            {
                if (((MenuPresentation) p).getId().equals(MenuIds.playbackMenu) == false)
                {
                    Logger.logMessage("hideAllOpenPresentations() - Hiding: " + ((MenuPresentation) p).getId());
                    ((MenuPresentation) p).setVisible(false);
                }
            }
        }
        
        MenuPresentation currentPres = AnimationSettings.getInstance().getActivePresentation();
        if (currentPres != null)
        {
            if (currentPres.getId().equals(MenuIds.playbackMenu) == false)
            {
                Logger.logMessage("hideAllOpenPresentations() - Hiding: " + currentPres.getId());
                currentPres.setVisible(false);
            }
        }
        
        // update screen
        SpriteRenderer.getInstance().paintDirtyRegions();
    }
    
    /**
     * Hides the button if the current state is Main Menu.
     */
    public static void hideButtonIfMainMenu(MenuPresentation menuPres, String buttonName)
    {
        // Only in the MAIN_MENU state; a missing button is ignored.
        if ("MAIN_MENU".equals(AppRoot.getInstance().getCurrentState().getStateName()))
        {
            Widget button = menuPres.findWidget(buttonName);
            if (button != null)
            {
                button.setVisible(false);
            }
        }
    }
    //////////////////////////////////////////////////////////////////////////
    // Menu support
    //////////////////////////////////////////////////////////////////////////

    /** Set when a playback pop-up asked for the top menu. */
    public static boolean topMenuRequested = false;
    /** Cleared while the scene menus change the feature version. */
    public static boolean keyEnabled = true;
    /** Set when the gallery hands over to the main menu, so that its saved menus are kept. */
    public static boolean galleryActive = false;
    /** Set while the saved menus are reopened after a trailer that is still to play. */
    public static boolean pendingTrailer = false;
    /** Set when a resumed feature plays on by itself. */
    public static boolean autoPlayFlag = false;
    /** Set while openedMenuQueue holds menu selections that the next menu opening restores. */
    public static boolean savedMenusPending = false;

    /** Subtitles overridden by the added-footage version of the feature (footage mode). */
    private static boolean subsOverride = false;

    /** Prepares the menus: no remembered menu, no override. */
    public static void init()
    {
        // Unlike resetSavedMenus2, this also clears the subtitle override and marks the menus
        // initialized.
        lastMenuId = "";
        lastButtonId = "";
        savedMenus.clear();
        savedMenuOrder.clear();
        subsOverride = false;
        menuInitialized = true;
    }

    public static boolean isSubsOverride()
    {
        return subsOverride;
    }

    public static void setSubsOverride(boolean override)
    {
        subsOverride = override;
    }

    /** The added-footage (footage marker) mode is the subtitle override. */
    public static boolean isFootageModeOn()
    {
        // Same flag as isSubsOverride.
        return subsOverride;
    }

    /** The selected item of the gallery. */
    public static int getSelectedIndex()
    {
        return selectedIndex;
    }

    public static void setSelectedIndex(int index)
    {
        selectedIndex = index;
    }

    /** True while a playback state plays (the menus are pop-ups over the video). */
    public static boolean isInPlayback()
    {
        // Same test as isVamOrMainState, so PIP counts too.
        return isVamOrMainState();
    }

    public static boolean isPopupState()
    {
        return isVamOrMainState();
    }

    /** True when the piece is a standard-definition one (its tag or name says SD). */
    public static boolean isSdPiece(MediaTitle piece)
    {
        if (piece == null || piece.getPlaylistData() == null)
            return false;
        PlayListEntry entry = piece.getPlaylistData();
        // The tag test is a substring match in any case, so a tag "sd_extra" qualifies; the name
        // must end with "_SD" in any case.
        if (entry.tag != null && entry.tag.toUpperCase().indexOf("SD") != -1)
            return true;
        return entry.name != null && entry.name.toUpperCase().endsWith("_SD");
    }

    /** SD pieces need no SD pop-up when the player shows them upscaled to the full screen. */
    public static boolean isSdSuppressed()
    {
        return isUpscalingAvailable();
    }

    /** Highlights the pressed button and shows it at once. */
    public static void activateButton(SkinnedWidget button, Object event)
    {
        // Unlike activateMenuItem, this ignores ProjectSettings.ACTIVATION_STATE.
        if (button == null)
            return;
        highlightMenuItem(button);
        SpriteRenderer.getInstance().paintDirtyRegions();
    }

    public static void dimWidget(Widget widget)
    {
        dimMenuItem(widget);
    }

    /** Shows on a menu's button that its submenu is open (highlighted) or not (dimmed). */
    public static void updateButtonFromSubmenu(SkinnedWidget button, Object event, boolean open)
    {
        // A null button does nothing and triggers no paint.
        if (button == null)
            return;
        if (open)
            highlightMenuItem(button);
        else
            dimMenuItem(button);
        SpriteRenderer.getInstance().paintDirtyRegions();
    }

    /** The volume of the menu sounds, 0 to 1. */
    public static void setVolume(float volume)
    {
        ButtonSound.setVolume(volume);
    }

    /** Moves the menu selections waiting in openedMenuQueue into the saved menus. */
    public static void restoreSavedMenus()
    {
        // Entries must be MenuQueueEntry objects. A null name is skipped, an id is listed only
        // once in savedMenuOrder, and a null value leaves any existing mapping alone.
        for (Iterator it = openedMenuQueue.iterator(); it.hasNext();)
        {
            MenuQueueEntry entry = (MenuQueueEntry) it.next();
            if (entry.name == null)
                continue;
            if (!savedMenuOrder.contains(entry.name))
                savedMenuOrder.add(entry.name);
            if (entry.value != null)
                savedMenus.put(entry.name, entry.value);
        }
        // The queue and the pending flag are cleared even when nothing was moved.
        openedMenuQueue.clear();
        savedMenusPending = false;
    }

    /** Makes the top menu open on its remembered button (the saved or restored selection). */
    public static void prepareTopMenu()
    {
        // Queued selections are merged first, so a queued first tier entry takes precedence over
        // lastButtonId.
        restoreSavedMenus();
        // with no remembered button the top menu keeps its own selection
        if (!savedMenus.containsKey(MenuIds.firstTierMenu) && MenuIds.firstTierMenu.equals(lastMenuId)
                && lastButtonId != null && lastButtonId.length() > 0)
        {
            // Put at the front because rebuildSavedMenus lists the first tier menu first.
            savedMenuOrder.addFirst(MenuIds.firstTierMenu);
            savedMenus.put(MenuIds.firstTierMenu, lastButtonId);
        }
        // A missing last menu defaults to the first tier menu.
        if (lastMenuId == null || lastMenuId.length() == 0)
            lastMenuId = MenuIds.firstTierMenu;
    }

    /** Opens a menu from a button of another menu (the menu is opened, no state changes). */
    public static void switchMenuKeepVisible(String menuId, MenuPresentation triggerCtx, Object triggerWidget, Object event)
    {
        // Chosen when the fourth argument is not a boolean; a boolean fourth argument selects the
        // state-changing overload instead.
        openPresentation(menuId, triggerCtx, triggerWidget, event);
    }

    /**
     * Opens the menu of that id from the given menu, or, when the name is no menu, checks that
     * its playlist is on this disc (asking for the other disc otherwise) and plays it.
     */
    public static boolean checkPlaylistAndLoad(String name, MenuPresentation triggerCtx, Object window, Object event)
    {
        // A registered presentation name opens as a menu; otherwise the call below resolves to the
        // disc-check overload, since its second argument is not a MenuPresentation, and a present
        // playlist is played with the last menu saved.
        if (AnimationSettings.getInstance().hasPresentation(name))
        {
            openPresentation(name, triggerCtx, window, event);
            return true;
        }
        if (!checkPlaylistAndLoad(name, window, event, triggerCtx))
            return false;
        // playVamPiece repeats the existence check after its own region remap.
        playVamPiece(name, window, event, triggerCtx, true);
        return true;
    }

    //////////////////////////////////////////////////////////////////////////
    // State and resume support
    //////////////////////////////////////////////////////////////////////////

    /** Subtitle settings (type, setting, flag, language) saved while the feature plays, to restore after a commentary. */
    public static String pendingPlaylistName = null;
    public static String pendingMenuName = null;
    public static String pendingSkinName = null;
    public static String pendingAudioName = null;

    /** Audio setting and language saved while the feature plays without commentary. */
    public static String pendingSubsName = null;
    public static String pendingStreamName = null;

    /** The same for the episode playback state. */
    public static String savedSubType = null;
    public static String savedSubSetting = null;
    public static String savedSubFlag = null;
    public static String savedSubLanguage = null;
    public static String savedAudioSetting = null;
    public static String savedAudioLanguage = null;

    /** Set when the user chose to resume the episode (it continues at its saved position). */
    public static boolean resumePressed = false;

    /** Streams of the VAM piece saved with the resume information. */
    public static int savedVamAudio = 0;
    public static int savedVamSubs = 0;
    public static boolean savedVamSubtitleFlag = false;

    /** The saved menus (ids in order, and id to last button), as the resume information names them. */
    public static LinkedList savedMenusList = savedMenuOrder;
    /**
     * savedMenusList and savedMenusMap are initialized with the same objects as savedMenuOrder and
     * savedMenus, so changes through either name show in both as long as no field is reassigned.
     */
    public static HashMap savedMenusMap = savedMenus;

    /** The menus that were open (MenuQueueEntry: presentation id and selected control). */
    public static LinkedList openedMenuQueue = new LinkedList();

    /** Start mark of the main menu to return to after a VAM piece; -1 when none. */
    public static int mainMenuStartMark = -1;

    /**
     * Of these, only jumpTitle5Flag and vamComingFromFirstTier are reset, by resetNavigation.
     */
    public static boolean firstTimeResumeBetweenFeature = true;
    public static boolean jumpTitle5Flag = false;
    public static boolean vamComingFromFirstTier = false;

    /** Suffix of the feature playlists of the current version ("" for the default one). */
    public static String playlistSuffix = "";

    /**
     * lastGalleryMark is reset to 0 by resetNavigation; the other flags are only written through
     * their setters.
     */
    private static int lastGalleryMark = 0;
    private static boolean extendedFeature = false;
    private static boolean vamAudioStreamFlag = false;
    private static boolean vamResumed = false;
    private static boolean playAllDone = false;

    /** The disc id as used in the names of the resume files: without its leading zeros. */
    public static String formatDiscId(String discId)
    {
        // null gives ""; surrounding whitespace is trimmed before ProjectSettings.trimDiscID.
        if (discId == null)
            return "";
        return ProjectSettings.trimDiscID(discId.trim());
    }

    public static String getCurrentFeature()
    {
        return LogoTitles.mainFeatureName;
    }

    public static void setCurrentFeature(String featureName)
    {
        // Goes through setFeatureId, so a new name also drops the cached playlist.
        setFeatureId(featureName);
    }

    public static int getLastGalleryMark()
    {
        return lastGalleryMark;
    }

    public static void setLastGalleryMark(int mark)
    {
        lastGalleryMark = mark;
    }

    public static String getLastMenuOpenedId()
    {
        return getLastMenuId();
    }

    public static void setLastMenuOpenedId(String id)
    {
        setLastMenuId(id);
    }

    public static String getLastVamButtonId()
    {
        return getLastButtonId();
    }

    public static void setLastVamButtonId(String id)
    {
        setLastButtonId(id);
    }

    /** The position in the VAM play all list. */
    public static int getVamPlayAllNumber()
    {
        return PlayerControl.loadVamIndex();
    }

    public static boolean isExtendedFeature()
    {
        return extendedFeature;
    }

    public static void setExtendedFeature(boolean extended)
    {
        extendedFeature = extended;
    }

    /** True while a jump to another disc of the set is pending. */
    public static boolean isJumpingToAnotherDisc()
    {
        // -1 is the value that means no disc is expected.
        return SceneSelection.expectedDisc != -1;
    }

    /** Forgets the saved menus and the last menu and button. */
    public static void clearSavedMenus()
    {
        // Passes false, so the alternate episodes menu's saved button is dropped too.
        resetSavedMenus2(false);
    }

    /** Forgets the pending menu requests. */
    public static void resetMenuState()
    {
        // Leaves lastMenuId, lastButtonId and the saved menus alone; resetNavigation clears those.
        lastVamKey = "";
        pendingMenuId = null;
        pendingButtonId = null;
        pendingState = null;
        pendingPlaylist = null;
        pendingAudio = null;
        pendingSubs = null;
        pendingMenuFlag = false;
        resumePressed = false;
    }

    /** Forgets the menu navigation to restore (open menus, saved menus, gallery mark). */
    public static void resetNavigation()
    {
        openedMenuQueue.clear();
        mainMenuStartMark = -1;
        lastGalleryMark = 0;
        jumpTitle5Flag = false;
        vamComingFromFirstTier = false;
        // Cleared last, after the queue and the marks, through resetSavedMenus2.
        clearSavedMenus();
    }

    public static void setVamAudioStreamFlag(boolean flag)
    {
        vamAudioStreamFlag = flag;
    }

    public static void setVamResumed(boolean resumed)
    {
        vamResumed = resumed;
    }

    public static void setPlayAllDone(boolean done)
    {
        playAllDone = done;
    }

    /**
     * Stores the given value, so it can clear the flag as well as set it.
     */
    public static void markDiscReady(boolean ready)
    {
        discReady = ready;
    }

    /** Saves the streams of the VAM piece: the playing VAM state's, else the ones in the registers. */
    public static void storeVamStreams()
    {
        MediaFeature state = AppRoot.getInstance().getCurrentState();
        // The instanceof test runs first, so isVamState, which logs an error for other state
        // types, is only asked about commentary-capable states; removeTrailer true also counts
        // FORCED_TRAILER.
        if (state != null && state instanceof SubtitleCommentaryFeature && isVamState(state, true))
        {
            savedVamAudio = state.getAudioSet();
            savedVamSubs = state.getSubtitleSet();
            savedVamSubtitleFlag = state.isSubtitleFlagSet();
        }
        else
        {
            // Otherwise the values come from the player registers that PlayerControl reads.
            savedVamAudio = PlayerControl.getVamAudioStream();
            savedVamSubs = PlayerControl.getVamSubtitleStream();
            savedVamSubtitleFlag = PlayerControl.isVamSubtitleFlag();
        }
    }

    /** True when the disc has feature playlists ("FPL_MainFeature") for the current version. */
    public static boolean isFeaturePlaylistMode()
    {
        // playlistSuffix "_2" looks for "FPL_MainFeature_2".
        return ControlRegistry.getInstance().findPlaylist("FPL_MainFeature" + playlistSuffix) != null;
    }

    /**
     * The language suffix of the player's menu language ("_eng", "_fra", ...): read from the player, not from
     * CURRENT_MENU_LANGUAGE, which ProjectSettings.initLoadedMenuLanguage sets from this suffix.
     */
    public static String getLanguageSuffix()
    {
        // JPN_DISC_ONLY still forces "_jpn", and a missing resources file adds a region part such
        // as "_eng_us".
        return getLanguageSuffixFor(false);
    }
}
