package unnamed;

public class BookmarksMessagesMenu extends BaseMenuController{
	
	private WrappedControl bk_added_control;
	private WrappedControl  max_bk_control;
	
	public void bookmarksMessagesMenu_onLoad(Object sender, Object payload) {
		
		//The payload selects which of the two message controls is shown.
		bk_added_control = (WrappedControl) presentation.findControl("bookmark_Added");
		max_bk_control = (WrappedControl) presentation.findControl("maximum_Bookmarks");
		
		
		// Payload 0 shows "bookmark added" and 2 shows "maximum reached". A null payload or any
		// other value shows nothing.
		if((payload != null) && (((Integer)payload).intValue() == 0)){			//bookmark added 
			fadeInControl(bk_added_control);
		}else 	if((payload != null) && (((Integer)payload).intValue() == 2))		//bookmark max reached
			fadeInControl(max_bk_control);
		
	}
	
	private void fadeInControl(WrappedControl control){
		//Hide both messages before showing the requested one.
		max_bk_control.setOpacity(0);
		bk_added_control.setOpacity(0);
		
		// Repainting after hiding and again after showing draws the cleared state before the
		// chosen message appears.
		SpriteRenderer.getInstance().paintDirtyRegions();
		control.setOpacity(1);
		SpriteRenderer.getInstance().paintDirtyRegions();
	}
	
	protected SelectionPanel getMainContainer() {
		return null;
	}

}
