/*
 * Singleton client that identifies the player and the disc and reports application, playback,
 * pairing, like and log events to a remote venue service as URL-encoded form requests. After init
 * has stored the Xlet context and setVenueEndpoint has set the base URL, each request method calls
 * checkEndpoint, builds a form from device, disc and session identifiers plus call-specific
 * fields, and then either hands it to HttpRequestQueue or sends it at once and parses the reply
 * with KeyValueParser. getDeviceId caches one ID per instance, taken from a SHA-1 of the device
 * binding ID or else from a hashed timestamp that is persisted in a venue_id file under the
 * storage path. logEvent turns string-coded player state into a state string and dispatches it by
 * event code, and stopWorker lets queued requests drain before the queue worker is stopped.
 */
package unnamed;

import com.aacsla.bluray.online.DeviceAttribute;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Properties;

import javax.tv.xlet.XletContext;

import org.dvb.io.persistent.FileAccessPermissions;
import org.dvb.io.persistent.FileAttributes;

public class VenueClient
{
	/**
	 * Shared instance; it stays null until the first getInstance call creates it, and the private
	 * constructor leaves getInstance as the only way to obtain one.
	 */
	static VenueClient instance;

	// Protocol versions
	public static final int PROTOCOL_VERSION = 2;

	// Some remote API endpoints
	public static final String PATH_SOCIAL_LIKE = "/api/social/like";
	/**
	 * Read by getAuthEmail with a GET request; the path is appended directly to venueEndpoint.
	 */
	public static final String PATH_AUTH_DEVICE = "/api/auth/device";

	/**
	 * Both application paths are sent as POST, either queued or direct depending on the caller's
	 * flag.
	 */
	public static final String PATH_APPLICATION_START = "/application/start";
	public static final String PATH_APPLICATION_LOG = "/application/log";

	/**
	 * createtoken and bind are sent as POST; query and playbacklink are sent as GET.
	 */
	public static final String PATH_PAIR_CREATE_TOKEN = "/pair/createtoken";
	public static final String PATH_PAIR_QUERY = "/pair/query";
	public static final String PATH_PAIR_BIND = "/pair/bind";
	public static final String PATH_PAIR_PLAYBACK_LINK = "/pair/playbacklink";

	/**
	 * The query path is shared by queryProgress, which sends a GET with contentid, and
	 * queryGroupProgress, which sends a POST with groupingid.
	 */
	public static final String PATH_PROGRESS_UPDATE = "/progress/update";
	public static final String PATH_PROGRESS_QUERY = "/progress/query";
	public static final String PATH_PROGRESS_SEEK_CHAPTER = "/progress/seek/chapter";
	public static final String PATH_PROGRESS_COMPLETE = "/progress/complete";
	public static final String PATH_PROGRESS_STOP = "/progress/stop";
	public static final String PATH_PROGRESS_PAUSE = "/progress/pause";
	public static final String PATH_PROGRESS_PLAY = "/progress/play";

	// Local event codes for use with logEvent()
	public static final int EVENT_APPLICATION_START 	= 0;
	/**
	 * In logEvent, codes 0 to 7 become queued server calls, 8 and 9 send play and stop at once
	 * without the queue, and any other value throws.
	 */
	public static final int EVENT_APPLICATION_LOG		= 1;
	public static final int EVENT_PROGRESS_PLAY			= 2;
	public static final int EVENT_PROGRESS_UPDATE		= 3;
	public static final int EVENT_PROGRESS_PAUSE		= 4;
	public static final int EVENT_PROGRESS_STOP			= 5;
	public static final int EVENT_PROGRESS_COMPLETE		= 6;
	public static final int EVENT_SEEK_CHAPTER			= 7;
	public static final int EVENT_LOCAL_PLAY			= 8;
	public static final int EVENT_LOCAL_STOP			= 9;

	/**
	 * Set by init and passed to StoragePaths.buildStoragePath when the device ID file is located;
	 * it is null until init runs.
	 */
	private XletContext xletContext = null;
	private String venueEndpoint = null;
	/**
	 * Per-instance cache filled by getDeviceId; once it is set, later calls return it without
	 * touching the binding ID or the file.
	 */
	private String deviceId = null;

	private VenueClient()
	{
		;
	}

	/**
	 * Creates the instance lazily on the first call and returns that same object on every later
	 * call.
	 */
	public static VenueClient getInstance()
	{
		if (instance == null)
		{
			instance = new VenueClient();
		}
		return instance;
	}

	/**
	 * Stored as given with no checking; a trailing slash here would end up right before the
	 * leading slash of each path.
	 */
	public void setVenueEndpoint(String endpoint)
	{
		this.venueEndpoint = endpoint;
	}

	// MUST be called before using
	public void init(XletContext xletContext)
	{
		// The context is stored before the two init calls run, and getDeviceId and resetDeviceId2
		// depend on it for the storage path.
		this.xletContext = xletContext;

		Debug.init(xletContext);
		DiscSessionGprs.init();
	}



