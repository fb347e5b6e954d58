package unnamed;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Toolkit;

/**
 * Provides functions for logging to the screen, to the console and to the log server.
 */
public abstract class Logger {

  /** Clip offset, in px. Added to the X position of text logged to the screen. */
  private static int clipOffset = 0;
  /** Used as logging color. */
  private static Color color = Color.red;
  /** Used as line height when placing text. */
  private static int lineHeight = 24;
  /** Maximum number of lines on the screen. */
  private static int maxLines = 0; //0 means not determined yet
  /** Current line number where the log message is placed. */
  private static int currentLine = 0;
  /** We can disable the logging in the project with this flag. */
  private static boolean loggingDisabled = false;

  /** Maximum log level; messages above it are not logged. */
  public static final int MAX_LOG_LEVEL = 100;

  /** Logging level for warning messages. */
  public static final int LEVEL_WARN = 30;

  /** Logging level for information messages. */
  public static final int LEVEL_INFO = 40;

  /** Logging level for debugging messages. */
  public static final int LEVEL_DEBUG = 50;

  /**
   * Logging level intended for tracing messages.
   */
  public static final int LEVEL_TRACE = 0;

  /**
   * The margins set both the screen layout and the line count in initMaxLines.
   */
  private static final int MARGIN_X = 60; //left margin, in px
  private static final int MARGIN_Y = 60; //top margin, in px
  private static int messageCount = 0;
  private static int consoleCount = 0;

  /**
   * Logs a message with {@link #LEVEL_TRACE} level.
   * @param message a message to be printed.
	 * @see #logWithLevel(String, int)
   */
  public static void logMessage(String message) {
    logWithLevel(message, LEVEL_TRACE);
  }

  /**
   * Logs a message with a specified log level.
   * The method will write the message to the console, to the log server and to the screen (if possible),
   * each depending on its minimum log level.
   * <br/>
   * If you want to log only to the console, use the function {@link #logToConsole(String)}.
   *
   * @param message the text to show for logging.
   * @param level The log level to associate with this message. See also {@link PlayerSettings#minLogLevel}}.
   */
  public static void logWithLevel(String message, int level) {
    // Console and server output are filtered by their own levels before the screen check, so they
    // can run even when screen output is dropped.
    printConsole(message,level);
    logServer(message, level);

    // The PlayerSettings defaults of 999 are above MAX_LOG_LEVEL, so nothing is drawn until the
    // minimum is lowered.
    if (loggingDisabled || level < PlayerSettings.minLogLevel || level > MAX_LOG_LEVEL) {
      return;
    }

    Graphics g = BlurayScreen.screenGraphics;
    if (g == null) {
      // I can't do the logging to the screen (but can do the logging to console or server)
      return;
    }

    initMaxLines();
    // Lines advance one per message and wrap from maxLines back to 1, overwriting the oldest text.
    currentLine++;
    if (currentLine > maxLines) {
      currentLine = 1;
    }

    drawLine(message, currentLine, g);

    // Only this method advances the counter. drawLine prefixes each line with its current value.
    messageCount++;

    // commit the new OSD elements, so that they become visible in the screen.
    Toolkit.getDefaultToolkit().sync();
  }

  /**
   * Logs a message with the specified level and places it on the screen
   * at the specified line number. Line numbers out of range are replaced by 1.
   * The method will write the message to the console, to the log server and to the screen (if possible),
   * each depending on its minimum log level.
   *
   * @param message the text to show for logging.
   * @param line line number to place the text, where the first line is number 1.
   * @param level The log level to associate with this message. See also {@link PlayerSettings#minLogLevel}.
   */
  public static void logToOverlay(String message, int line, int level) {
    printConsole(message, level);
    logServer(message, level);

    if (loggingDisabled || level < PlayerSettings.minLogLevel || level > MAX_LOG_LEVEL) {
      return;
    }

    Graphics g = BlurayScreen.screenGraphics;
    if (g == null) {
      // I can't do the logging to the screen (but can do the logging to console or server)
      return;
    }

    drawLine(message, line, g);

    // commit the new OSD elements, so that they become visible in the screen.
    Toolkit.getDefaultToolkit().sync();
  }

  /**
   * Logs a message with level LEVEL_TRACE and places it on the received
   * Graphics object, at the given line.
   * @param message the text to show for logging.
   * @param g the Graphics to draw into.
   * @param line the line number to print.
   */
  public static void drawLog(String message, Graphics2D g, int line){
	  drawLogAt(message, g, line, Logger.LEVEL_TRACE);
  }

  /**
   * Logs a message with specified log level and places it on the received
   * Graphics object.
   * @param message the text to show for logging.
   * @param g the Graphics to draw into.
   * @param line the line number to print.
   * @param level The log level to associate with this message. See also {@link PlayerSettings#minLogLevel}.
   */
  public static void drawLogAt(String message, Graphics2D g, int line, int level){
	  printConsole(message,level);
	  logServer(message, level);
	  if (loggingDisabled || level < PlayerSettings.minLogLevel || level > MAX_LOG_LEVEL) {
	    return;
	  }
	  drawLine(message, line, g);
  }

