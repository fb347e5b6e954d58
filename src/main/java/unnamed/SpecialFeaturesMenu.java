/*
 * Acts as a special-features list controller: getMainContainer takes the "sflist" control, the
 * deleted_Scenes_Coushatta_ methods forward to inherited lifecycle handlers, and one OK handler
 * starts playback through MenuUtility.
 */
package unnamed;

/**
 * Special Features Menu.
 *
 */
public class SpecialFeaturesMenu extends TieredMenuController2 {

	/**
	 * Each forwarder passes sender and args unchanged, so behaviour under this prefix equals the
	 * inherited handler's.
	 */
	public void deleted_Scenes_Coushatta_onLoad(Object sender, Object args) { onLoad(sender, args); } 
	public void deleted_Scenes_Coushatta_onUnload(Object sender, Object args) { onUnload(sender, args); } 	
	public void deleted_Scenes_Coushatta_onInit(Object sender, Object args) { onInit(sender, args); } 
	public void deleted_Scenes_Coushatta_onKeyPressed(Object sender, Object args) { onKeyPressed(sender, args); } 
	public void deleted_Scenes_Coushatta_onKeyReleased(Object sender, Object args) { onKeyReleased(sender, args); } 
	public void deleted_Scenes_Coushatta_onFocus(Object sender, Object args) { onFocus(sender, args); } 
		
	public void SF_DS_The_Shells_Taste_Better_onOK(Object sender, Object args)
	{
        // Passes the same name that prefixes the handler, plus the presentation, to
        // MenuUtility.playVamPieceNoFlag.
        MenuUtility.playVamPieceNoFlag("SF_DS_The_Shells_Taste_Better", sender, args, presentation); 
	}
	
	@Override
	protected SelectionPanel getMainContainer() 
	{
		return (SelectionPanel)this.presentation.getControl("sflist");
	}
	
	public void SF_Gag_Reel_onOK(Object sender, Object args)	{	}
	public void SF_Blood_Money_Table_Read_onOK(Object sender, Object args)	{	}

    @Override
    protected void GenerateControlsInfo()
    {
    }

}
