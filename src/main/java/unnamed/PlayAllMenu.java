/*
 * Runs the play-all menu: init looks up the "playAllContainer" control as its main container
 * before base init, and every other handler forwards to TieredMenuController2.
 */
package unnamed;

public class PlayAllMenu extends TieredMenuController2 {

    SelectionPanel mainContainer;
    String playAllContainerID = "playAllContainer";
	
	public void playAllMenu_onInit(Object source, Object event) 
	{
		
		// Must be set before super.onInit, since getMainContainer returns this field.
		mainContainer = (SelectionPanel) presentation.getControl(playAllContainerID);
		super.onInit(source, event);
	}

	
	public void playAllMenu_onLoad(Object source, Object event) 
	{
		
		super.onLoad(source, event);
		
	}

	protected SelectionPanel getMainContainer() 
	{
		return mainContainer;
	}
	
	public void playAllMenu_onKeyPressed(Object source, Object event) 
	{
		onKeyPressed(source, event);
	}
	
	public void playAllMenu_onKeyReleased(Object source, Object event) 
	{
		onKeyReleased(source, event);
	}

	public void playAllMenu_onUnload(Object source, Object event) 
	{
		super.onUnload(source, event);
	}

}
