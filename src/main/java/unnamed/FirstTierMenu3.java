/*
 * Specializes the first-tier menu for a layout that pairs the main menu container with an mmp
 * container holding maximized and minimized lists. Up from the first item of a container with
 * orientation 1 passes to the inherited handler when the mmp area is visible. Down from the mmp
 * container returns focus to the main container and sets navigateFromMMP, so the next Down
 * navigation returns the container's current child. Up and Down presses start a hold timer whose
 * ticks keep moving the selection while enableHoldAnimation is set. Several extras, setup and
 * scenes key handlers are overridden to do nothing.
 */
package unnamed;

import java.awt.event.KeyEvent;

/**
 * <p>Description: First Tier Menu </p>
 */
public class FirstTierMenu3 extends FirstTierMenu {

	boolean navigateFromMMP = false;
	
	/**
	 * first Tier Menu3 on Init
	 *
	 * @param sender sender
	 * @param context context
	 */

	@Override
	public void firstTierMenu_onInit(Object sender, Object context) {				
		MenuUtility.setFadeLevel(1.0f);
		navigateFromMMP = false;
		super.firstTierMenu_onInit(sender, context);
		// Screen bounds used by MenuAnimations to decide which sliding buttons fall outside the
		// visible area are taken from the main container.
		MenuAnimations.setScreenHeight(mainMenuContainer.getHeight());
		MenuAnimations.setScreenTop(mainMenuContainer.getY());
	}

	
	/**
	 * don't generate controls in menu3
	 */
	@Override
	protected void GenerateControlsInfo() {
	}
		
	/**
	 * go to the selection panel up case
	 *
	 * @param sender press key sender
	 * @param context press key context
	 */
	
	@Override
	public void MainMenuContainer_onKeyPressed(Object sender, Object context) {
		currentContainerOnKeyPressed(sender, context);
	}
	
	/**
	 * Only Up is handled, and only when the container has orientation 1, its first item is
	 * selected and the mmp area is visible; every other key is ignored here.
	 */
	private void currentContainerOnKeyPressed(Object sender, Object context) {
		if (!presentation.isActive()) return;
		switch (((KeyEvent) context).getKeyCode()) {
		case KeyEvent.VK_UP:
			// orientation 1 is the horizontal layout
			if (currentContainer.getOrientation()==1 && currentContainer.getSelectedIndex()==0 && isMMPVisible()) {
				super.MainMenuContainer_onKeyPressed(sender, context);
			}
			break;		
		}
	}
	
	@Override
	public Widget navigateToControl(Widget currentControl, int keyCode) {
		// One-shot flag: the first Down navigation after leaving the mmp container answers with
		// the container's current child and clears the flag; all other cases use the inherited
		// navigation.
		if ((navigateFromMMP == true)&&(keyCode == KeyEvent.VK_DOWN)) {
			navigateFromMMP = false;
			return (Widget)currentContainer.getCurrentChild();
		}
		Widget newControl = super.navigateToControl(currentControl,keyCode);
		return newControl;
	}
	
    public void mmpcontainer_onKeyPressed(Object sender, Object context) {		
    	if (!presentation.isActive()) return;
        switch (((KeyEvent) context).getKeyCode()) {
        case KeyEvent.VK_UP:
        	super.mmpcontainer_onKeyPressed(sender, context);
        	break;
        // Down leaves the mmp container. Focus goes to the main menu, the selector and current
        // item become fully visible, and the maximized list is swapped for the minimized one.
        // Player state is then refreshed, the timer restarted and the close button hidden.
        case KeyEvent.VK_DOWN:
        	ButtonSound.play();
        	presentation.setFocus(mainMenuContainer);
        	navigateFromMMP = true;
        	
        	setSelectorVisibility(true);
        	getMainContainer().getCurrentChild().setOpacity(1.0f);
        	mmpMaximizedList.setVisible(false);            			
			mmpMinimizedList.setVisible(true);
			// Selects the minimized child at the maximized list's selected index, which relies on
			// both lists having matching child positions.
			mmpMinimizedList.selectChild(mmpMinimizedList.getChild(mmpMaximizedList.getSelectedIndex()));
			PlayerState.getInstance().refresh();
			timer.start(presentation);
			mmpCloseBtn.setVisible(false);
        	break;
        case KeyEvent.VK_RIGHT:
        	super.mmpcontainer_onKeyPressed(sender, context);
        	break;
        case KeyEvent.VK_LEFT:
        	super.mmpcontainer_onKeyPressed(sender, context);
        	break;
        }   
    }
	
	
	
	/**
	 * deal with the event when the user press a key
	 *
	 * @param sender
	 * @param context
	 */