	/**
	 * Forgets the cached ID and removes the persisted venue_id file so that the next getDeviceId
	 * call derives a fresh ID.
	 */
	public void resetDeviceId2() throws SecurityException, FileNotFoundException, IOException, Exception
	{
		// The cache is cleared before any storage work, so it is already gone even when the method
		// later throws.
		this.deviceId = null;

		String path2 = null;
		try
		{
			// A SecurityException from the storage lookup is passed straight to the caller.
			path2 = StoragePaths.buildStoragePath(this.xletContext, false);
		}
		catch (SecurityException e)
		{
			throw e;
		}

		if (path2 != null)
		{
			String pathDeviceFileName = path2 + File.separator + "venue_id";

			File deviceFile = new File(pathDeviceFileName);
			// A missing file is not treated as an error; the delete runs only when the file
			// exists.
			if (deviceFile.exists())
			{
				deviceFile.delete();
			}
		}
		else
		{
			// A null storage path is reported as a failure, although the cached ID has already
			// been cleared by this point.
			throw new Exception("resetDeviceId(): Error deleting device ID file.");
		}
	}

	/**
	 * Resolves the ID in order: the cached value, then the SHA-1 hex of the device binding ID,
	 * then the first line of an existing venue_id file, and last a SHA-1 of the current
	 * millisecond time, which is written to a new file when none exists.
	 */
	public String getDeviceId()
					throws SecurityException, FileNotFoundException, IOException, Exception
	{
		// Return the cached deviceid if it is already set
		if (deviceId == null)
		{

			// Create (or lookup) and register a persistent unique ID

			byte[] id = getDeviceBindingID();

			// A null binding ID means the DeviceAttribute call failed, and the failsafe below
			// takes over.
			if (id != null)
			{
				try
				{
					// SHA-1 yields 20 bytes, so the ID is 40 lowercase hex characters.
					deviceId = digestHex(id, "SHA-1");
					Debug.log("getDevidId(): deviceid from AACS getDeviceBindingID = " + deviceId);
				}
				catch (NoSuchAlgorithmException nsa)
				{
					Debug.log("getDevidId(): " + nsa.getMessage());
					deviceId = null;
				}
			}

			// Reached when there is no binding ID or SHA-1 is unavailable; the file lookup below
			// is skipped entirely whenever the binding ID path succeeded.
			if (deviceId == null)
			{
				// failsafe - just create a device id based upon the current Unix
				// timestamp and use it (until the file can be written somewhere)

				deviceId = Long.toString(System.currentTimeMillis());

				// If SHA-1 cannot be loaded, the ID stays the plain decimal millisecond count.
				try
				{
					deviceId = digestString(deviceId, "SHA-1");
				}
				catch (NoSuchAlgorithmException nsa)
				{
					Debug.log("getDevidId(): " + nsa.getMessage());
				}



				String path = null;
				try
				{
					// If the path comes back null, the timestamp-based ID is used for this
					// instance but never written to disk.
					path = StoragePaths.buildStoragePath(this.xletContext, false);
				}
				catch (SecurityException e)
				{
					throw e;
				}

				if (path != null)
				{
					String pathDeviceFileName = path + File.separator + "venue_id";

					File deviceFile = new File(pathDeviceFileName);
					// An existing file takes precedence over the freshly computed timestamp ID,
					// which keeps the ID stable across sessions.
					if (deviceFile.exists())
					{
						// Read the file and grab the ID from there
						BufferedReader reader = null;
						String fileDeviceId = null;

						try
						{
							FileReader fileReader = new FileReader(deviceFile);
							reader = new BufferedReader(fileReader);
							String line;

							// Only the first line is read; an empty file leaves fileDeviceId null,
							// so the timestamp ID is kept and the file is left unchanged.
							if ((line = reader.readLine()) != null)
							{
								fileDeviceId = line;
							}
						}
						catch (FileNotFoundException fnf)
						{
							// FileNotFoundException is caught before IOException because it is a
							// subclass of it; both are rethrown with a method prefix added to the
							// message.
							throw new FileNotFoundException("getDevidId(): " + fnf.getMessage());
						}
						catch (IOException ioe)
						{
							throw new IOException("getDevidId(): " + ioe.getMessage());
						}
						finally
						{
							// A failure to close is only logged, so an ID that was already read is
							// still used.
							if (reader != null)
							{
								try
								{
									reader.close();
								}
								catch (IOException ioe)
								{
									Debug.log("getDevidId(): " + ioe.getMessage());
								}
							}
						}

						if (fileDeviceId != null)
						{
							deviceId = fileDeviceId;

							Debug.log("getDevidId(): read deviceid from ADA file: \""
								+ deviceFile.getPath() + "\" deviceid = " + deviceId);
						}
						else
						{
							Debug.log("getDevidId(): deviceid from timestamp, as failsafe = " + deviceId);
						}
					}
					else
					{
						// No file exists yet, so the timestamp ID becomes the persisted one.
						Debug.log("getDevidId(): deviceid from timestamp = " + deviceId);

						// Write the device ID to the file
						FileWriter writer = null;
						try
						{
							writer = new FileWriter(deviceFile);
							writer.write(deviceId);

							Debug.log("getDevidId(): write deviceid to ADA file: \"" +
									deviceFile.getPath() + "\"");
						}
						catch (IOException ioe)
						{
							// A failed write is only logged; the ID is still returned for this
							// instance, and the permission step below still runs.
							Debug.log("getDevidId(): " + ioe.getMessage());
						}
						finally
						{
							if (writer != null)
							{
								try
								{
									writer.close();
								}
								catch (IOException ioe)
								{
									Debug.log("getDevidId(): " + ioe.getMessage());
								}
							}
						}

						try
						{
							// Set the permissions appropriately so we can read it back next time
							FileAttributes attr = FileAttributes.getFileAttributes(deviceFile);
							// In DVB order the flags are world read and write, organisation read
							// and write, and application read and write, so this grants read and
							// write to the organisation and the application but none to the world.
							attr.setPermissions(new FileAccessPermissions(
													false,
													false,
													true,
													true,
													true,
													true));
							FileAttributes.setFileAttributes(attr, deviceFile);
						}
						catch (IOException ioe3)
						{
							Debug.log("getDevidId(): Unable to set permissions on file: " + ioe3.getMessage());
							// Without the permissions applied, the file is removed, so a later
							// lookup that has no cached ID writes a new one.
							deviceFile.delete();
						}
					}
				}

			} // failsafe
		} // deviceId == null


		return deviceId;
	}


