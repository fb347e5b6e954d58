package unnamed;

import java.awt.event.KeyEvent;

/**
 *  General and partial implementation of a chapter navigation component
 *  used in slide selection, it handles interaction with the playback
 *  controller, setup of buttons initial state, navigation buttons visibility,
 *  animation of navigation buttons, and adaptation to both PC and devices.
 */
public class ChapterNavigator 
extends BaseLoaderController 
{   
    // chapter info
    protected MarkInfo [] marks;
    /**
     * One less than the number of marks, so five marks give four chapters, numbered 0 to 3. An
     * empty mark array gives -1.
     */
    protected int numChapters;
    
    // user interface
    protected Widget next;
    protected Widget previous;
    protected Widget back;
    
    // state
    protected MediaFeature currentState;
    protected int currentStoredChapter;
    /**
     * True only when numChapters is 1. In that case next, previous and back are all hidden.
     */
    protected boolean oneslide = false;
    
    /**
     * Watches the chapter between onLoad and onUnload, so changes not made through the arrow keys
     * still animate the buttons.
     */
    protected MarkTimer chapterChecker;
    /**
     * Sound setting seen in onInit. onUnload turns sounds back on only if this is true.
     */
    private boolean soundsOriginallyEnabled;
    
    /**
     * When false, doNextAnimation and doPreviousAnimation return at once and change no visibility.
     */
    protected boolean showArrows = true;
    
    @Override
    public void onInit(Object sender, Object args)
    {
        currentState = AppRoot.getInstance().getCurrentState();
        marks = currentState.getMarkInfo();
        numChapters = marks.length-1;
        oneslide = (numChapters==1);
        
        next = presentation.getControl("nextslide");
        
        previous = presentation.getControl("prevslide");
        previous.setVisible(false);
        
        back = presentation.getControl("back");
        
        // Seeds the stored chapter, so the first timer tick compares against the chapter shown at
        // start and not against 0.
        currentStoredChapter = getCurrentChapter();
        
        // Created here but started only in onLoad, after the buttons and the stored chapter are
        // set.
        chapterChecker = new MarkTimer("chapterSkipChecker",500L,-1,true);
        
        // Prevent sounds from being played while this presentation is active
        soundsOriginallyEnabled = ButtonSound.isEnabled();
        // Switched off only if it was on, so onUnload can restore the earlier setting.
        if (soundsOriginallyEnabled)
        {
            ButtonSound.setEnabled(false);
        }
    }
    
    /**
     * Callback method for a timer used to check for steps skipped by the user
     * to play the corresponding animation. 
     * @param sender
     * @param args
     */
    public void chapterSkipChecker_onTimerTick(Object sender, Object args)
    {
        // Devices get the chapter from the bridge manager and
        // PC uses the locally stored chapter.
        int currentChapter = getCurrentChapter();
        
        // On PC getCurrentChapter returns the stored chapter itself, so this branch can only fire
        // on devices.
        if (currentChapter != getCurrentStoredChapter())
        {
            if (currentChapter > getCurrentStoredChapter())
            {
                doNextAnimation(currentChapter);
            }
            else
            {
                doPreviousAnimation(currentChapter);
            }
        }
        // Stored on every tick, so each change animates once rather than on every later tick.
        setCurrentStoredChapter(currentChapter);
    }
    
    
    @Override
    public void onLoad(Object sender, Object args) 
    {
        // An out-of-range chapter is treated as 0 only for button visibility. Playback is not
        // moved.
        int chapter = initCurrentChapter(getCurrentChapter());
        setInitialControlsVisibility(chapter);
        // Clears any selected state on back before the checker starts.
        back.setSelected(false);
        chapterChecker.start(presentation);
    }


    /**
     * Makes sure the current chapter is not greater than the number of
     * available chapters, falling back to the first one.
     * @param currentChapter
     */
    protected int initCurrentChapter(int currentChapter)
    {
        // With numChapters 4, chapter 4 or above becomes 0. Negative values pass through
        // unchanged.
        if (currentChapter >= numChapters)
        {
            currentChapter = 0;
        }
        return currentChapter;
    }


    /**
     * Initial visibility state of the navigation buttons based on the
     * current chapter position.
     * @param currentChapter current chapter index
     */
    protected void setInitialControlsVisibility(int currentChapter)
    {
        // oneslide is checked first, so a single chapter never reaches the index cases below.
        if (oneslide)
        {
            // Special cases, in this case even the 'back' button is hidden.
            next.setVisible(false);
            back.setVisible(false);
            previous.setVisible(false);
        }
        else if (currentChapter == 0)
        {
            previous.setVisible(false);
            next.setVisible(true);
        }
        else if (currentChapter == numChapters-1)
        {
            // With numChapters 4, chapter 0 shows only next, 3 only previous, and 1 and 2 show
            // both.
            previous.setVisible(true);
            next.setVisible(false);
        }
        else
        {
            previous.setVisible(true);
            next.setVisible(true);
        }
    }
    
    
    /**
     * Hook for inheritors; does nothing here.
     */
    protected void GenerateControlsInfo()
    {}
    
    
    @Override    
    public void onKeyPressed(Object sender, Object args)
    {
        // Anything other than a KeyEvent is ignored, as are keys other than Enter, Right and Left.
        if (args != null && args instanceof KeyEvent)
        {
            KeyEvent keyEvent = (KeyEvent) args;
            
            int key = keyEvent.getKeyCode();
            
            if ( key == KeyEvent.VK_ENTER)
            {
                exitSlideShow();
            } 
            else if ( key == KeyEvent.VK_RIGHT)
            {
                moveToNextSlide(); 
            }
            else if ( key == KeyEvent.VK_LEFT)
            {
                moveToPreviousSlide(); 
            }
        }
    }
    
    
    private void moveToPreviousSlide()
    {
        int currentChapter = getCurrentChapter();
        // At chapter 0 the key does nothing and plays no sound.
        if (currentChapter > 0)
        {
            playActivationSound();
            int nextChapter = currentChapter-1;
            // Jump first: it stores the new chapter, so the next timer tick sees no change and
            // does not animate a second time.
            jumpToMark(nextChapter);
            this.doPreviousAnimation(nextChapter);
        }
    }


    /**
     * Plays a press navigation sound, enabling sounds only while it plays.
     */
    protected void playActivationSound()
    {
        // Sounds are enabled only around this one play and are left disabled afterwards, whatever
        // the setting was at onInit. onUnload restores it.
        ButtonSound.setEnabled(true);
        ButtonSound.play();
        ButtonSound.setEnabled(false);
    }
    
    /**
     * Returns the widget to navigate to; this implementation keeps the given one.
     * @param widget
     * @param action
     * @return
     */
    public Widget navigateToControl(Widget widget, int action)
    {
        return widget;
    }


    /**
     * Plays the previous animation using the chapter number update to adjust
     * buttons state.
     * @param chapterNumber
     */
    protected void doPreviousAnimation(int chapterNumber)
    {
        // Skips the press flash, the visibility updates and the repaint.
        if(!showArrows)
        {
            return;
        }
        
        animateControl(previous);
        if (!next.isVisible())
        {
            // With one slide, next stays hidden.
            next.setVisible(!oneslide);
        }
        if (chapterNumber == 0)
        {
            previous.setVisible(false);
        }
        
        // Repaints now so the visibility changes show without waiting for another redraw.
        SpriteRenderer renderer = SpriteRenderer.getInstance();
        renderer.paintDirtyRegions();
    }


    private void moveToNextSlide()
    {
        int currentChapter = getCurrentChapter();
        
        // The last index is numChapters-1, so with 4 chapters the right key at chapter 3 does
        // nothing.
        if ((currentChapter < numChapters-1))
        {
            playActivationSound();
            int nextChapter = currentChapter+1;
            jumpToMark(nextChapter);
            doNextAnimation(nextChapter);
        }
    }


    /**
     * Plays the next animation using the chapter number update to adjust
     * buttons state.
     * @param chapterNumber 
     */
    protected void doNextAnimation(int chapterNumber)
    {
        if(!showArrows)
        {
            return;
        }
        animateControl(next);
        if (!previous.isVisible())
        {
            previous.setVisible(!oneslide);
        }
        // Reaching the last chapter hides next. previous was already made visible above.
        if (chapterNumber == numChapters-1)
        {
            next.setVisible(false);
        }
        
        SpriteRenderer renderer = SpriteRenderer.getInstance();
        renderer.paintDirtyRegions();
    }

    protected void animateControl(Widget widget)
    {
        // Press flash. It repaints between select and deselect so the selected state is drawn
        // before it is cleared after the 100L pause.
        SpriteRenderer renderer = SpriteRenderer.getInstance();
        widget.setSelected(true);
        renderer.paintDirtyRegions();
        StringUtils.sleep(100L);
        widget.setSelected(false);
        renderer.paintDirtyRegions();
    }
    
    
    /**
     * Records the chapter locally as well as skipping playback. On PC the local value is the only
     * chapter source.
     */
    private void jumpToMark(int chapter)
    {
        // call playback controller
        playbackController.skipToMark(chapter);
        // update local stored chapter
        setCurrentStoredChapter(chapter);
        
    }

    
    /**
     * Leaves the slide show, returning to the main feature or to the main menu.
     */
    protected void exitSlideShow()
    {
        // The sound and the back press flash finish before the state changes.
        playActivationSound();
        animateControl(back);
        AppRoot appRoot = AppRoot.getInstance();
        // Only an exact "MAIN_FEATURE" value returns there. A missing property goes to the main
        // menu.
        if ("MAIN_FEATURE".equals(appRoot.getProperty("previousState")))
        {
            appRoot.changeState("MAIN_FEATURE");
        }
        else
        {
            // Set only on the main-menu path, before changeState.
            MenuUtility.galleryActive = true;
            appRoot.changeState("MAIN_MENU");
        }
    }

    private int getCurrentChapter()
    {
        int chapter = 0;
        // PC reads the value kept by jumpToMark and the timer. Devices ask BridgeManager each
        // time.
        if (PlayerSettings.isOnPC)
        {
            chapter = getCurrentStoredChapter();
        }
        else
        {
            chapter  = BridgeManager.getInstance().getCurrentChapter(true);
        }
        return chapter;
    }

    protected int getCurrentStoredChapter()
    {
        // Locked because the timer tick and the key handlers both read and write this field.
        synchronized (this)
        {
            return currentStoredChapter;
        }
    }
    
    protected void setCurrentStoredChapter(int chapter)
    {
        synchronized(this)
        {
            currentStoredChapter = chapter;
        }
    }
    
    @Override
    public void onUnload(Object sender, Object args) 
    {
        // The null check and the reset below make a second onUnload harmless.
        if (chapterChecker != null)
        {
            chapterChecker.stop();
        }
        chapterChecker = null;
        // Restores sounds only if onInit found them enabled. Otherwise they stay as onInit left
        // them.
        if (soundsOriginallyEnabled)
        {
            ButtonSound.setEnabled(true);
        }
    }

}
