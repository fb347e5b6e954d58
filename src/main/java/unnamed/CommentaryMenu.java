/*
 * Drives a two-button on/off commentary choice shown in a container. Control setup looks up both
 * buttons, reads whether commentary is currently selected through MenuUtility, shows the indicator
 * on the matching button and selects it in the list. Pressing either button redraws indicators
 * when the state changes, applies or restores the commentary audio, reselects the feature when MET
 * playlists exist, and closes the menu by starting a transition and sending a skin event named for
 * the new state. The public underscore-named handlers forward framework events to the inherited
 * handlers.
 */
package unnamed;

/**
 * Commentary Menu class
 */
public class CommentaryMenu extends TieredMenuController
{
   
    protected SelectionPanel commentaryList;
    protected SkinnedWidget onBtn;
    protected SkinnedWidget offBtn;
    /**
     * Widget ids of the on and off buttons; the on id also keys the language lookup in
     * isCommentaryOn.
     */
    protected String eng_ACOM_ID = "eng_ACOM_";
    protected String eng_ADLG_ID = "eng_ADLG_";
    /**
     * Opacity given to the indicator on a button's default part when active, while the selected
     * part gets full opacity; static because setIndicator is static.
     */
    protected static float normalOpacity = 0.5f;
    
    protected SelectionPanel getMainContainer()
    {
        return commentaryList;
    }  

    protected void onLoad(Object sender, Object param)
    {
        // Centering runs before super.onLoad and only when the container is a ButtonList; any
        // other container keeps its layout.
        commentaryList = (SelectionPanel)presentation.getWidget("commentarycontainer");
        if(commentaryList != null  && commentaryList instanceof ButtonList) 
        {
            ((ButtonList)commentaryList).getLayout().layoutCentered(commentaryList.getAbsoluteBounds(), null);
        }

        super.onLoad(sender, param);
    }    
    
    public void commentaryMenu_onKeyPressed (Object sender, Object param) 
    {
        onKeyPressed(sender, param);
    }
    
    public void commentaryMenu_onKeyReleased (Object sender, Object param) 
    {     
        onKeyReleased(sender, param);    
    }
    
    public void commentaryMenu_onInit(Object sender, Object param)
    {
        onInit(sender, param);        
    }    

    protected void initButtonSkins(boolean isCommentaryOn)
    {  
        initButtonSkins(isCommentaryOn, false);          
    }

    /**
     * The button matching the current state gets a visible indicator and the other a hidden one;
     * withActive also updates the active part of both.
     */
    protected void initButtonSkins(boolean isCommentaryOn, boolean withActive)
    {
        Widget item = null;
        Widget item2 = null;

        SkinnedWidget firstBtn;
        SkinnedWidget secondBtn;
        
        if (isCommentaryOn)
        {
            firstBtn = onBtn;
            secondBtn = offBtn;
        }
        else
        {
            firstBtn = offBtn;
            secondBtn = onBtn;
        }
        // first button - that is the selected index one
        setIndicator((SkinnedWidget)firstBtn, true, withActive);
        // now for second button 
        setIndicator((SkinnedWidget)secondBtn, false, withActive);        
    }
     
    protected void initControls()
    {        
        // The Extras arrow ids are stored in the inherited arrow fields.
        rightArrow = (SkinnedWidget)presentation.getWidget("right_Arrow_Extras");
        leftArrow = (SkinnedWidget)presentation.getWidget("left_Arrow_Extras");

        commentaryList = (SelectionPanel)presentation.getWidget("commentarycontainer"); //get commentarycontainer
        
        onBtn = (SkinnedWidget)presentation.getWidget(eng_ACOM_ID);
        offBtn = (SkinnedWidget)presentation.getWidget(eng_ADLG_ID);
        // The state is read once and used for both skins and selection, so the two agree.
        boolean isCommentaryOn = isCommentaryOn();

        initButtonSkins(isCommentaryOn);
        selectActivatedButton(isCommentaryOn);
    }

