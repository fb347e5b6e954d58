/*
 * Routes the TM message presentation's init and OK events to MessagesController, which picks the
 * message and then calls the createMessage override here to lay it out.
 */
package unnamed;

import java.awt.Color;
import java.awt.event.KeyEvent;

public class TmMessagesController extends MessagesController{

	public void genericBDLiveMessages_TM_onInit(Object sender,Object payload){
		super.onInit(sender, payload);
	}

	public void genericBDLiveMessages_TM_onOk(Object sender,Object payload){
		super.onOK(sender, payload);
	}


	public void genericBDLiveMessages_TM_onKeyPressed(Object sender,Object payload){
		int keyCode = ((KeyEvent)payload).getKeyCode();
		// Arrow keys and Enter call navigate with this presentation, just as onOK does. Other keys
		// are ignored.
		if (keyCode == KeyEvent.VK_UP || keyCode == KeyEvent.VK_DOWN || 
				keyCode == KeyEvent.VK_RIGHT || keyCode == KeyEvent.VK_LEFT ||
				keyCode == KeyEvent.VK_ENTER) {
			AnimationSettings.getInstance().navigate(presentation, presentation, null, false);
		}
	}
	
	@Override
	protected void createMessage(WrappedControl message) {
		MenuUtility.createMessageBox(container, 30, 30, message, "HeiseiS0213", 
				 	Color.white, 0, 28, 400);
	}
}
