/*
 * Runs episode menu 6 by forwarding each lifecycle, key and focus event to the matching
 * episodeMenu_ method of EpisodeEasterEggMenu. OK on either storyboard comparison control plays
 * the piece that has the control's own name, through MenuUtility.playVamPieceNoFlag and this
 * presentation.
 */
package unnamed;

/// Only uses playable asset for Storyboard Comparison Easter Eggs
public class EpisodeMenu6 extends EpisodeEasterEggMenu{


    public void episode_Menu_6_onLoad(Object eSource, Object eData ) {
        super.episodeMenu_onLoad(eSource, eData );
    }

    public void episode_Menu_6_onUnload(Object eSource, Object eData ) {
        super.episodeMenu_onUnload(eSource, eData );
    }

    public void episode_Menu_6_onInit(Object eSource, Object eData) {
        super.episodeMenu_onInit(eSource, eData);
    }

    public void episode_Menu_6_onKeyPressed(Object eSource, Object eData) {
        super.episodeMenu_onKeyPressed(eSource, eData);
    }

    public void episode_Menu_6_onKeyReleased(Object eSource, Object eData) {
        super.episodeMenu_onKeyReleased(eSource, eData);
    }

    public void episode_Menu_6_onFocus(Object eSource, Object eData){
        super.episodeMenu_onFocus(eSource, eData);
    }

    public void episode_Menu_6_onUnfocus(Object eSource, Object eData) {
        super.episodeMenu_onUnfocus(eSource, eData);
    }

    public void SF_Pinata_Storyboard_Comparison_onOK(Object eSource, Object eData) {
        // The string must match the piece name exactly, since it is passed through unchanged.
        MenuUtility.playVamPieceNoFlag("SF_Pinata_Storyboard_Comparison", eSource, eData, presentation);
    }

    public void SF_SB_Storyboard_Comparison_onOK(Object eSource, Object eData) {
        // Differs from the Pinata handler only in the piece name, in the same order of arguments.
        MenuUtility.playVamPieceNoFlag("SF_SB_Storyboard_Comparison", eSource, eData, presentation);
    }

    public void SF_Gag_Reel_onOK(Object eSource, Object eData) {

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
     * Empty, so mControlInfoMap and mControlGroupsMap receive no entry from this menu.
     */
    protected void GenerateControlsInfo() {
    }
}
