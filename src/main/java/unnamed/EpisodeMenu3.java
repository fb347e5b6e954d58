/*
 * Runs episode menu 3 on the shared EpisodeEasterEggMenu behaviour, forwarding each lifecycle, key
 * and focus event to the matching episodeMenu_ method. It also handles OK on four extra controls,
 * and only the two storyboard comparison controls start playback. They do so through
 * MenuUtility.playVamPieceNoFlag with this menu's presentation.
 */
package unnamed;

/// Plays the storyboard comparison pieces; gag reel and table read do nothing
public class EpisodeMenu3 extends EpisodeEasterEggMenu{


    public void episode_Menu_3_onLoad(Object eSource, Object eData ) {
        super.episodeMenu_onLoad(eSource, eData );
    }

    public void episode_Menu_3_onUnload(Object eSource, Object eData ) {
        super.episodeMenu_onUnload(eSource, eData );
    }

    public void episode_Menu_3_onInit(Object eSource, Object eData) {
        super.episodeMenu_onInit(eSource, eData);
    }

    public void episode_Menu_3_onKeyPressed(Object eSource, Object eData) {
        super.episodeMenu_onKeyPressed(eSource, eData);
    }

    public void episode_Menu_3_onKeyReleased(Object eSource, Object eData) {
        super.episodeMenu_onKeyReleased(eSource, eData);
    }

    public void episode_Menu_3_onFocus(Object eSource, Object eData){
        super.episodeMenu_onFocus(eSource, eData);
    }

    public void episode_Menu_3_onUnfocus(Object eSource, Object eData) {
        super.episodeMenu_onUnfocus(eSource, eData);
    }

    public void SF_SB_Storyboard_Comparison_onOK(Object eSource, Object eData) {
        // The piece name passed is the control name itself, so the string must stay identical to
        // the piece's name for playback to find it.
        MenuUtility.playVamPieceNoFlag("SF_SB_Storyboard_Comparison", eSource, eData, presentation);
    }

    public void SF_Gag_Reel_onOK(Object eSource, Object eData) {

    }

    public void SF_Pinata_Storyboard_Comparison_onOK(Object eSource, Object eData) {
        // Same call as the SB comparison above, differing only in the piece name string.
        MenuUtility.playVamPieceNoFlag("SF_Pinata_Storyboard_Comparison", eSource, eData, presentation);
    }

    public void SF_Blood_Money_Table_Read_onOK(Object eSource, Object eData) {

    }

    /**
     * Method to get the main container.
     *
     * @return
     *      main container
     */
    protected SelectionPanel getMainContainer() {
        /* Return main container */
        return (SelectionPanel) presentation.findWidget( "episodeContainer" );
    }

    /**
     * Empty, so no control here is linked to a submenu through mControlInfoMap or grouped through
     * mControlGroupsMap.
     */
    protected void GenerateControlsInfo() {
    }
}
