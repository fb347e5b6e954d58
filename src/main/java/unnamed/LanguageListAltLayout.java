/*
 * Lays out a language list screen. The background is moved to (120, 0) with layer -200, the arrows
 * and the subtitle list get fixed positions, and the label is hidden and placed. Every lookup is
 * null-checked, so a control missing from the presentation is skipped without error.
 */
package unnamed;

public class LanguageListAltLayout extends BaseScreen {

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
        	// The up arrow at y 180 and the down arrow at y 791 are 611 units apart, and the list
        	// below starts at y 225, which is 45 under the up arrow.
        	arrow2.setPosition(184, 180);
        }
		
		// Casting a null result is allowed in Java, so the check below still catches a missing
		// list, but a non-null control of another type throws ClassCastException.
		ButtonList subtitles_list = (ButtonList) presentation.find("subtitle_List");
		if (subtitles_list != null) 
		{
			SkinnedWidget none = (SkinnedWidget) presentation.find("none");
			SkinnedWidget engTxt1 = (SkinnedWidget) presentation.find("eng_TXT_1_");
			SkinnedWidget engSdh1 = (SkinnedWidget) presentation.find("eng_SDH_1_");
			SkinnedWidget araNor = (SkinnedWidget) presentation.find("ara_NOR_");
			SkinnedWidget nldNor = (SkinnedWidget) presentation.find("nld_NOR_");
			SkinnedWidget fraTxt = (SkinnedWidget) presentation.find("fra_TXT_");
			SkinnedWidget porTxt = (SkinnedWidget) presentation.find("por_TXT_");
			SkinnedWidget spaNor = (SkinnedWidget) presentation.find("spa_NOR_");
			
			subtitles_list.setPosition(179, 225);
		}
		
		WrappedControl label = (WrappedControl) presentation.find("Label");
        if (label != null) {
        	label.setShown(false);
        	// The label is hidden before it is positioned, and the position is set either way.
        	label.setPosition(271, 95);
        }
	}
}
