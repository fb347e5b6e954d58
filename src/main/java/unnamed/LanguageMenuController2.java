/*
 * Runs the language settings menu, a second-tier menu whose audio, subtitle and
 * commentary-subtitle buttons each open their own submenu. The setupMenu_ handlers hand this
 * presentation's life-cycle events to the tiered base controller, mostly unchanged. Opening a
 * submenu by OK or the right arrow key goes through MenuUtility.openPresentation with this
 * presentation as the parent. When a submenu opens, its onOpened handler marks the matching button
 * here as active.
 */
package unnamed;

import java.awt.event.KeyEvent;

public class LanguageMenuController2 extends TieredMenuController2 {
	public void setupMenu_onInit(Object sender, Object arg)
	{
		onInit(sender, arg);
	}
	
	/**
	 * The track name is set before the base init runs, because the base onFocus later logs the
	 * menu path built from it.
	 */
	protected void onInit(Object sender, Object arg)
	{
		bdTrackName = "languages";
		super.onInit(sender, arg);
	}

	public void setupMenu_onLoad(Object sender, Object arg)
	{
		super.onLoad(sender, arg);
	}
	
	public void setupMenu_onKeyPressed(Object sender, Object arg)
	{
		onKeyPressed(sender, arg);
	}
	
	public void setupMenu_onKeyReleased(Object sender, Object arg)
	{
		onKeyReleased(sender, arg);
	}
	
	public void setupMenu_onUnload(Object sender, Object arg)
	{
		super.onUnload(sender, arg);
	}

	public void setupMenu_onFocus(Object sender, Object arg)
	{
		super.onFocus(sender, arg);
	}
	
	/**
	 * These three handlers keep the button that opened a submenu shown as active while that
	 * submenu is up, passing the event argument through to MenuUtility.
	 */
	public void audioMenu_onOpened(Object sender, Object arg)
	{
		MenuUtility.activateMenuItem((SkinnedWidget)presentation.findWidget("audio_Button"),arg, true);
	}
	
	public void subtitleMenu_onOpened(Object sender, Object arg)
	{
		MenuUtility.activateMenuItem((SkinnedWidget)presentation.findWidget("subtitle_Button"),arg, true);
	}
	
	public void commentarySubtitleMenu_onOpened(Object sender, Object arg)
	{
		MenuUtility.activateMenuItem((SkinnedWidget)presentation.findWidget("commentary_Subtitle_Button"),arg, true);
	}

	
	public void audio_Button_onOK(Object sender, Object arg)
	{
		MenuUtility.openPresentation(MenuIds.audioMenu, presentation, sender, arg);
	}
	
	public void subtitle_Button_onOK(Object sender, Object arg)
	{
		MenuUtility.openPresentation(MenuIds.subtitleMenu, presentation, sender, arg);
	}
	
	public void commentary_Subtitle_Button_onOK(Object sender, Object arg)
	{
		MenuUtility.openPresentation(MenuIds.commSubtitlesMenu, presentation, sender, arg);
	}
	
	/**
	 * Only a right arrow key on an active presentation opens the submenu; any other key, a null
	 * argument or a non-KeyEvent argument does nothing.
	 */
	public void audio_Button_onKeyPressed(Object sender, Object arg)
	{
		if (!presentation.isActive()) return;
		if(arg != null && arg instanceof KeyEvent)	{
			if	(( ((KeyEvent)arg).getKeyCode() ) == KeyEvent.VK_RIGHT)	{
				ButtonSound.playSound();
				MenuUtility.openPresentation(MenuIds.audioMenu,presentation, sender, arg);
			}			
		}
	}
	
	public void subtitle_Button_onKeyPressed(Object sender, Object arg)
	{
		if (!presentation.isActive()) return;
		if(arg != null && arg instanceof KeyEvent)	{
			if	(( ((KeyEvent)arg).getKeyCode() ) == KeyEvent.VK_RIGHT)	{
				ButtonSound.playSound();
				MenuUtility.openPresentation(MenuIds.subtitleMenu,presentation, sender, arg);
			}			
		}
	}

	public void commentary_Subtitle_Button_onKeyPressed(Object sender, Object arg)
	{
		if (!presentation.isActive()) return;
		if(arg != null && arg instanceof KeyEvent)	{
			if	(( ((KeyEvent)arg).getKeyCode() ) == KeyEvent.VK_RIGHT)	{
				ButtonSound.playSound();
				MenuUtility.openPresentation(MenuIds.commSubtitlesMenu,presentation, sender, arg);
			}			
		}
	}





	/**
	 * Returning null makes the base onInit skip its ButtonList arrow, layout and carousel setup,
	 * since null fails every instanceof test there.
	 */
	protected SelectionPanel getMainContainer()
	{
		return null;
	}
	public void setupMenu_onUnfocus(Object sender, Object arg)
	{
		// A PresentationEvent with level 4 returns early, so the base slide-out transition does
		// not run for it; any other argument falls through to it.
		if(arg instanceof PresentationEvent)
		{
			PresentationEvent ai = (PresentationEvent)arg;
			if(ai.level == 4)
				return;
		}
		super.onUnfocus(sender,arg);
	}
}
