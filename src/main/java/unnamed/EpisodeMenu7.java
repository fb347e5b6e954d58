/*
 * Runs episode menu 7, forwarding each lifecycle, key and focus event to the matching episodeMenu_
 * method of EpisodeEasterEggMenu. Two controls add behaviour. deleted_Scenes_2 loads
 * MenuRegistry.deletedScenesSomethingStupidMenu on OK and routes key presses to OpenMenuOnUpKey.
 * SF_Camera_Rehearsal plays the piece of the same name. GenerateControlsInfo ties deleted_Scenes_2
 * to deleted_Scenes_Something_Stupid in OPEN_MENU_GROUP.
 */
package unnamed;

/// Uses deleted_Scenes_2 for Something Stupid
public class EpisodeMenu7 extends EpisodeEasterEggMenu {


    public void episode_Menu_7_onLoad(Object eSource, Object eData ) {
        super.episodeMenu_onLoad(eSource, eData );
    }

    public void episode_Menu_7_onUnload(Object eSource, Object eData ) {
        super.episodeMenu_onUnload(eSource, eData );
    }

    public void episode_Menu_7_onInit(Object eSource, Object eData) {
        super.episodeMenu_onInit(eSource, eData);
    }

    public void episode_Menu_7_onKeyPressed(Object eSource, Object eData) {
        super.episodeMenu_onKeyPressed(eSource, eData);
    }

    public void episode_Menu_7_onKeyReleased(Object eSource, Object eData) {
        super.episodeMenu_onKeyReleased(eSource, eData);
    }

    public void episode_Menu_7_onFocus(Object eSource, Object eData){
        super.episodeMenu_onFocus(eSource, eData);
    }

    public void episode_Menu_7_onUnfocus(Object eSource, Object eData) {
        super.episodeMenu_onUnfocus(eSource, eData);
    }

    public void deleted_Scenes_2_onOK(Object eSource, Object eData) {
        // Passes the Something Stupid registry entry and this presentation to
        // MenuUtility.checkPlaylistAndLoad.
        MenuUtility.checkPlaylistAndLoad(MenuRegistry.deletedScenesSomethingStupidMenu,presentation,eSource,eData);
    }

    public void deleted_Scenes_Something_Stupid_onOpened(Object eSource, Object eData) {
        // deleted_Scenes_Something_Stupid is also the value GenerateControlsInfo maps
        // deleted_Scenes_2 to.
        onOpened(eSource, eData);
    }

    public void SF_Camera_Rehearsal_onOK(Object eSource, Object eData) {
        // Plays a piece whose name equals the control name, via playVamPieceNoFlag.
        MenuUtility.playVamPieceNoFlag("SF_Camera_Rehearsal", eSource, eData, presentation);
    }

    public void SF_Gag_Reel_onOK(Object eSource, Object eData) {

    }

    public void deleted_Scenes_2_onKeyPressed(Object eSource, Object eData) {
        // Key presses on deleted_Scenes_2 reach OpenMenuOnUpKey with the original source and data.
        OpenMenuOnUpKey(eSource, eData);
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

    protected void GenerateControlsInfo() {
        // Keep this string the same as in the onOpened handler name above.
        mControlInfoMap.put("deleted_Scenes_2", "deleted_Scenes_Something_Stupid");
        // Groups the control with the other openable entries.
        mControlGroupsMap.put("deleted_Scenes_2", "OPEN_MENU_GROUP");
    }
}
