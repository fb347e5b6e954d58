/*
 * Controls a special-features menu built around a selection panel of buttons. On init it finds the
 * panel and removes the commentary button when the current state is named "VAM". It then records
 * in ProjectSettings.VamsWithComm each "SF_" button whose title has an "ACOM" stream, and only
 * after that runs the inherited init. OK on a button opens a presentation when its id matches a
 * registered title; otherwise the id is treated as a playlist name. The remaining lifecycle and
 * key callbacks delegate to SubMenuController, with focus and activation also adjusting the arrows
 * and the highlight.
 */
package unnamed;

/**
 * <p>Description: The Special Features Menu class</p>
 */
public class ExtrasMenu2 extends SubMenuController {
	protected SelectionPanel sfList;
	
	protected String rightArrowID = "right_Arrow_SF";
	protected String leftArrowID = "left_Arrow_SF";
	protected String sfListID = "sflist";
	protected Widget commButton;
	protected String commButtonID = "Commentary";
        public static Widget lastSelectedOption;

	/**
	 * sfList is found here, before onInit, because the removal below and setVAMWithCommArray both
	 * use it.
	 */
	public void extrasMenu_onInit(Object sender, Object context) {		
		String stateName = AppRoot.getStateManager().getCurrentState().getStateName();
		sfList = (SelectionPanel) presentation.findWidget(sfListID);
				
		if (("VAM".equals(stateName))) {
			commButton = presentation.findWidget(commButtonID);
			// The commentary button is removed only in the "VAM" state, and only when the
			// presentation contains it.
			if (commButton != null)	sfList.removeChild(commButton);			
		} 
		bdTrackName = "special_features";
		//Collect the VAMs that have a commentary stream
		setVAMWithCommArray();
		onInit(sender, context);
	}
	
	/**
	 * Adds every VAM button whose title has an ACOM stream to
	 * ProjectSettings.VamsWithComm.
	 */	
	
	public void setVAMWithCommArray() {
				
		// Nothing is collected when the panel was not found.
		if (sfList == null) return;
				
		// Only ids that start with "SF_" are considered, e.g. "SF_Trailer" passes while
		// "Main_SF_1" is skipped. The contains check keeps repeated inits from adding a title that
		// is already recorded.
		for(int i=0;i<sfList.getChildren().size();i++) { 
			//Get VAM Button one by one
			Widget button = (Widget)sfList.getChild(i);
			
			//Check for only VAM buttons
			if (button.getId().indexOf("SF_")!=0) continue;
			String VAMTitleName = button.getId();

			//Ignore if already existing in array
			if (ProjectSettings.VamsWithComm.contains(VAMTitleName)) continue;
			
			//Get the title from controlRegistry 
			MediaTitle vamTitle = ControlRegistry.getInstance().findTitle(VAMTitleName);			
			if (vamTitle == null) continue;
			
			//Get streams of that VAM
			StreamProperty[] streams = vamTitle.getStreams();
			if (streams == null) continue;
			
			//Check if ACOM stream exists
			for (int j=0;j<streams.length;j++) {
				if ("ACOM".equals(streams[j].streamType)) {
					ProjectSettings.VamsWithComm.add(VAMTitleName);
				}
			}
		}
	}
	
	public void extrasMenu_onLoad(Object sender, Object context) {
            onLoad(sender, context);
	}

	public void extrasMenu_onActivate(Object sender, Object context) {													
		onActivate(sender, context);
		
		// Arrows are hidden and the selected child highlighted only when the last menu id recorded
		// by MenuUtility differs from this presentation's id.
		if (!MenuUtility.getLastMenuId().equals(presentation.getId())) {
			hideNavigationArrows();
			MenuUtility.highlightMenuItem((SkinnedWidget) getMainContainer().getChild(getMainContainer().getSelectedIndex()));
		}
		
		
	}
	
	public void extrasMenu_onUserEvent(Object sender, Object context) {
		// Only the commentary on and off stream events trigger AnimationSettings.show on this
		// presentation; other contexts are ignored.
		if (context instanceof StreamTypeParam) {
			String userEvent = ((StreamTypeParam)context).getStreamType();
			if ("commentary_extras_on".equals(userEvent)||"commentary_extras_off".equals(userEvent)) {
				AnimationSettings.getInstance().show(presentation,null,false);	
			}		
		}
	}

	public void extrasMenu_onKeyPressed(Object sender, Object context) {
		super.onKeyPressed(sender, context);
	}

	public void extrasMenu_onKeyReleased(Object sender, Object context) {
		super.onKeyReleased(sender, context);
	}

	public void extrasMenu_onDeactivate(Object sender, Object context) {
		onDeactivate(sender, context);
	}
	


	protected void initControls() {
		rightArrow = (WrappedControl) presentation.findWidget(rightArrowID);
		leftArrow = (WrappedControl) presentation.findWidget(leftArrowID);
		sfList = (SelectionPanel) presentation.findWidget(sfListID);
	}

	protected void initMenuParameters() {
            super.initMenuParameters();		
	}

	public void extrasMenu_onUnload(Object sender, Object context) {
		onUnload(sender, context);
	}


	public void extrasMenu_onFocus(Object sender, Object context) {				
		// An arrow is made visible only when its effective opacity is nonzero; an arrow at zero
		// opacity keeps its current visibility.
		if (rightArrow != null && rightArrow.getEffectiveOpacity()!=0) rightArrow.setVisible(true);
		if (leftArrow != null && leftArrow.getEffectiveOpacity()!=0) leftArrow.setVisible(true);
		onFocus(sender, context);		
	}
	


	@Override
	protected SelectionPanel getMainContainer() {
		return sfList;
	}

        public void sflist_onOK(Object sender, Object context) {
		Widget currentSelect = sfList.getChild(sfList.getSelectedIndex());
		String currentWidgetID = currentSelect.getId();
		
		//check if this button is a title button or a presentation button		
		MediaTitle t = ControlRegistry.getInstance().findTitle(currentWidgetID);
		
		// A null result from the registry means the id names no title, so it is handled as a
		// playlist name.
		if (t == null) {									
			String playlistName = currentWidgetID;			
			//Check for the playlist and load it			
			MenuUtility.checkPlaylistAndLoad(playlistName,presentation,currentSelect,context);				
		} else {
			MenuUtility.openPresentationForObject(currentSelect,context,presentation);
		}
		
	}

    @Override
    public void onOpened() {
        hideLeftRightArrows();
    }
    
    public void onPipPressed(Object sender, Object context) {
            // Records the sender through MenuUtility.rememberMenu before the pip presentation is
            // shown.
            MenuUtility.rememberMenu((Widget) sender);
            MenuUtility.showPipPresentation(sender, context, presentation);
    }
	
}
