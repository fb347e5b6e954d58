package unnamed;

/**
 * Receives the notifications posted to the NotificationCenter
 * for the codes it listens on.
 */
public interface NotificationListener
{
	/**
	 * Called with a notification whose code is in listeningOn().
	 * 
	 * @param eventCode the notification code
	 * @param eventData the notification data
	 * @return false when the notification was handled, true to pass it on
	 */
	public boolean receive(int eventCode, Object eventData);

	/**
	 * @return the notification codes this listener wants to receive
	 */
	public int[] listeningOn();
}
