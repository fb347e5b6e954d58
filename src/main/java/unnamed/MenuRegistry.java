/*
 * Builds the whole menu set for one language. registerMenus reads MenuUtility.getLanguageSuffix
 * and hands the AnimationSettings to one of four private builders. Each builder creates fresh
 * objects and passes them in groups of three to AnimationSettings.register. Only after every group
 * is registered does it link the first object of each group to another with setParent, forming a
 * tree rooted at the main-menu object. The four builders register the same third-object classes in
 * the same order, so a slot added to one must be added to all four. Public static strings give the
 * menu ids twice, under constant-style and camelCase names.
 */
package unnamed;

/**
 * Abstract with only static members, so it cannot be created with new; all use goes through the
 * static fields and through registerMenus or attach.
 */
public abstract class MenuRegistry 
{
	/**
	 * Values are plain literals in mixed styles: underscore-separated like this one, or camelCase
	 * like "setupMenu". Code that compares ids must use the text exactly, capitals included.
	 */
	public static String DELETED_SCENES_WINNER_MENU = "deleted_Scenes_Winner";
	/**
	 * The episode ids run from episode_Menu_1 to episode_Menu_10 but are declared out of numeric
	 * order, so field order says nothing about episode order.
	 */
	public static String EPISODE_MENU_3_MENU = "episode_Menu_3";
	public static String DELETED_SCENES_SOMETHING_STUPID_MENU = "deleted_Scenes_Something_Stupid";
	public static String EPISODE_MENU_5_MENU = "episode_Menu_5";
	public static String EPISODE_MENU_1_MENU = "episode_Menu_1";
	public static String EPISODE_MENU_4_MENU = "episode_Menu_4";
	/**
	 * This value matches, character for character, the prefix of the deleted_Scenes_Coushatta_
	 * handler methods in SpecialFeaturesMenu.
	 */
	public static String DELETED_SCENES_COUSHATTA_MENU = "deleted_Scenes_Coushatta";
	public static String EPISODE_MENU_8_MENU = "episode_Menu_8";
	public static String DELETED_SCENES_TALK_MENU = "deleted_Scenes_Talk";
	/**
	 * A camelCase value with a Menu suffix, unlike the underscore ids declared around it.
	 */
	public static String SLIDESHOW_MENU = "slideshowMenu";
	public static String DELETED_SCENES_QUITE_A_RIDE_MENU = "deleted_Scenes_Quite_A_Ride";
	/**
	 * The trailing 2 is part of the value itself; its alias below is
	 * madrigalSecurityTrainingVideosMenu2, with the digit placed after Menu instead.
	 */
	public static String MADRIGAL_SECURITY_TRAINING_VIDEOS_2_MENU = "madrigal_Security_Training_Videos_2";
	public static String DELETED_SCENES_WIEDERSEHEN_MENU = "deleted_Scenes_Wiedersehen";
	public static String EPISODES_SELECTION_MENU = "episodesSelectionMenu";
	public static String INSERT_DISC_MENU = "insertDiscMenu";
	public static String SETUP_MENU = "setupMenu";
	/**
	 * The value is "timeline" with no Menu suffix, unlike every other camelCase id here, and its
	 * alias is simply named timeline.
	 */
	public static String TIMELINE_MENU = "timeline";
	public static String FIRST_TIER_MENU = "firstTierMenu";
	public static String EXTRAS_MENU = "extrasMenu";
	public static String AUDIO_MENU = "audioMenu";
	public static String EPISODE_MENU_9_MENU = "episode_Menu_9";
	public static String EPISODE_MENU_7_MENU = "episode_Menu_7";
	public static String EPISODE_MENU_2_MENU = "episode_Menu_2";
	public static String SUBTITLE_MENU = "subtitleMenu";
	public static String EPISODE_MENU_6_MENU = "episode_Menu_6";
	/**
	 * The numbers have no zero padding, so sorting these strings would put episode_Menu_10 between
	 * episode_Menu_1 and episode_Menu_2.
	 */
	public static String EPISODE_MENU_10_MENU = "episode_Menu_10";
	
	// the same ids under the names the screens and controllers read them by
	public static String insertDiscMenu = INSERT_DISC_MENU;
	/**
	 * Static fields are initialised in textual order, so each alias sees its constant's value only
	 * because all the constants are declared above. An alias moved above its constant would start
	 * as null.
	 */
	public static String episodesSelectionMenu = EPISODES_SELECTION_MENU;
	/**
	 * The alias copies the reference once, at class initialisation. Neither field is final, so
	 * assigning a new string to EPISODE_MENU_1_MENU later leaves episodeMenu1 holding the old one.
	 */
	public static String episodeMenu1 = EPISODE_MENU_1_MENU;
	public static String episodeMenu2 = EPISODE_MENU_2_MENU;
	public static String episodeMenu3 = EPISODE_MENU_3_MENU;
	public static String episodeMenu4 = EPISODE_MENU_4_MENU;
	public static String episodeMenu5 = EPISODE_MENU_5_MENU;
	public static String episodeMenu6 = EPISODE_MENU_6_MENU;
	public static String episodeMenu7 = EPISODE_MENU_7_MENU;
	public static String episodeMenu8 = EPISODE_MENU_8_MENU;
	public static String episodeMenu9 = EPISODE_MENU_9_MENU;
	public static String episodeMenu10 = EPISODE_MENU_10_MENU;
	/**
	 * After initialisation, alias and constant refer to the same String object, so both == and
	 * equals hold between them until one of them is reassigned.
	 */
	public static String deletedScenesWinnerMenu = DELETED_SCENES_WINNER_MENU;
	public static String deletedScenesCoushattaMenu = DELETED_SCENES_COUSHATTA_MENU;
	public static String deletedScenesQuiteARideMenu = DELETED_SCENES_QUITE_A_RIDE_MENU;
	public static String deletedScenesSomethingStupidMenu = DELETED_SCENES_SOMETHING_STUPID_MENU;
	public static String deletedScenesTalkMenu = DELETED_SCENES_TALK_MENU;
	public static String deletedScenesWiedersehenMenu = DELETED_SCENES_WIEDERSEHEN_MENU;
	public static String madrigalSecurityTrainingVideosMenu2 = MADRIGAL_SECURITY_TRAINING_VIDEOS_2_MENU;
	public static String setupMenu = SETUP_MENU;
	public static String extrasMenu = EXTRAS_MENU;
	public static String firstTierMenu = FIRST_TIER_MENU;
	public static String audioMenu = AUDIO_MENU;
	public static String subtitleMenu = SUBTITLE_MENU;
	public static String timeline = TIMELINE_MENU;
	
	/** StandardMenuXlet's name for registerMenus. */
	public static void attach(AnimationSettings device)
	{
		// Forwards the argument unchanged, so the language choice and the objects registered are
		// the same as for a direct registerMenus call.
		registerMenus(device);
	}
	
	
	
