/*
 * Fills the "msg" control inside "messagesContainer" with the text "version " and lays it out as a
 * message box. An arrow key or Enter calls navigate with this presentation.
 */
package unnamed;

import java.awt.Color;
import java.awt.event.KeyEvent;

public class EasterEggMessagesController extends BaseMenuController{

	protected SelectionPanel container;
		
	protected String messagesContainerID = "messagesContainer";
	protected String MessageID = "msg";
	
	protected String mmpSubString = "mmp";
	protected String bdliveSubString = "bdlive";	
	
	public void genericEasterEggBDLiveMessages_onInit(Object sender, Object payload) {

		container = (SelectionPanel) presentation.findControl(messagesContainerID);		
		
		WrappedControl message = (WrappedControl) presentation.findControl(MessageID);
		
		message.setText("version ");
		
		createMessage(message);
		
		// The container has to be found before createMessage runs, since the box is built inside
		// it. The base onInit runs last.
		super.onInit(sender,payload);
	}
	
	protected void createMessage(WrappedControl message){
		// The font name, colour and numeric layout values are passed through to MenuUtility as
		// fixed arguments.
		MenuUtility.createMessageBox(container, 30, 30, message, "HeiseiS0213", 
				 	Color.white, 0, 28, 400);
	}
	
	protected SelectionPanel getMainContainer(){
		return container;
	}

	public void genericEasterEggBDLiveMessages_onKeyPressed(Object sender, Object payload) {
		int keyCode = ((KeyEvent)payload).getKeyCode();
		if (keyCode == KeyEvent.VK_UP || keyCode == KeyEvent.VK_DOWN || 
				keyCode == KeyEvent.VK_RIGHT || keyCode == KeyEvent.VK_LEFT ||
				keyCode == KeyEvent.VK_ENTER) {
			AnimationSettings.getInstance().navigate(presentation, presentation, null, false);
		}
	}

}
