/*
 * Moves the background to (120, 0) with layer -200, places the subtitle list at (179, 225), then
 * hides and positions the label. Each control is changed only when its lookup returns non-null.
 */
package unnamed;

public class SubtitlesWidestLayout extends BaseScreen {

	@Override
	public void arrange() {
		
		WrappedControl bg = (WrappedControl) presentation.find("bg");
        if (bg != null)
        {
        	bg.setLayer(-200);
        	bg.setPosition(120, 0);
        }
		
		ButtonList subtitles_list = (ButtonList) presentation.find("subtitle_List");
		if (subtitles_list != null) 
		{
			// Both buttons must be SkinnedWidget instances or these casts throw
			// ClassCastException; they are looked up only when the list was found.
			SkinnedWidget audio_button = (SkinnedWidget) presentation.find("audio_Button");
			SkinnedWidget subtitles_button = (SkinnedWidget) presentation.find("subtitlesButton");
			
			subtitles_list.setPosition(179, 225);
		}
		
		WrappedControl label = (WrappedControl) presentation.find("Label");
        if (label != null) {
        	label.setShown(false);
        	label.setPosition(308, 95);
        }
	}
}