	/**
	 * Language choice uses case-sensitive equals on the suffix: "_fra" gives French, "_por"
	 * Portuguese and "_spa" Spanish. "_eng", null and any other value, such as "_deu" or "_FRA",
	 * give English. Exactly one builder runs per call, and each call creates and registers a full
	 * new set of objects.
	 */
	public static void registerMenus(AnimationSettings animation)
	{
		// Read once per call; a later change of suffix takes effect only when registerMenus runs
		// again.
		String lang = MenuUtility.getLanguageSuffix();
		
		// Tested before any equals call, since lang.equals on a null reference would throw
		// NullPointerException; the null case ends in the English builder.
		if (lang != null)
		{
			// This branch and the final else produce the same result; only the three non-English
			// suffixes change the outcome.
			if (lang.equals("_eng"))
			{
				registerEnglishMenus(animation);
			}
			else if (lang.equals("_fra"))
			{
				registerFrenchMenus(animation);
			}
			else if (lang.equals("_por"))
			{
				registerPortugueseMenus(animation);
			}
			else if (lang.equals("_spa"))
			{
				registerSpanishMenus(animation);
			}
			else
			{
				// Unrecognised suffixes fall back to English rather than registering nothing, so
				// every path through this method registers one complete set.
				registerEnglishMenus(animation);
			}
		}
		else
		{
			registerEnglishMenus(animation);
		}
	}
	
	
	/**
	 * Registers every group first and wires parents afterwards, so each setParent call refers to
	 * an object that has already been created and registered. The local variables are the only
	 * handles the wiring section uses, so each group's variable must stay in scope until then.
	 */
	private static void registerEnglishMenus(AnimationSettings animation)
	{
		// The timeline group goes first, and its first object is never given a parent, which
		// leaves it outside the tree; every language builder treats its timeline group the same
		// way.
		TimelineOverlayScreen timelineOverlayScreen = new TimelineOverlayScreen();
		TimelineLayoutOne timelineLayoutOne = new TimelineLayoutOne();
		TimelineMenu timelineMenu = new TimelineMenu();
		animation.register(timelineOverlayScreen, timelineLayoutOne, timelineMenu);
		
        // mainMenuScreen is the root of the English tree: five groups name it as parent below, and
        // it never receives a parent itself.
        MainMenuScreen mainMenuScreen = new MainMenuScreen();
        MainMenuLayoutOne mainMenuLayoutOne = new MainMenuLayoutOne();
        // Every language uses a new TopMenuScreen instance as the third object of its main-menu
        // group.
        TopMenuScreen topMenuScreen = new TopMenuScreen();
        
        animation.register(mainMenuScreen, mainMenuLayoutOne, topMenuScreen);
		
        // specialFeaturesEnglish is a child of mainMenuScreen and the parent of
        // trainingVideosEnScreen, so the training videos sit two levels below the root.
        SpecialFeaturesEnglish specialFeaturesEnglish = new SpecialFeaturesEnglish();
        SceneFilterListLayoutOne sceneFilterListLayoutOne = new SceneFilterListLayoutOne();
        // SpecialFeaturesMenu2 is a separate class from SpecialFeaturesMenu, which is the third
        // object of the deletedScenesEnglish group further down; the two fill different slots.
        SpecialFeaturesMenu2 specialFeaturesMenu2 = new SpecialFeaturesMenu2();
        
        animation.register(specialFeaturesEnglish, sceneFilterListLayoutOne, specialFeaturesMenu2);
		
        // episodesSelectionScreen is the hub for episodes: ten groups below take it as parent, and
        // several of those are in turn parents of deleted-scene groups.
        EpisodesSelectionScreen episodesSelectionScreen = new EpisodesSelectionScreen();
        EpisodeSelectionLayoutOne episodeSelectionLayoutOne = new EpisodeSelectionLayoutOne();
        EpisodesSelectionMenu episodesSelectionMenu = new EpisodesSelectionMenu();
        
        animation.register(episodesSelectionScreen, episodeSelectionLayoutOne, episodesSelectionMenu);
		
        // Like the timeline group, the insert-disc group is never given a parent; its third object
        // is a BlankListMenu.
        InsertDiscEnglishScreen insertDiscEnglishScreen = new InsertDiscEnglishScreen();
        InsertDiscLayout insertDiscLayout = new InsertDiscLayout();
        BlankListMenu blankListMenu = new BlankListMenu();
        
        animation.register(insertDiscEnglishScreen, insertDiscLayout, blankListMenu);
		
        // There are two subtitle-related groups: this one pairs with AudioSubtitlesMenu, and the
        // later subtitleLanguageMenu group pairs with SubtitleListMenu. Both first objects are
        // children of mainMenuScreen.
        SubtitlesLanguageEnMenu subtitlesLanguageEnMenu = new SubtitlesLanguageEnMenu();
        SubtitlesLayout subtitlesLayout = new SubtitlesLayout();
        AudioSubtitlesMenu audioSubtitlesMenu = new AudioSubtitlesMenu();

        animation.register(subtitlesLanguageEnMenu, subtitlesLayout, audioSubtitlesMenu);
           
        // AudioListMenu looks up its selection panel by the control name "audiolist" and casts it
        // to SelectionPanel; this group's first object is wired under mainMenuScreen.
        AudioSelectEnglish audioSelectEnglish = new AudioSelectEnglish();
        AudioPanelLayout audioPanelLayout = new AudioPanelLayout();
        AudioListMenu audioListMenu = new AudioListMenu();
        
        animation.register(audioSelectEnglish, audioPanelLayout, audioListMenu);
 
        // Despite its Menu suffix, SubtitleLanguageMenu is the first object of this group and is
        // what receives setParent below; SubtitleListMenu is its third object.
        SubtitleLanguageMenu subtitleLanguageMenu = new SubtitleLanguageMenu();
        LanguageListLayout languageListLayout = new LanguageListLayout();
        SubtitleListMenu subtitleListMenu = new SubtitleListMenu();
      
        animation.register(subtitleLanguageMenu, languageListLayout, subtitleListMenu);
 
        // Opens the episode slots. The class names of first objects do not carry the slot number,
        // so the pairing of episodeMenuEn with EpisodeMenu6 exists only in this register call.
        EpisodeMenuEn episodeMenuEn = new EpisodeMenuEn();
        EpisodeLayoutEE6A episodeLayoutEE6A = new EpisodeLayoutEE6A();
        EpisodeMenu6 episodeMenu6 = new EpisodeMenu6();
        
        animation.register(episodeMenuEn, episodeLayoutEE6A, episodeMenu6);
		
        // winnerEpisodeScreen is both a child of episodesSelectionScreen and the parent of
        // deletedScenesEnScreen, giving a four-level path: root, hub, episode, deleted scenes.
        WinnerEpisodeScreen winnerEpisodeScreen = new WinnerEpisodeScreen();
        EpisodePageA episodePageA = new EpisodePageA();
        WinnerEpisodeMenu winnerEpisodeMenu = new WinnerEpisodeMenu();
        
        animation.register(winnerEpisodeScreen, episodePageA, winnerEpisodeMenu);
        
        // The EpisodeMenu9 slot; its first object becomes the parent of theGetawayEnglishScenes
        // further down.
        WiedersehenEpisodeEn wiedersehenEpisodeEn = new WiedersehenEpisodeEn();
        EpisodeLayoutEE9A episodeLayoutEE9A = new EpisodeLayoutEE9A();
        EpisodeMenu9 episodeMenu9 = new EpisodeMenu9();
        
        animation.register(wiedersehenEpisodeEn, episodeLayoutEE9A, episodeMenu9);
 
        // The EpisodeMenu7 slot; episodeMenuEnglish is the parent of
        // anotherDayAnotherEuroEnglishScenes. Its name is close to episodeMenuEn of the
        // EpisodeMenu6 slot, so check which one a change targets.
        EpisodeMenuEnglish episodeMenuEnglish = new EpisodeMenuEnglish();
        EpisodeLayoutEE7A episodeLayoutEE7A = new EpisodeLayoutEE7A();
        EpisodeMenu7 episodeMenu7 = new EpisodeMenu7();
        
        animation.register(episodeMenuEnglish, episodeLayoutEE7A, episodeMenu7);
        

        // The EpisodeMenu2 slot is a leaf: no group names episodeBreatheEnScreen as its parent.
        EpisodeBreatheEnScreen episodeBreatheEnScreen = new EpisodeBreatheEnScreen();
        EpisodeLayoutEe2A episodeLayoutEe2A = new EpisodeLayoutEe2A();
        EpisodeMenu2 episodeMenu2 = new EpisodeMenu2();
        
        animation.register(episodeBreatheEnScreen, episodeLayoutEe2A, episodeMenu2);
 
         
        // The EpisodeMenu5 slot; episodeQuiteARideScreen becomes the parent of the
        // deletedScenesKim group.
        EpisodeQuiteARideScreen episodeQuiteARideScreen = new EpisodeQuiteARideScreen();
        EpisodeLayoutEe5A episodeLayoutEe5A = new EpisodeLayoutEe5A();
        EpisodeMenu5 episodeMenu5 = new EpisodeMenu5();
        
        animation.register(episodeQuiteARideScreen, episodeLayoutEe5A, episodeMenu5);

       
        // The EpisodeMenu1 slot, another leaf directly under the episodes hub.
        SmokeEpisodeMenuEn smokeEpisodeMenuEn = new SmokeEpisodeMenuEn();
        EpisodeLayoutEe1A episodeLayoutEe1A = new EpisodeLayoutEe1A();
        EpisodeMenu1 episodeMenu1 = new EpisodeMenu1();
        
        animation.register(smokeEpisodeMenuEn, episodeLayoutEe1A, episodeMenu1);
        
      
        // The EpisodeMenu4 slot; talkEpisode is the parent of ccMobileEnglishScenes, whose third
        // object is TalkScenesScreen.
        TalkEpisode talkEpisode = new TalkEpisode();
        EpisodeLayoutEe4A episodeLayoutEe4A = new EpisodeLayoutEe4A();
        EpisodeMenu4 episodeMenu4 = new EpisodeMenu4();
        
        animation.register(talkEpisode, episodeLayoutEe4A, episodeMenu4);
       
        // The first deleted-scene group. WinnerScenesScreen is its third object, and its parent is
        // the winner entry rather than the episodes hub.
        DeletedScenesEnScreen deletedScenesEnScreen = new DeletedScenesEnScreen();
        CleanUpPageA cleanUpPageA = new CleanUpPageA();
        WinnerScenesScreen winnerScenesScreen = new WinnerScenesScreen();
        
        animation.register(deletedScenesEnScreen, cleanUpPageA, winnerScenesScreen);  
        
        // The EpisodeMenu3 slot is registered after a deleted-scene group; all four builders
        // interleave registration in this same way.
        EpisodeSomethingBeautifulScreen episodeSomethingBeautifulScreen = new EpisodeSomethingBeautifulScreen();
        EpisodeLayoutEe3A episodeLayoutEe3A = new EpisodeLayoutEe3A();
        EpisodeMenu3 episodeMenu3 = new EpisodeMenu3();

        animation.register(episodeSomethingBeautifulScreen, episodeLayoutEe3A, episodeMenu3);
        
        // A deleted-scene group wired under episodeMenuEnglish, with AnotherDayScenesScreen as its
        // third object.
        AnotherDayAnotherEuroEnglishScenes anotherDayAnotherEuroEnglishScenes = new AnotherDayAnotherEuroEnglishScenes();
        EuroPageA euroPageA = new EuroPageA();
        AnotherDayScenesScreen anotherDayScenesScreen = new AnotherDayScenesScreen();
        
        animation.register(anotherDayAnotherEuroEnglishScenes, euroPageA, anotherDayScenesScreen);  

        // Pairs DeletedScenesEnglish with SubtitleListLayout and with SpecialFeaturesMenu, which
        // reads its list from the "sflist" control; its parent is the EpisodeMenu8 entry.
        DeletedScenesEnglish deletedScenesEnglish = new DeletedScenesEnglish();
        SubtitleListLayout subtitleListLayout = new SubtitleListLayout();
        SpecialFeaturesMenu specialFeaturesMenu = new SpecialFeaturesMenu();
        
        animation.register(deletedScenesEnglish, subtitleListLayout, specialFeaturesMenu);   
        
        // The local name deletedScenesKim differs from its class, DeletedScenesQuiteARide; the
        // parent wiring below uses the local name.
        DeletedScenesQuiteARide deletedScenesKim = new DeletedScenesQuiteARide();
        KimSavesDayPageA kimSavesDayPageA = new KimSavesDayPageA();
        QuiteARideScenesScreen quiteARideScenesScreen = new QuiteARideScenesScreen();
        
        animation.register(deletedScenesKim, kimSavesDayPageA, quiteARideScenesScreen);  
        
        // The only English group parented to a special-features object rather than to the main
        // menu or an episode.
        TrainingVideosEnScreen trainingVideosEnScreen = new TrainingVideosEnScreen();
        SpecialFeaturesLayout specialFeaturesLayout = new SpecialFeaturesLayout();
        SecurityTrainingMenu securityTrainingMenu = new SecurityTrainingMenu();
        
        animation.register(trainingVideosEnScreen, specialFeaturesLayout, securityTrainingMenu);   
        
        // A child of wiedersehenEpisodeEn, the EpisodeMenu9 entry, with WiedersehenScenesScreen as
        // its third object.
        TheGetawayEnglishScenes theGetawayEnglishScenes = new TheGetawayEnglishScenes();
        GetawayPageA getawayPageA = new GetawayPageA();
        WiedersehenScenesScreen wiedersehenScenesScreen = new WiedersehenScenesScreen();
        
        animation.register(theGetawayEnglishScenes, getawayPageA, wiedersehenScenesScreen);         

        // The EpisodeMenu8 slot comes late in registration, after its child deletedScenesEnglish.
        // Since wiring happens only after all groups exist, the order of these blocks does not
        // limit the tree.
        EpisodeMenuCoushatta episodeMenuCoushatta = new EpisodeMenuCoushatta();
        EpisodeLayoutEE8A episodeLayoutEE8A = new EpisodeLayoutEE8A();
        EpisodeMenu8 episodeMenu8 = new EpisodeMenu8();        
                
        animation.register(episodeMenuCoushatta, episodeLayoutEE8A, episodeMenu8);           

        // The last deleted-scene group, wired under talkEpisode.
        CCMobileEnglishScenes ccMobileEnglishScenes = new CCMobileEnglishScenes();
        CcMobilePageA ccMobilePageA = new CcMobilePageA();
        TalkScenesScreen talkScenesScreen = new TalkScenesScreen();
         
        animation.register(ccMobileEnglishScenes, ccMobilePageA, talkScenesScreen);
        
        // The last group in every builder. Each language has its own SlideNavigation class and
        // layout, with SlideshowMenu as the third object.
        SlideNavigationA slideNavigationA = new SlideNavigationA();
        SlideNavLayout slideNavLayout = new SlideNavLayout();
        SlideshowMenu slideshowMenu = new SlideshowMenu();
        
        animation.register(slideNavigationA, slideNavLayout, slideshowMenu);         
        
        /*
         * Navigation transitions
         */
        
        specialFeaturesEnglish.setParent(mainMenuScreen);
        
        episodesSelectionScreen.setParent(mainMenuScreen);
        
        subtitlesLanguageEnMenu.setParent(mainMenuScreen);
        audioSelectEnglish.setParent(mainMenuScreen);
        subtitleLanguageMenu.setParent(mainMenuScreen);

        // Episode entries all hang from episodesSelectionScreen; the lines mixed in among them
        // attach deleted-scene groups to a specific episode instead.
        episodeMenuEn.setParent(episodesSelectionScreen);
        winnerEpisodeScreen.setParent(episodesSelectionScreen);
        wiedersehenEpisodeEn.setParent(episodesSelectionScreen);
        episodeMenuEnglish.setParent(episodesSelectionScreen);
        episodeBreatheEnScreen.setParent(episodesSelectionScreen);
        episodeQuiteARideScreen.setParent(episodesSelectionScreen);
        smokeEpisodeMenuEn.setParent(episodesSelectionScreen);
        talkEpisode.setParent(episodesSelectionScreen);
        // The winner entry's deleted scenes sit under winnerEpisodeScreen, one level below the
        // episode hub.
        deletedScenesEnScreen.setParent(winnerEpisodeScreen); 
        episodeSomethingBeautifulScreen.setParent(episodesSelectionScreen); 
        anotherDayAnotherEuroEnglishScenes.setParent(episodeMenuEnglish);
        deletedScenesEnglish.setParent(episodeMenuCoushatta); 
        deletedScenesKim.setParent(episodeQuiteARideScreen); 
        // The training videos group is wired to the special-features object, not to
        // mainMenuScreen.
        trainingVideosEnScreen.setParent(specialFeaturesEnglish);
        theGetawayEnglishScenes.setParent(wiedersehenEpisodeEn);
        // The EpisodeMenu8 entry joins the hub last, a few lines after its own child was attached
        // to it.
        episodeMenuCoushatta.setParent(episodesSelectionScreen);
        ccMobileEnglishScenes.setParent(talkEpisode);
        slideNavigationA.setParent(slideNavigationA);
	}

