/*
 * Runs a languages setup submenu with audio, subtitle and commentary-subtitle buttons. Each
 * presentation event name forwards to the shared init, load, focus, unload and key logic of the
 * base classes. OK on a button opens its submenu. The UP key does the same with a select sound,
 * unless TEMPLATE_TYPE is 1. When a submenu opens, its matching button is updated from the
 * submenu's data.
 */
package unnamed;

public class SetupMenu extends ArrowSubmenuBase {

	SelectionPanel setupContainer;

	public void setupMenu_onInit(final Object source,final Object data) {
		onInit(source, data);
	}

	protected void onInit(final Object source,final Object data) {
		// Set before super.onInit; onFocus builds the logged menu path from this value.
		bdTrackName = "languages";
		super.onInit(source, data);
	}

	public void setupMenu_onLoad(final Object source,final Object data) {
		// The container is looked up again on each load. When it is a ButtonList, its layout
		// bounds are recomputed from its absolute bounds before the base onLoad runs.
		setupContainer = (SelectionPanel)presentation.getControl("container");
		if (setupContainer != null && setupContainer instanceof ButtonList)
			((ButtonList)setupContainer).getLayoutHelper().updateBounds(setupContainer.getAbsoluteBounds(), null);
		onLoad(source,data);
	}

	protected void initControls() {
		setupContainer = (SelectionPanel)presentation.getControl("container");
	}

	public void setupMenu_onFocus(final Object source,final Object data) {
		onFocus(source, data);
	}

	public void audioMenu_onOpened(final Object source,final Object data) {
		// The three onOpened handlers differ only in which button receives the submenu's data.
		MenuUtility.updateButtonFromSubmenu((SkinnedWidget)presentation.getControl("audio_Button"), data, true);
	}
	public void subtitleMenu_onOpened(final Object source,final Object data) {
		MenuUtility.updateButtonFromSubmenu((SkinnedWidget)presentation.getControl("subtitle_Button"), data, true);
	}
	public void commentarySubtitleMenu_onOpened(final Object source,final Object data) {
		MenuUtility.updateButtonFromSubmenu((SkinnedWidget)presentation.getControl("commentary_Subtitle_Button"), data, true);
	}

	public void setupMenu_onUnload(final Object source,final Object data) {
		onUnload(source,data);
	}

	public void setupMenu_onUserEvent(final Object source,final Object data){
	}

	/**
	 * Returns the field, which stays null until setupMenu_onLoad or initControls has filled it in.
	 * onFocus reads the selected child through it.
	 */
	protected SelectionPanel getMainContainer() {
		return setupContainer;
	}

	public void audio_Button_onOK(final Object source,final Object data) {
		MenuUtility.openPresentation(MenuIds.audioMenu, presentation, source, data);
	}

	public void subtitle_Button_onOK(final Object source,final Object data) {
		MenuUtility.openPresentation(MenuIds.subtitleMenu, presentation, source, data);
	}

	public void commentary_Subtitle_Button_onOK(final Object source,final Object data) {
		MenuUtility.openPresentation(MenuIds.commSubtitlesMenu, presentation, source, data);
	}

	public void audio_Button_onKeyPressed(final Object source,final Object data) {
		// Key presses are ignored while the presentation is inactive, so a submenu cannot be
		// reopened from a menu in the background.
		if (!presentation.isActive())
			return;

		if (data != null && data instanceof java.awt.event.KeyEvent) 
			if (((java.awt.event.KeyEvent)data).getKeyCode() == java.awt.event.KeyEvent.VK_UP) 
				if (ProjectSettings.TEMPLATE_TYPE != 1) {
					ButtonSound.playSelect();
					MenuUtility.openPresentation(MenuIds.audioMenu, presentation, source, data);
				}
	}

	public void setupMenu_onKeyPressed(final Object source,final Object data) {
		super.onKeyPressed(source, data);
	}

	public void setupMenu_onKeyReleased(final Object source,final Object data) {
		super.onKeyReleased(source, data);
	}

	public void subtitle_Button_onKeyPressed(final Object source,final Object data) {
		// Follows the same gating as audio_Button_onKeyPressed, but opens the subtitle menu.
		if (!presentation.isActive())
			return;

		if (data != null && data instanceof java.awt.event.KeyEvent)
			if (((java.awt.event.KeyEvent)data).getKeyCode() == java.awt.event.KeyEvent.VK_UP) 	
				if (ProjectSettings.TEMPLATE_TYPE != 1) {
					ButtonSound.playSelect();
					MenuUtility.openPresentation(MenuIds.subtitleMenu, presentation, source, data);
				}
	}

	public void commentary_Subtitle_Button_onKeyPressed(final Object source,final Object data) {
		// Follows the same gating, but opens the commentary-subtitles menu.
		if (!presentation.isActive())
			return;

		if (data != null && data instanceof java.awt.event.KeyEvent)
			if (((java.awt.event.KeyEvent)data).getKeyCode() == java.awt.event.KeyEvent.VK_UP) 	
				if (ProjectSettings.TEMPLATE_TYPE != 1) {
					ButtonSound.playSelect();
					MenuUtility.openPresentation(MenuIds.commSubtitlesMenu, presentation, source, data);
				}
	}
}
