/*
 * Adapts episode menu 1 to the shared episode-menu behaviour. Each load, unload, init, key and
 * focus handler passes its source and event data unchanged to the matching episodeMenu_ method of
 * EpisodeEasterEggMenu. The container it looks up is the widget named episodeContainer.
 */
package unnamed;

public class EpisodeMenu1 extends EpisodeEasterEggMenu {


    public void episode_Menu_1_onLoad(Object eSource, Object eData ) {
        super.episodeMenu_onLoad(eSource, eData );
    }

    public void episode_Menu_1_onUnload(Object eSource, Object eData ) {
        super.episodeMenu_onUnload(eSource, eData );
    }

    public void episode_Menu_1_onInit(Object eSource, Object eData) {
        super.episodeMenu_onInit(eSource, eData);
    }

    public void episode_Menu_1_onKeyPressed(Object eSource, Object eData) {
        super.episodeMenu_onKeyPressed(eSource, eData);
    }

    public void episode_Menu_1_onKeyReleased(Object eSource, Object eData) {
        super.episodeMenu_onKeyReleased(eSource, eData);
    }

    public void episode_Menu_1_onFocus(Object eSource, Object eData){
        super.episodeMenu_onFocus(eSource, eData);
    }

    public void episode_Menu_1_onUnfocus(Object eSource, Object eData) {
        super.episodeMenu_onUnfocus(eSource, eData);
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
     * Puts nothing into mControlInfoMap or mControlGroupsMap, so no control on this menu is linked
     * to a submenu or placed in OPEN_MENU_GROUP.
     */
    protected void GenerateControlsInfo() {
    }
}