	public void firstTierMenu_onKeyPressed(Object sender, Object context) {
		int keyCode = ((KeyEvent) context).getKeyCode();

		// Left and Right while the mmp container or its close button has focus skip onKeyPressed;
		// every other key goes there.
		if(((presentation.getFocused() == mmpContainer)||(presentation.getFocused() == mmpCloseBtn))
				&&((keyCode == KeyEvent.VK_RIGHT)||(keyCode == KeyEvent.VK_LEFT))){
		}
		else{
			onKeyPressed(sender, context);
		}	
		// The yellow key is handled only while the presentation is active and focus is outside the
		// mmp controls; handle911Case and handle7669Case receive every key code.
		if(keyCode==KeyCodes.YELLOW_KEY &&presentation.isActive()
				&&(presentation.getFocused() != mmpContainer)&&(presentation.getFocused() != mmpCloseBtn)){
			handleYellowKey(context);
		}
		handle911Case(keyCode);
		handle7669Case(keyCode);
	}

	/**
	 * on Hold Timer Tick
	 *
	 * @param tickCount number of elapsed timer ticks
	 */
	@Override
	public void onHoldTimerTick(int tickCount) {		
    	// Acts only on ticks that are multiples of keyReleaseTimerTickDuration, e.g. with a
    	// duration of 5, ticks 5, 10 and 15 move the selection while ticks 1 to 4 do nothing. In
    	// popup mode each step also sends the reset command for the popup timer.
    	if (!presentation.isActive()) return;
		synchronized (this) {
			if (enableHoldAnimation) {
				if (tickCount % keyReleaseTimerTickDuration == 0) {
			        if (ProjectSettings.isPopupMode) {
			            AnimationSettings.getInstance().sendCommand("", "resetPUTimer");
			        }
			        
					SelectionPanel mainContainer = getMainContainer();
					if (mainContainer==null) return;
						
					if (lastKeyPressed == KeyEvent.VK_DOWN) {
						mainContainer.selectNext(KeyEvent.VK_DOWN);
						if (isRequireDrawOnHold) {
							SpriteRenderer.getInstance().paintDirtyRegions();
						}
					} else if (lastKeyPressed == KeyEvent.VK_UP) {
						// Held Up at the first item of an orientation-1 container moves to the mmp
						// area only when the bridge is available; otherwise the selection stays
						// put.
						if (currentContainer.getOrientation()==1 && currentContainer.getSelectedIndex()==0 && isMMPVisible()) {
							if (BridgeManager.getInstance().isAvailable() && isMMPVisible()) {
								navigateToMMP();			
							}
						} else {														
							mainContainer.selectPrevious(KeyEvent.VK_UP);
							if (isRequireDrawOnHold) {
								SpriteRenderer.getInstance().paintDirtyRegions();
							}
						}
					}
				}
			}
		}
	}

	/**
	 * on key pressed
	 *
	 * @param sender
	 * @param context
	 */
	@Override
	protected void onKeyPressed(Object sender, Object context) {

		// Only Up and Down do anything: they start the hold timer, whose ticks then move the
		// selection; other keys are dropped.
		if (!presentation.isActive()) return;
		switch (((KeyEvent) context).getKeyCode()) {
        case KeyEvent.VK_UP:
        case KeyEvent.VK_DOWN:
            startHoldTimer(sender, context);
            break;
		}
	}

	/**
	 * These overrides give the extras, setup and scenes buttons no key handling of their own in
	 * this menu.
	 */
	@Override
	public void tm_ExtrasButton_onKeyPressed(Object sender, Object context) {
		return;
	}
	@Override
	public void fpu_ExtrasButton_onKeyPressed(Object sender, Object context) {
		return;
	}
	@Override
	public void vpu_ExtrasButton_onKeyPressed(Object sender, Object context) {
		return;
	}

	@Override
	public void puav_ExtrasButton_onKeyPressed(Object sender, Object context) {
		return;
	}
	
	@Override
	public void tm_SetupButton_onKeyPressed(Object sender, Object context) {
		return;
	}

	@Override
	public void fpu_SetupButton_onKeyPressed(Object sender, Object context) {
		return;
	}
	@Override
	public void tm_scenes_onKeyPressed(Object sender, Object context) {
		return;
	}

	@Override
	public void fpu_Scenes_onKeyPressed(Object sender, Object context) {
		return;
	}
	
	@Override
	public void firstTierMenu_onFocus(Object sender, Object context) {
		// When focus arrives through Down, the selection moves one item forward, wrapping from the
		// last item to 0; e.g. with 4 children, index 3 becomes 0 and index 1 becomes 2. The old
		// item is disabled and deselected before the new one is selected, and the base focus
		// handling runs in every case.
		if(context instanceof KeyEvent && ((KeyEvent)context).getKeyCode() == KeyEvent.VK_DOWN) {
			int index = 0;
			if (currentContainer.getSelectedIndex() != (currentContainer.getChildren().size()-1)) {
			    index = currentContainer.getSelectedIndex()+1;
			}
			MenuUtility.disableMenuItem(currentContainer.getCurrentChild());
			currentContainer.getCurrentChild().setSelected(false);
			currentContainer.selectChild(currentContainer.getChild(index));
			currentContainer.setSelectedChild(currentContainer.getChild(index));
		}
		super.firstTierMenu_onFocus(sender, context);
		
	}
}
