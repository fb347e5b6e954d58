/*
 * Screen controller that forwards its lifecycle and key events one-to-one to TieredMenuController2
 * and plays "SF_DS_The_Getaway" when that entry is confirmed.
 */
package unnamed;

/**
 * Function overrides for Scenes/Wiedersehen screen
 */
public class WiedersehenScenesScreen extends TieredMenuController2 {

public void deleted_Scenes_Wiedersehen_onLoad(Object sender, Object e) {onLoad(sender, e);}
public void deleted_Scenes_Wiedersehen_onUnload(Object sender, Object e) {onUnload(sender, e);}
public void deleted_Scenes_Wiedersehen_onInit(Object sender, Object e) {onInit(sender, e);}
public void deleted_Scenes_Wiedersehen_onKeyPressed(Object sender, Object e) {onKeyPressed(sender, e);}
public void deleted_Scenes_Wiedersehen_onKeyReleased(Object sender, Object e) {onKeyReleased(sender, e);}
public void deleted_Scenes_Wiedersehen_onFocus(Object sender, Object e) {onFocus(sender, e);}

public void SF_DS_The_Getaway_onOK(Object sender, Object e) {
  MenuUtility.playVamPieceNoFlag("SF_DS_The_Getaway", sender, e, presentation);
}

/**
 * Both handlers do nothing, so confirming these entries on this screen plays nothing.
 */
public void SF_Gag_Reel_onOK(Object obj, Object e) {}
public void SF_Blood_Money_Table_Read_onOK(Object obj, Object e) {}

protected SelectionPanel getMainContainer() {
  // Casts the "sflist" widget to SelectionPanel; a widget of another type under that name throws
  // ClassCastException.
  return ((SelectionPanel) presentation.getWidget("sflist"));
}

protected void GenerateControlsInfo( ) {}

}
