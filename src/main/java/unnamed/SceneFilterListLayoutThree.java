/*
 * Lays out a scene-filter list screen by looking up named children of the inherited presentation
 * and changing layer, position or visibility only when a lookup is non-null. The background sits
 * on layer -200 at (120, 0), both arrows use first coordinate 185, the list moves to (179, 215),
 * and the label is hidden yet placed.
 */
package unnamed;

public class SceneFilterListLayoutThree extends PresentationLayout {
	
	public void layout() {
        SkinnedWidget widget = null;
        ButtonList buttonList = null;
        WrappedControl shape = null;
        
		
		
		
			shape = (WrappedControl)presentation.findChild("bg");
			if (shape != null) {
				shape.setLayer(-200);
				shape.setPosition (120, 0);
			}
		
		
		
		
			shape = (WrappedControl)presentation.findChild("downArrow");
			if (shape != null) {
				shape.setPosition (185, 811);
			}
		
		
			// Here the up arrow sits at 160 rather than 168, still bracketing the list's 215 with
			// the down arrow's 811.
			shape = (WrappedControl)presentation.findChild("upArrow");
			if (shape != null) {
				shape.setPosition (185, 160);
			}
		
		
		buttonList = (ButtonList)presentation.findChild("sflist");
		if (buttonList != null) {
			widget = (SkinnedWidget)presentation.findChild("SF_Gag_Reel");
			widget = (SkinnedWidget)presentation.findChild("SF_Flashing_Forward_Looking_Back");
			widget = (SkinnedWidget)presentation.findChild("SF_Constructing_the_Superlab");
			widget = (SkinnedWidget)presentation.findChild("SF_Slippin_Kimmy");
			widget = (SkinnedWidget)presentation.findChild("madrigal_Security_Training_Videos");
			widget = (SkinnedWidget)presentation.findChild("SF_No_Picnic");
			
			buttonList.setPosition (179, 215);
		}
		
		
			// The hidden label is still positioned; its first coordinate, 319 here, varies across
			// the scene-filter layouts.
			shape = (WrappedControl)presentation.findChild("Label");
			if (shape != null) {
				shape.setShown (false);
				shape.setPosition (319, 80);
			}
		
		
		
	}
	
}
