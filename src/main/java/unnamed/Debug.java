package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import javax.tv.xlet.XletContext;

/**
 * Class contains all core debug functionality. Debugging is enabled
 * by ProjectSettings.VENUE_DEBUG. If enabled, the remaining debug
 * settings are read; based on these the different outputs are set,
 * the log file is created and the UDP sender is created.
 *
 */
public class Debug {

	/** is debugging enabled. */
	private static boolean enabled = false;

	/** is System.out debugging enabled. */
	private static boolean systemOutEnabled = false;

	/** is buda debugging enabled. */	
	private static boolean fileLogEnabled = false;
	 
 
	/** should buda log be overwritten. */
    private static boolean overwriteLog = false;
	
    /** is udp debugging enabled. */
    private static boolean udpEnabled = false;
	
    /** log file name. */
	private static String logFileName = "bd-debug.log";

	/** buffer containing last n log messages. */
	private static final ArrayList buffer = new ArrayList();

	private static final String ERROR_PREFIX = "[ERROR] ";
	private static final String LOG_PREFIX = "[LOG] ";
	private static final String INFO_PREFIX = "[INFO] ";
	
	/** size of the buffer. */
	private static int bufferSize = 0;

	/** log file path. */
	private static String logFilePath;	

	/** UDP port. */
	private static int udpPort;

	/** UDP host. */
	private static String udpHost;
	
	/** log file stream. */
	private static FileOutputStream logStream = null;

	/** The udp sender. */
	private static UdpSender udpSender = null;

	/** The time format. */
	private static final SimpleDateFormat timeFormat = 
		new SimpleDateFormat("HH:mm:ss.SSS");
	/** write failed. */
	private static boolean writeFailed = false;
	
	/**
	 * Initialize.
	 * 
	 * @param context
	 *            The xlet context of the player
	 */
	public static void init(final XletContext context) {

		try {
			// When VENUE_DEBUG is false this returns before reading any other setting, so every
			// output stays off and print and logException do nothing.
			enabled = ProjectSettings.VENUE_DEBUG;
			if (!enabled) {
				return;
			}

			systemOutEnabled = ProjectSettings.VENUE_DEBUG_SYSTEM_OUT;
			fileLogEnabled = ProjectSettings.VENUE_DEBUG_BUDA;

			logFileName = ProjectSettings.VENUE_DEBUG_BUDA_FILE;
			overwriteLog = ProjectSettings.VENUE_DEBUG_BUDA_OVERWRITE;
			udpEnabled = ProjectSettings.VENUE_DEBUG_UDP;

			// If opening fails, logStream stays null and write skips file output.
			if (fileLogEnabled)
				openLogFile(context);

			if (udpEnabled) {
				udpHost = ProjectSettings.VENUE_DEBUG_UDP_HOST;
				udpPort = ProjectSettings.VENUE_DEBUG_UDP_PORT;
				try {
					// A sender that cannot be created is logged, not rethrown; udpSender stays
					// null and sendUdp skips sending.
					udpSender = new UdpSender(udpHost);
				} catch (Throwable e) {
					Logger.logMessage ("Debug.init: " + e.getMessage ());
				}
			}
		} catch (Throwable e) {
			// Catches Throwable so init never throws into the caller.
			logException(e);
		}

	}

	/**
	 * Close.
	 */
	public static void close() {

		try {
			if (!enabled) {
				return;
			}

			buffer.clear();

			// Any failure here, including a stream that was never opened, is swallowed by the
			// catch.
			if (fileLogEnabled) {
				logStream.flush();
				logStream.close();
			}

		} catch (Throwable e) {
			
		}
	}

	/**
	 * Open log file.
	 * 
	 * @param context
	 *            the xlet context
	 */
	private static void openLogFile(final XletContext context) {

		try {

			String path = StoragePaths.buildDiscStoragePath(context);

			createLogDirectory(path);

			logFilePath = path + File.separator + logFileName;

			File f = new File(logFilePath);
			// A new file is created when absent; with overwriteLog an existing file is deleted and
			// recreated, otherwise later lines are appended.
			if (!f.exists()) {
				f.createNewFile();
			} else if (f.exists() && overwriteLog) {
				f.delete();
				f.createNewFile();
			}
			// Opened in append mode, so a kept log grows across runs.
			logStream = new FileOutputStream(logFilePath, true);

		} catch (Throwable e) {
			logException(e);
		}
	}

