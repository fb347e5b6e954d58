/*
 * Lays out a menu screen: it first sets the presentation itself to wrap-around off and orientation
 * 2, then handles three button lists and one selection panel, each found by name and changed only
 * when present. Inside each list, every named button is fetched, null-checked and given layer 10
 * and a position, some also hidden with setVisible(false). Each list is then set to orientation 0
 * with wrap-around on and moved to (0, 853); the panel gets the same orientation and wrap-around
 * but its own position.
 */
package unnamed;

public class MainMenuLayoutOne extends PresentationLayout {
	
	public void layout() {
        SkinnedWidget widget = null;
        ButtonList buttonList = null;
        SelectionPanel panel = null;
		
		
		
			
				// These two calls act on the presentation rather than a child and have no null
				// check, so they run even when none of the named children exist.
				presentation.setWrapAround (false);
			
				presentation.setOrientation(2);
			
		
		
		
		buttonList = (ButtonList)presentation.findChild("MainMenuContainer");
		if (buttonList != null) {
			widget = (SkinnedWidget)presentation.findChild("tm_PlayAllButton");
			if (widget != null) {
				widget.setLayer (10);
				widget.setPosition (190, 35);
			}
			widget = (SkinnedWidget)presentation.findChild("tm_EpisodesSelectionButton");
			if (widget != null) {
				widget.setLayer (10);
				// Of the four buttons in this list, only this one gets first coordinate 600; the
				// other three share (190, 35).
				widget.setPosition (600, 35);
			}
			widget = (SkinnedWidget)presentation.findChild("tm_SetupButton");
			if (widget != null) {
				widget.setLayer (10);
				widget.setPosition (190, 35);
			}
			widget = (SkinnedWidget)presentation.findChild("tm_ExtrasButton");
			if (widget != null) {
				widget.setLayer (10);
				widget.setPosition (190, 35);
			}
			buttonList.setOrientation(0);
			buttonList.setWrapAround (true);
			// Only this list gets a layer of its own, 20, higher than the 10 given to its buttons;
			// the other two lists keep whatever layer they already had.
			buttonList.setLayer (20);
			buttonList.setPosition (0, 853);
		}
		
		
		buttonList = (ButtonList)presentation.findChild("PopupContainer");
		if (buttonList != null) {
			widget = (SkinnedWidget)presentation.findChild("fpu_Close");
			if (widget != null) {
				widget.setLayer (10);
				widget.setPosition (257, 35);
			}
			widget = (SkinnedWidget)presentation.findChild("fpu_TopMenuButton");
			if (widget != null) {
				// Hidden through setVisible(false), yet still given layer and position, so its
				// placement is set even while it is not visible.
				widget.setVisible (false);
				widget.setLayer (10);
				widget.setPosition (391, 35);
			}
			widget = (SkinnedWidget)presentation.findChild("fpu_EpisodesSelectionButton");
			if (widget != null) {
				widget.setLayer (10);
				widget.setPosition (710, 35);
			}
			widget = (SkinnedWidget)presentation.findChild("fpu_SetupButton");
			if (widget != null) {
				widget.setLayer (10);
				widget.setPosition (190, 35);
			}
			widget = (SkinnedWidget)presentation.findChild("fpu_ExtrasButton");
			if (widget != null) {
				widget.setLayer (10);
				widget.setPosition (190, 35);
			}
			buttonList.setOrientation(0);
			buttonList.setWrapAround (true);
			
			buttonList.setPosition (0, 853);
		}
		
		
		buttonList = (ButtonList)presentation.findChild("AddedValueContainer");
		if (buttonList != null) {
			widget = (SkinnedWidget)presentation.findChild("vpu_Close");
			if (widget != null) {
				widget.setLayer (10);
				widget.setPosition (163, 35);
			}
			widget = (SkinnedWidget)presentation.findChild("vpu_TopMenuButton");
			if (widget != null) {
				widget.setVisible (false);
				widget.setLayer (10);
				widget.setPosition (357, 35);
			}
			// This block hides both its top-menu and extras buttons, so of its three buttons only
			// the close button is not hidden here.
			widget = (SkinnedWidget)presentation.findChild("vpu_ExtrasButton");
			if (widget != null) {
				widget.setVisible (false);
				widget.setLayer (10);
				widget.setPosition (711, 35);
			}
			buttonList.setOrientation(0);
			buttonList.setWrapAround (true);
			
			buttonList.setPosition (0, 853);
		}
		
		
			panel = (SelectionPanel)presentation.findChild("SDContainer");
			if (panel != null) {
				widget = (SkinnedWidget)presentation.findChild("sd_CloseButton");
		if (widget != null) {
			widget.setLayer (10);
			widget.setPosition (81, 0);
		}
		// The home button only gets a layer; its position is left unchanged.
		widget = (SkinnedWidget)presentation.findChild("sd_HomeButton");
		if (widget != null) {
			widget.setLayer (10);
		}
				// The panel gets the same orientation 0 and wrap-around as the button lists but is
				// moved to (500, 350) and given no layer.
				panel.setOrientation(0);
				panel.setWrapAround (true);
				panel.setPosition (500, 350);
			}
		
		
		
	}
	
}
