/*
 * Controls a special features list whose items open other presentations by id. Init looks up the
 * list, may remove the commentary button depending on the application state, sets the track name
 * and VAM commentary data, then defers to the arrow submenu base. Left and right keys toggle
 * instructions before normal handling; activation hides arrows and highlights the selected item
 * unless this menu was the last one shown. OK on an item opens the presentation named by its id
 * unless a playlist is registered under that id.
 */
package unnamed;

import java.awt.event.KeyEvent;

/**
 * Extras Menu class
 */

public class ExtrasMenu extends ArrowSubmenuBase
{
    public SelectionPanel sfList;
    protected String rightArrowID = "right_Arrow_SF";
    protected String leftArrowID = "left_Arrow_SF";
    protected String sfListID = "sflist";
    protected String commButtonID = "Commentary";
    private String defaultInstructionsBtnID = "trivia";
    /**
     * When true, init removes the commentary button while the application state is VAM.
     */
    protected boolean hideCommButtonInVAMPopup = false;

    /**
     * Create Menu event handler
     */
    public void extrasMenu_onInit(Object sender, Object param) 
    {
        onInit(sender, param); 
    }
    
    @Override    
    public void onInit(Object sender, Object param)
    {        
        // The list is fetched before the hide helpers run, since both return early when sfList is
        // null.
        sfList = (SelectionPanel)presentation.getWidget(sfListID);
        
        if(hideCommButtonInVAMPopup)
        {
            hideCommentaryButtonInVAMPopup();                
        }

        hideCommentaryButtonInVAMFeature();                

        bdTrackName = "special_features";
        setVAMWithCommArray(sfList);
        // A preset instructionsBtnID is kept; only an unset one falls back to the trivia button.
        if (instructionsBtnID == null)
            instructionsBtnID = defaultInstructionsBtnID;
        
        super.onInit(sender, param);
    }   
     
        
    /**
     * Load Menu event handler
     */
    public void extrasMenu_onLoad(Object sender, Object param) 
    {        
        onLoad(sender, param);
    }
    
    /**
     * Activate Menu event handler
     */
    public void extrasMenu_onActivate(Object sender, Object param)
    {
        onActivate(sender,param);
        
        // Arrows are hidden and the current item highlighted only when coming from a different
        // menu; reactivating this same menu leaves them as they are.
        if (!MenuUtility.getLastMenuId().equals(presentation.getId()) )
        {
        hideNavigationArrows();
        MenuUtility.highlightMenuItem((SkinnedWidget)getMainContainer().getChild(getMainContainer().getSelectedIndex()));
        }
    }



    /**
     * User Event handler
     * Implements the events sent by commentary menu either to true or false
     */
    public void extrasMenu_onUserEvent(Object sender, Object param)
    {
        if (param instanceof StreamTypeParam)
        {
            String streamType = ((StreamTypeParam)param).getStreamType();
            
            // Only the two commentary results start a transition; other stream types and other
            // param types are ignored.
            if ("commentary_extras_on".equals(streamType) || "commentary_extras_off".equals(streamType))
            {
                AnimationSettings.getInstance().startTransition(presentation, null, false);
            }
        }
    }
    
    
    /**
     * Key Pressed event Handler
     * @param param Key Event
     */
    public void extrasMenu_onKeyPressed (Object sender, Object param) 
    {
        // Left and right toggle the instructions first; every key, these included, still reaches
        // super.onKeyPressed.
        switch(((KeyEvent) param).getKeyCode())
        {
            case KeyEvent.VK_LEFT:
            case KeyEvent.VK_RIGHT:
                showHideInstructions();
                break;
        }
        
        super.onKeyPressed(sender, param);            
    }

    /**
     * Key Released event Handler
     * @param param Key Event
     */
    public void extrasMenu_onKeyReleased (Object sender, Object param) 
    {
        super.onKeyReleased(sender, param);            
    }

    /**
     * Deactivate Menu event handler
     */
    public void extrasMenu_onDeactivate(Object sender, Object param)
    {        
        onDeactivate(sender, param);
    }

