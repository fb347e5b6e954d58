/*
 * Holds up to 32 HttpRequest objects in FIFO order and feeds them to one background
 * HttpRequestWorker. queueGet and queuePost add a request under queueLock and then start the
 * worker or wake it, and the worker takes entries through dequeueRequest until that returns null.
 * When the queue is full, the entry with the largest priority number is removed to make room; if
 * every entry has priority 1, the new request is discarded instead. hasPending and allCompleted
 * are shared flags that show whether work remains.
 */
package unnamed;

import java.util.ArrayList;

/**
 * HttpRequestQueue provides a mechanism for posting http data to the Venue server.
 *
 */

public class HttpRequestQueue
{
	public static final int	PRIORITY_1 = 1;
	public static final int	PRIORITY_2 = 2;
	public static final int	PRIORITY_3 = 3;

	public static final int MAX_QUEUE_SIZE = 32;

	private static final Object queueLock = new Object();
	private static final ArrayList queue = new ArrayList(MAX_QUEUE_SIZE);

	private static final Object workerLock = new Object();
	private static HttpRequestWorker worker = null;
	public static boolean allCompleted = false;
	private static volatile boolean hasPending = false;

	/**
	 * The caller must hold queueLock. On a tie the earliest entry is dropped, because only a
	 * strictly larger priority replaces the current choice; for priorities [2,3,3] the first 3
	 * goes.
	 */
	private static boolean removeLowPriorityRequest()
	{
		HttpRequest lowPriorityItem = null;
		for (int i = 0; i < queue.size(); i++)
		{
			HttpRequest request = (HttpRequest) queue.get(i);

			if (lowPriorityItem == null)
				lowPriorityItem = request;
			else if (request.priority > lowPriorityItem.priority)
				lowPriorityItem = request;
		}

		// Priority 1 entries are never dropped, so a full queue of them rejects every new request.
		if (lowPriorityItem != null && lowPriorityItem.priority > 1)
		{
			Logger.logWithLevel("HttpRequestQueue: DROPPING LOW PRIORITY ITEM: " + lowPriorityItem, 50);
			Debug.log("HttpRequestQueue: DROPPING LOW PRIORITY ITEM: " + lowPriorityItem);
			return queue.remove(lowPriorityItem);
		}
		return false;
	}

	private static void enqueue(HttpRequest request)
	{
		queue.add(request);
	}

	private static void startWorker()
	{
		synchronized (workerLock)
		{
			try
			{
				// A worker that ended itself after idling is replaced by a new thread; a live
				// worker is only notified.
				if (worker == null || worker.isAlive() == false)
				{
					Debug.log("HttpRequestQueue: Worker Created");
					worker = new HttpRequestWorker();
					worker.start();
				}
				else
					worker.wake();
			}
			catch (Throwable e)
			{
				Debug.logException(e);
			}
		}
	}

	public static boolean isPending()
	{
		return hasPending;
	}

	/**
	 * Stop the worker thread that performs the HTTP requests, if it exists.
	 */

	public static void stopWorker()
	{
		synchronized(workerLock)
		{
			if( worker != null )
			{
				Debug.log("HttpRequestQueue.stopWorker()");
				worker.stop();
				worker = null;
			}
		}
	}

	public static void queueRequest(HttpRequest request)
	{
		// Set before the lock is taken, so isPending reports true even if the request is then
		// discarded; only dequeueRequest clears it, when it finds the queue empty.
		hasPending = true;

		synchronized (queueLock)
		{
			if (queue.size() < MAX_QUEUE_SIZE)
			{
				Debug.log("Queuing new request " + request);
				enqueue(request);
			}
			else if (removeLowPriorityRequest())
			{
				enqueue(request);
			}
		}
	}

	public static HttpRequest dequeueRequest()
	{
		synchronized (queueLock)
		{
			if (queue.size() > 0)
			{
				// Cleared on each dequeue so the worker logs completion again the next time the
				// queue drains.
				allCompleted = false;

				return (HttpRequest) queue.remove(0);
			}
			hasPending = false;
			return null;
		}
	}

	public static void queueGet(int priority, String baseUrl, String query) throws Throwable
	{
		try
		{
			queueRequest(new HttpRequest(priority, "GET", baseUrl, query, true));
		}
		catch (Throwable e)
		{
			Debug.logException(e);
		}
		// Runs even when queuing failed, so an existing worker is still woken.
		startWorker();
	}

	public static void queuePost(int priority, String baseUrl, String query) throws Throwable
	{
		try
		{
			queueRequest(new HttpRequest(priority, "POST", baseUrl, query, false));
		}
		catch (Throwable t)
		{
			if( !PlayerSettings.isOnPC )
			{
				Logger.logWithLevel("postToUrl - Exception: " + t.getMessage(), 50);
				Debug.logException(t);
			}
		}
		startWorker();
	}
}
