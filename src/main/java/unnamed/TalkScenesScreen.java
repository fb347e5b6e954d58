/*
 * Screen controller whose lifecycle and key handlers each forward to the inherited
 * TieredMenuController2 method of the same kind; confirming its one entry plays "SF_DS_CC_Mobile"
 * through MenuUtility.
 */
package unnamed;

/**
 * Function overrides for Scenes/Talk screen
 */
public class TalkScenesScreen extends TieredMenuController2  {

public void deleted_Scenes_Talk_onLoad(Object sender, Object e) {onLoad(sender, e);}
public void deleted_Scenes_Talk_onUnload(Object sender, Object e) {onUnload(sender, e);}
public void deleted_Scenes_Talk_onInit(Object sender, Object e) {onInit(sender, e);}
public void deleted_Scenes_Talk_onKeyPressed(Object sender, Object e) {onKeyPressed(sender, e);}
public void deleted_Scenes_Talk_onKeyReleased(Object sender, Object e) {onKeyReleased(sender, e);}
public void deleted_Scenes_Talk_onFocus(Object sender, Object e) {onFocus(sender, e);}

public void SF_DS_CC_Mobile_onOK(Object sender, Object e) {
  MenuUtility.playVamPieceNoFlag( "SF_DS_CC_Mobile", sender, e, presentation);
}

protected SelectionPanel getMainContainer() {
  // The "sflist" widget is cast to SelectionPanel, so it must be of that type.
  return (SelectionPanel) presentation.getWidget("sflist");
}

protected void GenerateControlsInfo( ) {}

/**
 * Empty handlers: confirming these entries here has no effect.
 */
public void SF_Gag_Reel_onOK(Object obj, Object e) {}
public void SF_Blood_Money_Table_Read_onOK(Object obj, Object e) {}

}
