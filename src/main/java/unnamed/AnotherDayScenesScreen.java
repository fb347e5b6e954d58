/*
 * Screen controller that forwards each lifecycle and key event of its presentation to the
 * inherited TieredMenuController2 handler of the same kind, and plays the piece
 * "SF_DS_Another_Day_Another_Euro" through MenuUtility when that entry is confirmed.
 */
package unnamed;

/**
 * Function overrides for Scenes/Something_Stupid screen
 */
public class AnotherDayScenesScreen extends TieredMenuController2  {

public void deleted_Scenes_Something_Stupid_onLoad(Object sender, Object e) { onLoad(sender, e);}
public void deleted_Scenes_Something_Stupid_onUnload(Object sender, Object e) { onUnload(sender, e);	}
public void deleted_Scenes_Something_Stupid_onInit(Object sender, Object e) { onInit(sender, e);}
public void deleted_Scenes_Something_Stupid_onKeyPressed(Object sender, Object e) { onKeyPressed(sender, e);}
public void deleted_Scenes_Something_Stupid_onKeyReleased(Object sender, Object e) {onKeyReleased(sender, e);}
public void deleted_Scenes_Something_Stupid_onFocus(Object sender, Object e) {onFocus(sender, e);}

public void SF_DS_Another_Day_Another_Euro_onOK(Object sender, Object e) {
  MenuUtility.playVamPieceNoFlag("SF_DS_Another_Day_Another_Euro", sender, e, presentation);
}

protected SelectionPanel getMainContainer() {
	  // The widget named "sflist" is cast to SelectionPanel, so the presentation must hold one of
	  // that type under that name.
	  return (SelectionPanel) presentation.getWidget("sflist");
	}

protected void GenerateControlsInfo( ) {}

public void SF_Gag_Reel_onOK(Object obj, Object e) {
}

public void SF_Blood_Money_Table_Read_onOK(Object obj, Object e) {
}

}