	// --------------------------------------------------------------
	// Message digest utility methods

	// Hashes the data with the given digest algorithm
	public static byte[] digest(byte[] data, String digestType)
						throws NoSuchAlgorithmException
	{
		// Throws NoSuchAlgorithmException when the platform has no provider for digestType, and
		// the callers rely on that to fall back.
		MessageDigest md = MessageDigest.getInstance(digestType);
		md.reset();
		md.update(data);
		return md.digest();
	}

	public static String digestHex(byte[] data, String digestType)
							throws NoSuchAlgorithmException
	{
		// byteToHex emits uppercase digits, so the result is lowercased here; for example, the
		// byte 0x3A becomes "3a".
		return bytesToHex(digest(data, digestType)).toLowerCase();
	}

	public static String digestString(String text, String digestType)
							throws NoSuchAlgorithmException
	{
		// String.getBytes() uses the platform default charset, so non-ASCII text may hash
		// differently on different players.
		return digestHex(text.getBytes(), digestType);
	}

	public static String byteToHex(byte b)
	{
		final String hex[] = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "A", "B", "C", "D", "E", "F"};

		// The mask after the shift undoes sign extension: for b = -1 (0xFF), b >> 4 is -1, and
		// masking with 0x0f gives 15, so the result is "FF"; for 0x3A it is "3A".
		return new StringBuffer(hex[(b >> 4) & 0x0f]).append(hex[b & 0x0f]).toString();
	}

	public static String bytesToHex(byte[] b)
	{
		StringBuffer sb = new StringBuffer();

		// Each byte adds two characters, so the output is twice the input length, and an empty
		// array gives "".
		for (int i = 0; i < b.length; i++)
		{
			sb.append(byteToHex(b[i]));
		}

		return sb.toString();
	}

	// --------------------------------------------------------------
	// Raw event logging

	public void logEvent(
					int eventid,
					String tcid,
					String sessionid,
					String audioIndexStr,
					String audioLang,
					String audioCommentaryStr,
					String subtitleIndexStr,
					String subtitleLang,
					String subtitleStatusStr,
					String progressStr,
					String forcedStr,
					String chapterStr,
					String logmsg)
				throws Throwable
	{
		// The state strings are parsed leniently: a null or non-numeric index or progress value
		// becomes -1, and any boolean other than "true" in any case becomes false.
		String state =
				buildStateParams(
						audioLang,
						parseInt(audioIndexStr),
						parseBoolean(audioCommentaryStr),
						subtitleLang,
						parseInt(subtitleIndexStr),
						parseBoolean(subtitleStatusStr),
						parseInt(progressStr),
						parseBoolean(forcedStr));

		// The two LOCAL codes send play or stop immediately and skip the queue, while every other
		// known code goes through the queue.
		if (eventid == EVENT_LOCAL_STOP)
		{
			progressStop(state, tcid, sessionid, false);
		}
		else if (eventid == EVENT_LOCAL_PLAY)
		{
			progressPlay(state, tcid, sessionid, false);
		}
		else if (eventid == EVENT_SEEK_CHAPTER)
		{
			// chapterStr is sent as raw text and is not parsed here.
			seekChapter(state, tcid, sessionid, chapterStr, true);
		}
		else if (eventid == EVENT_PROGRESS_COMPLETE)
		{
			progressComplete(state, tcid, sessionid, true);
		}
		else if (eventid == EVENT_PROGRESS_STOP)
		{
			progressStop(state, tcid, sessionid, true);
		}
		else if (eventid == EVENT_PROGRESS_PAUSE)
		{
			progressPause(state, tcid, sessionid, true);
		}
		else if (eventid == EVENT_PROGRESS_UPDATE)
		{
			progressUpdate(state, tcid, sessionid, true);
		}
		else if (eventid == EVENT_PROGRESS_PLAY)
		{
			progressPlay(state, tcid, sessionid, true);
		}
		else if (eventid == EVENT_APPLICATION_LOG)
		{
			logMessage(logmsg, true);
		}
		else if (eventid == EVENT_APPLICATION_START)
		{
			startApplication(logmsg, true);
		}
		else
		{
			// An unknown code is reported only after the state string has already been built.
			throw new Exception("codeModuleLogActivity(): Unknown eventId");
		}
	}

	// --------------------------------------------------------------

	// Call this when you are finished with the client to stop any pending requests from running
	public void stop(int ms) throws Throwable
	{
		// Passes ms through to stopWorker as its maximum wait.
		stopWorker(ms);
	}

	// --------------------------------------------------------------
	// Extended protocol calls

	// Like content
	public void likeContent(String discSessionId, String contentSessionId)
							throws Throwable
	{
		// The discSessionId parameter is sent as contentid and contentSessionId as viewingcontext;
		// the request uses GET with format=json.
		checkEndpoint();
		String query = encodeForm
			(new NameValuePair2[] {
				new NameValuePair2("deviceid", getDeviceId()),
				new NameValuePair2("discid", getDiscId()),
				new NameValuePair2("contentid", discSessionId),
				new NameValuePair2("viewingcontext", contentSessionId),
				new NameValuePair2("format", "json")
			});
		// The reply is only logged; nothing is returned to the caller.
		BdResponse resp = KeyValueParser.parse(httpGet(
			venueEndpoint + PATH_SOCIAL_LIKE, query));
		logResponse(resp);
	}


	// --------------------------------------------------------------

	// Waits up to maxwait ms for pending requests, then stops the request worker
	public void stopWorker(int maxwait) throws Throwable
	{
		Debug.log("VenueClient.stopWorker(): maxWaitMs = " + maxwait);

		// The counter advances by 250 before each wait, and the loop runs while waited <= maxwait;
		// for maxwait = 1000 with the queue still busy, that allows up to five waits (about 1250
		// ms), and a negative maxwait stops the worker without waiting.
		int waited = 0;
		long interval = 250;
		while (
			waited <= maxwait &&
			HttpRequestQueue.isPending())
		{
			waited += (int)interval;
			synchronized (this)
			{
				// wait needs this object's monitor, so without the synchronized block it would
				// throw IllegalMonitorStateException; a notify on this instance could end a wait
				// early.
				wait(interval);
			}
		}
		// The worker is stopped whether or not requests are still pending once the wait budget
		// runs out.
		HttpRequestQueue.stopWorker();
	}


	// --------------------------------------------------------------
	// Application lifecycle

	// Call startApplication() with all available data
	public void startApplication(String lastActivePsrString, boolean queued) throws Throwable
	{
		checkEndpoint();
		// psr carries the caller's string unchanged, and discsessionid is read at call time from
		// DiscSessionGprs.
		String f = encodeForm
			(new NameValuePair2[] {
				new NameValuePair2("deviceid", getDeviceId()),
				new NameValuePair2("discid", getDiscId()),
				new NameValuePair2("psr", lastActivePsrString),
				new NameValuePair2("version", PROTOCOL_VERSION),
				new NameValuePair2("discsessionid", DiscSessionGprs.getSessionId())
			});
		// Queued with 1 as the first queuePost argument, whereas log and update use 3 and the
		// other progress calls use 2.
		if (queued)
		{
			HttpRequestQueue.queuePost(1, venueEndpoint + PATH_APPLICATION_START, f);
		}
		else
		{
			BdResponse resp = KeyValueParser.parse(httpPost(venueEndpoint + PATH_APPLICATION_START, f));
			logResponse(resp);
		}
	}

	// Convenience function to start the application WITHOUT using the queue
	public void startApplicationNow(String lastActivePsrString) throws Throwable
	{
		startApplication(lastActivePsrString, false);
	}


	// --------------------------------------------------------------
	// Mobile device pairing

	public PairingResponse createPairingToken() throws Throwable
	{
		// The form has no discid: only the cached device ID, the protocol version and the disc
		// session go with the token request.
		checkEndpoint();
		String f = encodeForm
			(new NameValuePair2[] {
				new NameValuePair2("deviceid", getDeviceId()),
				new NameValuePair2("version", PROTOCOL_VERSION),
				new NameValuePair2("discsessionid", DiscSessionGprs.getSessionId())
			});
		BdResponse resp = KeyValueParser.parse(httpPost(venueEndpoint + PATH_PAIR_CREATE_TOKEN, f));
		logResponse(resp);
		// The raw reply is logged before PairingResponse.parse turns it into the typed result.
		return PairingResponse.parse(resp);
	}

	public PairingStatusResponse queryPairing(String pairingToken) throws Throwable
	{
		checkEndpoint();
		// The token alone identifies the pairing here, and neither the device ID nor the disc ID
		// is sent.
		String f = encodeForm
			(new NameValuePair2[] {
				new NameValuePair2("pairingtoken", pairingToken),
				new NameValuePair2("version", PROTOCOL_VERSION),
				new NameValuePair2("discsessionid", DiscSessionGprs.getSessionId())
			});
		BdResponse resp = KeyValueParser.parse(httpGet(venueEndpoint + PATH_PAIR_QUERY, f));
		logResponse(resp);
		return PairingStatusResponse.parse(resp);
	}

	public DeviceResponse bindPairing(String pairingToken, String deviceId) throws Throwable
	{
		checkEndpoint();
		// The deviceId argument, not the cached getDeviceId value, is sent under the name venueid.
		String f = encodeForm
			(new NameValuePair2[] {
				new NameValuePair2("pairingtoken", pairingToken),
				new NameValuePair2("venueid", deviceId),
				new NameValuePair2("version", PROTOCOL_VERSION),
				new NameValuePair2("discsessionid", DiscSessionGprs.getSessionId())
			});
		BdResponse resp = KeyValueParser.parse(httpPost(venueEndpoint + PATH_PAIR_BIND, f));
		logResponse(resp);
		return DeviceResponse.parse(resp);
	}

	public PlaybackResponse getPlaybackLink(String context, String contentId) throws Throwable
	{
		checkEndpoint();
		// context is sent as viewingcontext alongside the content ID; the request goes out as a
		// GET and the reply is parsed into a PlaybackResponse.
		String f = encodeForm
			(new NameValuePair2[] {
				new NameValuePair2("deviceid", getDeviceId()),
				new NameValuePair2("contentid", contentId),
				new NameValuePair2("viewingcontext", context),
				new NameValuePair2("version", PROTOCOL_VERSION),
				new NameValuePair2("discsessionid", DiscSessionGprs.getSessionId())
			});
		BdResponse resp = KeyValueParser.parse(httpGet(venueEndpoint + PATH_PAIR_PLAYBACK_LINK, f));
		logResponse(resp);
		return PlaybackResponse.parse(resp);
	}

	// --------------------------------------------------------------
	// Get user email for this device
	public String getAuthEmail() throws Throwable
	{
		checkEndpoint();
		// Asks the auth endpoint with only the device ID and format=json, without the protocol
		// version or session fields.
		String f = encodeForm
			(new NameValuePair2[] {
				new NameValuePair2("deviceid", getDeviceId()),
				new NameValuePair2("format", "json")
			});
		BdResponse resp = KeyValueParser.parse(httpGet(venueEndpoint + PATH_AUTH_DEVICE, f));
		logResponse(resp);
		// The email is read from the parsed reply under the key "email" and converted with
		// toString.
		return resp.getValue("email").toString();
	}


