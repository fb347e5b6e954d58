/*
 * Controls a top menu and several popup button groups marked by the tm_, fpu_, vpu_ and puav_
 * prefixes. Down arrow presses are swallowed before the inherited key handler. Episodes-selection,
 * setup and extras buttons open their menus through MenuUtility.switchMenuKeepVisible on OK, or on
 * Up when the presentation is active and isMMPVisible() is false, playing the button sound first.
 * Close, top-menu and main-menu buttons forward OK to the superclass, many other handlers are
 * empty, and only vpu_ExtrasButton is recorded in the control info maps.
 */
package unnamed;

import java.awt.event.KeyEvent;

public class TopMenuScreen extends FirstTierMenu4
{
	public void firstTierMenu_onLoad(Object oSrc, Object oEvent) {
		super.firstTierMenu_onLoad(oSrc, oEvent);
	}

	public void firstTierMenu_onUnload(Object oSrc, Object oEvent) {
		super.firstTierMenu_onUnload(oSrc, oEvent);
	}
	
	/**
	 * Disable navigation with Down keyboard arrow.
	 */
	public void firstTierMenu_onKeyPressed(Object oSrc, Object oEvent)
	{
		// Expects a non-null KeyEvent: any other event type makes the cast fail, and null makes
		// getKeyCode throw NullPointerException.
		if(((KeyEvent)oEvent).getKeyCode() == KeyEvent.VK_DOWN)
		{
			// Returning here keeps Down from ever reaching super.firstTierMenu_onKeyPressed; every
			// other key is passed on.
			return;
		}
		
		super.firstTierMenu_onKeyPressed(oSrc, oEvent);
	}

	/**
	 * Empty opened handlers such as this one do nothing, unlike setupMenu_onOpened, which runs the
	 * inherited onOpened.
	 */
	public void playAllMenu_onOpened(Object oSrc, Object oEvent)
	{
	}

	public void tm_EpisodesSelectionButton_onOK(Object oSrc, Object oEvent)
	{
		MenuUtility.switchMenuKeepVisible(MenuRegistry.episodesSelectionMenu, presentation, oSrc, oEvent);
	}

	public void episodesSelectionMenu_onOpened(Object oSrc, Object oEvent)
	{
	}

	public void tm_EpisodesSelectionButton_onKeyPressed(Object oSrc, Object oEvent)
	{
		if(presentation.isActive() && oEvent != null && oEvent instanceof KeyEvent)
		{
			// Only Up triggers the switch, and only when isMMPVisible() returns false; every other
			// key, and Up while it returns true, does nothing.
			if(((KeyEvent)oEvent).getKeyCode() == KeyEvent.VK_UP && !isMMPVisible())
			{
				// The sound plays before the menu switch, in the same order as every other Up
				// handler in this class.
				ButtonSound.play();
				MenuUtility.switchMenuKeepVisible(MenuRegistry.episodesSelectionMenu, presentation, oSrc, oEvent);
			}
		}
	}

	public void tm_SetupButton_onOK(Object oSrc, Object oEvent)
	{
		MenuUtility.switchMenuKeepVisible(MenuRegistry.setupMenu, presentation, oSrc, oEvent);
	}

	public void subtitleMenu_onOpened(Object oSrc, Object oEvent)
	{
	}

	public void tm_SetupButton_onKeyPressed(Object oSrc, Object oEvent)
	{
		if(presentation.isActive() && oEvent != null && oEvent instanceof KeyEvent)
		{
			if(((KeyEvent)oEvent).getKeyCode() == KeyEvent.VK_UP && !isMMPVisible())
			{
				ButtonSound.play();
				MenuUtility.switchMenuKeepVisible(MenuIds.setupMenu, presentation, oSrc, oEvent);
			}
		}
	}

	public void tm_ExtrasButton_onOK(Object oSrc, Object oEvent)
	{
		MenuUtility.switchMenuKeepVisible(MenuRegistry.extrasMenu, presentation, oSrc, oEvent);
	}

	public void extrasMenu_onOpened(Object oSrc, Object oEvent)
	{
	}

	public void tm_ExtrasButton_onKeyPressed(Object oSrc, Object oEvent)
	{
		if(presentation.isActive() && oEvent != null && oEvent instanceof KeyEvent)
		{
			if(((KeyEvent)oEvent).getKeyCode() == KeyEvent.VK_UP && !isMMPVisible())
			{
				ButtonSound.play();
				MenuUtility.switchMenuKeepVisible(MenuIds.extrasMenu, presentation, oSrc, oEvent);
			}
		}
	}
	
	/**
	 * The live buttons, like the Close, TopMenu and MainMenu key handlers, have empty bodies, so
	 * those events are ignored here.
	 */
	public void tm_live_onOK(Object oSrc, Object oEvent)
	{
	}

	public void tm_live_onKeyPressed(Object oSrc, Object oEvent)
	{
	}

	public void fpu_Close_onOK(Object oSrc, Object oEvent)
	{
		// Defers wholly to the superclass handler of the same name.
		super.fpu_Close_onOK(oSrc, oEvent);
	}

	public void fpu_Close_onKeyPressed(Object oSrc, Object oEvent)
	{
	}

	public void fpu_TopMenuButton_onOK(Object oSrc, Object oEvent)
	{
		super.fpu_TopMenuButton_onOK(oSrc, oEvent);
	}

	public void fpu_TopMenuButton_onKeyPressed(Object oSrc, Object oEvent)
	{
	}

