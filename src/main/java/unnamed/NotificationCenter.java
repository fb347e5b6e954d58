package unnamed;

import java.util.ArrayList;

/**
 * Delivers notifications (such as title started / title stopped) to the
 * listeners that listen on the posted code. Where no title bound xlet
 * reports the title changes over IXC (on the PC), the title start and stop
 * path posts them here.
 */
public class NotificationCenter
{
	/** A title started, data: Integer title number */
	public static final int TITLE_STARTED = 4556;

	/** A title stopped, data: Integer title number */
	public static final int TITLE_STOPPED = 4557;

	private static NotificationCenter instance = null;

	private final ArrayList listeners = new ArrayList();

	private NotificationCenter()
	{
	}

	public static NotificationCenter getInstance()
	{
		if (instance == null)
		{
			instance = new NotificationCenter();
		}
		return instance;
	}

	public void addListener(NotificationListener listener)
	{
		if (listener == null)
		{
			return;
		}
		synchronized (listeners)
		{
			// Adding the same listener twice has no effect.
			if (!listeners.contains(listener))
			{
				listeners.add(listener);
			}
		}
	}

	/**
	 * Delivers a notification to the listeners listening on its code, in the
	 * order they were added, until one of them handles it.
	 * 
	 * @param eventCode the notification code
	 * @param eventData the notification data
	 * @return true if a listener handled the notification
	 */
	public boolean post(int eventCode, Object eventData)
	{
		Object[] targets;
		synchronized (listeners)
		{
			// The snapshot lets listeners add others during delivery, and no lock is held while
			// receive runs.
			targets = listeners.toArray();
		}

		for (int i = 0; i < targets.length; i++)
		{
			NotificationListener listener = (NotificationListener) targets[i];
			if (isListeningOn(listener, eventCode))
			{
				// receive returns false when it handled the notification; delivery stops there and
				// post returns true.
				if (!listener.receive(eventCode, eventData))
				{
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Posts the title stopped notification for the title left and the title
	 * started notification for the title entered.
	 */
	public void postTitleChange(int stoppedTitle, int startedTitle)
	{
		// The stop of the old title is always posted before the start of the new one.
		post(TITLE_STOPPED, new Integer(stoppedTitle));
		post(TITLE_STARTED, new Integer(startedTitle));
	}

	/**
	 * Drops the listeners and the instance (xlet destroyed).
	 */
	static void release()
	{
		if (instance != null)
		{
			synchronized (instance.listeners)
			{
				instance.listeners.clear();
			}
			// The next getInstance builds a fresh center with no listeners.
			instance = null;
		}
	}

	private static boolean isListeningOn(NotificationListener listener, int eventCode)
	{
		int[] codes = listener.listeningOn();
		// A listener returning null from listeningOn receives nothing.
		if (codes == null)
		{
			return false;
		}
		for (int i = 0; i < codes.length; i++)
		{
			if (codes[i] == eventCode)
			{
				return true;
			}
		}
		return false;
	}
}
