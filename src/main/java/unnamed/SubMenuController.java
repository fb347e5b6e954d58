/*
 * Base behaviour for second-level menus that open below a parent menu and can in turn open a child
 * menu. The static lastSelectedOptionID is shared by every instance and records which option
 * opened a child, while openChildMenu and openedFromChild track the open child and whether focus
 * just came back from it. buttonOnOk opens or toggles children, onFocus and onOpened restyle
 * options as focus moves, onKeyPressed routes arrow keys, and CreateAnimation slides the column in
 * on open and out on unload.
 */
package unnamed;

import java.awt.event.KeyEvent;
import java.util.LinkedList;

public abstract class SubMenuController extends BaseMenuController {

	/**
	 * Set when focus returns from a child menu so that the next key press is swallowed.
	 */
	private boolean openedFromChild = false;
	private MenuPresentation openChildMenu = null;
	public static String lastSelectedOptionID;
	private Widget lastSelectedOption = null;
	/**
	 * Set when a menu opens while MenuUtility is not ready; buttonOnOk then passes
	 * "removeFocusFromChild" as event data, and onOpened highlights instead of dimming.
	 */
	protected boolean removeFocusFromChild = false;
	/**
	 * False until the first onOpened after init; later calls only dim the widget and clear
	 * removeFocusFromChild.
	 */
	boolean hackFlag = false ;
	
	protected void onInit(Object sender, Object data) {
		// Cleared on each init so the next onOpened takes the full first-open path.
		hackFlag = false;
		MenuAnimations.resetList(this.presentation.controlList);
		super.onInit(sender, data);
	}

	protected void openFromChild(Object sender, Object data) {
	}
	
	protected void openFromParent(Object sender, Object data){
		
		// Dims everthing but last selected option
		if(lastSelectedOptionID != null){
			// Only the first child is checked; it is disabled unless it is the remembered option.
			Widget focusControl = this.getMainContainer().getChild(0);
			if( !(focusControl.getId().equals(lastSelectedOptionID))){
				MenuUtility.disableMenuItem(focusControl);				
			}//end if
		}//end if
		
		CreateAnimation(true);
		// Highlights last selected option and ensures that it has focus
		if(lastSelectedOptionID != null){
			// The remembered option is reselected, marked selected and given focus at layer 10 so
			// it draws above the column.
			Widget controlWdgt = this.presentation.getControl(lastSelectedOptionID);
			this.getMainContainer().selectChild(controlWdgt);
			controlWdgt.setSelected(true);
			this.getMainContainer().setSelectedChild(controlWdgt);

			// A set ready flag is consumed here; when it was not set, removeFocusFromChild is
			// raised instead.
			if (MenuUtility.isMenuReady())
			{
				MenuUtility.setMenuReady(false);
			} else {
				removeFocusFromChild = true;
			}
			// Ensure button has highest layer index
			presentation.focusControlAt(10, controlWdgt);
		}//end if
	}
	
	protected void onFocus(Object sender, Object data) {
		// A MenuPresentation as data means focus came back from that child: the current item is
		// activated and the child is remembered.
		if(data instanceof MenuPresentation){ 
			MenuUtility.activateMenuItem(
					(SkinnedWidget)this.getMainContainer().getChild(
							this.getMainContainer().getSelectedIndex()), 
							data, true);
			this.openedFromChild = true;
			this.openChildMenu = (MenuPresentation)data;
		}//end if
		
		// Apply selection factors
		if(lastSelectedOption != null){
			// The option stays highlighted when it belongs to OPEN_MENU_GROUP and maps to the open
			// child; otherwise it is only re-enabled.
			if(mControlGroupsMap != null && mControlInfoMap != null){
				// Undimm menu option selected
				Object temp = mControlGroupsMap.get(lastSelectedOption.getId());
				if (temp != null && temp.equals("OPEN_MENU_GROUP") &&
				this.openChildMenu.getId().equals((String)mControlInfoMap.get(lastSelectedOption.getId()))){
					MenuUtility.highlightMenuItem(lastSelectedOption);
				}else{
					// Highlights button
					MenuUtility.enableMenuItem(lastSelectedOption);	
				}//end if
			}else{
				// Highlights button
				MenuUtility.enableMenuItem(lastSelectedOption);}
		}//end if
		
		
		SpriteRenderer.getInstance().paintDirtyRegions();
		VenueClientWrapper.getInstance().logAppMessage(
				MenuUtility.buildMenuPath(this.bdTrackName));
	}
	