    // Sets the "indicator" children of the button's default, selected and (optionally) active parts on or off
    public static void setIndicator(SkinnedWidget currButton,boolean active, boolean includeActive)
  {
     SceneNode indicatorNode, indicatorNodeSel, indicatorNodeActive;
      
     // Returns without change unless both the default and the selected part are Groups with an
     // "indicator" child; the active part is optional.
     if ( !(currButton.getDefaultPart() instanceof Group) )
        return;
     indicatorNode = ((Group)( currButton.getDefaultPart())).getChild("indicator");
     if ( !(currButton.getSelectedPart() instanceof Group) )
        return;
     indicatorNodeSel = ((Group)( currButton.getSelectedPart())).getChild("indicator");

      if ( (indicatorNode==null) || (indicatorNodeSel==null) )
        return;

      // Active: selected indicator at 1.0 and default indicator at normalOpacity (0.5). Inactive:
      // both at 0.
      if (active)
      {
        indicatorNodeSel.setOpacity(1.0f);
        indicatorNode.setOpacity(normalOpacity);
      }
      else
      {
        indicatorNodeSel.setOpacity(0.0f);
        indicatorNode.setOpacity(0.0f);
      }
     if (!includeActive)
        return;
      // The active part is only touched when includeActive is true, and is skipped if it is not a
      // Group or has no indicator child.
      if ( (currButton.getActivePart() != null) &&
          (currButton.getActivePart() instanceof Group) )
      {
        indicatorNodeActive = ((Group)( currButton.getActivePart())).getChild("indicator");
        if (indicatorNodeActive==null)
            return;
        if (active)
            indicatorNodeActive.setOpacity(1.0f );
        else   
            indicatorNodeActive.setOpacity(0.0f);
      }
  }    
  
    
     /**
     * Load event handler
     */
    public void commentaryMenu_onLoad(Object sender, Object param) 
    {        
        onLoad(sender, param);      
    }     
    
    protected void selectActivatedButton(boolean isCommentaryOn) 
    {
        if (isCommentaryOn)
        {
            commentaryList.selectChild(onBtn);
        }
        else
        {
            commentaryList.selectChild(offBtn);
        }
    }

    public void eng_ACOM__onOK(Object sender, Object param) 
    {
        Widget button = (Widget)sender;

        // Indicators are redrawn only when switching from off to on; pressing on while already on
        // goes straight to applying the track.
        if (!isCommentaryOn())
        {
            initButtonSkins(true, true);
        }

        String track = LogoTitles.mainFeatureName;

        // For a VAM feature the playlist name becomes FPL_MainFeature, with the region suffix
        // appended only when playlistExistsCheck(track, false) returns true; otherwise the main
        // feature title is used.
        if (MenuUtility.isVamFeature())
        {   
            track = "FPL_MainFeature";

            if (MenuUtility.playlistExistsCheck(track, false))
            {
                track += MenuUtility.regionSuffix;
            }
        }

        // isCommentaryOn is read again here and passed with the pressed button's id, the button
        // and the off button.
        MenuUtility.setCommentaryLanguage(track, isCommentaryOn(), button.getId(), button, offBtn);

        if (ProjectSettings.HAS_MET_PLAYLISTS)
        {
            ProjectSettings.selectCorrectFeatureAccordingToAudio();
        }

        // The same event names are matched in ExtrasMenu.extrasMenu_onUserEvent.
        closeMenu("commentary_extras_on");
    }    

    public void eng_ADLG__onOK(Object sender, Object param) 
    {
        // Mirrors the on path: indicators and active skin move only if commentary was on, while
        // restoreCommentary runs on every press.
        if (isCommentaryOn())
        {
            initButtonSkins(false, true);
            MenuUtility.activateSkinButton((SkinnedWidget)sender, onBtn);
        }

        MenuUtility.restoreCommentary();
        
        if (ProjectSettings.HAS_MET_PLAYLISTS)
        {
            ProjectSettings.selectCorrectFeatureAccordingToAudio();
        }

        closeMenu("commentary_extras_off");
    }
    
    protected boolean isCommentaryOn()
    {
        // Commentary counts as on when the language MenuUtility reports for the on-button id is an
        // ACOM selection.
        String language = MenuUtility.getAcomSubsLang(eng_ACOM_ID);
        return MenuUtility.isAcomSelected(language);
    }
    
    protected void enableVAMCommentary()
    {               
        // Both VAM helpers do nothing when commentary is already in the requested state, so
        // repeated calls leave skins and deleted-scenes commentary unchanged.
        if (!isCommentaryOn())
        {
            initButtonSkins(true, true);
            MenuUtility.activateSkinButton(onBtn, offBtn);
            // enable acom
            MenuUtility.setDeletedScenesCommentary(true);
        }
    }
    
    protected void disableVAMCommentary()
    {        
        if (isCommentaryOn())
        {
            initButtonSkins(false, true);
            MenuUtility.activateSkinButton(offBtn, onBtn);
            MenuUtility.setDeletedScenesCommentary(false);
        }

    }        
     
    protected void closeMenu(String skinEventName)
    {
        // The transition is started before the skin event is sent.
        AnimationSettings.getInstance().startTransition(presentation, null, false);
        MenuUtility.sendSkinEvent(presentation, skinEventName);
    }

    public void commentaryMenu_onUnload(Object sender, Object param) 
    {
        onUnload(sender, param);
    }
    
    protected void GenerateControlsInfo()
    {
    }             
}
