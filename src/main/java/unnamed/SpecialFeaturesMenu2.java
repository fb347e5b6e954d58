/*
 * Controls an extras menu of special features. When opened from its parent it first preselects
 * SF_The_Main_Event if the current disc's index is 1, laying the list out around that button when
 * the list supports it. Key presses reach the inherited onKeyPressed only while the presentation
 * is active. OK on most SF_ buttons plays the piece of the same name. The
 * madrigal_Security_Training_Videos button opens a submenu instead, and GenerateControlsInfo also
 * records that button under OPEN_MENU_GROUP.
 */
package unnamed;

public class SpecialFeaturesMenu2 extends ExtrasMenu3
{
    public void extrasMenu_onInit(Object oSrc, Object oEvent) {
		super.extrasMenu_onInit(oSrc, oEvent);
    }
   
    /**
     * Selects the SF_The_Main_Event control when the current disc has index 1.
     */
    private void selectFirstVAM()
    {
        // For any other disc index this method changes nothing.
        if (BinaryProjectData.objFromBin.getDiscIndex(PlayerSettings.DISC_ID) == 1) {
            selectControl(presentation.findControl("SF_The_Main_Event"));
        }
    }
    
    /**
     * Sets the initial selection before the menu is opened.
     */
    protected void openFromParent(Object oSrc, Object oEvent)
    {
        // Runs before super.openFromParent so the selection is already set when the inherited open
        // logic runs.
        selectFirstVAM();
    
        super.openFromParent(oSrc, oEvent);
    }
    
    /**
     * Lays out the list around the control and selects it.
     */
    private void selectControl(Widget ctrl)
    {
        // The extra layout step applies only to a ButtonList whose item layout is an ItemLayout2;
        // other lists go straight to selectChild.
        if(sfList instanceof ButtonList)
        {
            ItemLayout layout = ((ButtonList)sfList).getItemLayout();
            if(layout instanceof ItemLayout2)
            {
                ((ItemLayout2)layout).layout(sfList.getAbsoluteBounds(), ctrl);
            }
        }
        
        sfList.selectChild(ctrl);
    }

	public void extrasMenu_onKeyPressed(Object oSrc, Object oEvent) {
		// While the presentation is inactive the event is dropped without reaching onKeyPressed.
		if (!presentation.isActive()) {
			return;
		}

		onKeyPressed(oSrc, oEvent);
	} 
	
	protected SelectionPanel getMainContainer(){
	    return (SelectionPanel) presentation.findControl("sflist");
	}
	
	/**
	 * Empty: OK on this control, and on SF_Gag_Reel below, does nothing.
	 */
	public void SF_Blood_Money_Table_Read_onOK(Object oSrc, Object oEvent) {
    }

    public void SF_Walts_Confession_onOK(Object oSrc, Object oEvent) {
        MenuUtility.playVamPieceNoFlag("SF_Walts_Confession", oSrc, oEvent, presentation);
    }

    public void SF_Jesse_Pinkman_Evidence_onOK(Object oSrc, Object oEvent) {
        MenuUtility.playVamPieceNoFlag("SF_Jesse_Pinkman_Evidence", oSrc, oEvent, presentation);
    }

    public void SF_The_Layers_of_Sound_onOK(Object oSrc, Object oEvent) {
        MenuUtility.playVamPieceNoFlag("SF_The_Layers_of_Sound", oSrc, oEvent, presentation);
    }

    public void SF_Ozymandias_Trailer_onOK(Object oSrc, Object oEvent) {
        MenuUtility.playVamPieceNoFlag("SF_Ozymandias_Trailer", oSrc, oEvent, presentation);
    }

    public void SF_Gag_Reel_onOK(Object oSrc, Object oEvent) {
    }

    public void SF_The_Main_Event_onOK(Object oSrc, Object oEvent) {
        MenuUtility.playVamPieceNoFlag("SF_The_Main_Event", oSrc, oEvent, presentation);
    }

    public void SF_The_Final_Showdown_onOK(Object oSrc, Object oEvent) {
        MenuUtility.playVamPieceNoFlag("SF_The_Final_Showdown", oSrc, oEvent, presentation);
    }

    public void SF_Life_of_Show_Runner_onOK(Object oSrc, Object oEvent) {
        MenuUtility.playVamPieceNoFlag("SF_Life_of_Show_Runner", oSrc, oEvent, presentation);
    }

    public void SF_Prison_Stunt_onOK(Object oSrc, Object oEvent) {
        MenuUtility.playVamPieceNoFlag("SF_Prison_Stunt", oSrc, oEvent, presentation);
    }

    public void SF_Flashing_Forward_Looking_Back_onOK(Object oSrc, Object oEvent) {
        MenuUtility.playVamPieceNoFlag("SF_Flashing_Forward_Looking_Back", oSrc, oEvent, presentation);
    }

    public void SF_Constructing_the_Superlab_onOK(Object oSrc, Object oEvent) {
        MenuUtility.playVamPieceNoFlag("SF_Constructing_the_Superlab", oSrc, oEvent, presentation);
    }

    public void SF_Slippin_Kimmy_onOK(Object oSrc, Object oEvent) {
        MenuUtility.playVamPieceNoFlag("SF_Slippin_Kimmy", oSrc, oEvent, presentation);
    }

    public void madrigal_Security_Training_Videos_onKeyPressed(Object oSrc, Object oEvent) {
		// Key presses on this button go to the inherited OpenMenuOnUpKey, while OK below switches
		// menus directly.
		OpenMenuOnUpKey(oSrc,oEvent);
    }

    public void madrigal_Security_Training_Videos_onOK(Object oSrc, Object oEvent) {
        MenuUtility.switchMenuKeepVisible(MenuRegistry.madrigalSecurityTrainingVideosMenu2, presentation, oSrc, oEvent);
    }

    /**
     * Forwards the submenu's opened event to the inherited onOpened.
     */
    public void madrigal_Security_Training_Videos_2_onOpened(Object oSrc, Object oEvent){
        onOpened(oSrc, oEvent);
    }

    public void SF_No_Picnic_onOK(Object oSrc, Object oEvent) {
        MenuUtility.playVamPieceNoFlag("SF_No_Picnic", oSrc, oEvent, presentation);
    }
	
    protected void GenerateControlsInfo() {
		// The value is the same name that prefixes the onOpened handler above.
		mControlInfoMap.put("madrigal_Security_Training_Videos", "madrigal_Security_Training_Videos_2");
		mControlGroupsMap.put("madrigal_Security_Training_Videos", "OPEN_MENU_GROUP");
    }
}
