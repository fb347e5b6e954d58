/*
 * Arranges the main menu presentation. Wrap-around is turned off and orientation 2 is set on the
 * presentation, then four named containers and their buttons are configured. Each container that
 * is found has its buttons set to layer 10 at a fixed position, with some of them hidden. The
 * container itself then gets orientation 0, wrap-around on and a fixed position. When a container
 * is not found, its whole block is skipped, including every button lookup inside it, so buttons
 * are touched only when their container exists.
 */
package unnamed;

public class MainMenuAltLayout extends BaseScreen {
	
	@Override
	public void arrange() {
		// These two settings apply to the presentation as a whole, before any container is looked
		// up.
		presentation.setWrapAround(false);
        presentation.setOrientation(2);

        /////////////////////////////
        //MainMenuContainer buttons//
        /////////////////////////////
        ButtonList menuContainer = (ButtonList) presentation.find("MainMenuContainer");
        // Casting a null result is allowed in Java, so this check is what skips the block when the
        // container is absent; a control of another type under this name throws ClassCastException
        // instead.
        if (menuContainer != null) {
        	SkinnedWidget playAll = (SkinnedWidget) presentation.find("tm_PlayAllButton");
        	if (playAll != null)
        	{
        		playAll.setLayer(10);
        		// The play-all, setup and extras buttons all receive the position (190, 35); only
        		// the episodes button differs, at x 600.
        		playAll.setPosition(190, 35);
        	}
        	SkinnedWidget episodesSelect = (SkinnedWidget) presentation.find("tm_EpisodesSelectionButton");
        	if (episodesSelect != null)
        	{
        		episodesSelect.setLayer(10);
        		episodesSelect.setPosition(600, 35);
        	}
        	SkinnedWidget setup = (SkinnedWidget) presentation.find("tm_SetupButton");
        	if (setup != null)
        	{
        		setup.setLayer(10);
        		setup.setPosition(190, 35);
        	}
        	SkinnedWidget extras = (SkinnedWidget) presentation.find("tm_ExtrasButton");
        	if (extras != null)
        	{
        		extras.setLayer(10);
        		extras.setPosition(190, 35);
        	}
        	
        	menuContainer.setOrientation(0);
        	menuContainer.setWrapAround(true);
        	// The container gets layer 20, a higher value than the 10 given to each of its
        	// buttons. The popup and added-value containers below get no layer here.
        	menuContainer.setLayer(20);
        	menuContainer.setPosition(0, 853);
        }
        
        //////////////////////////////
        //PopupContainer (for FPU)  //
        //////////////////////////////
        ButtonList popupContainer = (ButtonList) presentation.find("PopupContainer");
        if (popupContainer != null) {
        	SkinnedWidget back = (SkinnedWidget) presentation.find("fpu_Close");
        	if (back != null)
        	{
        		back.setLayer(10);
        		back.setPosition(257, 35);
        	}
        	SkinnedWidget mainMenu = (SkinnedWidget) presentation.find("fpu_TopMenuButton");
        	if (mainMenu != null)
        	{
        		// This button is hidden, but it is still given a layer and a position, so those
        		// values hold if it is made visible.
        		mainMenu.setVisible(false);
        		mainMenu.setLayer(10);
        		mainMenu.setPosition(391, 35);
        	}
        	SkinnedWidget submenu1 = (SkinnedWidget) presentation.find("fpu_EpisodesSelectionButton");
        	if (submenu1 != null)
        	{
        		submenu1.setLayer(10);
        		submenu1.setPosition(710, 35);
        	}
        	SkinnedWidget submenu2 = (SkinnedWidget) presentation.find("fpu_SetupButton");
        	if (submenu2 != null)
        	{
        		submenu2.setLayer(10);
        		submenu2.setPosition(190, 35);
        	}
        	SkinnedWidget submenu3 = (SkinnedWidget) presentation.find("fpu_ExtrasButton");
        	if (submenu3 != null)
        	{
        		submenu3.setLayer(10);
        		submenu3.setPosition(190, 35);
        	}
        	
        	// The popup container uses the same orientation, wrap-around and position (0, 853) as
        	// the main menu container, but no layer is set for it.
        	popupContainer.setOrientation(0);
        	popupContainer.setWrapAround(true);
        	popupContainer.setPosition(0, 853);
        }
        
        /////////////////////////////
        //AddedValueContainer (VPU)//
        /////////////////////////////
        ButtonList addedValueContainer = (ButtonList) presentation.find("AddedValueContainer");
        if (addedValueContainer != null) {
        	SkinnedWidget back = (SkinnedWidget) presentation.find("vpu_Close");
        	if (back != null)
        	{
        		back.setLayer(10);
        		back.setPosition(163,35);
        	}
        	SkinnedWidget mainMenu = (SkinnedWidget) presentation.find("vpu_TopMenuButton");
        	if (mainMenu != null)
        	{
        		mainMenu.setVisible(false);
        		mainMenu.setLayer(10);
        		mainMenu.setPosition(357, 35);
        	}
        	SkinnedWidget episodeAction = (SkinnedWidget) presentation.find("vpu_ExtrasButton");
        	if (episodeAction != null)
        	{
        		// Both this button and the top-menu button are hidden, so the close button is the
        		// only one in this block that is not hidden here.
        		episodeAction.setVisible(false);
        		episodeAction.setLayer(10);
        		episodeAction.setPosition(711, 35);
        	}
            
            addedValueContainer.setOrientation(0);
        	addedValueContainer.setWrapAround(true);
        	addedValueContainer.setPosition(0, 853);
        }
        
        //////////////////////
        //SelectionPanel    //
        //////////////////////
        SelectionPanel sdContainer = (SelectionPanel) presentation.find("SDContainer");
        // A control named SDContainer must be a SelectionPanel, not a ButtonList, or the cast
        // above throws ClassCastException.
        if (sdContainer != null) {
        	SkinnedWidget homeBtn = (SkinnedWidget) presentation.find("sd_CloseButton");
        	if (homeBtn != null)
        	{
        		homeBtn.setLayer(10);
        		homeBtn.setPosition(81, 0);
        	}
        	SkinnedWidget homeBtn2 = (SkinnedWidget) presentation.find("sd_HomeButton");
        	if (homeBtn2 != null)
        	{
        		// Only the layer is set for this button; its position is left as it was.
        		homeBtn2.setLayer(10);
        	}
        	
        	sdContainer.setOrientation(0);
        	sdContainer.setWrapAround(true);
        	// The panel is placed at (500, 350), apart from the row at y 853 used by the three
        	// button lists.
        	sdContainer.setPosition(500, 350);
        }
	}

}
