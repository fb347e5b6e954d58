package com.lorlelin.radius;

import java.io.IOException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;

import javax.tv.xlet.XletContext;

import org.dvb.application.AppID;
import org.dvb.application.AppProxy;
import org.dvb.application.AppsDatabase;
import org.dvb.io.ixc.IxcRegistry;
import org.dvb.test.DVBTest;

/**
 * MessengerHelper provides a means of acquiring an IXC reference
 * to the messenger of the other xlet. This is required to call 
 * functions made available to the other module.
 * 
 * This reference is then used to deliver messages to that
 * messenger, and by extension perform functions on the module
 * in which it resides 
 *
 */
public class SmxMessengerHelper { 
	
	/**
	 * Cached after the first successful lookup and reused by every later call; it is never
	 * cleared.
	 */
	private static IXletMessenger messenger;
	
	public static IXletMessenger getMessenger(XletContext context) throws RemoteException, NotBoundException{
		
		// The lookup repeats on each call until it yields a reference.
		if (messenger == null){
			messenger = (IXletMessenger) IxcRegistry.lookup(context, MessengerConfig.buildLookupPath(MessengerConfig.messengerAppId));
		}
			
		
			if (messenger == null)
				SmxMessengerHelper.logMessage("smxMessenger is NULL!!!"); 
			else
				SmxMessengerHelper.logMessage("smxMessenger is NOT NULL!"); 
		
		return messenger;
		
	}
	
	public static boolean ensureAppStarted(){

		// Both ids are parsed as hex: "4050" gives app id 16464, and orgId must fit in a signed
		// int.
		AppID smxAppId = new AppID(Integer.parseInt(MessengerConfig.orgId, 16), Integer.parseInt(MessengerConfig.messengerAppId, 16)); 
		AppProxy smxAppProxy = AppsDatabase.getAppsDatabase().getAppProxy(smxAppId);
		int SMX_State = smxAppProxy.getState();

		// states 0 and 3 count as running
		if (!(SMX_State == 0 || SMX_State == 3)) {
			SmxMessengerHelper.logMessage("SMX_State != AppProxy.STARTED  " + SMX_State);
			// After starting the app this returns false, so callers skip delivery on this call.
			smxAppProxy.start(); 
			SmxMessengerHelper.logMessage("Called start application");

			return false; 
		}
		else
			return true; 
		
	}
	
    /**
     * writes the log message specified by message
     * @param message
     * 
     */
    public static void logMessage(String message)
    {
        // IOException is swallowed so logging never throws to the caller.
        try
        {
            DVBTest.log(message, 0);
        }
        catch (IOException ioe)
        {
        }
    }
}
