package unnamed;

import java.io.File;

/**
 * Contains configurable parameters used in the Player.
 */
public class PlayerSettings implements SettingsMarker {

  /**
   * When true, Logger prints every message to stdout or stderr, regardless of the console level or
   * the disabled flag.
   */
  public static boolean isOnPC=false;

  /**
   * Default font name.
   */
  public static String DEFAULT_FONT_NAME;

  public static ResourceRepository resourceRepo = null;

  public static boolean USE_MULTI_TITLES = false;

  /**
   * Indicates the absolute filesystem path for the PLAYLIST directory of the disc, including the trailing
   * separator character.
   */
  public static String PLAYLIST_DIR_PATH = System.getProperty("bluray.vfs.root") + File.separator + "BDMV"
      + File.separator + "PLAYLIST" + File.separator;

  /**
   * The location of the project resources inside the JAR directory of the disc, including the trailing
   * separator character.
   */
  public static String RESOURCES_PATH =
      System.getProperty("bluray.vfs.root") + File.separator+"BDMV"+File.separator+"JAR"+File.separator+"03000"+File.separator;

  public static String DEFAULT_CONFIGURATION_FILENAME = "projectsettings.xml";
  public static boolean DEBUG_BUILD = false;

  /**
   * Every AutomationLogger event method returns early when this is false, so the socket is never
   * opened by them.
   */
  public static boolean automationLoggingEnabled = false;

  public static String ORG_ID;
  public static String APP_ID;
  public static String DISC_ID;
  public static String DISC_CONTENT_ID;

  public static boolean isNetworkingSupported;


  /**
   * Minimum log levels for screen, console and server logging.
   */
  public static int minLogLevel = 999;
  /**
   * 999 is above Logger.MAX_LOG_LEVEL, so by default the screen, console and server outputs all
   * drop every message until a minimum is set.
   */
  public static int minConsoleLogLevel = 999;
  public static int minServerLogLevel = 999;

  /**
   * UDP port to which server log messages are sent.
   */
  public static int serverLogPort = 4444;

  /**
   * IP Address to which Server Logging info should be sent.
   */
  public static String serverLogIP = "255.255.255.255";

  public static boolean LOAD_SOUND_BDMV = false;

  public static final String PLAYER_REGISTER_FILE_PATH = "file";

  public static boolean USE_ANTIMATION_STEP_FIX = true;

  /**
   * The regions are single bits, and the combined values are their sums: AB = 1 + 2 = 3, AC = 1 +
   * 4 = 5, BC = 2 + 4 = 6.
   */
  public static byte REGION_A = (byte) 1;
  public static byte REGION_B = (byte) 2;
  public static byte REGION_AB = (byte) 3;
  public static byte REGION_C = (byte) 4;
  public static byte REGION_AC = (byte) 5;
  public static byte REGION_BC = (byte) 6;

  public static boolean isSDMode = true;
  public static boolean enableUpscaling = true;

  /** Indicates whether to use a shadow effect for drawing text.
   */
  public static boolean drawWithShadows = false;
  
  public static boolean isAllImagesTransperant = false;
  
  public static boolean TESTER_MODE = false;
}
