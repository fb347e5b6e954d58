/*
 * Runs the madrigal_Security_Training_Videos_2 menu. Its load, unload, init, key and focus events
 * go straight to the inherited TieredMenuController2 handlers. OK on each SF_MESTV_ button plays,
 * through MenuUtility.playVamPieceNoFlag, the piece named by the same string as the button's
 * handler prefix. The list of buttons is the control sflist, no control info is registered, and
 * two other SF_ buttons have empty OK handlers.
 */
package unnamed;

public class SecurityTrainingMenu extends TieredMenuController2
{

    /**
     * Each of these six handlers only forwards the event unchanged, so the menu's behaviour for
     * these events lives in the superclass.
     */
    public void madrigal_Security_Training_Videos_2_onLoad(Object oSrc, Object oEvent){
    	onLoad(oSrc, oEvent);
    }
    public void madrigal_Security_Training_Videos_2_onUnload(Object oSrc, Object oEvent) {
        onUnload(oSrc, oEvent);
    }
    public void madrigal_Security_Training_Videos_2_onInit(Object oSrc, Object oEvent) {
        onInit(oSrc, oEvent);
    }
    
    public void madrigal_Security_Training_Videos_2_onKeyPressed(Object oSrc, Object oEvent) {
        onKeyPressed(oSrc, oEvent);
    }
    
    public void madrigal_Security_Training_Videos_2_onKeyReleased(Object oSrc, Object oEvent) {
        onKeyReleased(oSrc, oEvent);
    }
    
    public void madrigal_Security_Training_Videos_2_onFocus(Object oSrc, Object oEvent) {
        onFocus(oSrc, oEvent);
    }
       
    public void SF_MESTV_Playall_onOK(Object oSrc, Object oEvent) {
        // Every call here passes the name, source, event and presentation in that order; adding a
        // button means adding a handler of this form with its own name string.
        MenuUtility.playVamPieceNoFlag("SF_MESTV_Playall", oSrc,oEvent,presentation);
    }


    public void SF_MESTV_Employee_Accountability_onOK(Object oSrc, Object oEvent) {
        MenuUtility.playVamPieceNoFlag("SF_MESTV_Employee_Accountability", oSrc,oEvent,presentation);
    }


    public void SF_MESTV_Hiring_Practices_onOK(Object oSrc, Object oEvent) {
        MenuUtility.playVamPieceNoFlag("SF_MESTV_Hiring_Practices", oSrc,oEvent,presentation);
    }


    public void SF_MESTV_Perimeter_Security_onOK(Object oSrc, Object oEvent) {
        MenuUtility.playVamPieceNoFlag("SF_MESTV_Perimeter_Security", oSrc,oEvent,presentation);
    }


    public void SF_MESTV_Social_Intelligence_onOK(Object oSrc, Object oEvent) {
        MenuUtility.playVamPieceNoFlag("SF_MESTV_Social_Intelligence", oSrc,oEvent,presentation);
    }


    public void SF_MESTV_Information_Security_onOK(Object oSrc, Object oEvent) {
        MenuUtility.playVamPieceNoFlag("SF_MESTV_Information_Security", oSrc,oEvent,presentation);
    }


    public void SF_MESTV_Professionalism_onOK(Object oSrc, Object oEvent) {
        MenuUtility.playVamPieceNoFlag("SF_MESTV_Professionalism", oSrc,oEvent,presentation);
    }


    public void SF_MESTV_Workplace_Safety_onOK(Object oSrc, Object oEvent) {
        MenuUtility.playVamPieceNoFlag("SF_MESTV_Workplace_Safety", oSrc,oEvent,presentation);
    }


    public void SF_MESTV_Confidentiality_onOK(Object oSrc, Object oEvent) {
        MenuUtility.playVamPieceNoFlag("SF_MESTV_Confidentiality", oSrc,oEvent,presentation);
    }


    public void SF_MESTV_Morale_onOK(Object oSrc, Object oEvent) {
        MenuUtility.playVamPieceNoFlag("SF_MESTV_Morale", oSrc,oEvent,presentation);
    }


    public void SF_MESTV_Chain_of_Command_onOK(Object oSrc, Object oEvent) {
        MenuUtility.playVamPieceNoFlag("SF_MESTV_Chain_of_Command", oSrc,oEvent,presentation);
    }   

    /**
     * The cast throws ClassCastException if sflist is some other kind of control; a missing
     * control gives null.
     */
    protected SelectionPanel getMainContainer(){
        return (SelectionPanel) presentation.findControl("sflist");
    }

	/**
	 * Empty, so neither mControlInfoMap nor mControlGroupsMap gains entries for this menu.
	 */
	protected void GenerateControlsInfo() {
	
	}
	/**
	 * OK on this control and on SF_Blood_Money_Table_Read has no effect at this level.
	 */
	public void SF_Gag_Reel_onOK(Object oSrc, Object oEvent) {}

	public void SF_Blood_Money_Table_Read_onOK(Object oSrc, Object oEvent) {}	

}
