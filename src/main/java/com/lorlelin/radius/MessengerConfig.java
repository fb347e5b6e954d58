package com.lorlelin.radius;

/**
 * Provides convenience methods for building the remote messenger lookup strings
 * used for IXC between the linked xlets
 */
public class MessengerConfig {
	
	/**
	 * Not final: both xlets overwrite it from dvb.org.id during init, so this default holds only
	 * before that.
	 */
	public static String orgId = "7fff3630"; 
	private static final String MESSENGER_NAME = "Messenger";
	public static final String messengerAppId = "4050";
	public static final String jarFolderName = "03001";
	
	public static String getMessengerName() {
		
		return MESSENGER_NAME; 
	}
	
	/**
	 * Example: appID "4050" with the default orgId gives "/7fff3630/4050/Messenger".
	 */
	public static String buildLookupPath(String appID) {
		SmxMessengerHelper.logMessage("lookup value is: /" + orgId + "/" + appID + "/" + getMessengerName()); 
		return "/" + orgId + "/" + appID + "/" + getMessengerName();
	}

}