	protected void onOpened(SkinnedWidget controlWdgt, String controlMenuId)
	{
		if (hackFlag) {
			if (!removeFocusFromChild)
			{
				MenuUtility.dimMenuItem(controlWdgt);	
				SpriteRenderer.getInstance().paintDirtyRegions();
			}
			removeFocusFromChild = false;
			return;
		}
		
		if (removeFocusFromChild)
		{
			
			// Finds the opened menu's main container through its first control's parent and
			// disables its current child.
			Widget topmostChild = ((SelectionPanel)((Widget)((MenuBase)AnimationSettings.getInstance().findMenu(controlMenuId).getController()).getMainContainerControls().get(0)).getParent()).getCurrentChild();
			if (topmostChild != null)
				MenuUtility.disableMenuItem(topmostChild);							// Hide and dim the option currently high-lighted

			MenuUtility.setButtonState(controlWdgt, "activateSkin");	// Set child button to active state

			MenuUtility.highlightMenuItem(controlWdgt);							// High-light button with skin only
			
			SpriteRenderer.getInstance().paintDirtyRegions();
		}else{
			
			MenuUtility.dimMenuItem(controlWdgt);				
		}//end if
		
		
		hackFlag = true;
	}	
	
	/**
	 * Records the pressed option, then closes any open child. Pressing the option whose menu is
	 * already open only closes it, re-enables the option and returns; otherwise the option is
	 * dimmed and its menu opened.
	 */
	protected void buttonOnOk(Object sender, Object data, String controlMenuId){
		lastSelectedOption = (Widget)sender;
		String previouslySelectedOptionID = lastSelectedOptionID;
		lastSelectedOptionID = ((Widget)sender).getId();
		// remove selection highlight and show new top item if it is ready.
		// null if user hits OK more than once in quich succesion
		if(openChildMenu != null){
			// Cleared whenever a child was open, so after switching menus no option id is
			// remembered.
			lastSelectedOptionID = null;
			AnimationSettings.getInstance().closeMenu(this.openChildMenu, this.openChildMenu, data, false);
			if (controlMenuId.equals(openChildMenu.getId())) {
				// reset primed child
				openChildMenu = null;
				
				// Resettle on select option and dimm
				if (previouslySelectedOptionID != null)
					MenuUtility.disableMenuItem(presentation.getControl(previouslySelectedOptionID));
				
				MenuUtility.enableMenuItem((Widget)sender);
				return;
			} else {
				if (previouslySelectedOptionID != null) {
					MenuUtility.disableMenuItem(presentation.getControl(previouslySelectedOptionID));
				}
			}
		}//end if
		
		MenuUtility.dimMenuItem((Widget)sender);
		SpriteRenderer.getInstance().paintDirtyRegions();
		
		if (removeFocusFromChild) //support disappearing pop-ups
			data="removeFocusFromChild";
		MenuUtility.openPresentationWithEvent(controlMenuId, this.presentation, sender, data);
	}
	
	public static final int SecondTierAnimationShift = 100;
	private int shift;
	
	protected void onKeyPressed(Object sender, Object data) {
	   	// Key presses are ignored while the presentation is inactive.
	   	if (this.presentation.isActive() == false) return;
		// Ignore the first key press after focus returns from a child menu
		
		if (this.openedFromChild) {
			this.openedFromChild = false;
			return;
		}//end if
		
		switch( ((KeyEvent)data).getKeyCode() ){ 
		case KeyEvent.VK_LEFT:
		case KeyEvent.VK_RIGHT:
			this.startHoldTimer(sender, data); 
			break;
		// Up closes the open child first, then this menu.
		case KeyEvent.VK_UP:
				//close self
				if( openChildMenu != null ){
					AnimationSettings.getInstance().closeMenu(this.openChildMenu, this.openChildMenu, data, false);
					this.openChildMenu = null;
				}
				AnimationSettings.getInstance().closeMenu(this.presentation, this.presentation, data, false);
            break;			
		// Down hands focus to an open child, or closes this menu when there is none.
		case KeyEvent.VK_DOWN:
			if(openChildMenu != null){
				focusChild();             
				openChildMenu = null ;
			} else {		     
				AnimationSettings.getInstance().closeMenu(this.presentation, this.presentation, data, false);
			}
			break;		
		} //end switch
	}

