/*
 * Lays out a special-features list screen. The background is moved to (120, 0) with layer -200,
 * the down and up arrows and the list are placed at fixed coordinates, and the label is hidden and
 * positioned. Each control is looked up by name and changed only when the lookup is non-null.
 */
package unnamed;

public class SpecialFeaturesLayout extends BaseScreen {

	@Override
	public void arrange() {
		
		WrappedControl bg = (WrappedControl) presentation.find("bg");
        if (bg != null)
        {
        	bg.setLayer(-200);
        	bg.setPosition(120, 0);
        }
        
        //up and down arrows
        WrappedControl arrow1 = (WrappedControl) presentation.find("downArrow");
        if (arrow1 != null)
        {
        	arrow1.setPosition(184, 791);
        }
        
        WrappedControl arrow2 = (WrappedControl) presentation.find("upArrow");
        if (arrow2 != null)
        {
        	// The up arrow at y 173 and the down arrow at y 791 are 618 units apart.
        	arrow2.setPosition(185, 173);
        }
		
		ButtonList sf_list = (ButtonList) presentation.find("sflist");
		// A control named sflist must be a ButtonList, and each of the eleven entries below must
		// be a SkinnedWidget, or the cast throws ClassCastException; the entry lookups run only
		// when the list exists.
		if (sf_list != null)
		{
			SkinnedWidget pa = (SkinnedWidget) presentation.find("SF_MESTV_Playall");
			SkinnedWidget ea = (SkinnedWidget) presentation.find("SF_MESTV_Employee_Accountability");
			SkinnedWidget hp = (SkinnedWidget) presentation.find("SF_MESTV_Hiring_Practices");
			SkinnedWidget ps = (SkinnedWidget) presentation.find("SF_MESTV_Perimeter_Security");
			SkinnedWidget si = (SkinnedWidget) presentation.find("SF_MESTV_Social_Intelligence");
			SkinnedWidget is = (SkinnedWidget) presentation.find("SF_MESTV_Information_Security");
			SkinnedWidget pf = (SkinnedWidget) presentation.find("SF_MESTV_Professionalism");
			SkinnedWidget ws = (SkinnedWidget) presentation.find("SF_MESTV_Workplace_Safety");
			SkinnedWidget cf = (SkinnedWidget) presentation.find("SF_MESTV_Confidentiality");
			SkinnedWidget mr = (SkinnedWidget) presentation.find("SF_MESTV_Morale");
			SkinnedWidget coc = (SkinnedWidget) presentation.find("SF_MESTV_Chain_of_Command");
			
			// The list starts at y 225, which is 52 units under the up arrow's y 173.
			sf_list.setPosition(179, 225);
		}
		
		WrappedControl label = (WrappedControl) presentation.find("Label");
        if (label != null) {
        	label.setShown(false);
        	label.setPosition(205, 80);
        }
	}
}
