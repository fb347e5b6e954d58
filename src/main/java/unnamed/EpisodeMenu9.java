/*
 * Runs episode menu 9, forwarding each lifecycle, key and focus event to the matching episodeMenu_
 * method of EpisodeEasterEggMenu. The deleted_Scenes_1 control loads
 * MenuRegistry.deletedScenesWiedersehenMenu on OK and routes key presses to OpenMenuOnUpKey.
 * GenerateControlsInfo pairs it with the name deleted_Scenes_Wiedersehen in OPEN_MENU_GROUP.
 */
package unnamed;

/// Uses deleted_Scenes_1 for Wiedersehen
public class EpisodeMenu9 extends EpisodeEasterEggMenu {


    public void episode_Menu_9_onLoad(Object eSource, Object eData ) {
        super.episodeMenu_onLoad(eSource, eData );
    }

    public void episode_Menu_9_onUnload(Object eSource, Object eData ) {
        super.episodeMenu_onUnload(eSource, eData );
    }

    public void episode_Menu_9_onInit(Object eSource, Object eData) {
        super.episodeMenu_onInit(eSource, eData);
    }

    public void episode_Menu_9_onKeyPressed(Object eSource, Object eData) {
        super.episodeMenu_onKeyPressed(eSource, eData);
    }

    public void episode_Menu_9_onKeyReleased(Object eSource, Object eData) {
        super.episodeMenu_onKeyReleased(eSource, eData);
    }

    public void episode_Menu_9_onFocus(Object eSource, Object eData){
        super.episodeMenu_onFocus(eSource, eData);
    }

    public void episode_Menu_9_onUnfocus(Object eSource, Object eData) {
        super.episodeMenu_onUnfocus(eSource, eData);
    }

    public void deleted_Scenes_1_onKeyPressed(Object eSource, Object eData) {
        // Key presses on deleted_Scenes_1 are handed unchanged to the inherited OpenMenuOnUpKey.
        OpenMenuOnUpKey(eSource, eData);
    }

    public void deleted_Scenes_1_onOK(Object eSource, Object eData) {
        // Passes the Wiedersehen registry entry and this presentation to
        // MenuUtility.checkPlaylistAndLoad.
        MenuUtility.checkPlaylistAndLoad(MenuRegistry.deletedScenesWiedersehenMenu,presentation,eSource,eData);
    }

    public void SF_Blood_Money_Table_Read_onOK(Object eSource, Object eData) {

    }

    public void SF_Gag_Reel_onOK(Object eSource, Object eData) {

    }

    public void deleted_Scenes_Wiedersehen_onOpened(Object eSource, Object eData) {
        // deleted_Scenes_Wiedersehen is the same string GenerateControlsInfo maps deleted_Scenes_1
        // to.
        onOpened(eSource, eData);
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
        // This value and the onOpened handler name above must stay spelled alike.
        mControlInfoMap.put("deleted_Scenes_1", "deleted_Scenes_Wiedersehen");
        // Same group as every other openable entry in these menus.
        mControlGroupsMap.put("deleted_Scenes_1", "OPEN_MENU_GROUP");
    }
}