    /**
     * Mirrors registerEnglishMenus slot for slot, with the same third-object classes. The first
     * two objects are French-specific classes, and several local names, such as mainMenuScene and
     * menuScene, differ from their English counterparts.
     */
    private static void registerFrenchMenus(AnimationSettings animation)
    {
        // TimelineOverlayScreenB and TimelineLayoutTwo replace the English timeline pair; the
        // letter suffix and the number suffix do not line up across the two names.
        TimelineOverlayScreenB timelineOverlayScreenB = new TimelineOverlayScreenB();
        TimelineLayoutTwo timelineLayoutTwo = new TimelineLayoutTwo();
        TimelineMenu timelineMenu = new TimelineMenu();
        animation.register(timelineOverlayScreenB, timelineLayoutTwo, timelineMenu);

        // mainMenuScene is the French root; five groups name it as parent below.
        MainMenuScene mainMenuScene = new MainMenuScene();
        MainMenuLayoutTwo mainMenuLayoutTwo = new MainMenuLayoutTwo();
        TopMenuScreen topMenuScreen = new TopMenuScreen();
        
        animation.register(mainMenuScene, mainMenuLayoutTwo, topMenuScreen);

        SpecialFeaturesFrench specialFeaturesFrench = new SpecialFeaturesFrench();
        SceneFilterListLayoutTwo sceneFilterListLayoutTwo = new SceneFilterListLayoutTwo();
        SpecialFeaturesMenu2 specialFeaturesMenu2 = new SpecialFeaturesMenu2();
        
        animation.register(specialFeaturesFrench, sceneFilterListLayoutTwo, specialFeaturesMenu2);

        // menuScene takes the role of episodesSelectionScreen: despite its generic name, it is the
        // parent of the ten episode entries.
        MenuScene menuScene = new MenuScene();
        EpisodeSelectionLayoutTwo episodeSelectionLayoutTwo = new EpisodeSelectionLayoutTwo();
        EpisodesSelectionMenu episodesSelectionMenu = new EpisodesSelectionMenu();
        
        animation.register(menuScene, episodeSelectionLayoutTwo, episodesSelectionMenu);

        // The French insert-disc group uses InsertDiscShiftedLayout and, as in English, gets no
        // parent.
        InsertDiscFrenchScreen insertDiscFrenchScreen = new InsertDiscFrenchScreen();
        InsertDiscShiftedLayout insertDiscShiftedLayout = new InsertDiscShiftedLayout();
        BlankListMenu blankListMenu = new BlankListMenu();
        
        animation.register(insertDiscFrenchScreen, insertDiscShiftedLayout, blankListMenu);

        // Pairs SubtitlesLanguageFrMenu with SubtitlesWideLayout; the third object is the same
        // AudioSubtitlesMenu class as in English.
        SubtitlesLanguageFrMenu subtitlesLanguageFrMenu = new SubtitlesLanguageFrMenu();
        SubtitlesWideLayout subtitlesWideLayout = new SubtitlesWideLayout();
        AudioSubtitlesMenu audioSubtitlesMenu = new AudioSubtitlesMenu();
        
        animation.register(subtitlesLanguageFrMenu, subtitlesWideLayout, audioSubtitlesMenu);

        AudioSelectFrench audioSelectFrench = new AudioSelectFrench();
        AudioPanelLayoutB audioPanelLayoutB = new AudioPanelLayoutB();
        AudioListMenu audioListMenu = new AudioListMenu();
     
        animation.register(audioSelectFrench, audioPanelLayoutB, audioListMenu);
        
        // SubtitleMenuFr with LanguageListAltLayout fills the SubtitleListMenu slot.
        SubtitleMenuFr subtitleMenuFr = new SubtitleMenuFr();
        LanguageListAltLayout languageListAltLayout = new LanguageListAltLayout();
        SubtitleListMenu subtitleListMenu = new SubtitleListMenu();
        
        animation.register(subtitleMenuFr, languageListAltLayout, subtitleListMenu);
  

        // EpisodeMenuFr fills the EpisodeMenu6 slot. The episode and page layouts in this builder
        // all end in B.
        EpisodeMenuFr episodeMenuFr = new EpisodeMenuFr();
        EpisodeLayoutEE6B episodeLayoutEE6B = new EpisodeLayoutEE6B();
        EpisodeMenu6 episodeMenu6 = new EpisodeMenu6();
        
        animation.register(episodeMenuFr, episodeLayoutEE6B, episodeMenu6);
        
        // winnerEpisodeMenuFr is the winner entry; deletedScenesFrScreen is wired under it.
        WinnerEpisodeMenuFr winnerEpisodeMenuFr = new WinnerEpisodeMenuFr();
        EpisodePageB episodePageB = new EpisodePageB();
        WinnerEpisodeMenu winnerEpisodeMenu = new WinnerEpisodeMenu();
        
        animation.register(winnerEpisodeMenuFr, episodePageB, winnerEpisodeMenu);
        
        WiedersehenEpisodeFr wiedersehenEpisodeFr = new WiedersehenEpisodeFr();
        EpisodeLayoutEE9B episodeLayoutEE9B = new EpisodeLayoutEE9B();
        EpisodeMenu9 episodeMenu9 = new EpisodeMenu9();
        
        animation.register(wiedersehenEpisodeFr, episodeLayoutEE9B, episodeMenu9);
 
        // EpisodeMenuFrench fills the EpisodeMenu7 slot and EpisodeMenuFr the EpisodeMenu6 slot;
        // the two names differ only in their ending.
        EpisodeMenuFrench episodeMenuFrench = new EpisodeMenuFrench();
        EpisodeLayoutEE7B episodeLayoutEE7B = new EpisodeLayoutEE7B();
        EpisodeMenu7 episodeMenu7 = new EpisodeMenu7();
        
        animation.register(episodeMenuFrench, episodeLayoutEE7B, episodeMenu7);
        
        EpisodeBreatheFrScreen episodeBreatheFrScreen = new EpisodeBreatheFrScreen();
        EpisodeLayoutEe2B episodeLayoutEe2B = new EpisodeLayoutEe2B();
        EpisodeMenu2 episodeMenu2 = new EpisodeMenu2();
          
        animation.register(episodeBreatheFrScreen, episodeLayoutEe2B, episodeMenu2);
        
        // EpisodeSacreeAventureScreen fills the EpisodeMenu5 slot and is the parent of
        // kimSavesDayAgainFrenchScenes.
        EpisodeSacreeAventureScreen episodeSacreeAventureScreen = new EpisodeSacreeAventureScreen();
        EpisodeLayoutEe5B episodeLayoutEe5B = new EpisodeLayoutEe5B();
        EpisodeMenu5 episodeMenu5 = new EpisodeMenu5();
        
        animation.register(episodeSacreeAventureScreen, episodeLayoutEe5B, episodeMenu5);

        SmokeEpisodeMenuFr smokeEpisodeMenuFr = new SmokeEpisodeMenuFr();
        EpisodeLayoutEe1B episodeLayoutEe1B = new EpisodeLayoutEe1B();
        EpisodeMenu1 episodeMenu1 = new EpisodeMenu1();
        
        animation.register(smokeEpisodeMenuFr, episodeLayoutEe1B, episodeMenu1);
        
        // ParlerEpisode fills the EpisodeMenu4 slot and is the parent of ccMobileFrenchScenes.
        ParlerEpisode parlerEpisode = new ParlerEpisode();
        EpisodeLayoutEe4B episodeLayoutEe4B = new EpisodeLayoutEe4B();
        EpisodeMenu4 episodeMenu4 = new EpisodeMenu4();
        
        animation.register(parlerEpisode, episodeLayoutEe4B, episodeMenu4);

        DeletedScenesFrScreen deletedScenesFrScreen = new DeletedScenesFrScreen();
        CleanUpPageB cleanUpPageB = new CleanUpPageB();
        WinnerScenesScreen winnerScenesScreen = new WinnerScenesScreen();
        
        animation.register(deletedScenesFrScreen, cleanUpPageB, winnerScenesScreen); 
        
        // EpisodeLeBavaroisScreen fills the EpisodeMenu3 slot, a leaf under menuScene.
        EpisodeLeBavaroisScreen episodeLeBavaroisScreen = new EpisodeLeBavaroisScreen();
        EpisodeLayoutEe3B episodeLayoutEe3B = new EpisodeLayoutEe3B();
        EpisodeMenu3 episodeMenu3 = new EpisodeMenu3();
        
        animation.register(episodeLeBavaroisScreen, episodeLayoutEe3B, episodeMenu3);

        AnotherDayAnotherEuroFrenchScenes anotherDayAnotherEuroFrenchScenes = new AnotherDayAnotherEuroFrenchScenes();
        EuroPageB euroPageB = new EuroPageB();
        AnotherDayScenesScreen anotherDayScenesScreen = new AnotherDayScenesScreen();
       
        animation.register(anotherDayAnotherEuroFrenchScenes, euroPageB, anotherDayScenesScreen);  

        DeletedScenesFrench deletedScenesFrench = new DeletedScenesFrench();
        SubtitleListLayoutB subtitleListLayoutB = new SubtitleListLayoutB();
        SpecialFeaturesMenu specialFeaturesMenu = new SpecialFeaturesMenu();
        
        animation.register(deletedScenesFrench, subtitleListLayoutB, specialFeaturesMenu);   

        // The French class is KimSavesDayAgainFrenchScenes where English uses
        // DeletedScenesQuiteARide, yet the third object is QuiteARideScenesScreen in both.
        KimSavesDayAgainFrenchScenes kimSavesDayAgainFrenchScenes = new KimSavesDayAgainFrenchScenes();
        KimSavesDayPageB kimSavesDayPageB = new KimSavesDayPageB();
        QuiteARideScenesScreen quiteARideScenesScreen = new QuiteARideScenesScreen();
        
        animation.register(kimSavesDayAgainFrenchScenes, kimSavesDayPageB, quiteARideScenesScreen);  
        
        // TrainingVideosFrScreen pairs with SpecialFeaturesAltLayout and is wired under
        // specialFeaturesFrench.
        TrainingVideosFrScreen trainingVideosFrScreen = new TrainingVideosFrScreen();
        SpecialFeaturesAltLayout specialFeaturesAltLayout = new SpecialFeaturesAltLayout();
        SecurityTrainingMenu securityTrainingMenu = new SecurityTrainingMenu();
        
        animation.register(trainingVideosFrScreen, specialFeaturesAltLayout, securityTrainingMenu);   
        
        TheGetawayFrenchScenes theGetawayFrenchScenes = new TheGetawayFrenchScenes();
        GetawayPageB getawayPageB = new GetawayPageB();
        WiedersehenScenesScreen wiedersehenScenesScreen = new WiedersehenScenesScreen();
        
        animation.register(theGetawayFrenchScenes, getawayPageB, wiedersehenScenesScreen);  

        // coushattaEpisodeFr fills the EpisodeMenu8 slot; deletedScenesFrench, registered earlier
        // with SpecialFeaturesMenu, becomes its child.
        CoushattaEpisodeFr coushattaEpisodeFr = new CoushattaEpisodeFr();
        EpisodeLayoutEE8B episodeLayoutEE8B = new EpisodeLayoutEE8B();
        EpisodeMenu8 episodeMenu8 = new EpisodeMenu8();
        
        animation.register(coushattaEpisodeFr, episodeLayoutEE8B, episodeMenu8); 

        CCMobileFrenchScenes ccMobileFrenchScenes = new CCMobileFrenchScenes();
        CcMobilePageB ccMobilePageB = new CcMobilePageB();
        TalkScenesScreen talkScenesScreen = new TalkScenesScreen();
        
        animation.register(ccMobileFrenchScenes, ccMobilePageB, talkScenesScreen);
        
        SlideNavigationB slideNavigationB = new SlideNavigationB();
        SlideNavAltLayout slideNavAltLayout = new SlideNavAltLayout();
        SlideshowMenu slideshowMenu = new SlideshowMenu();
        
        animation.register(slideNavigationB, slideNavAltLayout, slideshowMenu);         
               
       /*
        * Menu transitions
        */
       
        specialFeaturesFrench.setParent(mainMenuScene);
       
        // menuScene joins the root here; the ten episode entries then take menuScene as their
        // parent.
        menuScene.setParent(mainMenuScene);
       
        subtitlesLanguageFrMenu.setParent(mainMenuScene);
        audioSelectFrench.setParent(mainMenuScene);
        subtitleMenuFr.setParent(mainMenuScene);

        episodeMenuFr.setParent(menuScene);
        winnerEpisodeMenuFr.setParent(menuScene);
        wiedersehenEpisodeFr.setParent(menuScene);
        episodeMenuFrench.setParent(menuScene);
        episodeBreatheFrScreen.setParent(menuScene);
        episodeSacreeAventureScreen.setParent(menuScene);
        smokeEpisodeMenuFr.setParent(menuScene);
        parlerEpisode.setParent(menuScene);
        // As in English, the winner entry's deleted scenes sit one level below the hub.
        deletedScenesFrScreen.setParent(winnerEpisodeMenuFr); 
        episodeLeBavaroisScreen.setParent(menuScene); 
        anotherDayAnotherEuroFrenchScenes.setParent(episodeMenuFrench);
        deletedScenesFrench.setParent(coushattaEpisodeFr);
        kimSavesDayAgainFrenchScenes.setParent(episodeSacreeAventureScreen); 
        trainingVideosFrScreen.setParent(specialFeaturesFrench);
        theGetawayFrenchScenes.setParent(wiedersehenEpisodeFr);
        coushattaEpisodeFr.setParent(menuScene);
        ccMobileFrenchScenes.setParent(parlerEpisode);
        slideNavigationB.setParent(slideNavigationB);
    }
    
