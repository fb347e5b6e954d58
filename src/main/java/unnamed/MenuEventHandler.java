package unnamed;

/**
 * A controller that can show the BD-Live messages.
 */
public interface MenuEventHandler
{
	/**
	 * Shows a BD-Live message.
	 * @param messageToShow the message (error) code
	 * @param type the kind of message
	 */
	public void ShowBDLiveMessage(int messageToShow, int type);
}
