/*
 * Positions the parts of an episode-selection screen, each fetched by name from the inherited
 * presentation and cast to the type its step needs. A child of another type makes the cast throw
 * ClassCastException. Every step is guarded by a null check, so one missing child does not stop
 * the others from being laid out.
 */
package unnamed;

public class EpisodeSelectionLayoutThree extends PresentationLayout {
	
	public void layout() {
        SkinnedWidget widget = null;
        ButtonList buttonList = null;
        WrappedControl shape = null;
        SelectionPanel panel = null;
		
		
		
			// The background is put on layer -200, lower than any other layer these layouts
			// assign, at position (120, 0).
			shape = (WrappedControl)presentation.findChild("bg");
			if (shape != null) {
				shape.setLayer(-200);
				shape.setPosition (120, 0);
			}
		
		
		
		buttonList = (ButtonList)presentation.findChild("episodesSelectionContainer");
		if (buttonList != null) {
			widget = (SkinnedWidget)presentation.findChild("EPL_01");
			widget = (SkinnedWidget)presentation.findChild("EPL_02");
			widget = (SkinnedWidget)presentation.findChild("EPL_03");
			widget = (SkinnedWidget)presentation.findChild("EPL_04");
			widget = (SkinnedWidget)presentation.findChild("EPL_05");
			widget = (SkinnedWidget)presentation.findChild("EPL_06");
			widget = (SkinnedWidget)presentation.findChild("EPL_07");
			widget = (SkinnedWidget)presentation.findChild("EPL_08");
			widget = (SkinnedWidget)presentation.findChild("EPL_09");
			widget = (SkinnedWidget)presentation.findChild("EPL_10");
			
			// Placed at (184, 288), the list shares first coordinate 184 with the arrows, and 288
			// sits between the up arrow's 245 and the down arrow's 826.
			buttonList.setPosition (184, 288);
		}
		
		
			shape = (WrappedControl)presentation.findChild("downArrow");
			if (shape != null) {
				shape.setPosition (184, 826);
			}
		
		
			shape = (WrappedControl)presentation.findChild("upArrow");
			if (shape != null) {
				shape.setPosition (184, 245);
			}
		
		
			panel = (SelectionPanel)presentation.findChild("episodeThumbnail");
			if (panel != null) {
				widget = (SkinnedWidget)presentation.findChild("scene_1");
		widget = (SkinnedWidget)presentation.findChild("copierd1");
		widget = (SkinnedWidget)presentation.findChild("copierd2");
		widget = (SkinnedWidget)presentation.findChild("copierd3");
		widget = (SkinnedWidget)presentation.findChild("copierd4");
		widget = (SkinnedWidget)presentation.findChild("copierd5");
		widget = (SkinnedWidget)presentation.findChild("copierd6");
		widget = (SkinnedWidget)presentation.findChild("copierd7");
		widget = (SkinnedWidget)presentation.findChild("copierd8");
		widget = (SkinnedWidget)presentation.findChild("copierd9");
		// The panel is hidden, then given orientation 2 and moved to (237, 60), so its placement
		// is set while it stays hidden; a null lookup skips these calls.
		panel.setShown (false);
				panel.setOrientation(2);
				panel.setPosition (237, 60);
			}
		
		
		
	}
	
}
