/*
 * Holds project settings and runtime flags as static fields shared across the player, and derives
 * chapter timing from the main feature's playlist marks. setRegionPostfix, reached through
 * initFeaturesParameters or initEpisodeParameters, writes the region suffix and main feature name
 * that initPlayback later reads. initPlayback turns that feature's entry marks into chapter
 * offsets and a duration in nanoseconds, then calls initProjectFlags to set language and
 * menu-availability flags. initPlayback_Rated and initPlayback_Unrated cache each cut's chapter
 * data, which switchToRated and switchToUnrated copy into the active fields that getChapterNumber
 * reads.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

public class ProjectSettings extends PlayerSettings
{
	public static int SELECTOR_DISPLACEMENT         ;
	public static boolean AUTO_CALC_BOOKMARK_ICON_X = false      ;


	// Variables BDJ settings
	public static int EXIT_TITLE = 20                                 ;
	public static boolean isQcMode                  = true     ;

	/**
	 * Selects the loader built by registerLoader: values 1 to 4 each pick a screen, view and
	 * controller, and any other value registers nothing.
	 */
	public static int LoaderType = 1              ;
	public static boolean Loader_isVertical = false                ;
	/**
	 * Passed only to loader types 3 and 4.
	 */
	public static int LoaderAnimationRate = 4  ;

	// Parental Management settings
	public static boolean REGION_CHECK_REQUIRED ;
	public static int REGION_TO_CHECK_FOR       ;

	public static boolean PARENTAL_CHECK_REQUIRED ;
	public static int PARENTAL_TO_CHECK_FOR       ;

	public static boolean PARENTAL_CHECK_REQUIRED_CANADA ;
	public static int PARENTAL_TO_CHECK_FOR_CANADA       ;

	// loading flags settings
	public static boolean PROGRESSIVE_RESOUCE_LOADING ;
	public static boolean HAS_4K_CARDS ;
	public static String BENELUX_AGE_LEVEL ;
	public static String FRENCH_AGE_LEVEL ;

	/**** Multiple disc ****/
	public static boolean HAS_MULTIPLE_DISCS = false ;
	/**
	 * EPISODIC_SEASON and EPISODIC_SKU must both be non-null before initEpisodeParameters runs;
	 * otherwise that method only logs an error and changes nothing.
	 */
	public static String EPISODIC_SEASON = null;
	public static String EPISODIC_SKU = null;
	public static String MULTI_DISCS_SHARED_FILES_PREFIX = null;
	public static int [] EPISODES_PER_DISC = null;
	public static int DISC_NUM_SIMULATOR = 1;
	public static boolean HIDE_TIER_2_BG_TOPMENU = false ;

	// sub tier
	public static int SUB_TIER_ANIM_TYPE = 1 ;

	/**** End of multiple disc ****/

	// Contains the name of the last played playlist that was played from buttons that have the semantic section PlayAll.
	public static String LAST_PLAYED_PART_IN_PLAY_ALL = null;
	public static boolean PLAY_ALL_STARTED_ONCE = false;


	/**
	 * Copied from LogoTitles.mainFeatureName when the class is initialised; after that it changes
	 * here only through the region suffix that setRegionPostfix appends.
	 */
	public static String FEATURE_1 = LogoTitles.mainFeatureName ;
	/**
	 * Empty when there is no second feature: setRegionPostfix then leaves it empty, and
	 * getCorrectFeatureAccordingToAudio returns it for audio that is neither English nor Japanese.
	 */
	public static String FEATURE_2 = "" ;
	public static String BD_LIVE_BUTTON_ID = "tm_live";
	public static String BD_LIVE_PU_BUTTON_ID = "pu_live";

	/**
	 * Language code of the loaded menu. It is set by initLoadedMenuLanguage or
	 * initMenuLanguageVAMNoMenuDisc and read by LanguageModes.getLanguageMode.
	 */
	public static int CURRENT_MENU_LANGUAGE ;
	public static boolean HAS_SPLASH = false ;
	public static long SPLASH_DELAY  = 0;
	public static boolean tempMenuSound = ButtonSound.isEnabled() ;
	public static long PROFILE_2_DELAY = 500 ;
	public static long PROFILE_1_DELAY = 700 ;
	public static int GALLERY_BDJO_TITLE = 13 ;
	public static int TRIVIA_BDJO_TITLE = 14 ;

	// MovieIQ Resume related variables
	public static boolean movieIQLastPlayed = false;
	public static boolean movie2IQLastPlayed = false;
	public static int TEMPLATE_TYPE  = 1 ;


	// Chapters specific variables
	public static int NUMBER_OF_CHAPTERS        ;
	/**
	 * Offset of each entry mark from the title start, in nanoseconds and in mark order;
	 * getChapterNumber compares media times against it.
	 */
	public static long[] chaptersMediaTime      ;
	/**
	 * Duration of the active feature in nanoseconds. initPlayback, init_VAMFeatureProgess and both
	 * rated/unrated switches overwrite it.
	 */
	public static long TOTAL_PROGRESS           ;
	public static long TOTAL_PROGRESS_MAIN      ;
	public static long TOTAL_PROGRESS_VAM      ;
	public static ArrayList VamsWithComm        ;
	public static String [] footageMarkTimes    ;
	public static String[] cuts_MainFeature     ;
	public static String[] cuts_ExtendedFeature ;
	public static int[] cuts_Matching           ;
	public static boolean HAS_PIP               = false ;
	public static boolean PIP_RESUME_ON_FEATURE = false ;
	public static boolean PIP_ON                = false ;

	// variables to carry the rated and unrated chapter marks
	private static int NUMBER_OF_CHAPTERS_R             ;
	/**
	 * Only initPlayback_Rated, initPlayback_Unrated and the switch methods touch these private
	 * fields. Until those init methods find a title, the counts and totals stay 0 and the arrays
	 * stay null.
	 */
	private static long[] chaptersMediaTime_R           ;
	private static long TOTAL_PROGRESS_R                ;
	private static long[] chaptersMediaTime_UR          ;
	private static long TOTAL_PROGRESS_UR               ;
	private static int NUMBER_OF_CHAPTERS_UR            ;

	public static int FEATURE_POPUP_CLOSE_BTN_X_POS = 0;
	public static int VAM_POPUP_CLOSE_BTN_X_POS = 0;
	public static int FEATURE_VAM_POPUP_BTN_X_OFFSET = 0;

	/**
	 * Flag to indicate whether this player has Language select menu or not
	 */
	public static boolean HAS_LANG_SELECT_MENU = false;
	/**
	 * slideShowSlidesText
	 * A map to store subtitle based on slide show name and slide position
	 */
	public static HashMap slideShowSlidesText ;

	public static LinkedList categoryStartMark ;

	// GIP variables
	public static int GIP_NUMBER_OF_COLUMNS = 3 ;
	public static int GIP_FIRST_EVENT_ROW = 1 ;
	public static boolean GIP_TEXT_UPPER  = false ;
	public static String GIP_EVENTS_FILENAME_PREFIX = "" ;

	// for Episode Selection
	public static Object tm_EpisodeSelectionBtnID = "tm_EpisodesSelectionButton" ;
	public static boolean isPopupMode = false ;

	public static String tm_ExtrasButtonID = "tm_ExtrasButton" ;

	public static String previewsButtonID = null;
	public static String tm_PreviewsID = "tm_Previews";

	public static int SPANISH_LANG_TYPE             = 2      ;
	public static boolean HAS_BDLIVE                  = false   ;
	public static boolean HAS_MMP                     = false   ;
	public static String FEATURE_NAME_DEFAULT       = "FPL_MainFeature"       ;
	public static String TOPMENU_NAME_DEFAULT       = "TMPL Main Menu" ;
	public static boolean VAM_RESUMED_NOT_IN_2D = false  ;
	public static boolean WARNING_PRE_EPISODE_PLAYED  = false;
	public static boolean WARNING_PRE_FEAT_PLAYED     = false;
	public static boolean WARNING_POST_FEAT_PLAYED    = false;
	public static boolean MPAA_PLAYED                 = false;
	public static boolean MPPA_PLAYS_IN_UR            = false;
	public static boolean JUMP_TO_OTHER_FEATURE = false;
	public static long PIP_MEDIA_TIME                 = 0;
	public static boolean ACTIVATION_STATE            = true    ;
	public static boolean IS_VAM_DISCLAIMER_PLAYED    = false;
	public static boolean PLAY_VAM_DISCLAIMER_AFTER_VAM = false;
	public static boolean INTERPOL_PLAYED         = false;
	public static boolean PREVIOUS_STATE_IS_FEATURE   = false;
	public static boolean PLAYBACK_IN_TRANSITION      = false ;

	// VAM related flags
	public static boolean DISC_HAS_MANY_PARTS  = false ;
	public static boolean IS_MOD_DISC = false ;
	public static boolean IS_VAM_DISC = false ;
	// Flags for Virtual Audio Menu(VAM)
	public static boolean IS_VAM_NO_MENU_DISC             = false ;
	public static String  VAM_NO_MENU_DISC_PL_NAME        = "" ;
	public static String VIRTUAL_MENU_LANGS               = "eng"; // default supported vam language
	public static boolean VAM_PLAY_ALL_POST_FEATURE = false;

	// flags control launching BLU-METER, slide shows, Bookmarks from sub menu where common button with non-common semantics might exist
	public static boolean BLU_METER_EXIST             = false   ;
	public static boolean SS_MENU_EXIST               = false   ;
	public static boolean BOOKMARKS_EXIST             = false   ;
	public static boolean ENABLE_BDTRACK              = true;

	// for Japan two languages in one project flags
	public static boolean JPN_DISC_ONLY               = false ;
	public static boolean JPN_CHILD_DISC              = false ;
	public static boolean JPN_DISABLE_FORCED_TRAILERS = false ;

	public static boolean ENABLE_PERSISTENT_RESUME    = true    ;

	// VAM pop up menu flag
	public static boolean VAM_POP_MENU_EXISTS        = true    ;
	public static boolean FEATURE_PLAY_AUTOMATICALLY  = false;

	public static boolean IS_FRANCE_RELEASING = false;
	public static boolean IS_GERMANY_RELEASING = false ;
	public static boolean IS_INDIA_RELEASING = false ;
	public static boolean IS_INDIA_ONLY_DISC = false;

	public static boolean IS_US_RELEASING_NOT_LAM = false;

	public static boolean HAS_JPN_DISCLAIMER_VAM = true;
	public static boolean HAS_JPN_DISCLAIMER_UNPLEASANT = false;
	public static boolean HAS_JPN_DISCLAIMER_VIOLENCE = false;
	public static boolean HAS_JPN_DISCLAIMER_SEX = false;
	public static boolean HAS_JPN_DISCLAIMER_DISCRIMINATION = false;


	/**
	 * Set by initProjectFlags from the main feature's audio and subtitle streams; LanguageModes
	 * tests it in several of its cases.
	 */
	public static boolean HAS_DUTCH_IN_FEATURE = false ;
	public static boolean HAS_FRENCH_IN_FEATURE = false ;

	public static boolean HAS_MET_PLAYLISTS = false ;

	public static boolean IS_BRANCHING_DISC = false;

	public static boolean IS_DOUBLE_FEATURE = false;

	public static boolean VENUE_DEBUG = false;
	public static boolean VENUE_DEBUG_SYSTEM_OUT = true;
	public static boolean VENUE_DEBUG_BUDA = true;
	public static String VENUE_DEBUG_BUDA_FILE = "venue-debug.log";
	public static boolean VENUE_DEBUG_BUDA_OVERWRITE = true;
	public static boolean VENUE_DEBUG_UDP = false;
	public static String VENUE_DEBUG_UDP_HOST = "127.0.0.1";
	public static int VENUE_DEBUG_UDP_PORT = 21777;
	// BD-Live venue service base URL (e.g. http://127.0.0.1:8765); null = no venue requests
	public static String VENUE_ENDPOINT = null;
	public static boolean CAN_PLAY_3D = false;
	public static boolean IS_PROFILE_5 = false;
	public static boolean IS_CONNECTED_TO3D_DISPLAY = false;
	public static boolean IS_3D_DISC = false;
	public static int OFFSET_SEQUENCEID_3D_TOPMENU = 0;
	public static int OFFSET_SEQUENCEID_3D_FEATURE = 0;
	public static int OFFSET_3D_PU = 6;
	public static boolean ALL_VAM_3D = false;

	/**
	 * For a VAM feature this reads FPL_MainFeature, with the region suffix, instead of
	 * LogoTitles.mainFeatureName. If no title is registered under the name, the chapter fields
	 * keep their old values, but VamsWithComm and the project flags are still reset.
	 */
	public static void initPlayback()
	{
	  String mainPlaylist = LogoTitles.mainFeatureName;
	  boolean isVamfeature = MenuUtility.isVamFeature();
	  if (isVamfeature)
	  {
	 	  mainPlaylist = "FPL_MainFeature";
		  if (MenuUtility.playlistExistsCheck(mainPlaylist, false))
		  	  mainPlaylist += MenuUtility.regionSuffix;
 	  }

	  MediaTitle title = ControlRegistry.getInstance().getTitle(mainPlaylist) ;

	  if(title != null)
	  {
		  MarkInfo[] markInfo = title.getMarkInfo();
		  LinkedList list = new LinkedList();
		  // Only marks of type entry-mark count as chapters, so the chapter count can be smaller
		  // than markInfo.length.
		  for (int i = 0; i < markInfo.length; i++)
		  {
			  if ( "entry-mark".equals(markInfo[i].type) )
				  list.add(markInfo[i]);
		  }
		  NUMBER_OF_CHAPTERS = list.size();

		  chaptersMediaTime = new long[NUMBER_OF_CHAPTERS];

		  for (int j = 0; j < NUMBER_OF_CHAPTERS; j++)
		  {
			  MarkInfo m_i = (MarkInfo)list.get(j);
			  // The mark time is made relative to the title start and scaled to nanoseconds.
			  // Example: a mark at 65.5 s in a title starting at 5.5 s gives about 60,000,000,000.
			  chaptersMediaTime[j] = (long) ( (m_i.time_seconds - title.getStartSeconds() ) * 1E09F) ;
		  }

		  // TOTAL_PROGRESS_MAIN keeps this feature's duration, and the call below may then replace
		  // TOTAL_PROGRESS with the VAM duration, so these steps must stay in this order.
		  TOTAL_PROGRESS = (long) (title.getDurationSeconds() * 1E09F);
		  TOTAL_PROGRESS_MAIN = TOTAL_PROGRESS ;
		  init_VAMFeatureProgess() ;
	  }

	  // Replaced by a new empty list on every call, whether or not the title was found.
	  VamsWithComm                   = new ArrayList();

	  // init some related flags
	  initProjectFlags();
	}

	/**
	 * Looks up FPL_MainFeature_VAM, adding the region suffix when playlistExistsCheck passes, and
	 * stores its duration. If that title is missing, TOTAL_PROGRESS_VAM keeps its previous value,
	 * and a VAM feature still copies it into TOTAL_PROGRESS.
	 */
	private static void init_VAMFeatureProgess()
	{
	 String vamFeature = "FPL_MainFeature_VAM" ;

	 if (MenuUtility.playlistExistsCheck(vamFeature, false))
	  	  vamFeature += MenuUtility.regionSuffix;

	  MediaTitle vamFeatureTitle = ControlRegistry.getInstance().getTitle(vamFeature) ;

	  if(vamFeatureTitle != null)
	  {
		 TOTAL_PROGRESS_VAM = (long) (vamFeatureTitle.getDurationSeconds() * 1E09F) ;
	  }

	  if(MenuUtility.isVamFeature())
		TOTAL_PROGRESS = TOTAL_PROGRESS_VAM;
	}


	/**
	 * Returns the zero-based chapter whose range, from its start up to but not including the next
	 * start, holds mediaTime. Example with offsets 0, 60e9 and 120e9: 90e9 gives 1, and 200e9
	 * falls through to 2. A time that matches no range, including one before the first mark, also
	 * returns the last chapter. With no chapters the result is -1 and the array is never read.
	 */
	public static int getChapterNumber(long mediaTime)
	{
		int last_chapter = NUMBER_OF_CHAPTERS -1 ;

	    for(int i=0 ;i< last_chapter ;i++)
	    {
	        if(mediaTime >= chaptersMediaTime[i] && mediaTime < chaptersMediaTime[i+1] )
	          return i;
	    }

	   return last_chapter;
	}

	/**
	 * A feature name ending in _UR, such as FPL_X_UR, becomes FPL_X_R plus the region suffix; any
	 * other name leaves LogoTitles.mainFeatureName in use. Results go only to the private _R
	 * fields, so the active chapter data is unchanged until switchToRated.
	 */
	public static void initPlayback_Rated()
	{
		String mainPlaylist = LogoTitles.mainFeatureName;

		String feat_name_R = MenuUtility.getFeatureNameFor(true);
		if (feat_name_R.endsWith("_UR"))
		{
			StringBuffer modifiedName = new StringBuffer(feat_name_R);
			modifiedName = modifiedName.replace(feat_name_R.length() - "_UR".length(), feat_name_R.length(), "_R");
			mainPlaylist = modifiedName.toString();
			mainPlaylist = MenuUtility.appendRegionSuffix(mainPlaylist);
		}

		MediaTitle title = ControlRegistry.getInstance().getTitle(mainPlaylist) ;

		if(title != null)
		{
		  MarkInfo[] markInfo = title.getMarkInfo();
		  LinkedList list = new LinkedList();
		  for (int i = 0; i < markInfo.length; i++)
		  {
			  if ( "entry-mark".equals(markInfo[i].type) )
				  list.add(markInfo[i]);
		  }
		  NUMBER_OF_CHAPTERS_R = list.size();
		  
		  chaptersMediaTime_R = new long[NUMBER_OF_CHAPTERS_R];
		  for (int j = 0; j < NUMBER_OF_CHAPTERS_R; j++)
		  {
			  MarkInfo m_i = (MarkInfo)list.get(j);
			  chaptersMediaTime_R[j] = (long)  ((m_i.time_seconds - title.getStartSeconds()) * 1E09F) ;
		  }
		  TOTAL_PROGRESS_R = (long) (title.getDurationSeconds() * 1E09F);
		}
	}

	/**
	 * Mirrors initPlayback_Rated: a name ending in _R, such as FPL_X_R, becomes FPL_X_UR before
	 * the lookup, and the results go to the _UR fields that switchToUnrated reads.
	 */
	public static void initPlayback_Unrated()
	{
		String mainPlaylist = LogoTitles.mainFeatureName;

		String feat_name_R = MenuUtility.getFeatureNameFor(true);
		if (feat_name_R.endsWith("_R"))
		{
			StringBuffer modifiedName = new StringBuffer(feat_name_R);
			modifiedName = modifiedName.replace(feat_name_R.length() - "_R".length(), feat_name_R.length(), "_UR");
			mainPlaylist = modifiedName.toString();
			mainPlaylist = MenuUtility.appendRegionSuffix(mainPlaylist);
		}

		MediaTitle title = ControlRegistry.getInstance().getTitle(mainPlaylist) ;

		if(title != null)
		{
	      MarkInfo[] markInfo = title.getMarkInfo();
	      LinkedList list = new LinkedList();

	      for (int i = 0; i < markInfo.length; i++)
	      {
		      if ( "entry-mark".equals(markInfo[i].type) )
		        list.add(markInfo[i]);
		  }
		  NUMBER_OF_CHAPTERS_UR = list.size();

	      chaptersMediaTime_UR = new long[NUMBER_OF_CHAPTERS_UR];
	      for (int j = 0; j < NUMBER_OF_CHAPTERS_UR; j++)
	      {
		      MarkInfo m_i = (MarkInfo)list.get(j);
		      chaptersMediaTime_UR[j] = (long)  ((m_i.time_seconds - title.getStartSeconds()) * 1E09F) ;
		  }
		  TOTAL_PROGRESS_UR = (long) (title.getDurationSeconds() * 1E09F);
		}
	}

	/**
	 * Only applies the region suffix; initEpisodeParameters also ends with setRegionPostfix after
	 * renaming the feature.
	 */
	public static void initFeaturesParameters()
	{
		setRegionPostfix();
	}

	public static void initEpisodeParameters()
	{
		if ( (EPISODIC_SEASON == null) || (EPISODIC_SKU == null) )
		{
			Logger.logWithLevel("ERROR: EPISODIC_SEASON and EPISODIC_SKU must be set in projectsettings.xml" ,  100) ;
		}
		else
		{
			// Example: season 2 and SKU A give the prefix s2A.
			MULTI_DISCS_SHARED_FILES_PREFIX = new StringBuffer("s")
									.append( EPISODIC_SEASON )
									.append( EPISODIC_SKU ).toString() ;
									
			EPISODES_PER_DISC = EpisodeUtils.countEpisodesPerDisc();
			// The disc index for DISC_ID and the per-disc episode counts together fix the first
			// episode number used in the EPL_ playlist name, which setRegionPostfix then suffixes.
			int discIndex = BinaryProjectData.objFromBin.getDiscIndex(DISC_ID);
			String firstEpNumberFormatted =  EpisodeUtils.formatFirstEpisodeNumber(discIndex, EPISODES_PER_DISC);

			LogoTitles.mainFeatureName =  new StringBuffer("EPL_")
								.append(firstEpNumberFormatted)
								.toString() ;
			setRegionPostfix();
		}
	}

	/**
	 * Uses _A for region A and _B for any other region. It first strips an existing _A or _B from
	 * the main feature name, then appends the suffix only when playlistExistsCheck passes;
	 * otherwise it clears the suffix so callers append nothing. Example: region A and the name
	 * FPL_X_B give FPL_X_A when the check passes.
	 */
	private static void setRegionPostfix()
	{
		if ( BridgeManager.getInstance().getRegion() == (PlayerSettings.REGION_A) )
			MenuUtility.regionSuffix = "_A";
		else
			MenuUtility.regionSuffix = "_B";

		// Stripping first stops the suffix from doubling when this method runs again or when the
		// name already carries the other region's suffix.
		if ( LogoTitles.mainFeatureName.endsWith("_B") )
		{
			int endPos = LogoTitles.mainFeatureName.length() - "_B".length() ;
			LogoTitles.mainFeatureName = LogoTitles.mainFeatureName.substring(0, endPos);
		}
		else if ( LogoTitles.mainFeatureName.endsWith("_A") )
		{
			int endPos = LogoTitles.mainFeatureName.length() - "_A".length() ;
			LogoTitles.mainFeatureName = LogoTitles.mainFeatureName.substring(0, endPos);
		}

		if (MenuUtility.playlistExistsCheck(LogoTitles.mainFeatureName, false))
		{
			LogoTitles.mainFeatureName += MenuUtility.regionSuffix;
			FEATURE_1 += MenuUtility.regionSuffix ;
			if ( !FEATURE_2.equals("") )
				FEATURE_2 += MenuUtility.regionSuffix; // for case of two languge features
		}
		else
		{
			MenuUtility.regionSuffix = "";
		}
	}

	/**
	 * Chooses the menu resource file for the player's language suffix. When that file is absent,
	 * it falls back to _jpn on Japan-only discs and to _eng otherwise.
	 */
	public static void initLoadedMenuLanguage()
	{
		String xmlSuffix = "";

   		try
   		{
  			xmlSuffix  = MenuUtility.getLanguageSuffix();
  			String testPath = new StringBuffer(String.valueOf(PlayerSettings.RESOURCES_PATH))
  									.append("resources")
  									.append(xmlSuffix)
  									.append(".xml").toString();
  			File f = new File(testPath);
  			if( !f.exists() )
  			{
  				if (JPN_DISC_ONLY)
  					xmlSuffix = "_jpn" ;
  				else
  					xmlSuffix = "_eng" ;
  			}

  			// Characters 1 to 3 of the suffix form the language code, so _fra gives fra. Any
  			// exception, such as a suffix shorter than four characters, leaves the menu language
  			// English.
  			CURRENT_MENU_LANGUAGE = LanguageCodes.toCode( xmlSuffix.substring(1,4) );
  		}
  		catch(Exception e)
   		{
   			e.printStackTrace();
   			CURRENT_MENU_LANGUAGE = LanguageCodes.ENGLISH ;
   		}
	}

	/**
	 * Starts from English and switches to the player's menu language only when that language
	 * appears, ignoring case, in the comma-separated VIRTUAL_MENU_LANGS. Example: with the list
	 * eng,spa and player language cat, the result is spa, because Catalan is treated as Spanish.
	 */
	public static void initMenuLanguageVAMNoMenuDisc()
	{
		CURRENT_MENU_LANGUAGE = LanguageCodes.ENGLISH ; // ensure inited
   		String menuLang = BridgeManager.getInstance().getMenuLanguage(false);

		// Catalan is handled as Spanish
   		if ( "cat".equals(menuLang) )
   			menuLang = "spa" ;

   		String[] all_menu_lang = StringUtils.split(VIRTUAL_MENU_LANGS, ",") ;

  		for(int i=0 ; i<all_menu_lang.length ;i++ )
   		{
   			String menuItem = all_menu_lang[i] ;
   			if ( menuItem.equalsIgnoreCase(menuLang))
   			{
   				CURRENT_MENU_LANGUAGE =  LanguageCodes.toCode( menuItem );
   			}
   			// no need to check the else case because initialised at the beginning of the method
   		}
	}
	
	/**
	 * The language flags come from the main feature's streams, and the three menu-feature flags
	 * start true. A MOD disc takes precedence over a VAM disc when both flags are set. The resume,
	 * BD track, pop-up and auto-play flags are never set back here, so a later call cannot restore
	 * them.
	 */
	public static void initProjectFlags()
	{
		// flag used in VAM init and Dutch logic
		HAS_DUTCH_IN_FEATURE = hasLangInFeature("nld");
		HAS_FRENCH_IN_FEATURE = hasLangInFeature("fra");

		// flags control launching BLU-METER, slide shows, Bookmarks from sub menu where common button with non-common semantics might exist
		// initialised to true, the case is true for Non-VAM main menu, and remains true for VAMS with full reular navigation
		// it will be set to false if it is mod disc according to loading mode
		BLU_METER_EXIST             = true   ;
		SS_MENU_EXIST               = true   ;
		BOOKMARKS_EXIST             = true   ;

		// A MOD disc turns off the menu features, persistent resume, BD track and the VAM pop-up
		// menu, and turns on automatic feature play.
		if (IS_MOD_DISC)
			{
		        BLU_METER_EXIST             = false   ;
		        SS_MENU_EXIST               = false   ;
		        BOOKMARKS_EXIST             = false   ;
		        ENABLE_BDTRACK              = false    ;
		        ENABLE_PERSISTENT_RESUME    = false    ;
		        VAM_POP_MENU_EXISTS         = false    ;
		        FEATURE_PLAY_AUTOMATICALLY = true;
			}
		else if (IS_VAM_DISC)
		      	{
		      		// exclude vam cases with special triggering semantics from blu-meter, slide shows and bookmarks
		      		BLU_METER_EXIST             = false  ;
		            SS_MENU_EXIST               = false  ;
		            BOOKMARKS_EXIST             = false ;
		            // A VAM disc without a menu also loses persistent resume and the pop-up menu.
		            if( IS_VAM_NO_MENU_DISC )
		                {
				      	    ENABLE_PERSISTENT_RESUME    = false    ;
		        	        VAM_POP_MENU_EXISTS         = false    ;
		                }
		      	}
	}

	/**
	 * Makes the unrated cut active by copying the cached count and total and sharing the cached
	 * array. Call it after initPlayback_Unrated, or the active fields become 0 and null.
	 */
	public static void switchToUnrated()
	{
		NUMBER_OF_CHAPTERS = NUMBER_OF_CHAPTERS_UR;
		chaptersMediaTime  = chaptersMediaTime_UR ;
		TOTAL_PROGRESS     = TOTAL_PROGRESS_UR    ;
	}

	/**
	 * Same as switchToUnrated for the rated cut, and it relies on initPlayback_Rated having run.
	 */
	public static void switchToRated()
	{
		NUMBER_OF_CHAPTERS = NUMBER_OF_CHAPTERS_R;
		chaptersMediaTime  = chaptersMediaTime_R ;
		TOTAL_PROGRESS     = TOTAL_PROGRESS_R    ;
	}

	/**
	 * Sets the feature id from the audio-based choice and adds _VAM for a VAM feature, so
	 * FEATURE_1 FPL_X_A becomes FPL_X_A_VAM.
	 */
	public static void selectCorrectFeatureAccordingToAudio()
	{
		boolean isVamFeat = MenuUtility.isVamFeature() ;

		String finalFeatname = getCorrectFeatureAccordingToAudio() ;

		if (isVamFeat)
			finalFeatname += "_VAM" ;

		MenuUtility.setFeatureId( finalFeatname ) ;
	}

	public static String getCorrectFeatureAccordingToAudio()
	{
		String finalFeatname = FEATURE_2 ;  // by default

		// This is a substring match anywhere in the audio language string: any value containing
		// eng or jpn selects FEATURE_1, and anything else keeps FEATURE_2.
		if ( (AppRoot.getInstance().getAudioLanguage().indexOf("eng") > -1)|| (AppRoot.getInstance().getAudioLanguage().indexOf("jpn") > -1) )
			finalFeatname = FEATURE_1 ;

		return finalFeatname;
	}

	/**
	 * True when the main feature has an audio or a subtitle stream for the language with region
	 * DM; audio is checked first, and subtitles only if that fails.
	 */
	private static boolean hasLangInFeature(String langToCheck)
	{
		MediaFeature mainFeature = (FeatureState)AppRoot.getInstance().getNode(
																"MAIN_FEATURE");

		if(mainFeature.hasAudioStreamWithRegion(langToCheck, "DM"))
	  	  return true ;

	  	if(mainFeature.hasSubtitleStreamWithRegion(langToCheck, "DM"))
	  	  return true ;

	  	return false;
	}

	/**
	 * Registers a loading screen, view and controller with AnimationSettings according to
	 * LoaderType; type 1 also applies Loader_isVertical, and types 3 and 4 apply
	 * LoaderAnimationRate.
	 */
	public static void registerLoader(){
		Object lf = null;
		switch (LoaderType) {
		case 1:
			ProgressController pc1 = new ProgressController();
			pc1.setVerticalLoader(Loader_isVertical);
			AnimationSettings.getInstance().setLoader(new LoadingProgressScreen(), new VerticalLoaderView(), pc1);
			break;
		case 2:
			FillProgressController pc2 = new FillProgressController();
			AnimationSettings.getInstance().setLoader(new LoadingFillScreen(), new SimpleLoaderView(), pc2);
			break;
		case 3:
			AnimatedLoaderController pc3 = new AnimatedLoaderController();
			pc3.setAnimationRate(LoaderAnimationRate);
			AnimationSettings.getInstance().setLoader(new ReverseLoadingScreen(), new AnimatedLoaderView(), pc3);
			break;
		case 4:
			BusyLoaderController pc4 = new BusyLoaderController();
			pc4.setAnimationRate(LoaderAnimationRate);
			AnimationSettings.getInstance().setLoader(new LoadingScreen(), new AnimatedVerticalLoaderView(), pc4);
			break;
		// Any other LoaderType value registers no loader.
		default:
			break;
		}
	}
	
	/* Remove the prefix zeros for the 32 character Disc ID */
	public static String trimDiscID(String discID) {
		// Only 32-character ids are trimmed; any other length is returned as given.
		if (discID.length() != 32)
			return discID;    // invalid length
		int first=0;
		// first ends as the count of leading zeros. Example: a 32-character id starting 000A keeps
		// its last 29 characters, and an id of all zeros becomes empty.
		for (int i=0; i<discID.length(); i++) {
			if (discID.charAt(i) == '0')
				first = i+1;
			else
				break;
		}
		try {
			discID = discID.substring(first, discID.length());
		} catch (Exception e) {
		}
		return discID;
	}
}
