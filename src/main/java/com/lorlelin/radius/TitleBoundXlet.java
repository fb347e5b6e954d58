/*
 * Reports the title lifecycle to the menu xlet over IXC. startXlet reads the current title and,
 * once the menu app is running, delivers message 0 with it; destroyXlet delivers message 1.
 * initXlet must run first because it stores the context and copies dvb.org.id into
 * MessengerConfig.orgId, which the lookup path uses.
 */
package com.lorlelin.radius;

import java.rmi.NotBoundException;
import java.rmi.RemoteException;

import javax.tv.xlet.Xlet;
import javax.tv.xlet.XletContext;
import javax.tv.xlet.XletStateChangeException;

import org.bluray.system.RegisterAccess;

/**
 * Title bound xlet that reports title start and stop to the standard menu xlet
 */
public class TitleBoundXlet implements Xlet {

	private static XletContext xletContext;

	public void destroyXlet(boolean unconditional)
			throws XletStateChangeException {
		try {
			SmxMessengerHelper.logMessage("destroy TitleBoundXlet called!");

			int currentTitle = getCurrentTitle();

			SmxMessengerHelper.getMessenger(this.xletContext).deliverMessage(1, currentTitle);

		} catch (RemoteException e) {
			SmxMessengerHelper.logMessage("Remote calling exception for SMX "
					+ e);

		} catch (NotBoundException nbe) {
			SmxMessengerHelper.logMessage("No such messenger in IXC" + nbe);
		}
	}

	public void initXlet(XletContext context) throws XletStateChangeException {

		this.xletContext = context;
		SmxMessengerHelper.logMessage("In Init TitleBoundXlet!");
		MessengerConfig.orgId=(String)(this.xletContext.getXletProperty("dvb.org.id")).toString();
		
	}

	public void pauseXlet() {
	}

	public void startXlet() throws XletStateChangeException {

		SmxMessengerHelper.logMessage("This is TitleBoundXlet starting!");

		try {

			int currentTitle = getCurrentTitle();
			SmxMessengerHelper
					.logMessage("+++++ XLET STARTED, Current title is: "
							+ currentTitle);
			// If the menu app was not running, ensureAppStarted only asks it to start and returns
			// false, so no start message is sent for this title.
			boolean appStarted = SmxMessengerHelper.ensureAppStarted();
			if(appStarted){
				SmxMessengerHelper.getMessenger(this.xletContext).deliverMessage(0,
					currentTitle);
			}

		} catch (RemoteException e) {
			SmxMessengerHelper.logMessage("Remote calling exception for SMX "
					+ e);

		} catch (NotBoundException nbe) {
			SmxMessengerHelper.logMessage("No such messenger in IXC" + nbe);
		}
	}

	/**
	 * Reads player status register 4 and returns it unchanged.
	 */
	public int getCurrentTitle() {
		int currentTitle = RegisterAccess.getInstance().getPSR(
				4);
		return currentTitle;
	}
}
