/*
 * Runs the special-features list menu. Init looks up the "sflist" control, sets the track name,
 * registers the list through setVAMWithCommArray, then runs the base init. Other handlers forward
 * to the base controller, except that level-4 PresentationEvent unfocus events are ignored and OK
 * on the list does nothing.
 */
package unnamed;

public class ExtrasMenu3 extends  TieredMenuController2 {
	
	protected SelectionPanel sfList;
	protected String sfListID = "sflist";
	
	public void extrasMenu_onInit(Object source, Object event) 
	{
		sfList = (SelectionPanel) presentation.getControl(sfListID);
		bdTrackName = "special_features";
		
		// Registration happens before super.onInit, while sfList is already resolved.
		setVAMWithCommArray(sfList);
		
		super.onInit(source, event);
	}

	protected SelectionPanel getMainContainer() 
	{
		return sfList;
	}


	public void extrasMenu_onLoad(Object source, Object event) {
	    super.onLoad(source, event);
	}
	
	public void extrasMenu_onKeyPressed(Object source, Object event) {
		onKeyPressed(source, event);	
	}
	
	public void extrasMenu_onKeyReleased(Object source, Object event) {
		onKeyReleased(source, event);	
	}
	
	public void extrasMenu_onUnload(Object source, Object event) {
		super.onUnload(source, event);
	}
	
	public void extrasMenu_onFocus(Object source, Object event) {
		super.onFocus(source, event);	
	}
	
	/**
	 * Only PresentationEvent unfocus events at level 4 are dropped; everything else reaches the
	 * base class.
	 */
	public void extrasMenu_onUnfocus(Object source, Object event) {
		if (!(event instanceof PresentationEvent) ||
				((PresentationEvent) event).level != 4) {
			super.onUnfocus(source, event);
		}
	}
	
	public void sflist_onOK(Object source, Object event)
	{
	}
}