//////////////////////////////////////////
// Stats API functions


	// --------------------------------------------------------------
	// Raw event logging

	public void logMessage(String message, boolean queued) throws Throwable
	{
		checkEndpoint();
		// The message text is URL-encoded by encodeForm along with the other fields.
		String f = encodeForm
			(new NameValuePair2[] {
				new NameValuePair2("deviceid", getDeviceId()),
				new NameValuePair2("discid", getDiscId()),
				new NameValuePair2("message", message),
				new NameValuePair2("version", PROTOCOL_VERSION),
				new NameValuePair2("discsessionid", DiscSessionGprs.getSessionId())
			});
		if (queued)
		{
			// Queued with 3 as the first queuePost argument, the same value progressUpdate uses.
			HttpRequestQueue.queuePost(3, venueEndpoint + PATH_APPLICATION_LOG, f);
		}
		else
		{
			BdResponse resp = KeyValueParser.parse(httpPost(venueEndpoint + PATH_APPLICATION_LOG, f));
			logResponse(resp);
		}
	}

	// --------------------------------------------------------------
	// Generic progress start

	public void progressPlay(String state, String gtId, String contentSessionId, boolean queued) throws Throwable
	{
		checkEndpoint();
		// state is the string produced by buildStateParams and is sent as viewingcontext; this
		// field set recurs in pause, stop, complete and update.
		String f = encodeForm
			(new NameValuePair2[] {
				new NameValuePair2("deviceid", getDeviceId()),
				new NameValuePair2("discid", getDiscId()),
				new NameValuePair2("contentid", gtId),
				new NameValuePair2("viewingcontext", state),
				new NameValuePair2("version", PROTOCOL_VERSION),
				new NameValuePair2("discsessionid", DiscSessionGprs.getSessionId()),
				new NameValuePair2("contentsessionid", contentSessionId)
			});
		if (queued)
		{
			// The value 2 is shared by the play, pause, stop, complete and seek calls.
			HttpRequestQueue.queuePost(2, venueEndpoint + PATH_PROGRESS_PLAY, f);
		}
		else
		{
			BdResponse resp = KeyValueParser.parse(httpPost(venueEndpoint + PATH_PROGRESS_PLAY, f));
			logResponse(resp);
		}
	}

	// --------------------------------------------------------------
	// Generic progress pause

	public void progressPause(String state, String gtId, String contentSessionId, boolean queued) throws Throwable
	{
		checkEndpoint();
		// Identical to progressPlay apart from the pause path.
		String f = encodeForm
			(new NameValuePair2[] {
				new NameValuePair2("deviceid", getDeviceId()),
				new NameValuePair2("discid", getDiscId()),
				new NameValuePair2("contentid", gtId),
				new NameValuePair2("viewingcontext", state),
				new NameValuePair2("version", PROTOCOL_VERSION),
				new NameValuePair2("discsessionid", DiscSessionGprs.getSessionId()),
				new NameValuePair2("contentsessionid", contentSessionId)
			});
		if (queued)
		{
			HttpRequestQueue.queuePost(2, venueEndpoint + PATH_PROGRESS_PAUSE, f);
		}
		else
		{
			BdResponse resp = KeyValueParser.parse(httpPost(venueEndpoint + PATH_PROGRESS_PAUSE, f));
			logResponse(resp);
		}
	}

	// --------------------------------------------------------------
	// Generic progress stop

	public void progressStop(String state, String gtId, String contentSessionId, boolean queued) throws Throwable
	{
		checkEndpoint();
		// Reached from logEvent both queued (EVENT_PROGRESS_STOP) and direct (EVENT_LOCAL_STOP).
		String f = encodeForm
			(new NameValuePair2[] {
				new NameValuePair2("deviceid", getDeviceId()),
				new NameValuePair2("discid", getDiscId()),
				new NameValuePair2("contentid", gtId),
				new NameValuePair2("viewingcontext", state),
				new NameValuePair2("version", PROTOCOL_VERSION),
				new NameValuePair2("discsessionid", DiscSessionGprs.getSessionId()),
				new NameValuePair2("contentsessionid", contentSessionId)
			});
		if (queued)
		{
			HttpRequestQueue.queuePost(2, venueEndpoint + PATH_PROGRESS_STOP, f);
		}
		else
		{
			BdResponse resp = KeyValueParser.parse(httpPost(venueEndpoint + PATH_PROGRESS_STOP, f));
			logResponse(resp);
		}
	}

	// --------------------------------------------------------------
	// Generic progress complete

	public void progressComplete(String state, String gtId, String contentSessionId, boolean queued) throws Throwable
	{
		checkEndpoint();
		// Identical to progressPlay apart from the complete path.
		String f = encodeForm
			(new NameValuePair2[] {
				new NameValuePair2("deviceid", getDeviceId()),
				new NameValuePair2("discid", getDiscId()),
				new NameValuePair2("contentid", gtId),
				new NameValuePair2("viewingcontext", state),
				new NameValuePair2("version", PROTOCOL_VERSION),
				new NameValuePair2("discsessionid", DiscSessionGprs.getSessionId()),
				new NameValuePair2("contentsessionid", contentSessionId)
			});
		if (queued)
		{
			HttpRequestQueue.queuePost(2, venueEndpoint + PATH_PROGRESS_COMPLETE, f);
		}
		else
		{
			BdResponse resp = KeyValueParser.parse(httpPost(venueEndpoint + PATH_PROGRESS_COMPLETE, f));
			logResponse(resp);
		}
	}

	// --------------------------------------------------------------
	// Seek to chapter

	public void seekChapter(String state, String gtId, String contentSessionId, String chapter, boolean queued) throws Throwable
	{
		checkEndpoint();
		// Adds a chapter field, placed between contentid and viewingcontext, to the usual progress
		// fields.
		String f = encodeForm
			(new NameValuePair2[] {
				new NameValuePair2("deviceid", getDeviceId()),
				new NameValuePair2("discid", getDiscId()),
				new NameValuePair2("contentid", gtId),
				new NameValuePair2("chapter", chapter),
				new NameValuePair2("viewingcontext", state),
				new NameValuePair2("version", PROTOCOL_VERSION),
				new NameValuePair2("discsessionid", DiscSessionGprs.getSessionId()),
				new NameValuePair2("contentsessionid", contentSessionId)
			});
		if (queued)
		{
			HttpRequestQueue.queuePost(2, venueEndpoint + PATH_PROGRESS_SEEK_CHAPTER, f);
		}
		else
		{
			BdResponse resp = KeyValueParser.parse(httpPost(venueEndpoint + PATH_PROGRESS_SEEK_CHAPTER, f));
			logResponse(resp);
		}
	}

	// --------------------------------------------------------------
	// Generic progress update

	public void progressUpdate(String state, String gtId, String contentSessionId, boolean queued) throws Throwable
	{
		checkEndpoint();
		String f = encodeForm
			(new NameValuePair2[] {
				new NameValuePair2("deviceid", getDeviceId()),
				new NameValuePair2("discid", getDiscId()),
				new NameValuePair2("contentid", gtId),
				new NameValuePair2("viewingcontext", state),
				new NameValuePair2("version", PROTOCOL_VERSION),
				new NameValuePair2("discsessionid", DiscSessionGprs.getSessionId()),
				new NameValuePair2("contentsessionid", contentSessionId)
			});
		if (queued)
		{
			// Unlike the other progress calls, updates are queued with 3.
			HttpRequestQueue.queuePost(3, venueEndpoint + PATH_PROGRESS_UPDATE, f);
		}
		else
		{
			BdResponse resp = KeyValueParser.parse(httpPost(venueEndpoint + PATH_PROGRESS_UPDATE, f));
			logResponse(resp);
		}
	}

	// Convenience function to skip the queue
	public void progressUpdateNow(String state, String gtId, String contentSessionId) throws Throwable
	{
		// Sends the update at once and logs the reply instead of queuing it.
		progressUpdate(state, gtId, contentSessionId, false);
	}

	// --------------------------------------------------------------
	// Content progress query

	// Use null for contentSessionId if no session id is available
	public BdResponse queryProgress(String contentId, String contentSessionId) throws Throwable
	{
		checkEndpoint();
		String f;

		// contentsessionid is left out of the form when it is null rather than being sent empty.
		if (contentSessionId==null)
		{
			f = encodeForm
				(new NameValuePair2[] {
					new NameValuePair2("deviceid", getDeviceId()),
					new NameValuePair2("discid", getDiscId()),
					new NameValuePair2("contentid", contentId),
					new NameValuePair2("version", PROTOCOL_VERSION),
					new NameValuePair2("discsessionid", DiscSessionGprs.getSessionId())
				});
		}
		else
		{
			f = encodeForm
				(new NameValuePair2[] {
					new NameValuePair2("deviceid", getDeviceId()),
					new NameValuePair2("discid", getDiscId()),
					new NameValuePair2("contentid", contentId),
					new NameValuePair2("version", PROTOCOL_VERSION),
					new NameValuePair2("discsessionid", DiscSessionGprs.getSessionId()),
					new NameValuePair2("contentsessionid", contentSessionId)
				});
		}
		// Content progress is fetched with GET, and the parsed reply is returned as is after
		// logging.
		BdResponse resp = KeyValueParser.parse(httpGet(venueEndpoint + PATH_PROGRESS_QUERY, f));
		logResponse(resp);
		return resp;
	}

	// Queries progress without a content session id
	public BdResponse queryProgressContent(String contentId) throws Throwable
	{
		return queryProgress(contentId, null);
	}

	// Version of queryProgress which returns a ContentResponse
	public ContentResponse queryProgressInfo(String contentId, String contentSessionId) throws Throwable
	{
		// The same request as queryProgress, with the reply parsed into a ContentResponse.
		BdResponse resp = queryProgress(contentId, contentSessionId);
		return ContentResponse.parse(resp);
	}

	// --------------------------------------------------------------
	// Group progress query

	// Use null for contentSessionId if no session id is available
	public BdResponse queryGroupProgress(String groupId, String contentSessionId) throws Throwable
	{
		checkEndpoint();
		String f;

		// Mirrors queryProgress but identifies the target by groupingid instead of contentid.
		if (contentSessionId == null)
		{
			f = encodeForm
				(new NameValuePair2[] {
					new NameValuePair2("deviceid", getDeviceId()),
					new NameValuePair2("discid", getDiscId()),
					new NameValuePair2("groupingid", groupId),
					new NameValuePair2("version", PROTOCOL_VERSION),
					new NameValuePair2("discsessionid", DiscSessionGprs.getSessionId())
				});
		}
		else
		{
			f = encodeForm
				(new NameValuePair2[] {
					new NameValuePair2("deviceid", getDeviceId()),
					new NameValuePair2("discid", getDiscId()),
					new NameValuePair2("groupingid", groupId),
					new NameValuePair2("version", PROTOCOL_VERSION),
					new NameValuePair2("discsessionid", DiscSessionGprs.getSessionId()),
					new NameValuePair2("contentsessionid", contentSessionId)
				});
		}
		// The group query is sent as POST to the same path that queryProgress reaches with GET.
		BdResponse resp = KeyValueParser.parse(httpPost(venueEndpoint + PATH_PROGRESS_QUERY, f));
		logResponse(resp);
		return resp;
	}

	// Queries group progress without a content session id
	public BdResponse queryGroupProgressOnly(String groupId) throws Throwable
	{
		return queryGroupProgress(groupId, null);
	}

	// --------------------------------------------------------------
	// Internal utility functions

	public static String buildStateParams(
							String slc,
							int ai,
							boolean ac,
							String clc,
							int ci,
							boolean cs,
							int tc,
							boolean f)
	{
		// The arguments map as slc to audio_language, ai to audio_index, ac to audio_commentary,
		// clc to subtitle_language, ci to subtitle_index, cs to subtitle_status, tc to progress
		// and f to forced; the add order differs from the parameter order.
		BdResponse buf = new BdResponse();
		buf.add(new JsonPair("audio_language", slc));
		buf.add(new JsonPair("audio_index", new Integer(ai)));
		buf.add(new JsonPair("subtitle_language", clc));
		buf.add(new JsonPair("subtitle_index", new Integer(ci)));
		buf.add(new JsonPair("subtitle_status", new Boolean(cs)));
		buf.add(new JsonPair("audio_commentary", new Boolean(ac)));
		buf.add(new JsonPair("progress", new Integer(tc)));
		buf.add(new JsonPair("forced", new Boolean(f)));
		// The result is whatever text BdResponse.toString produces for these pairs, and the
		// progress calls send it as viewingcontext.
		return buf.toString();
	}

	// --------------------------------------------------------------
	// HTTP client functions

	private static String encodeForm(NameValuePair2[] nvp)
	{
		// Joins the pairs in array order with "&"; for example, deviceid "ab" and message "a b"
		// give "deviceid=ab&message=a+b", and an empty array gives "".
		StringBuffer buf = new StringBuffer();

		for (int x = 0; x < nvp.length; x++)
		{
			if (x > 0) { buf.append("&"); }

			buf.append(nvp[x].name);
			buf.append("=");
			// Names are appended raw and only values are encoded, with the one-argument
			// URLEncoder.encode, which uses the platform default charset.
			buf.append(URLEncoder.encode(nvp[x].value));
		}

		return buf.toString();
	}

	private static String httpGet(String endpoint, String path) throws Throwable
	{
		// The encoded form is passed as the second argument of HttpRequest.sendRequest.
		return HttpRequest.sendRequest("GET", endpoint, path);
	}

	private static String httpPost(String endpoint, String body) throws Throwable
	{
		// The encoded form is passed as the request body.
		return HttpRequest.sendRequestWithBody("POST", endpoint, body);
	}

	private void checkEndpoint() throws Exception
	{
		// The check runs before any form is built, so a missing endpoint fails before getDeviceId
		// touches storage.
		if (this.venueEndpoint == null)
		{
			throw new Exception("invalid venue endpoint");
		}
	}

	// --------------------------------------------------------------
	// BD-J AACS specific functions

	// Retreive the AACS binding unit ID
	private byte[] getDeviceBindingID()
	{
		byte[] bindingID = null;

		try
		{
			// Catching Throwable also covers linkage errors such as NoClassDefFoundError, and in
			// every failure case the method returns null.
			bindingID = new DeviceAttribute().getDeviceBindingID();
		}
		// Catch linkage errors
		catch (Throwable t)
		{
			;
		}

		return bindingID;
	}

	private static String getDiscId()
	{
		// When PlayerSettings.isOnPC is set, a fixed configured ID is returned; otherwise the disc
		// ID from StoragePaths is returned behind a fixed namespace prefix.
		if (PlayerSettings.isOnPC)
		{
			// Return a fixed ID
			return PlayerSettings.DISC_ID;
		}
		else
		{
			// Return the PDDISCID from the disc
			return "org:sony:pdiscid:" + StoragePaths.getDiscId();
		}
	}

	// --------------------------------------------------------------
	// Utility functions

	private static int parseInt(String v)
	{
		try
		{
			// For example, "12" gives 12, while "abc" or null makes parseInt throw, and the method
			// then returns -1.
			return Integer.parseInt(v);
		}
		catch (Throwable t)
		{
			;
		}
		return -1;
	}

	private static boolean parseFlag(String v)
	{
		try
		{
			// Only the exact string "1" yields true; for null, the NullPointerException is caught
			// and the result is false.
			return v.equals("1");
		}
		catch (Throwable t)
		{
			;
		}
		return false;
	}

	private static boolean parseBoolean(String v)
	{
		try
		{
			// Case-insensitive, so "TRUE" gives true, "yes" gives false, and null gives false
			// through the caught exception.
			return v.toLowerCase().equals("true");
		}
		catch (Throwable t)
		{
			;
		}
		return false;
	}

	private void logResponse(BdResponse r)
	{
		// Writes one debug line per parsed entry, each prefixed with "> ".
		for (int x = 0; x < r.size(); x++)
		{
			Debug.log("> " + r.get(x).toString());
		}
	}

	// --------------------------------------------------------------
	// HTTP URL (GET file download) functions

	private static Properties fetchProperties(String url) throws Throwable
	{
		// Opens the URL, loads the body as Properties through loadProperties, then closes the
		// stream and disconnects.
		HttpURLConnection httpCon = (HttpURLConnection) new URL(url).openConnection();
		httpCon.connect();

		InputStream is = httpCon.getInputStream();

		Properties props = loadProperties(is);
		is.close();

		httpCon.disconnect();

		return props;
	}

	private static String fetchText(String url) throws Throwable
	{
		// The content type and status code are logged before the body is read.
		HttpURLConnection httpCon = (HttpURLConnection) new URL(url).openConnection();
		httpCon.connect();

		Debug.log("type: " + httpCon.getContentType());
		Debug.log("code: " + httpCon.getResponseCode());

		InputStream is = httpCon.getInputStream();
		int c = 0;
		StringBuffer buf = new StringBuffer();
		do
		{
			c = is.read();
			// Each byte from 0 to 255 becomes the char with that same code, so multi-byte
			// characters are not decoded together.
			if (c > -1) { buf.append((char)c); }
		}
		while (c > -1);

		is.close();

		httpCon.disconnect();

		return buf.toString();
	}

	private static void downloadFile(String url, File output_file) throws Throwable
	{
		// FileOutputStream creates or overwrites output_file, and the body is copied into it one
		// byte at a time.
		HttpURLConnection httpCon = (HttpURLConnection) new URL(url).openConnection();
		httpCon.connect();

		InputStream is = httpCon.getInputStream();
		FileOutputStream fos = new FileOutputStream(output_file);
		int c = 0;
		do
		{
			c = is.read();
			// write(int) keeps the low 8 bits, which is exactly the byte just read.
			if (c > -1) { fos.write(c); }
		}
		while (c > -1);

		fos.close();
		is.close();

		httpCon.disconnect();
	}

	private static byte[] fetchBytes(String url) throws Throwable
	{
		// Collects the whole body in memory one byte at a time and returns it as a single array.
		HttpURLConnection httpCon = (HttpURLConnection) new URL(url).openConnection();
		httpCon.connect();

		InputStream is = httpCon.getInputStream();
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int c = 0;
		do
		{
			c = is.read();
			if (c > -1) { baos.write(c); }
		}
		while (c > -1);

		is.close();

		httpCon.disconnect();

		return baos.toByteArray();
	}

	// --------------------------------------------------------------
	// Utility functions

	private static Properties loadProperties(InputStream r) throws Throwable
	{
		// Any failure while loading, not just an IOException, is logged.
		Properties results = new Properties();
		try
		{
			results.load(r);
		}
		catch (Throwable t)
		{
			Debug.log("Error loading properties: " + t.getMessage());
			// A fresh empty Properties replaces the partly loaded one, so the caller gets either
			// every entry or none.
			results = new Properties();
		}

		return results;
	}

}
