/*
 * Picks one message control inside the "livemessage" panel from the error code and type carried in
 * the init payload, and hides the other controls. It rebuilds the chosen control's text block,
 * resizes the control to fit and centres it in the panel. getMessageToShow does the scan and falls
 * back to a general control, and addErrorCodeToMsg does the resizing. An arrow key, Enter or OK
 * calls navigate with this presentation.
 */
package unnamed;

import java.awt.event.KeyEvent;
import java.util.StringTokenizer;

public class BdliveMessagesController extends BaseMenuController{

	SelectionPanel container;
	
	protected String containerID = "livemessage";
	protected String generalMsgID = "generalMsg";
	protected String mmpSubString = "mmp";
	protected String bdliveSubString = "bdlive";	
	
	public void bdliveMessages_onLoad(Object sender, Object payload) {
		onLoad(sender,payload);
	}

	/**
	 * A case-insensitive "mmp" gives type 0, and any other token gives 1.
	 */
	protected int getMsgType(String control){
		if(control.toLowerCase().equals(mmpSubString.toLowerCase())){
			return 0;
		} else {
			return 1;
		}
	}
	
	public void bdliveMessages_onInit(Object sender, Object payload) {

		container = (SelectionPanel) presentation.findControl(containerID);
		String controlToHide = (String) ((PresentationEvent) payload).payload;		
		int errorCode = MenuUtility.parseFirstInt(controlToHide);
		int controlType = MenuUtility.parseSecondInt(controlToHide);
		
		WrappedControl message = getMessageToShow(controlType, errorCode);
		addErrorCodeToMsg(message, errorCode);
		
		// Centring uses the size set by addErrorCodeToMsg, so it must come after that call. For
		// example, a 600-wide panel and a 400-wide message give x = 100.
		message.setX((container.getWidth()-message.getWidth())/2);
		message.setY((container.getHeight()-message.getHeight())/2);		
		// Restores full opacity, which matters when the fallback general control was hidden during
		// the scan.
		message.setOpacity(1.0f);
		
		onInit(sender,payload);
	}
	
	protected void addErrorCodeToMsg(WrappedControl message, int errorCode){
		String errorCodeString = ""; 
		
		// The first block is laid out at the panel's size only to measure the text. The second is
		// built at that measured size, and its bounds then size the control.
		RichTextBlock rTxtBlock = new RichTextBlock(message.getText()+" "+errorCodeString, ((RichTextBlock)message.getCurrentPart()).currentStyle(), container.getWidth(), container.getHeight());
		RichTextBlock rtb = new RichTextBlock(message.getText()+" "+errorCodeString, rTxtBlock.currentStyle(), rTxtBlock.getAbsoluteBounds().width, rTxtBlock.getAbsoluteBounds().height);
		rtb.setAlignment(RichTextBlock.ALIGN_CENTER, RichTextBlock.VALIGN_MIDDLE);
		message.setWidth(rtb.getAbsoluteBounds().width);
		message.setHeight(rtb.getAbsoluteBounds().height);
		message.wrap(rtb);
	}
	
	/**
	 * Each child id is split on "_" into a type, a language token and an optional code. For type 0
	 * and error code 5, "msg_mmp_5" is chosen. A non-numeric third token makes Integer.parseInt
	 * throw.
	 */
	protected WrappedControl getMessageToShow(int type, int errorCode){
		WrappedControl message = null;
		String generalControlLookup = generalMsgID;
		for (int i = 0; i < container.getChildren().size(); i++) {
			Widget control = container.getChild(i);
			StringTokenizer st = new StringTokenizer(control.getId(),"_",false);
			String messageType = st.nextToken();
			if (st.hasMoreTokens()) {
				String lang = st.nextToken();
				
				if(getMsgType(lang)==type){
					if(messageType.equals(generalMsgID)){						
						// general message control
						generalControlLookup += "_" + lang;
					}
					String value = null;
					if(st.hasMoreTokens() && Integer.parseInt(st.nextToken())==errorCode){
						// this is the specific control we want to show.
						message = (WrappedControl) control;
					}
				}
			}
			
			if(control != message){	
				control.setOpacity(0.0f);
			}
		}
		
		if(message == null){
			message = (WrappedControl) presentation.findControl(generalControlLookup); 
		}
		
		return message;
	}
	
	protected SelectionPanel getMainContainer(){
		return container;
	}

	public void bdliveMessages_onOK(Object sender, Object payload) {
		AnimationSettings.getInstance().navigate(presentation, presentation, null, false);
	}

	public void bdliveMessages_onKeyPressed(Object sender, Object payload) {
		int keyCode = ((KeyEvent)payload).getKeyCode();
		if (keyCode == KeyEvent.VK_UP || keyCode == KeyEvent.VK_DOWN || 
				keyCode == KeyEvent.VK_RIGHT || keyCode == KeyEvent.VK_LEFT ||
				keyCode == KeyEvent.VK_ENTER) {
			AnimationSettings.getInstance().navigate(presentation, presentation, null, false);
		}
	}

}
