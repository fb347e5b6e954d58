/*
 * Runs episode menu 4, forwarding each lifecycle, key and focus event to the matching episodeMenu_
 * method of EpisodeEasterEggMenu. The deleted_Scenes_4 control opens a deleted-scenes submenu. Its
 * OK loads MenuRegistry.deletedScenesTalkMenu, its key presses go through OpenMenuOnUpKey, and
 * GenerateControlsInfo ties it to the name deleted_Scenes_Talk in OPEN_MENU_GROUP.
 */
package unnamed;

/// Uses deleted_Scenes_4 for Talk
public class EpisodeMenu4 extends EpisodeEasterEggMenu {


    public void episode_Menu_4_onLoad(Object eSource, Object eData ) {
        super.episodeMenu_onLoad(eSource, eData );
    }

    public void episode_Menu_4_onUnload(Object eSource, Object eData ) {
        super.episodeMenu_onUnload(eSource, eData );
    }

    public void episode_Menu_4_onInit(Object eSource, Object eData) {
        super.episodeMenu_onInit(eSource, eData);
    }

    public void episode_Menu_4_onKeyPressed(Object eSource, Object eData) {
        super.episodeMenu_onKeyPressed(eSource, eData);
    }

    public void episode_Menu_4_onKeyReleased(Object eSource, Object eData) {
        super.episodeMenu_onKeyReleased(eSource, eData);
    }

    public void episode_Menu_4_onFocus(Object eSource, Object eData){
        super.episodeMenu_onFocus(eSource, eData);
    }

    public void episode_Menu_4_onUnfocus(Object eSource, Object eData) {
        super.episodeMenu_onUnfocus(eSource, eData);
    }

    public void deleted_Scenes_4_onKeyPressed(Object eSource, Object eData) {
        // Key presses on this control are handed to the inherited OpenMenuOnUpKey with the
        // original source and data.
        OpenMenuOnUpKey(eSource, eData);
    }

    public void deleted_Scenes_4_onOK(Object eSource, Object eData) {
        // Hands the registry entry for the submenu, plus this menu's presentation, to
        // MenuUtility.checkPlaylistAndLoad.
        MenuUtility.checkPlaylistAndLoad(MenuRegistry.deletedScenesTalkMenu,presentation,eSource,eData);
    }

    public void SF_Blood_Money_Table_Read_onOK(Object eSource, Object eData) {

    }

    public void SF_Gag_Reel_onOK(Object eSource, Object eData) {

    }

    public void deleted_Scenes_Talk_onOpened(Object eSource, Object eData) {
        // The name part deleted_Scenes_Talk is the same string that GenerateControlsInfo maps
        // deleted_Scenes_4 to.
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
        // Keep this value spelled as in deleted_Scenes_Talk_onOpened above.
        mControlInfoMap.put("deleted_Scenes_4", "deleted_Scenes_Talk");
        // Places the control in the group shared with the episode entries of the selection menu.
        mControlGroupsMap.put("deleted_Scenes_4", "OPEN_MENU_GROUP");
    }
}
