/*
 * Screen controller whose handlers carry the "deleted_Scenes_Winner" prefix, the same name
 * WinnerEpisodeMenu maps its deleted_Scenes control to. Its lifecycle and key events forward to
 * the inherited TieredMenuController2 methods, and each of its three entries plays one named piece
 * through MenuUtility.
 */
package unnamed;

/**
 * Function overrides for Scenes/Winner screen
 */
public class WinnerScenesScreen extends TieredMenuController2 {

public void deleted_Scenes_Winner_onLoad(Object sender, Object e) { onLoad(sender, e); }
public void deleted_Scenes_Winner_onUnload(Object sender, Object e) { onUnload(sender, e); }
public void deleted_Scenes_Winner_onInit(Object sender, Object e) { onInit(sender, e); }
public void deleted_Scenes_Winner_onKeyPressed(Object sender, Object e) { onKeyPressed(sender, e); }
public void deleted_Scenes_Winner_onKeyReleased(Object sender, Object e) { onKeyReleased(sender, e); }
public void deleted_Scenes_Winner_onFocus(Object sender, Object e) { onFocus(sender, e); }

/**
 * The play-all entry uses the same playVamPieceNoFlag call as the single scenes, only with its own
 * piece name.
 */
public void SF_DS_Playall_onOK(Object sender, Object e) {
  MenuUtility.playVamPieceNoFlag("SF_DS_Playall", sender, e, presentation);
}

public void SF_DS_Destroying_the_Evidence_onOK(Object sender, Object e) {
  MenuUtility.playVamPieceNoFlag("SF_DS_Destroying_the_Evidence", sender, e, presentation);
}

public void SF_DS_Clean_Up_onOK(Object sender, Object e) {
  MenuUtility.playVamPieceNoFlag("SF_DS_Clean_Up", sender, e, presentation);
}

public void SF_Gag_Reel_onOK(Object obj, Object e) {}
public void SF_Blood_Money_Table_Read_onOK(Object obj, Object e) {}

protected SelectionPanel getMainContainer() {
  return ((SelectionPanel) presentation.getWidget("sflist"));
}

protected void GenerateControlsInfo( ) {

}
}