	/**
	 * Returns a file representing the debug-log.
	 * 
	 * @return the log file
	 */
	public static File getLogFile() {

		File logFile = null;

		if (logFilePath != null) {
			logFile = new File(logFilePath);
		}

		return logFile;
	}

	/**
	 * Set the size of buffer.
	 * 
	 * @param size
	 *            Size of buffer
	 */
	public void setBufferSize(final int size) {
		// Sets the shared static size; 0 or less, the default, disables buffering.
		Debug.bufferSize = size;
	}

	/**
	 * Checks if is enabled.
	 * 
	 * @return true, if is enabled
	 */
	public static boolean isEnabled() {
		return enabled;
	}

	/**
	 * Adds a message to the internal buffer.
	 * 
	 * @param message
	 *            The message that should be added to the buffer
	 */
	static void addToBuffer(final String message) {
		if (bufferSize <= 0)
			return;

		// When full, the oldest message is dropped: with size 3, the fourth message removes the
		// first.
		if (buffer.size() >= bufferSize)
			buffer.remove(0);

		buffer.add(message);
	}

	/**
	 * Log error.
	 * 
	 * @param error
	 *            the error
	 */
	public static void logError(final String error) {
		Debug.print(ERROR_PREFIX + error);
	}

	/**
	 * Log exception.
	 * 
	 * @param e
	 *            the e
	 */	
	public static void logException(final Throwable e) {
		
		if (!enabled) {
			return;
		}

		Debug.print("#################### EXCEPTION ####################");
		
		StackTraceWriter writer = new StackTraceWriter();
		// The trace is written through a StackTraceWriter with auto-flush on; failures while
		// closing it are ignored.
		e.printStackTrace(new PrintWriter(writer,true));
		try {
			writer.close();
		} catch (Throwable t) {		}

		Debug.print("###################################################");
	}

	/**
	 * Log info.
	 * 
	 * @param info
	 *            the info
	 */	
	public static void logInfo(final String info) {
		Debug.print(INFO_PREFIX + info);
	}
	
	/**
	 * Log.
	 * 
	 * @param message
	 *            the message
	 */
	public static void log(final String message) {
		Debug.print(LOG_PREFIX + message);
	}

	/* **********************************************************************************
	 * Print the given message with a timestamp to the enabled outputs.
	 *
	 * @param message The message that should be printed
	 */
	public static void print(final String message) {
		
		if (!enabled) {
			return;
		}

		// Null or empty messages are dropped; the prefixed log methods never pass an empty string.
		if (message == null || message.length() == 0) {
			return;
		}

		long ms = System.currentTimeMillis();
		// Only the time of day is stamped, as HH:mm:ss.SSS, followed by a space and the message.
		String dateStr = timeFormat.format(new Date(ms));

		String line = dateStr + " " + message;
		
		// UDP gets the line without the trailing CRLF; file and System.out get it with "\r\n".
		if (udpEnabled) 
			sendUdp(line);

		line += "\r\n";

		if (fileLogEnabled) 
			write(line.getBytes());

		if (systemOutEnabled) 
			System.out.print(line);
	}

	/**
	 * Send udp.
	 * 
	 * @param message
	 *            the message
	 */
	static private void sendUdp(final String message) {
		try {
			if (udpSender != null)
				udpSender.send(message, udpPort);
		} catch (IOException e) {
			Logger.logMessage ("Debug.sendUdp: " + e.getMessage ());
		}
	}
	
	/**
	 * Creates the log directory.
	 * 
	 * @param path
	 *            the path
	 * 
	 * @return true, if successful
	 */
	private static boolean createLogDirectory(final String path) {
		boolean rc = false;
		try {
			File file = new File(path);
			// mkdirs returns false when the directory already exists; the caller ignores the
			// result.
			rc = file.mkdirs();
			return rc;
		} catch (Throwable e) {
			return rc;
		}

	}

	/**
	 * Write.
	 * 
	 * @param bytes
	 *            the bytes
	 */
	private static void write(final byte[] bytes) {
		// After the first write failure, file logging stays off for the rest of the run.
		if (writeFailed)
			return;
		
		try {
			if (logStream != null)
				logStream.write(bytes);
		} catch (Throwable e) {
			writeFailed = true;
			Logger.logMessage ("buda failed: " + e.getMessage ());
				
		}
	}

}
