/*
 * Holds the string names that identify states in the state graph; StateGraphSetup passes several
 * of them to state constructors. Every value shown differs from every other one.
 */
package unnamed;

/**
 * class holding unique strings for state nodes in a state graph.
 */
public class StateNames {

  public static final String initDummy = "INIT_DUMMY";

  public static final String preDummy = "PRE_DUMMY";

  public static final String regionCard = "REGION_CARD";

  public static final String parentalCard = "PARENTAL_CARD";

  public static final String threeDErrorCard = "THREE_D_ERROR_CARD";

  public static final String bdLogo = "BD_LOGO";
  
  /**
   * The field name and the string value differ here, so a search for one will not find the other.
   */
  public static final String threeDWorldLogo = "SONY_3D_WORLD_LOGO";
  
  public static final String bootStrap = "BOOT_STRAP";

  public static final String germanRatingInsert = "GERMAN_RATING_INSERT";
  
  public static final String forcedTrailer = "FORCED_TRAILER";
  
  public static final String menuTrailer = "MENU_TRAILER";
  
  public static final String intlForcedTrailer = "INTL_FORCED_TRAILER";

  public static final String verSelect = "VER_SELECT";

  public static final String mainMenu = "MAIN_MENU";

  public static final String mainFeature = "MAIN_FEATURE";

  public static final String dubCard = "DUB_CARD";

  public static final String vam = "VAM";
  
  public static final String vamPlayAll = "VAM_PLAY_ALL";
  
  public static final String vamDubCard = "VAM_DUB_CARD";

  /**
   * StateGraphSetup gives this name to the disclaimer state, which is reachable from both the main
   * feature and the dub credit.
   */
  public static final String vamDisclaimer = "VAM_DISCLAIMER";

  /**
   * Name of the state that StateGraphSetup makes the initial state.
   */
  public static final String assetLoader = "ASSET_LOADER";

  public static final String fourKCard = "FOUR_K_CARD";

  public static final String preDomTrailers = "PRE_DOM_TRAILERS";

  public static final String preIntTrailers = "PRE_INT_TRAILERS";

  public static final String topMenuCheckpoint = "TOP_MENU_CHECKPOINT";

  /**
   * Name of the warning sequence state that lies between the loader and the main feature.
   */
  public static final String preFeatureWarnings = "PRE_FEATURE_WARNINGS";

  public static final String menuLangBasedWarnings 
          = "MENU_LANG_BASED_WARNINGS";
  
 public static final String subsLangBasedWarnings
         = "SUBS_LANG_BASED_WARNINGS";

  public static final String testPatterns = "TEST_PATTERNS";
  
  public static final String postResumeDummy = "POST_RESUME_DUMMY";
  
  public static final String resume = "RESUME";

  public static final String gallery = "GALLERY";
  
  public static final String pip = "PIP";

  public static final String pipCopyright = "PIP_COPYRIGHT";
  
  public static final String preMenuJapanWarnings = "PRE_MENU_JAPAN_WARNINGS";

  public static final String interpol = "INTERPOL";
  
  public static final String urduHindiDisclaimer = "URDU_HINDI_DISCLAIMER";
  
  /**
   * Common final target: the main feature, dub credit and disclaimer states always have a
   * transition to the state with this name.
   */
  public static final String postGipDummy = "POST_GIP_DUMMY";

  public static final String langSelectMenu = "LANG_SELECT_MENU";
}