	/**
	 * The third mirror of the English builder. Its root is mainMenuScreen2 and its hub
	 * episodesSelectionScreen2; their classes are distinct from the English MainMenuScreen and
	 * EpisodesSelectionScreen despite the shared stem.
	 */
	private static void registerPortugueseMenus(AnimationSettings animation)
	{
        TimelineOverlayScreenC timelineOverlayScreenC = new TimelineOverlayScreenC();
        TimelineLayoutThree timelineLayoutThree = new TimelineLayoutThree();
        TimelineMenu timelineMenu = new TimelineMenu();
        animation.register(timelineOverlayScreenC, timelineLayoutThree, timelineMenu);

        // The Portuguese main menu uses MainMenuLayout with no suffix, while English and French
        // use MainMenuLayoutOne and MainMenuLayoutTwo.
        MainMenuScreen2 mainMenuScreen2 = new MainMenuScreen2();
        MainMenuLayout mainMenuLayout = new MainMenuLayout();
        TopMenuScreen topMenuScreen = new TopMenuScreen();
        
        animation.register(mainMenuScreen2, mainMenuLayout, topMenuScreen);

        SpecialFeaturesPortuguese specialFeaturesPortuguese = new SpecialFeaturesPortuguese();
        SceneFilterListLayoutThree sceneFilterListLayoutThree = new SceneFilterListLayoutThree();
        SpecialFeaturesMenu2 specialFeaturesMenu2 = new SpecialFeaturesMenu2();
        
        animation.register(specialFeaturesPortuguese, sceneFilterListLayoutThree, specialFeaturesMenu2);
 
        EpisodesSelectionScreen2 episodesSelectionScreen2 = new EpisodesSelectionScreen2();
        EpisodeSelectionLayoutThree episodeSelectionLayoutThree = new EpisodeSelectionLayoutThree();
        EpisodesSelectionMenu episodesSelectionMenu = new EpisodesSelectionMenu();
        
        animation.register(episodesSelectionScreen2, episodeSelectionLayoutThree, episodesSelectionMenu);
  

        // The Portuguese insert-disc group uses InsertDiscSpacedLayout and, like the other
        // languages, gets no parent.
        InsertDiscPortugueseScreen insertDiscPortugueseScreen = new InsertDiscPortugueseScreen();
        InsertDiscSpacedLayout insertDiscSpacedLayout = new InsertDiscSpacedLayout();
        BlankListMenu blankListMenu = new BlankListMenu();
        
        animation.register(insertDiscPortugueseScreen, insertDiscSpacedLayout, blankListMenu);
  

        // AudioSubtitleMenuPt, with singular Subtitle, is the first object; AudioSubtitlesMenu,
        // plural, is the shared third object.
        AudioSubtitleMenuPt audioSubtitleMenuPt = new AudioSubtitleMenuPt();
        SubtitlesWiderLayout subtitlesWiderLayout = new SubtitlesWiderLayout();
        AudioSubtitlesMenu audioSubtitlesMenu = new AudioSubtitlesMenu();
        
        animation.register(audioSubtitleMenuPt, subtitlesWiderLayout, audioSubtitlesMenu);

        AudioSelectPortuguese audioSelectPortuguese = new AudioSelectPortuguese();
        AudioPanelLayoutC audioPanelLayoutC = new AudioPanelLayoutC();
        AudioListMenu audioListMenu = new AudioListMenu();
        
        animation.register(audioSelectPortuguese, audioPanelLayoutC, audioListMenu);

        // SubtitleMenuPt pairs with SubtitleMenuLayoutOne for the SubtitleListMenu slot.
        SubtitleMenuPt subtitleMenuPt = new SubtitleMenuPt();
        SubtitleMenuLayoutOne subtitleMenuLayoutOne = new SubtitleMenuLayoutOne();
        SubtitleListMenu subtitleListMenu = new SubtitleListMenu();
        
        animation.register(subtitleMenuPt, subtitleMenuLayoutOne, subtitleListMenu);

        // EpisodeMenuPt fills the EpisodeMenu6 slot.
        EpisodeMenuPt episodeMenuPt = new EpisodeMenuPt();
        EpisodeLayoutEE6C episodeLayoutEE6C = new EpisodeLayoutEE6C();
        EpisodeMenu6 episodeMenu6 = new EpisodeMenu6();
        
        animation.register(episodeMenuPt, episodeLayoutEE6C, episodeMenu6);
        
        WinnerEpisodeMenuPt winnerEpisodeMenuPt = new WinnerEpisodeMenuPt();
        EpisodePageC episodePageC = new EpisodePageC();
        WinnerEpisodeMenu winnerEpisodeMenu = new WinnerEpisodeMenu();
        
        animation.register(winnerEpisodeMenuPt, episodePageC, winnerEpisodeMenu);
 
        // EpisodeMenuPt2 fills the EpisodeMenu9 slot, not a second EpisodeMenu6 slot; the 2 in its
        // name is unrelated to the slot number. theGetawayPortugueseScenes is wired under it.
        EpisodeMenuPt2 episodeMenuPt2 = new EpisodeMenuPt2();
        EpisodeLayoutEE9C episodeLayoutEE9C = new EpisodeLayoutEE9C();
        EpisodeMenu9 episodeMenu9 = new EpisodeMenu9();
        
        animation.register(episodeMenuPt2, episodeLayoutEE9C, episodeMenu9);

        // EpisodeMenuPortuguese fills the EpisodeMenu7 slot and is the parent of
        // anotherDayAnotherEuroPortugueseScenes.
        EpisodeMenuPortuguese episodeMenuPortuguese = new EpisodeMenuPortuguese();
        EpisodeLayoutEE7C episodeLayoutEE7C = new EpisodeLayoutEE7C();
        EpisodeMenu7 episodeMenu7 = new EpisodeMenu7();
        
        animation.register(episodeMenuPortuguese, episodeLayoutEE7C, episodeMenu7);
        
        EpisodeBreathePtScreen episodeBreathePtScreen = new EpisodeBreathePtScreen();
        EpisodeLayoutEe2C episodeLayoutEe2C = new EpisodeLayoutEe2C();
        EpisodeMenu2 episodeMenu2 = new EpisodeMenu2();
        
        animation.register(episodeBreathePtScreen, episodeLayoutEe2C, episodeMenu2);

        // EpisodeUmaAventuraScreen fills the EpisodeMenu5 slot and is the parent of
        // kimSavesDayAgainPortugueseScenes.
        EpisodeUmaAventuraScreen episodeUmaAventuraScreen = new EpisodeUmaAventuraScreen();
        EpisodeLayoutEe5C episodeLayoutEe5C = new EpisodeLayoutEe5C();
        EpisodeMenu5 episodeMenu5 = new EpisodeMenu5();
        
        animation.register(episodeUmaAventuraScreen, episodeLayoutEe5C, episodeMenu5);

        EpisodeSmokePtScreen episodeSmokePtScreen = new EpisodeSmokePtScreen();
        EpisodeLayoutEe1C episodeLayoutEe1C = new EpisodeLayoutEe1C();
        EpisodeMenu1 episodeMenu1 = new EpisodeMenu1();
        
        animation.register(episodeSmokePtScreen, episodeLayoutEe1C, episodeMenu1);
 
        // FaleEpisode fills the EpisodeMenu4 slot and is the parent of ccMobilePortugueseScenes.
        FaleEpisode faleEpisode = new FaleEpisode();
        EpisodeLayoutEe4C episodeLayoutEe4C = new EpisodeLayoutEe4C();
        EpisodeMenu4 episodeMenu4 = new EpisodeMenu4();
        
        animation.register(faleEpisode, episodeLayoutEe4C, episodeMenu4);

        DeletedScenesPtScreen deletedScenesPtScreen = new DeletedScenesPtScreen();
        CleanUpPageC cleanUpPageC = new CleanUpPageC();
        WinnerScenesScreen winnerScenesScreen = new WinnerScenesScreen();
        
        animation.register(deletedScenesPtScreen, cleanUpPageC, winnerScenesScreen); 
        
        // AlgoLindoEpisode fills the EpisodeMenu3 slot, a leaf under the hub.
        AlgoLindoEpisode algoLindoEpisode = new AlgoLindoEpisode();
        EpisodeLayoutEe3C episodeLayoutEe3C = new EpisodeLayoutEe3C();
        EpisodeMenu3 episodeMenu3 = new EpisodeMenu3();
        
        animation.register(algoLindoEpisode, episodeLayoutEe3C, episodeMenu3);

        AnotherDayAnotherEuroPortugueseScenes anotherDayAnotherEuroPortugueseScenes = new AnotherDayAnotherEuroPortugueseScenes();
        EuroPageC euroPageC = new EuroPageC();
        AnotherDayScenesScreen anotherDayScenesScreen = new AnotherDayScenesScreen();
        
        animation.register(anotherDayAnotherEuroPortugueseScenes, euroPageC, anotherDayScenesScreen);  

        DeletedScenesPortuguese deletedScenesPortuguese = new DeletedScenesPortuguese();
        SubtitleListLayoutC subtitleListLayoutC = new SubtitleListLayoutC();
        SpecialFeaturesMenu specialFeaturesMenu = new SpecialFeaturesMenu();
        
        animation.register(deletedScenesPortuguese, subtitleListLayoutC, specialFeaturesMenu);   

        KimSavesDayAgainPortugueseScenes kimSavesDayAgainPortugueseScenes = new KimSavesDayAgainPortugueseScenes();
        KimSavesDayPageC kimSavesDayPageC = new KimSavesDayPageC();
        QuiteARideScenesScreen quiteARideScenesScreen = new QuiteARideScenesScreen();
       
        animation.register(kimSavesDayAgainPortugueseScenes, kimSavesDayPageC, quiteARideScenesScreen);  

        // SecurityTrainingPtMenu is named like a menu but sits in the first position; it pairs
        // with SpecialFeaturesLowLayout and SecurityTrainingMenu.
        SecurityTrainingPtMenu securityTrainingPtMenu = new SecurityTrainingPtMenu();
        SpecialFeaturesLowLayout specialFeaturesLowLayout = new SpecialFeaturesLowLayout();
        SecurityTrainingMenu securityTrainingMenu = new SecurityTrainingMenu();
        
        animation.register(securityTrainingPtMenu, specialFeaturesLowLayout, securityTrainingMenu);

        TheGetawayPortugueseScenes theGetawayPortugueseScenes = new TheGetawayPortugueseScenes();
        GetawayPageC getawayPageC = new GetawayPageC();
        WiedersehenScenesScreen wiedersehenScenesScreen = new WiedersehenScenesScreen();
        
        animation.register(theGetawayPortugueseScenes, getawayPageC, wiedersehenScenesScreen);  

        // coushattaEpisodePt fills the EpisodeMenu8 slot and is the parent of
        // deletedScenesPortuguese.
        CoushattaEpisodePt coushattaEpisodePt = new CoushattaEpisodePt();
        EpisodeLayoutEE8C episodeLayoutEE8C = new EpisodeLayoutEE8C();
        EpisodeMenu8 episodeMenu8 = new EpisodeMenu8();
        
        animation.register(coushattaEpisodePt, episodeLayoutEE8C, episodeMenu8); 

        CCMobilePortugueseScenes ccMobilePortugueseScenes = new CCMobilePortugueseScenes();
        CcMobilePageC ccMobilePageC = new CcMobilePageC();
        TalkScenesScreen talkScenesScreen = new TalkScenesScreen();
        
        animation.register(ccMobilePortugueseScenes, ccMobilePageC, talkScenesScreen);
        
        SlideNavigationC slideNavigationC = new SlideNavigationC();
        SlideNavWideLayout slideNavWideLayout = new SlideNavWideLayout();
        SlideshowMenu slideshowMenu = new SlideshowMenu();
        
        animation.register(slideNavigationC, slideNavWideLayout, slideshowMenu);         
       
        // Wiring starts with the five children of mainMenuScreen2.
        specialFeaturesPortuguese.setParent(mainMenuScreen2);
        
        episodesSelectionScreen2.setParent(mainMenuScreen2);
        
        audioSubtitleMenuPt.setParent(mainMenuScreen2);
        audioSelectPortuguese.setParent(mainMenuScreen2);
        subtitleMenuPt.setParent(mainMenuScreen2);

        // Ten episode entries go under episodesSelectionScreen2, with deleted-scene groups
        // interleaved under their own episode.
        episodeMenuPt.setParent(episodesSelectionScreen2); 
        winnerEpisodeMenuPt.setParent(episodesSelectionScreen2); 
        episodeMenuPt2.setParent(episodesSelectionScreen2); 
        episodeMenuPortuguese.setParent(episodesSelectionScreen2);
        episodeBreathePtScreen.setParent(episodesSelectionScreen2); 
        episodeUmaAventuraScreen.setParent(episodesSelectionScreen2); 
        episodeSmokePtScreen.setParent(episodesSelectionScreen2); 
        faleEpisode.setParent(episodesSelectionScreen2); 
        deletedScenesPtScreen.setParent(winnerEpisodeMenuPt); 
        algoLindoEpisode.setParent(episodesSelectionScreen2); 
        anotherDayAnotherEuroPortugueseScenes.setParent(episodeMenuPortuguese); 
        deletedScenesPortuguese.setParent(coushattaEpisodePt); 
        kimSavesDayAgainPortugueseScenes.setParent(episodeUmaAventuraScreen); 
        securityTrainingPtMenu.setParent(specialFeaturesPortuguese);
        // episodeMenuPt2, the EpisodeMenu9 entry, is the parent here, matching the place of
        // wiedersehenEpisodeEn in English.
        theGetawayPortugueseScenes.setParent(episodeMenuPt2);
        coushattaEpisodePt.setParent(episodesSelectionScreen2);
        ccMobilePortugueseScenes.setParent(faleEpisode);
        slideNavigationC.setParent(slideNavigationC);
    }


