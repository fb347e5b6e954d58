package unnamed;

import java.util.StringTokenizer;

public class MessagesController extends BaseMenuController{

	protected SelectionPanel container;
		
	protected String messagesContainerID = "messagesContainer";
	protected String generalMsgID = "generalMsg";
	
	protected String mmpSubString = "mmp";
	protected String bdliveSubString = "bdlive";	
	
	/**
	 * Should be called to init controlls and perform other init operations. 
	 * Should be called from: <br/><PRE>
	 * 		public void initial_onInit(Object sender, Object payload) {
	 *			super.onInit(sender,payload);
	 *		}
	 * </PRE>
	 */
	protected void onInit(Object sender, Object payload) {

		// The event's payload string carries the error code first and the message type second.
		container = (SelectionPanel) presentation.findControl(messagesContainerID);
		String controlToHide = (String) ((PresentationEvent) payload).payload;		
		int errorCode = MenuUtility.parseFirstInt(controlToHide);
		int controlType = MenuUtility.parseSecondInt(controlToHide);
		WrappedControl message = getMessageToShow(controlType, errorCode);
		
		//special case for MMP errors. Add error code to msg.
		if (controlType == 0){
			if(errorCode == 0){
				errorCode = -1;
			}
			if(errorCode < 0){
				message.setText(message.getText() + " " + errorCode);
			}
			
		}
		
		createMessage(message);
		
		super.onInit(sender,payload);
	}
	
	/**
	 * Hook for laying out the chosen message; the base does nothing.
	 */
	protected void createMessage(WrappedControl message){
		// should be overridden in sub classes.
	}
	
	protected int getMsgType(String control){
		if(control.toLowerCase().equals(mmpSubString.toLowerCase())){
			return 0;
		} else {
			return 1;
		}
	}
	
	protected SelectionPanel getMainContainer(){
		return container;
	}
	
	public void onOK(Object sender, Object payload) {
		AnimationSettings.getInstance().navigate(presentation, presentation, null, false);
	}

	/**
	 * Sets the message to show according to the message type and the error code.
	 * @param msgType mmp (0) or bdlive (1).
	 * @param errorCode The message ID that we want to display
	 * @return the control to show
	 */
	protected WrappedControl getMessageToShow(int msgType, int errorCode){
		WrappedControl message = null;
		String generalControlLookup = generalMsgID;
		for (int i = 0; i < container.getChildren().size(); i++) {
			Widget control = container.getChild(i);
			StringTokenizer st = new StringTokenizer(control.getId(),"_",false);
			String messageType = st.nextToken();
			if (st.hasMoreTokens()) {
				String lang = st.nextToken();
				
				if(getMsgType(lang)==msgType){
					if(messageType.equals(generalMsgID)){						
						// general message control
						generalControlLookup += "_" + lang;
					}
					String value = null;
					// Integer.parseInt throws NumberFormatException if a third id token is not
					// numeric.
					if(st.hasMoreTokens() && Integer.parseInt(st.nextToken())==errorCode){
						// this is the specific control we want to show.
						message = (WrappedControl) control;
					}
				}
			}
			
			// Every other child is made transparent, including ids without an "_".
			if(control != message){	
				control.setOpacity(0.0f);
			}
		}
		
		if(message == null){
			message = (WrappedControl) presentation.findControl(generalControlLookup); 
		}
		
		return message;
	}
	
}
