/*
 * Routes the stream message presentation's init and OK events to MessagesController. It lays out
 * the chosen message box, passing 18 where TmMessagesController passes 28.
 */
package unnamed;

import java.awt.Color;

public class StreamMessagesController extends MessagesController{

	public void genericBDLiveMessages_Stream_onInit(Object sender,Object payload){
		super.onInit(sender, payload);
	}

	public void genericBDLiveMessages_Stream_onOk(Object sender,Object payload){
		super.onOK(sender, payload);
	}
	
	@Override
	protected void createMessage(WrappedControl message) {
		MenuUtility.createMessageBox(container, 30, 30, message, "HeiseiS0213", 
					 	Color.white, 0, 18, 400);
	}

}