    /**
     * The fourth mirror. Its root is mainMenuScreen3, and its hub is episodeSelectionScene, with
     * singular Episode, unlike the English EpisodesSelectionScreen.
     */
    private static void registerSpanishMenus(AnimationSettings animation)
    {
        TimelineOverlayScreenD timelineOverlayScreenD = new TimelineOverlayScreenD();
        TimelineLayoutFour timelineLayoutFour = new TimelineLayoutFour();
        TimelineMenu timelineMenu = new TimelineMenu();
        animation.register(timelineOverlayScreenD, timelineLayoutFour, timelineMenu);

        // The Spanish main menu uses MainMenuAltLayout with TopMenuScreen as the third object.
        MainMenuScreen3 mainMenuScreen3 = new MainMenuScreen3();
        MainMenuAltLayout mainMenuAltLayout = new MainMenuAltLayout();
        TopMenuScreen topMenuScreen = new TopMenuScreen();
        
        animation.register(mainMenuScreen3, mainMenuAltLayout, topMenuScreen);

        SpecialFeaturesSpanish specialFeaturesSpanish = new SpecialFeaturesSpanish();
        SceneFilterListLayoutFour sceneFilterListLayoutFour = new SceneFilterListLayoutFour();
        SpecialFeaturesMenu2 specialFeaturesMenu2 = new SpecialFeaturesMenu2();
        
        animation.register(specialFeaturesSpanish, sceneFilterListLayoutFour, specialFeaturesMenu2);

        EpisodeSelectionScene episodeSelectionScene = new EpisodeSelectionScene();
        EpisodeSelectionLayoutFour episodeSelectionLayoutFour = new EpisodeSelectionLayoutFour();
        EpisodesSelectionMenu episodesSelectionMenu = new EpisodesSelectionMenu();
        
        animation.register(episodeSelectionScene, episodeSelectionLayoutFour, episodesSelectionMenu);

        // The Spanish insert-disc group uses InsertDiscNarrowLayout and gets no parent.
        InsertDiscSpanishScreen insertDiscSpanishScreen = new InsertDiscSpanishScreen();
        InsertDiscNarrowLayout insertDiscNarrowLayout = new InsertDiscNarrowLayout();
        BlankListMenu blankListMenu = new BlankListMenu();
        
        animation.register(insertDiscSpanishScreen, insertDiscNarrowLayout, blankListMenu);

        // AudioSubtitleMenu and AudioSubtitlesMenu differ by one letter: the first is the Spanish
        // first object, and the second is the shared third object.
        AudioSubtitleMenu audioSubtitleMenu = new AudioSubtitleMenu();
        SubtitlesWidestLayout subtitlesWidestLayout = new SubtitlesWidestLayout();
        AudioSubtitlesMenu audioSubtitlesMenu = new AudioSubtitlesMenu();
        
        animation.register(audioSubtitleMenu, subtitlesWidestLayout, audioSubtitlesMenu);
        
        AudioSelectSpanish audioSelectSpanish = new AudioSelectSpanish();
        AudioPanelLayoutD audioPanelLayoutD = new AudioPanelLayoutD();
        AudioListMenu audioListMenu = new AudioListMenu();
        
        animation.register(audioSelectSpanish, audioPanelLayoutD, audioListMenu);

        // SubtitleSelectScreen with SubtitleMenuLayoutTwo fills the SubtitleListMenu slot.
        SubtitleSelectScreen subtitleSelectScreen = new SubtitleSelectScreen();
        SubtitleMenuLayoutTwo subtitleMenuLayoutTwo = new SubtitleMenuLayoutTwo();
        SubtitleListMenu subtitleListMenu = new SubtitleListMenu();
        
        animation.register(subtitleSelectScreen, subtitleMenuLayoutTwo, subtitleListMenu);

        EpisodeMenuEs episodeMenuEs = new EpisodeMenuEs();
        EpisodeLayoutEE6D episodeLayoutEE6D = new EpisodeLayoutEE6D();
        EpisodeMenu6 episodeMenu6 = new EpisodeMenu6();
        
        animation.register(episodeMenuEs, episodeLayoutEE6D, episodeMenu6);
        
        WinnerEpisodeMenuEs winnerEpisodeMenuEs = new WinnerEpisodeMenuEs();
        // The Spanish winner group uses EpisodeLayoutEe10Deleted where the other builders use an
        // EpisodePage layout.
        EpisodeLayoutEe10Deleted episodeLayoutEe10Deleted = new EpisodeLayoutEe10Deleted();
        WinnerEpisodeMenu winnerEpisodeMenu = new WinnerEpisodeMenu();
        
        animation.register(winnerEpisodeMenuEs, episodeLayoutEe10Deleted, winnerEpisodeMenu);

        // EpisodeMenuEs2 fills the EpisodeMenu9 slot and is the parent of theGetawaySpanishScenes.
        EpisodeMenuEs2 episodeMenuEs2 = new EpisodeMenuEs2();
        EpisodeLayoutEE9D episodeLayoutEE9D = new EpisodeLayoutEE9D();
        EpisodeMenu9 episodeMenu9 = new EpisodeMenu9();
        
        animation.register(episodeMenuEs2, episodeLayoutEE9D, episodeMenu9);

        EpisodeMenuSpanish episodeMenuSpanish = new EpisodeMenuSpanish();
        EpisodeLayoutEE7D episodeLayoutEE7D = new EpisodeLayoutEE7D();
        EpisodeMenu7 episodeMenu7 = new EpisodeMenu7();
        
        animation.register(episodeMenuSpanish, episodeLayoutEE7D, episodeMenu7);
        
        EpisodeBreatheEsScreen episodeBreatheEsScreen = new EpisodeBreatheEsScreen();
        EpisodeLayoutEe2D episodeLayoutEe2D = new EpisodeLayoutEe2D();
        EpisodeMenu2 episodeMenu2 = new EpisodeMenu2();
        
        animation.register(episodeBreatheEsScreen, episodeLayoutEe2D, episodeMenu2);

        // EpisodeTodoUnPasoScreen fills the EpisodeMenu5 slot and is the parent of
        // kimSavesDayAgainSpanishScenes.
        EpisodeTodoUnPasoScreen episodeTodoUnPasoScreen = new EpisodeTodoUnPasoScreen();
        EpisodeLayoutEe5D episodeLayoutEe5D = new EpisodeLayoutEe5D();
        EpisodeMenu5 episodeMenu5 = new EpisodeMenu5();
        
        animation.register(episodeTodoUnPasoScreen, episodeLayoutEe5D, episodeMenu5);

        EpisodeSmokeEsScreen episodeSmokeEsScreen = new EpisodeSmokeEsScreen();
        EpisodeLayoutEe1D episodeLayoutEe1D = new EpisodeLayoutEe1D();
        EpisodeMenu1 episodeMenu1 = new EpisodeMenu1();
        
        animation.register(episodeSmokeEsScreen, episodeLayoutEe1D, episodeMenu1);
 
        // EpisodeHablaScreen fills the EpisodeMenu4 slot and is the parent of
        // ccMobileSpanishScenes.
        EpisodeHablaScreen episodeHablaScreen = new EpisodeHablaScreen();
        EpisodeLayoutEe4D episodeLayoutEe4D = new EpisodeLayoutEe4D();
        EpisodeMenu4 episodeMenu4 = new EpisodeMenu4();
        
        animation.register(episodeHablaScreen, episodeLayoutEe4D, episodeMenu4);

        DeletedScenesEsScreen deletedScenesEsScreen = new DeletedScenesEsScreen();
        CleanUpPageD cleanUpPageD = new CleanUpPageD();
        WinnerScenesScreen winnerScenesScreen = new WinnerScenesScreen();

        animation.register(deletedScenesEsScreen, cleanUpPageD, winnerScenesScreen);

        // AlgoHermosoEpisode fills the EpisodeMenu3 slot, a leaf under the hub.
        AlgoHermosoEpisode algoHermosoEpisode = new AlgoHermosoEpisode();
        EpisodeLayoutEe3D episodeLayoutEe3D = new EpisodeLayoutEe3D();
        EpisodeMenu3 episodeMenu3 = new EpisodeMenu3();
        
        animation.register(algoHermosoEpisode, episodeLayoutEe3D, episodeMenu3);

        AnotherDayAnotherEuroSpanishScenes anotherDayAnotherEuroSpanishScenes = new AnotherDayAnotherEuroSpanishScenes();
        EuroPageD euroPageD = new EuroPageD();
        AnotherDayScenesScreen anotherDayScenesScreen = new AnotherDayScenesScreen();
        
        animation.register(anotherDayAnotherEuroSpanishScenes, euroPageD, anotherDayScenesScreen);

        DeletedScenesSpanish deletedScenesSpanish = new DeletedScenesSpanish();
        SubtitleListLayoutD subtitleListLayoutD = new SubtitleListLayoutD();
        SpecialFeaturesMenu specialFeaturesMenu = new SpecialFeaturesMenu();
     
        animation.register(deletedScenesSpanish, subtitleListLayoutD, specialFeaturesMenu);

        KimSavesDayAgainSpanishScenes kimSavesDayAgainSpanishScenes = new KimSavesDayAgainSpanishScenes();
        KimSavesDayPageD kimSavesDayPageD = new KimSavesDayPageD();
        QuiteARideScenesScreen quiteARideScenesScreen = new QuiteARideScenesScreen();
       
        animation.register(kimSavesDayAgainSpanishScenes, kimSavesDayPageD, quiteARideScenesScreen);

        // SecurityTrainingEsMenu pairs with SpecialFeaturesLowerLayout and is wired under
        // specialFeaturesSpanish.
        SecurityTrainingEsMenu securityTrainingEsMenu = new SecurityTrainingEsMenu();
        SpecialFeaturesLowerLayout specialFeaturesLowerLayout = new SpecialFeaturesLowerLayout();
        SecurityTrainingMenu securityTrainingMenu = new SecurityTrainingMenu();
        
        animation.register(securityTrainingEsMenu, specialFeaturesLowerLayout, securityTrainingMenu);

        TheGetawaySpanishScenes theGetawaySpanishScenes = new TheGetawaySpanishScenes();
        GetawayPageD getawayPageD = new GetawayPageD();
        WiedersehenScenesScreen wiedersehenScenesScreen = new WiedersehenScenesScreen();
        
        animation.register(theGetawaySpanishScenes, getawayPageD, wiedersehenScenesScreen);

        // coushattaEpisodeEs fills the EpisodeMenu8 slot and is the parent of
        // deletedScenesSpanish.
        CoushattaEpisodeEs coushattaEpisodeEs = new CoushattaEpisodeEs();
        EpisodeLayoutEE8D episodeLayoutEE8D = new EpisodeLayoutEE8D();
        EpisodeMenu8 episodeMenu8 = new EpisodeMenu8();
        
        animation.register(coushattaEpisodeEs, episodeLayoutEE8D, episodeMenu8);

        CCMobileSpanishScenes ccMobileSpanishScenes = new CCMobileSpanishScenes();
        CcMobilePageD ccMobilePageD = new CcMobilePageD();
        TalkScenesScreen talkScenesScreen = new TalkScenesScreen();
        
        animation.register(ccMobileSpanishScenes, ccMobilePageD, talkScenesScreen);

        SlideNavigationD slideNavigationD = new SlideNavigationD();
        SlideNavWidestLayout slideNavWidestLayout = new SlideNavWidestLayout();
        SlideshowMenu slideshowMenu = new SlideshowMenu();
        
        animation.register(slideNavigationD, slideNavWidestLayout, slideshowMenu);         

        
        /*
         * Menu transitions
         */
        specialFeaturesSpanish.setParent(mainMenuScreen3);
        
        // episodeSelectionScene joins the root here, as one of the five children of
        // mainMenuScreen3.
        episodeSelectionScene.setParent(mainMenuScreen3);
        
        audioSubtitleMenu.setParent(mainMenuScreen3);
        audioSelectSpanish.setParent(mainMenuScreen3);
        subtitleSelectScreen.setParent(mainMenuScreen3);

        // Ten episode entries go under episodeSelectionScene, with deleted-scene groups
        // interleaved under their own episode.
        episodeMenuEs.setParent(episodeSelectionScene); 
        winnerEpisodeMenuEs.setParent(episodeSelectionScene);  
        episodeMenuEs2.setParent(episodeSelectionScene); 
        episodeMenuSpanish.setParent(episodeSelectionScene); 
        episodeBreatheEsScreen.setParent(episodeSelectionScene); 
        episodeTodoUnPasoScreen.setParent(episodeSelectionScene); 
        episodeSmokeEsScreen.setParent(episodeSelectionScene); 
        episodeHablaScreen.setParent(episodeSelectionScene); 
        deletedScenesEsScreen.setParent(winnerEpisodeMenuEs); 
        algoHermosoEpisode.setParent(episodeSelectionScene); 
        anotherDayAnotherEuroSpanishScenes.setParent(episodeMenuSpanish); 
        deletedScenesSpanish.setParent(coushattaEpisodeEs); 
        kimSavesDayAgainSpanishScenes.setParent(episodeTodoUnPasoScreen); 
        securityTrainingEsMenu.setParent(specialFeaturesSpanish);
        theGetawaySpanishScenes.setParent(episodeMenuEs2);
        coushattaEpisodeEs.setParent(episodeSelectionScene);
        ccMobileSpanishScenes.setParent(episodeHablaScreen);
        slideNavigationD.setParent(slideNavigationD);

    }
}
