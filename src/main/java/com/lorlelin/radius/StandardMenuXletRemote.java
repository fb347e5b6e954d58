/*
 * Receives title start and stop events, either as IXC calls to deliverMessage or as notifications
 * through receive, and sends both to the same start and stop handlers. On start the menu container
 * gets focus, and for title 0 the last app state decides whether to return to the main menu. On
 * stop, open presentations are hidden and AppRoot is told the title stopped.
 */
package com.lorlelin.radius;

import java.rmi.RemoteException;

import unnamed.AnimationSettings;
import unnamed.AppRoot;
import unnamed.BlurayScreen;
import unnamed.GraphicsManager;
import unnamed.Logger;
import unnamed.MediaFeature;
import unnamed.MenuUtility;
import unnamed.NotificationListener;
import unnamed.SubtitleCommentaryFeature;

/**
 * Handles title start and stop messages, delivered over IXC or as notifications
 */
public class StandardMenuXletRemote implements IXletMessenger, NotificationListener{
	
	// title stopped, title started
	private int[] notificiation = {
		4557,
		4556
	};

	/**
	 * Type 0 means title start and 1 means title stop; other types are ignored. Only this IXC stop
	 * path also closes graphics, unless reserved2 is set, and dispatches
	 * onTitleBoundXletDestroyed.
	 */
	public void deliverMessage(int messageType, int titleNum)
			throws RemoteException {
		switch (messageType) {
			case 0: {		
				onTitleStart(titleNum);
				break;
			}
			case 1: {
				onTitleStop(titleNum);
			    AppRoot.getInstance().titleStopped();
			    if (!BlurayScreen.reserved2)
			    	GraphicsManager.getInstance().close();
		        AnimationSettings.getInstance().dispatchEvent(null, "onTitleBoundXletDestroyed");
				break;
			}
		}
		
	}

    /*
     * receive(int, Object)
     * 
     * Handles the title started and title stopped notifications; returns false when
     * the notification was handled here, true otherwise.
     */
    public boolean receive(final int eventCode, final Object eventData)
    {
        // eventData is unboxed as an Integer, so a null or another type throws.
        switch (eventCode)
        {
            case 4556:
            	onTitleStart((Integer) eventData);
                return false;

            case 4557:
               onTitleStop((Integer) eventData);
                AppRoot.getInstance().titleStopped();
                return false;
        }

        return true;
    }
    

	public int[] listeningOn() {

		return notificiation;
	}
	
	private void onTitleStart(int titleNum) {
		BlurayScreen.focusContainer();
		Logger.logMessage("onTitleStart titleNum = " + titleNum);

 		// For title 0, a forced trailer state moves to TOP_MENU_CHECKPOINT and still reaches
 		// titleStarted. A state with a nonzero required title instead returns to MAIN_MENU and
 		// skips titleStarted.
 		if (titleNum == 0) {
			AnimationSettings.getInstance().reset();

			MediaFeature uv = AppRoot.getInstance().getLastState();
			if (uv != null) {

				if ("FORCED_TRAILER".equals(uv.getStateName()) || "INTL_FORCED_TRAILER".equals(uv.getStateName()))
				{
					AppRoot.getInstance().enterState("TOP_MENU_CHECKPOINT");
				}
				else if (uv.getRequiredTitle() != 0)
				{
					if (MenuUtility.isVamState(uv, false)) 
					{
						AppRoot.getInstance().getFeature("MAIN_MENU").resetState();
						if (MenuUtility.isVamPlayAllState(uv, false))
							((SubtitleCommentaryFeature)uv).vamExitPatching();
					}
					AppRoot.getInstance().returnToState("MAIN_MENU");
					return;	
				}
			}
		}
		
		AppRoot.getInstance().titleStarted();
	}
	
	private void onTitleStop(int titleNum) {
		Logger.logMessage("onTitleStop titleNum = " + titleNum);
        MenuUtility.hideAllOpenPresentations2();
	}

}