    /**
     * Initialize controls
     */
    protected void initControls()
    {                
        // Section-specific arrow ids are tried first, falling back to the generic right_Arrow and
        // left_Arrow widgets when absent.
        rightArrow = (WrappedControl)presentation.getWidget(rightArrowID);
        leftArrow = (WrappedControl)presentation.getWidget(leftArrowID);
        if (rightArrow==null)
            rightArrow = (WrappedControl)presentation.getWidget("right_Arrow");
        if (leftArrow==null)
            leftArrow = (WrappedControl)presentation.getWidget("left_Arrow");
        sfList = (SelectionPanel)presentation.getWidget(sfListID);        
    }
    
    protected void initMenuParameters()
    {
        super.initMenuParameters(); 
    }
    
    /**
     * Unload event handler
     */
    public void extrasMenu_onUnload(Object sender, Object param) 
    {        
        onUnload(sender, param);
    }

    public void extrasMenu_onFocus(Object sender, Object param)
    {
        // An arrow is shown again on focus only if its effective opacity is nonzero, so arrows
        // faded to 0 stay hidden.
        if (rightArrow != null && rightArrow.getEffectiveOpacity() != 0.0f)
            rightArrow.setVisible(true);
        if (leftArrow != null && leftArrow.getEffectiveOpacity() != 0.0f)
            leftArrow.setVisible(true);

        onFocus(sender, param);        
    }

    /**
     * Returns the special features list as the main container
     * @return SelectionPanel
     */
    @Override
    protected SelectionPanel getMainContainer()
    {
        return sfList;
    }

    public void sflist_onOK(Object scene, Object param)
    {

        if (sfList == null)
        {
            return;
        }

        Widget sfItem = sfList.getChild(sfList.getSelectedIndex());
        String menuName = sfItem.getId();

        // Items whose id names a registered playlist only log here; other ids go to
        // openPresentation with the item as source.
        if (ControlRegistry.getInstance().getPlaylist(menuName) == null)
        {
            MenuUtility.openPresentation(menuName, presentation, sfItem, param);
        }
        else
        {
            Logger.logToConsole("INFO: sflist_onOK event received with no action");
        }

    }

    @Override
    public void onOpened()
    {
        // Does not call the base onOpened; it only hides the arrows.
        hideLeftRightArrows();
    }

    public void onPipPressed(Object sender, Object param)
    {

        // The sender is remembered before the PiP presentation is shown.
        MenuUtility.rememberMenu((Widget)sender);
        MenuUtility.showPipPresentation(sender, param, presentation);
    }
    
    protected void hideCommentaryButtonInVAMPopup()
    {
        Widget commentaryButton = presentation.getWidget(commButtonID);
        
        if (sfList == null || commentaryButton == null)
        {
            return;
        }

        String currentState = AppRoot.getInstance().getCurrentState().getStateName();

        if ("VAM".equals(currentState))
        {
            hideCommentaryButton(commentaryButton);          
        }
    }

    protected void hideCommentaryButtonInVAMFeature()
    {
        Widget commentaryButton = presentation.getWidget(commButtonID);

        if (sfList == null || commentaryButton == null)
        {
            return;
        }
        
        String currentState = AppRoot.getInstance().getCurrentState().getStateName();
        String previousState = (String)AppRoot.getInstance().getProperty("previousState");

        if (MenuUtility.isVamFeature())
        {
            // Example: state VAM, MENU_TRAILER or VAM_PLAY_ALL with previousState MAIN_FEATURE
            // counts as returning to the feature, as does MAIN_FEATURE itself; VAM after any other
            // state does not.
            boolean isBackToMainFeature = currentState.equals("MAIN_FEATURE")
            || ((currentState.equals("VAM") || currentState.equals("MENU_TRAILER") || currentState.equals("VAM_PLAY_ALL"))
                && previousState.equals("MAIN_FEATURE"));

            if (isBackToMainFeature)
            {
                hideCommentaryButton(commentaryButton);
            }
        }
    }

    /**
     * A CenteredRowLayout keeps its own selected-items list, so the button is dropped from it as
     * well as from the list's children to keep the two consistent.
     */
    private void hideCommentaryButton(Widget commentaryButton)
    {
        sfList.removeChild(commentaryButton);
        if (sfList instanceof ButtonList 
                && ((ButtonList)sfList).getLayout() instanceof CenteredRowLayout)
        {
            CenteredRowLayout list = (CenteredRowLayout)((ButtonList)sfList).getLayout();
            if (list.getSelectedItems().contains(commentaryButton))
            {
                list.getSelectedItems().remove(commentaryButton);
            }
        }
    }
}