	public void fpu_EpisodesSelectionButton_onOK(Object oSrc, Object oEvent)
	{
		// The fpu_ buttons repeat the tm_ behaviour, opening the same episodes-selection, setup
		// and extras menus from MenuRegistry.
		MenuUtility.switchMenuKeepVisible(MenuRegistry.episodesSelectionMenu, presentation, oSrc, oEvent);
	}

	public void fpu_EpisodesSelectionButton_onKeyPressed(Object oSrc, Object oEvent)
	{
		if(presentation.isActive() && oEvent != null && oEvent instanceof KeyEvent)
		{
			if(((KeyEvent)oEvent).getKeyCode() == KeyEvent.VK_UP && !isMMPVisible())
			{
				ButtonSound.play();
				MenuUtility.switchMenuKeepVisible(MenuRegistry.episodesSelectionMenu, presentation, oSrc, oEvent);
			}
		}
	}

	public void fpu_SetupButton_onOK(Object oSrc, Object oEvent)
	{
		MenuUtility.switchMenuKeepVisible(MenuRegistry.setupMenu, presentation, oSrc, oEvent);
	}

	public void fpu_SetupButton_onKeyPressed(Object oSrc, Object oEvent)
	{
		if(presentation.isActive() && oEvent != null && oEvent instanceof KeyEvent)
		{
			if(((KeyEvent)oEvent).getKeyCode() == KeyEvent.VK_UP && !isMMPVisible())
			{
				ButtonSound.play();
				MenuUtility.switchMenuKeepVisible(MenuRegistry.setupMenu, presentation, oSrc, oEvent);
			}
		}
	}

	public void fpu_ExtrasButton_onOK(Object oSrc, Object oEvent)
	{
		MenuUtility.switchMenuKeepVisible(MenuRegistry.extrasMenu, presentation, oSrc, oEvent);
	}

	public void fpu_ExtrasButton_onKeyPressed(Object oSrc, Object oEvent)
	{
		if(presentation.isActive() && oEvent != null && oEvent instanceof KeyEvent)
		{
			if(((KeyEvent)oEvent).getKeyCode() == KeyEvent.VK_UP && !isMMPVisible())
			{
				ButtonSound.play();
				MenuUtility.switchMenuKeepVisible(MenuRegistry.extrasMenu, presentation, oSrc, oEvent);
			}
		}
	}
	
	public void pu_live_onOK(Object oSrc, Object oEvent)
	{
	}

	public void pu_live_onKeyPressed(Object oSrc, Object oEvent)
	{
	}

	public void vpu_Close_onOK(Object oSrc, Object oEvent)
	{
		super.vpu_Close_onOK(oSrc, oEvent);
	}

	public void vpu_Close_onKeyPressed(Object oSrc, Object oEvent)
	{
	}

	public void vpu_TopMenuButton_onOK(Object oSrc, Object oEvent)
	{
		super.vpu_TopMenuButton_onOK(oSrc, oEvent);
	}

	public void vpu_TopMenuButton_onKeyPressed(Object oSrc, Object oEvent)
	{
	}

	/**
	 * The vpu_ and puav_ groups offer only extras among the menu switches, plus superclass close
	 * and top or main menu actions.
	 */
	public void vpu_ExtrasButton_onOK(Object oSrc, Object oEvent)
	{
		MenuUtility.switchMenuKeepVisible(MenuRegistry.extrasMenu, presentation, oSrc, oEvent);
	}

	public void vpu_ExtrasButton_onKeyPressed(Object oSrc, Object oEvent)
	{
		if(presentation.isActive() && oEvent != null && oEvent instanceof KeyEvent)
		{
			if(((KeyEvent)oEvent).getKeyCode() == KeyEvent.VK_UP && !isMMPVisible())
			{
				ButtonSound.play();
				MenuUtility.switchMenuKeepVisible(MenuRegistry.extrasMenu, presentation, oSrc, oEvent);
			}
		}
	}
	
	public void puav_Close_onOK(Object oSrc, Object oEvent)
	{
		super.puav_Close_onOK(oSrc, oEvent);
	}

	public void puav_Close_onKeyPressed(Object oSrc, Object oEvent)
	{
	}

	public void puav_MainMenu_onOK(Object oSrc, Object oEvent)
	{
		super.puav_MainMenu_onOK(oSrc, oEvent);
	}

	public void puav_MainMenu_onKeyPressed(Object oSrc, Object oEvent)
	{
	}

	public void puav_ExtrasButton_onOK(Object oSrc, Object oEvent)
	{
		MenuUtility.switchMenuKeepVisible(MenuRegistry.extrasMenu, presentation, oSrc, oEvent);
	}

	public void puav_ExtrasButton_onKeyPressed(Object oSrc, Object oEvent)
	{
		if(presentation.isActive() && oEvent != null && oEvent instanceof KeyEvent)
		{
			if(((KeyEvent)oEvent).getKeyCode() == KeyEvent.VK_UP && !isMMPVisible())
			{
				ButtonSound.play();
				MenuUtility.switchMenuKeepVisible(MenuRegistry.extrasMenu, presentation, oSrc, oEvent);
			}
		}
	}
	
	/**
	 * The only opened handler here that does more than nothing: it forwards to the inherited
	 * onOpened.
	 */
	public void setupMenu_onOpened(Object oSrc, Object oEvent) {
		onOpened(oSrc,oEvent);
	}
	
	protected void GenerateControlsInfo()
	  {
		// Only this button is recorded: its control name maps to extrasMenu under OPEN_MENU_GROUP,
		// while the other buttons get no entries.
		mControlInfoMap.put("vpu_ExtrasButton", "extrasMenu");
	    mControlGroupsMap.put("vpu_ExtrasButton", "OPEN_MENU_GROUP");
	  }
}
