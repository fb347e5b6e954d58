/*
 * Runs a background thread that repeatedly takes requests from HttpRequestQueue and executes them,
 * logging failures and counting successes. When the queue is empty it waits up to 750 ms, or until
 * wake() notifies it. It exits on its own once more than 5 seconds of idle time have built up and
 * nothing is pending. start() stops any earlier thread first; stop() clears the flag, joins
 * briefly, then interrupts.
 */
package unnamed;

/**
 * The HttpRequestWorker processes queued HTTP requests in the background without any user interaction.
 *
 */

public class HttpRequestWorker implements Runnable
{
	private Thread thread = null;
	int executedCount = 0;
	long idleMillis = 0;
	private volatile boolean _running = false;

	public void start()
	{
		stop();

        synchronized(this)
        {
	        thread = new Thread(this);
			_running = true;
	        thread.start();
		}
	}

	public void stop()
	{
		// insure the run() method exits.
		if (thread != null)
		{
			try
			{
				_running = false;
				// Waiting up to 1250 ms gives an idle thread time to finish its 750 ms wait and
				// see the cleared flag.
				thread.join(1250);
				Debug.log("HttpRequestWorker.stop(): After \"thread.join()\"");
			}
			catch(Throwable t)
			{
				Debug.logException(t);
			}
		}

		// If the thread is still alive, interrupt it.
		synchronized(this)
		{
			if( thread != null )
				try
				{
					if( thread.isAlive() )
					{
						thread.interrupt();
						Debug.log("HttpRequestWorker.stop(): After \"thread.interrupt()\"");
					}
				}
				catch(Throwable t)
				{
					Debug.logException(t);
				}
		}

		thread = null;
	}
	
	public boolean isAlive()
	{
		if ((thread != null) && thread.isAlive() && !thread.isInterrupted())
			return true;
		else
			return false;
	}

	/**
	 * wake up the worker thread.
	 */

	public void wake()
	{
		synchronized(this)
		{
			notify();
		}
	}

	public void run()
	{
		while (_running == true)
		{
			// get the next thing to send
			final HttpRequest request = HttpRequestQueue.dequeueRequest();
			if (request != null)
			{
				try
				{
					// Any executed request resets the idle total, so only back-to-back empty polls
					// count toward the 5-second exit.
					idleMillis = 0;
					request.execute();
					Debug.log("HttpRequestWorker: Request executed: " + request);
					executedCount++;
				}
				catch(Throwable t)
				{
					Debug.logException(t);
				}
			}
			else
			{
				try
				{
					long startMillis = System.currentTimeMillis();

					if (HttpRequestQueue.allCompleted == false)
					{
						Debug.log("HttpRequestWorker: All requests completed");
						HttpRequestQueue.allCompleted = true;
					}

					// Wait for new requests to arrive.
					synchronized(this)
					{
						wait(750);
					}

					// Elapsed time is added, not 750, because wake() can end the wait early; seven
					// full waits give 5250 ms, which passes 5000.
					idleMillis += (System.currentTimeMillis() - startMillis);

					if (idleMillis > 5000 && !HttpRequestQueue.isPending())
					{
						Debug.log("HttpRequestWorker: Exiting Idle worker");
						break;
					}
				}
				catch(Throwable t)
				{
					Debug.logException(t);
				}
			}
		}
		_running = false;
	}
}