	/**
	 * Requires openChildMenu to be set: the current option is dimmed if it opened that child
	 * through OPEN_MENU_GROUP and disabled otherwise, then focus passes to the child.
	 */
	protected void focusChild(){
		// Closes vertical menu
        lastSelectedOption = this.getMainContainer().getCurrentChild();
        // Dim last selected option
        // dims child, unless it is marked as persistant
        if(mControlGroupsMap != null && mControlInfoMap != null){
			Object temp = this.mControlGroupsMap.get(lastSelectedOption.getId());
			if (temp != null && temp.equals("OPEN_MENU_GROUP") &&
					this.openChildMenu.getId().equals((String)this.mControlInfoMap.get(lastSelectedOption.getId()))){
				MenuUtility.dimMenuItem(lastSelectedOption);
			}else{
				MenuUtility.disableMenuItem(lastSelectedOption);				
			}//end if
        }else{
			MenuUtility.disableMenuItem(lastSelectedOption);}

		this.presentation.setFocusOwner(presentation, null);
		this.openChildMenu.notifyFocus(this.openChildMenu, "focuseFromParent");
	}
	

	protected void onUnload(Object sender, Object data) {
		// A "no" value skips the exit animation; the timers are stopped either way.
		if( !("no".equals(data))){// supports the removeFocusFromChild case
			applyExitAnimation(data);
		}
		
		// clean up the hold timer
		synchronized (this) {
			this.holdTimerThread.stop();
			if(this.startHoldTimer != null){
				this.startHoldTimer.stop();
				this.startHoldTimer = null;
			}//end if
			// Reset so the next menu starts without the held-key animation.
			this.enableHoldAnimation = false; // cycle animation									      
			this.lastKeyPressed = -1;
		}//end synch
	}
	
	// Overide this method to laod a requested Exit Animation
	protected void applyExitAnimation(Object data) {
			CreateAnimation(false);
   	}
	
	/**
	 * Splits the top menu's main column at its selected item. If the index is at most half the
	 * size, the items after it are excluded and upToDown is false; otherwise the item and all
	 * those above it are excluded and upToDown is true. Ids ending in "close" are never excluded.
	 * Example: with 6 items, index 2 excludes 3 to 5, while index 4 excludes 4 down to 0. The
	 * shift is this container's height minus 2.
	 */
	private void CreateAnimation(boolean reverse) {
		LinkedList mainControls =  ((BaseMenuController)this.presentation.getTopPresentation().
				getController()).getMainContainerControls();
		
		if (mainControls != null && mainControls.size() > 0) {
			SelectionPanel container =(SelectionPanel)((SceneNode)mainControls.get(0)).getParent();
            boolean upToDown = true;
            LinkedList excludedlist = new LinkedList();
            int separateIndex=container.getSelectedIndex();
            int containerSize=container.getChildren().size();
            if(separateIndex<=containerSize/2)
            {
            	upToDown = false;
            	for (int index=separateIndex+1; index<containerSize; index++)
            	{
            		if(!container.getChild(index).getId().toLowerCase().endsWith("close"))
            			excludedlist.add(container.getChild(index));
            	}
            }
            else
            {
            	for (int index=separateIndex; index>=0; index--)
            	{
            		if(!container.getChild(index).getId().toLowerCase().endsWith("close"))
            			excludedlist.add(container.getChild(index));
            	}
            	
            }
            shift = this.getMainContainer().getHeight()-2; 
			MenuAnimations.slideColumn(this.presentation.controlList, reverse, upToDown, excludedlist, shift);
        }
	}

	/**
	 * Runs the base draw, then slides the column in.
	 */
	protected void openDraw(Object sender, Object data) {
		super.openDraw(sender, data);
		
		CreateAnimation(true);
	}
	
}//end class
