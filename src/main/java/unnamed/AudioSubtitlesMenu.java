/*
 * Handles the buttons of an audio and subtitles menu. OK on the audio or subtitles buttons, or
 * Right on them while the presentation is active, opens the matching menu through
 * MenuUtility.switchMenuKeepVisible. Key presses on commSubsButton and audio_Button go to the
 * inherited OpenMenuOnUpKey instead. The opened events of the audio, subtitle and commentary
 * subtitle menus all run the inherited onOpened, and GenerateControlsInfo links each of two
 * buttons to its menu in the inherited maps.
 */
package unnamed;

import java.awt.event.KeyEvent;

public class AudioSubtitlesMenu extends LanguageMenuController2
{
	public void audioButton_onOK(Object oSrc, Object oEvent) {
		MenuUtility.switchMenuKeepVisible(MenuRegistry.audioMenu,
				presentation, oSrc, oEvent);
	}
	
	public void audioButton_onKeyPressed(Object oSrc, Object oEvent)
	{
		// Acts only on a KeyEvent received while the presentation is active; any other key is
		// ignored.
		if(presentation.isActive() && oEvent != null && oEvent instanceof KeyEvent)
		{
			if(((KeyEvent)oEvent).getKeyCode() == KeyEvent.VK_RIGHT)
			{
				ButtonSound.play();
				MenuUtility.switchMenuKeepVisible(MenuIds.audioMenu, presentation, oSrc, oEvent);
			}
		}
	}

	public void subtitlesButton_onOK(Object oSrc, Object oEvent) {
		MenuUtility.switchMenuKeepVisible(MenuRegistry.subtitleMenu,
				presentation, oSrc, oEvent);
	}
	
	public void subtitlesButton_onKeyPressed(Object oSrc, Object oEvent)
	{
		if(presentation.isActive() && oEvent != null && oEvent instanceof KeyEvent)
		{
			if(((KeyEvent)oEvent).getKeyCode() == KeyEvent.VK_RIGHT)
			{
				ButtonSound.play();
				MenuUtility.switchMenuKeepVisible(MenuIds.subtitleMenu, presentation, oSrc, oEvent);
			}
		}
	}
	
	protected SelectionPanel getMainContainer(){
		// Returns null if no control has that name; a control of another type makes the cast throw
		// ClassCastException.
		return (SelectionPanel) presentation.findControl("subtitle_List");
	}
	
	public void audioMenu_onOpened(Object oSrc, Object oEvent){
		onOpened(oSrc, oEvent);
	}
	
	public void subtitleMenu_onOpened(Object oSrc, Object oEvent){
	    onOpened(oSrc, oEvent);
	}	

	public void commentarySubtitlesMenu_onOpened(Object oSrc, Object oEvent){
		onOpened(oSrc, oEvent);
	}
	
	public void commSubsButton_onKeyPressed(Object oSrc, Object oEvent)
	{
		OpenMenuOnUpKey(oSrc,oEvent);
	}
 
	public void audio_Button_onOK(Object oSrc, Object oEvent) {
		MenuUtility.switchMenuKeepVisible(MenuRegistry.audioMenu,
				presentation, oSrc, oEvent);
	}
	
	public void audio_Button_onKeyPressed(Object oSrc, Object oEvent)
	{
		OpenMenuOnUpKey(oSrc,oEvent);
	}
	
	protected void GenerateControlsInfo()
	  {
		// Each button name maps to the menu it opens.
		mControlInfoMap.put("audio_Button", "audioMenu");
		mControlGroupsMap.put("audio_Button", "OPEN_MENU_GROUP");
		mControlInfoMap.put("subtitlesButton", "subtitleMenu");
	    mControlGroupsMap.put("subtitlesButton", "OPEN_MENU_GROUP");
	  }
}
