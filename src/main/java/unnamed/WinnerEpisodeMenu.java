/*
 * Episode menu screen that inherits the easter egg handling of EpisodeEasterEggMenu and adds a
 * control that opens a separate scene list. Its episode_Menu_10 handlers route to the episodeMenu_
 * methods: onInit and onKeyPressed reach the egg lookup and key filtering, and the rest go to
 * methods it inherits.
 */
package unnamed;

/**
 * version of Episode_Menu_10_Winner screen
 */
public class WinnerEpisodeMenu extends EpisodeEasterEggMenu {
  
  public void episode_Menu_10_onLoad(Object sender, Object e) {super.episodeMenu_onLoad(sender, e); }
  public void episode_Menu_10_onUnload(Object sender, Object e) { super.episodeMenu_onUnload(sender, e); }
  public void episode_Menu_10_onInit(Object sender, Object e) { super.episodeMenu_onInit(sender, e); }
  public void episode_Menu_10_onKeyPressed(Object sender, Object e) { super.episodeMenu_onKeyPressed(sender, e); }
  public void episode_Menu_10_onKeyReleased(Object sender, Object e) { super.episodeMenu_onKeyReleased(sender, e); }
  public void episode_Menu_10_onFocus(Object sender, Object e) { super.episodeMenu_onFocus(sender, e); }
  public void episode_Menu_10_onUnfocus(Object sender, Object e) { super.episodeMenu_onUnfocus(sender, e); }
  
  public void deleted_Scenes_onKeyPressed(Object sender, Object event){
    OpenMenuOnUpKey(sender, event);
  }
  
  /**
   * Opens the presentation referenced by MenuRegistry.deletedScenesWinnerMenu, passing this
   * screen's presentation along.
   */
  public void deleted_Scenes_onOK(Object sender, Object e) {
    MenuUtility.openPresentation(MenuRegistry.deletedScenesWinnerMenu, presentation, sender, e);
  }
  
  public void deleted_Scenes_Winner_onOpened(Object sender, Object e) { onOpened(sender, e); }
  
  public void SF_Winner_Storyboard_Comparison_onOK(Object sender, Object e) {
    MenuUtility.playVamPieceNoFlag("SF_Winner_Storyboard_Comparison", sender, e, presentation);
  }

  protected SelectionPanel getMainContainer() {
    return (SelectionPanel) presentation.getWidget("episodeContainer");
  }

  public void SF_Gag_Reel_onOK(Object obj, Object e) { }
  public void SF_Blood_Money_Table_Read_onOK(Object obj, Object e) { }

  /**
   * Registers the deleted_Scenes control under the name "deleted_Scenes_Winner" and in
   * OPEN_MENU_GROUP; the onOpened handler above uses that same name as its prefix.
   */
  protected void GenerateControlsInfo( ) {
    mControlInfoMap.put("deleted_Scenes", "deleted_Scenes_Winner");
    mControlGroupsMap.put("deleted_Scenes", "OPEN_MENU_GROUP");
  }
  
}