  /**
   * Logs a message to the console only, with {@link #LEVEL_TRACE} level.
   * @param message the message to be written to the console.
   */
  public static void logToConsole(String message) {
    printConsole(message,Logger.LEVEL_TRACE);
  }

  /**
   * Logs a message with {@link #LEVEL_DEBUG} level.
   */
  public static void debug(String message) {
    logWithLevel(message, LEVEL_DEBUG);
  }

  /**
   * Logs a message with {@link #LEVEL_INFO} level.
   */
  public static void log(String message) {
    logWithLevel(message, LEVEL_INFO);
  }

  /**
   * Logs an error message with the given level.
   */
  public static void error(String message, int level) {
    logWithLevel("ERROR: " + message, level);
  }

  /*
   * Prints log message by a call to this function.
   */
  public static void printConsole(String message,int level) {
	  // On PC every message is printed, ignoring the disabled flag and the console level.
	  if(PlayerSettings.isOnPC) {
		  printStdio(message,level);
		  return;
	  }
	  if (loggingDisabled || level < PlayerSettings.minConsoleLogLevel || level > MAX_LOG_LEVEL) {
		  return;
	  }
	  
	  System.out.println(consoleCount + ": " + message);
      consoleCount++;

      return;
  }

  /**
   * Sets the minimum log level for logging to the screen.
   * @param minLogLevel
   */
  public static void setMinLogLevel(int minLogLevel) {
    PlayerSettings.minLogLevel = minLogLevel;
  }  
  
  /**
   * Sets the minimum log level for logging to the log server.
   * @param minServerLogLevel
   */
  public static void setMinServerLogLevel(int minServerLogLevel) {
    PlayerSettings.minServerLogLevel = minServerLogLevel;
  }

  /**
   * Sets the minimum log level for logging on Console.
   * @param minConsoleLogLevel
   */
  public static void setMinConsoleLogLevel(int minConsoleLogLevel) {
    PlayerSettings.minConsoleLogLevel = minConsoleLogLevel;
  }
  /**
   * Can enable or disable the logging for this class.
   * @param disable
   */
  public static void setLoggingDisabled(boolean disable) {
    loggingDisabled = disable;
  }

  /**
   * Sets the clip offset, which is added to the X position of all text drawn on the screen.
   *
   * @param clipOffset clip offset to be summed to all X-axis text display.
   */
  public static void setClipOffset(int clipOffset) {
    Logger.clipOffset = clipOffset;
  }

  /**
   * Sets the log color.
   * @param color the color to use.
   */
  public static void setColor(Color color) {
    Logger.color = color;
  }

  /**
   * Sets the line height to use.
   * @param height line height, in px. 
   */
  public static void setLineHeight(int height) {
    lineHeight = height;
  }

  /**
   * Initializes the maximum number of lines.
   */
  private static void initMaxLines() {
    if (maxLines == 0) {
      // Example: with the default 24 px height, (1080 - 120) / 24 = 40 lines. It is computed once,
      // so a later setLineHeight does not change it.
      maxLines = (1080 - (2 * MARGIN_Y)) / lineHeight;
    }
  }

  /**
   * Draws one line of text on the screen.
   * @param message message to write.
   * @param line line number. See {@link #setLineHeight(int)}.
   */
  private static void drawLine(String message, int line, Graphics g) {
    initMaxLines();
    if (line > maxLines || line <= 0) {
      line = 1;
    }

    g.setFont(new Font(PlayerSettings.DEFAULT_FONT_NAME, Font.BOLD, lineHeight));
    g.setColor(color);
    // The 960 px clip height ends 60 px above the bottom of a 1080-pixel screen.
    g.setClip(clipOffset+MARGIN_X, MARGIN_Y, 1800, 960);
    // Clears this line's band and, unless it is the last line, the band below it, so the line
    // after the newest text is blank.
    g.clearRect(clipOffset + MARGIN_X, MARGIN_Y + ((line - 1) * lineHeight), 1800, lineHeight);
    if (line < maxLines) {
      g.clearRect(clipOffset + MARGIN_X, MARGIN_Y + (line * lineHeight), 1800, lineHeight);
    }
    // The y value is the text baseline, at the bottom of this line's cleared band.
    g.drawString(messageCount + ":" + message, clipOffset + MARGIN_X, MARGIN_Y + (line * lineHeight));
    g.setClip(null);
  }

  /**
   * Sends a log via the server.
   * @param message the log message.
   */
  private static void logServer(String message, int LEVEL) {
    if (loggingDisabled) {
      return;
    }

    // The default minimum of 999 also keeps the server silent.
    if ((LEVEL < PlayerSettings.minServerLogLevel) || (LEVEL > MAX_LOG_LEVEL)) {
      return;
    }
    ServerLogger.sendServerLog(message);
  }
  
  /*
   * This function print the logs on standard IO.
   */
  
  private static void printStdio(String message,int LEVEL) {
	  // Only messages at exactly MAX_LOG_LEVEL go to stderr.
	  if(LEVEL==MAX_LOG_LEVEL){
		  System.err.println(message);  
	  }else{
	  System.out.println(message);
	  }
  }
}
