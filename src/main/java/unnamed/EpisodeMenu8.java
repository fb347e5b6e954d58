/*
 * Runs episode menu 8, sending every lifecycle, key and focus event to the matching episodeMenu_
 * method of EpisodeEasterEggMenu. The deleted_Scenes_5 control loads
 * MenuRegistry.deletedScenesCoushattaMenu on OK and routes key presses to OpenMenuOnUpKey.
 * GenerateControlsInfo maps it to deleted_Scenes_Coushatta in OPEN_MENU_GROUP.
 */
package unnamed;

/// Uses deleted_Scenes_5 for Coushatta
public class EpisodeMenu8 extends EpisodeEasterEggMenu {


    public void episode_Menu_8_onLoad(Object eSource, Object eData ) {
        super.episodeMenu_onLoad(eSource, eData );
    }

    public void episode_Menu_8_onUnload(Object eSource, Object eData ) {
        super.episodeMenu_onUnload(eSource, eData );
    }

    public void episode_Menu_8_onInit(Object eSource, Object eData) {
        super.episodeMenu_onInit(eSource, eData);
    }

    public void episode_Menu_8_onKeyPressed(Object eSource, Object eData) {
        super.episodeMenu_onKeyPressed(eSource, eData);
    }

    public void episode_Menu_8_onKeyReleased(Object eSource, Object eData) {
        super.episodeMenu_onKeyReleased(eSource, eData);
    }

    public void episode_Menu_8_onFocus(Object eSource, Object eData){
        super.episodeMenu_onFocus(eSource, eData);
    }

    public void episode_Menu_8_onUnfocus(Object eSource, Object eData) {
        super.episodeMenu_onUnfocus(eSource, eData);
    }

    public void deleted_Scenes_5_onKeyPressed(Object eSource, Object eData) {
        // Key events for deleted_Scenes_5 are passed on unchanged to the inherited
        // OpenMenuOnUpKey.
        OpenMenuOnUpKey(eSource, eData);
    }

    public void deleted_Scenes_5_onOK(Object eSource, Object eData) {
        // Loads the Coushatta submenu by giving its registry entry and this presentation to
        // MenuUtility.checkPlaylistAndLoad.
        MenuUtility.checkPlaylistAndLoad(MenuRegistry.deletedScenesCoushattaMenu,presentation,eSource,eData);
    }

    public void SF_Blood_Money_Table_Read_onOK(Object eSource, Object eData) {

    }

    public void SF_Gag_Reel_onOK(Object eSource, Object eData) {

    }

    public void deleted_Scenes_Coushatta_onOpened(Object eSource, Object eData) {
        // The name deleted_Scenes_Coushatta repeats the value GenerateControlsInfo stores for
        // deleted_Scenes_5.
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
        // Rename together with the onOpened handler above, since the two strings match.
        mControlInfoMap.put("deleted_Scenes_5", "deleted_Scenes_Coushatta");
        // Joins the group used for openable entries.
        mControlGroupsMap.put("deleted_Scenes_5", "OPEN_MENU_GROUP");
    }
}
