package unnamed;

/**
 * Releases the application's service singletons when the menu xlet is
 * destroyed, so that nothing of this run (pending venue requests, open
 * debug log, storage roots, listeners) is kept by a later start.
 */
public class XletCleanup
{
	public static void cleanup()
	{
		// stop sending to the venue service and close its debug log
		try
		{
			HttpRequestQueue.stopWorker();
		}
		catch (Throwable t)
		{
			Logger.logMessage("XletCleanup: stopping the request worker failed " + t);
		}
		// The debug log is closed even when stopping the worker threw, because the catch above
		// takes any Throwable.
		Debug.close();

		// services
		VenueClientWrapper.instance = null;
		VenueClient.instance = null;
		NotificationCenter.release();

		// storage
		BookmarkPersistence.instance = null;
		AppStorage.instance = null;
		BindingUnitStorage.instance = null;

		Logger.logWithLevel("XletCleanup: services released", Logger.LEVEL_INFO);
	}
}
