/*
 * Builds the menu and playback flow: it creates each named state, registers the allowed moves
 * between them on the AppRoot singleton, and makes INIT_DUMMY the starting state. Which moves
 * exist depends on four inputs read here: whether the menu language is Japanese, the market
 * variant from BridgeManager, and the flags VAM_PLAY_ALL_POST_FEATURE and HAS_PIP. Japanese menus
 * pass through PRE_MENU_JAPAN_WARNINGS where others use the Urdu/Hindi disclaimer, and most moves
 * into the VAM disclaimer, interpol and language-based warning states are added only for other
 * languages.
 */
package unnamed;

public class MenuFlowSetup {

	public static void init(){
		// PLAY_VAM_DISCLAIMER_AFTER_VAM is set true for every menu language except Japanese,
		// before any state is built.
		ProjectSettings.PLAY_VAM_DISCLAIMER_AFTER_VAM = ProjectSettings.CURRENT_MENU_LANGUAGE!=LanguageCodes.JAPANESE;
		// Variant 2 adds, for non-Japanese menus, a move from the main menu to
		// GERMAN_RATING_INSERT and from there to the warnings or the feature; variant 1 gives
		// INTERPOL its outgoing moves; other values add neither.
		int variant = BridgeManager.getInstance().getMarketVariant();
		
		MainMenuState mainMenu = new  MainMenuState("MAIN_MENU");
		FeaturePlaybackState mainFeature = new FeaturePlaybackState("MAIN_FEATURE");
		VamState vam = new VamState("VAM");
		DubSubtitleState vamDubCard = new DubSubtitleState("VAM_DUB_CARD");
		TestPatternsState testPatterns = new TestPatternsState("TEST_PATTERNS");
		ResumeScreenState resumeLoader = new ResumeScreenState("RESUME_LOADER");
		MenuResetState postResumeDummy = new  MenuResetState("POST_RESUME_DUMMY");
		MediaFeature preDummy = new NoPlaylistState("PRE_DUMMY");
		// setAutoMoveToNextState(false) is called on four states: PRE_DUMMY, RESUME, ASSET_LOADER
		// and the second PRE_DUMMY.
		preDummy.setAutoMoveToNextState(false);
		MediaFeature resume = new ValidationState("RESUME");
		resume.setAutoMoveToNextState(false);
		
		AppRoot stateManager = AppRoot.getInstance();
		// The listener goes on the same AppRoot instance that then receives every transition and
		// the initial state.
		stateManager.addListener(new MenuStateListener());
		
		// INIT_DUMMY is set as the initial state at the end; its moves lead to the region card,
		// parental card, resume loader or asset loader.
		StreamSetterState initDummy = new StreamSetterState("INIT_DUMMY");
		
		
		// A second state also named "PRE_DUMMY" but a separate StreamSetterState object with its
		// own moves: TOP_MENU_CHECKPOINT leads here, and from here the flow goes to the main menu,
		// pre-feature warnings or feature.
		MediaFeature preDummyAfterCheckpoint = new StreamSetterState("PRE_DUMMY");
		preDummyAfterCheckpoint.setAutoMoveToNextState(false);
		
		MediaFeature assetLoader = new ConditionalPostState("ASSET_LOADER");
		assetLoader.setAutoMoveToNextState(false);
		
		RegionCheckState regionCard = new RegionCheckState("REGION_CARD");
		ParentalCheckState parentalCard = new ParentalCheckState("PARENTAL_CARD");
		
		SpeLogoState bdLogo = new SpeLogoState("BD_LOGO");
		
		GermanRatingState germanRatingInsert = new GermanRatingState("GERMAN_RATING_INSERT");

		// forced trailer states
		ForcedTrailerState forcedTrailer = new ForcedTrailerState("FORCED_TRAILER");
		MenuTrailersState menuTrailer = new MenuTrailersState("MENU_TRAILER");
		
		//VAM PlayAll
		PlayAllState vamPlayAll = new PlayAllState("VAM_PLAY_ALL");
		
		//Post feature states
		CopyrightState menuLangWarnings = new CopyrightState("MENU_LANG_BASED_WARNINGS");
		CopyrightWarningState subsLangWarnings = new CopyrightWarningState("SUBS_LANG_BASED_WARNINGS");
		
		// Japan states
		JapaneseDisclaimerState preMenuJapanWarnings = new JapaneseDisclaimerState("PRE_MENU_JAPAN_WARNINGS");

		MediaFeature topMenuCheckpoint = new ConditionalPostState("TOP_MENU_CHECKPOINT");
		topMenuCheckpoint.setRequiredTitle(0);

		DubCreditState dubCard = new DubCreditState("DUB_CARD");
		
		InterpolState interpol = new InterpolState("INTERPOL");
		DisclaimerState vamDisclaimer = new DisclaimerState("VAM_DISCLAIMER");
		
		//Pre feature states
		WarningSequenceState preFeatureWarnings = new WarningSequenceState("PRE_FEATURE_WARNINGS");
		
		HindiUrduDisclaimerState urduHindiDisclaimer = new HindiUrduDisclaimerState("URDU_HINDI_DISCLAIMER");
		
		//Add all the transitions
		stateManager.addTransition(initDummy, regionCard);
		stateManager.addTransition(initDummy, parentalCard);
		stateManager.addTransition(initDummy, resumeLoader);
		stateManager.addTransition(initDummy, assetLoader);
		
		// The resume loader hands on to ASSET_LOADER, which fans out to PRE_DUMMY, BD_LOGO, the
		// language-dependent states below, the feature and the main menu.
		stateManager.addTransition(resumeLoader, assetLoader);
		stateManager.addTransition(assetLoader, preDummy);
		stateManager.addTransition(assetLoader, bdLogo);
		stateManager.addTransition(postResumeDummy, bdLogo);
		
		// For Japanese, the asset loader and POST_RESUME_DUMMY lead to the Japanese warnings;
		// otherwise to the Urdu/Hindi disclaimer, forced trailer or checkpoint, and only then may
		// POST_RESUME_DUMMY go straight to the main menu.
		if(ProjectSettings.CURRENT_MENU_LANGUAGE == LanguageCodes.JAPANESE){
			stateManager.addTransition(assetLoader, preMenuJapanWarnings);
			stateManager.addTransition(postResumeDummy, preMenuJapanWarnings);
		} else {
			stateManager.addTransition(assetLoader, urduHindiDisclaimer);
			stateManager.addTransition(assetLoader, forcedTrailer);
			stateManager.addTransition(assetLoader, topMenuCheckpoint);
			stateManager.addTransition(postResumeDummy, urduHindiDisclaimer);
			stateManager.addTransition(postResumeDummy,forcedTrailer);
			stateManager.addTransition(postResumeDummy, mainMenu);
		}
		
		stateManager.addTransition(assetLoader, mainFeature);
		stateManager.addTransition(assetLoader, mainMenu);
		
		
		// PRE_DUMMY leads only to RESUME, which leads to the German rating insert or the
		// pre-feature warnings whatever the language or variant.
		stateManager.addTransition(preDummy, resume);
		
		stateManager.addTransition(resume, germanRatingInsert);
		stateManager.addTransition(resume, preFeatureWarnings);
		
		// For Japanese the warnings state may follow itself before the forced trailer or
		// checkpoint; otherwise the BD logo and the Urdu/Hindi disclaimer lead to those same two.
		if(ProjectSettings.CURRENT_MENU_LANGUAGE == LanguageCodes.JAPANESE){
			stateManager.addTransition(bdLogo, preMenuJapanWarnings);
			
			//Forward
			stateManager.addTransition(preMenuJapanWarnings, preMenuJapanWarnings);
			stateManager.addTransition(preMenuJapanWarnings, forcedTrailer);
			stateManager.addTransition(preMenuJapanWarnings, topMenuCheckpoint);
	
		} else {
			stateManager.addTransition(bdLogo, urduHindiDisclaimer);
			stateManager.addTransition(bdLogo, forcedTrailer);
			stateManager.addTransition(bdLogo, topMenuCheckpoint);
			
			//Forward
			stateManager.addTransition(urduHindiDisclaimer, forcedTrailer);
			stateManager.addTransition(urduHindiDisclaimer, topMenuCheckpoint);
		}

		// A self-move, as here and for several states below, lets a state be entered again from
		// itself.
		stateManager.addTransition(forcedTrailer, forcedTrailer);
		stateManager.addTransition(forcedTrailer, topMenuCheckpoint);
		
		stateManager.addTransition(topMenuCheckpoint, preDummyAfterCheckpoint);
		
		stateManager.addTransition(preDummyAfterCheckpoint, mainMenu);
		stateManager.addTransition(preDummyAfterCheckpoint, preFeatureWarnings);
		stateManager.addTransition(preDummyAfterCheckpoint, mainFeature);
		
		//Main Menu
		stateManager.addTransition(mainMenu, mainMenu);
		
		//Japan doesn't get this
		if(ProjectSettings.CURRENT_MENU_LANGUAGE != LanguageCodes.JAPANESE){
			// Only for non-Japanese menus: variant 2 adds the move to the German rating insert,
			// and the pre-feature warnings become reachable from the main menu.
			if(variant==2)
				stateManager.addTransition(mainMenu, germanRatingInsert);
			stateManager.addTransition(mainMenu, preFeatureWarnings);
		}
		
		stateManager.addTransition(mainMenu, mainFeature);
		stateManager.addTransition(mainMenu, vam);
		stateManager.addTransition(mainMenu, menuTrailer);
		stateManager.addTransition(mainMenu, vamPlayAll);
		stateManager.addTransition(mainMenu, testPatterns);
		
		//Feature
		if(ProjectSettings.CURRENT_MENU_LANGUAGE != LanguageCodes.JAPANESE){
			if(variant==2){
				stateManager.addTransition(germanRatingInsert, preFeatureWarnings);
				stateManager.addTransition(germanRatingInsert, mainFeature);
			}
			stateManager.addTransition(preFeatureWarnings, preFeatureWarnings);
			stateManager.addTransition(preFeatureWarnings, mainFeature);
			stateManager.addTransition(preFeatureWarnings, mainMenu);
		}
		
		stateManager.addTransition(mainFeature, dubCard);
		
		//Japan doesn't get this
		if(ProjectSettings.CURRENT_MENU_LANGUAGE != LanguageCodes.JAPANESE){
			// The non-Japanese post-feature chain runs VAM disclaimer, interpol, menu-language
			// warnings, subtitle-language warnings, and each link is also reachable straight from
			// the feature.
			stateManager.addTransition(mainFeature, vamDisclaimer);
			stateManager.addTransition(mainFeature, interpol);
			stateManager.addTransition(mainFeature, menuLangWarnings);
			stateManager.addTransition(mainFeature, subsLangWarnings);
			if(ProjectSettings.VAM_PLAY_ALL_POST_FEATURE)
				stateManager.addTransition(mainFeature, vamPlayAll);
		}
		
		stateManager.addTransition(mainFeature, mainMenu);
		stateManager.addTransition(mainFeature, vam);
		stateManager.addTransition(mainFeature, menuTrailer);
		stateManager.addTransition(mainFeature, vamPlayAll);
		stateManager.addTransition(mainFeature, mainFeature);
		
		// From the dub card the same non-Japanese chain is offered as from the feature, with
		// play-all added only when VAM_PLAY_ALL_POST_FEATURE is set.
		if(ProjectSettings.CURRENT_MENU_LANGUAGE != LanguageCodes.JAPANESE){
			stateManager.addTransition(dubCard, vamDisclaimer);
			stateManager.addTransition(dubCard, interpol);
			stateManager.addTransition(dubCard, menuLangWarnings);
			stateManager.addTransition(dubCard, subsLangWarnings);
			if(ProjectSettings.VAM_PLAY_ALL_POST_FEATURE)
				stateManager.addTransition(dubCard, vamPlayAll);
		}
		
		//Forward transitions
		stateManager.addTransition(dubCard, mainMenu);
		stateManager.addTransition(dubCard, mainFeature);
		
		//From VAM disclaimer
		if(ProjectSettings.CURRENT_MENU_LANGUAGE != LanguageCodes.JAPANESE){
			stateManager.addTransition(vamDisclaimer, interpol);
			stateManager.addTransition(vamDisclaimer, menuLangWarnings);
			stateManager.addTransition(vamDisclaimer, subsLangWarnings);
			if(ProjectSettings.VAM_PLAY_ALL_POST_FEATURE)
				stateManager.addTransition(vamDisclaimer, vamPlayAll);
			stateManager.addTransition(vamDisclaimer, mainMenu);
			stateManager.addTransition(vamDisclaimer, mainFeature);
		}
		
		// INTERPOL gets outgoing moves only for market variant 1.
		if(ProjectSettings.CURRENT_MENU_LANGUAGE != LanguageCodes.JAPANESE){
			if(variant==1){
				stateManager.addTransition(interpol, menuLangWarnings);
				stateManager.addTransition(interpol, subsLangWarnings);
				if(ProjectSettings.VAM_PLAY_ALL_POST_FEATURE)
					stateManager.addTransition(interpol, vamPlayAll);
				stateManager.addTransition(interpol, mainMenu);
			}
			//Forward
			stateManager.addTransition(menuLangWarnings, subsLangWarnings);
			if(ProjectSettings.VAM_PLAY_ALL_POST_FEATURE)
				stateManager.addTransition(menuLangWarnings, vamPlayAll);
			stateManager.addTransition(menuLangWarnings, mainMenu);
			
			if(ProjectSettings.VAM_PLAY_ALL_POST_FEATURE)
				stateManager.addTransition(subsLangWarnings, vamPlayAll);
			stateManager.addTransition(subsLangWarnings, mainMenu);
		}
		
		stateManager.addTransition(vam, vamDubCard);
		
		if(ProjectSettings.CURRENT_MENU_LANGUAGE != LanguageCodes.JAPANESE){
			stateManager.addTransition(vam, vamDisclaimer);
		}
		
		stateManager.addTransition(vam, mainMenu);
		stateManager.addTransition(vam, mainFeature);
		stateManager.addTransition(vam, menuTrailer);
		stateManager.addTransition(vam, vamPlayAll);
		stateManager.addTransition(vam, vam);
		
		// Test patterns lead only back to the main menu.
		stateManager.addTransition(testPatterns, mainMenu);
		
		stateManager.addTransition(vamDubCard, vamPlayAll);
		stateManager.addTransition(vamDubCard, vamDisclaimer);
		stateManager.addTransition(vamDubCard, mainMenu);
		stateManager.addTransition(vamDubCard, mainFeature);
		
		stateManager.addTransition(menuTrailer, menuTrailer);
		stateManager.addTransition(menuTrailer, mainMenu);
		stateManager.addTransition(menuTrailer, vam);
		stateManager.addTransition(menuTrailer, vamPlayAll);
		stateManager.addTransition(menuTrailer, mainFeature);
		
		//VAM Play all
		stateManager.addTransition(vamPlayAll, vamDubCard);
		//To Self
		stateManager.addTransition(vamPlayAll, vamPlayAll);
		//To VAM disclaimer
		if(ProjectSettings.CURRENT_MENU_LANGUAGE != LanguageCodes.JAPANESE){
			stateManager.addTransition(vamPlayAll, vamDisclaimer);
		}
		//To main menu
		stateManager.addTransition(vamPlayAll, mainMenu);
		//To main feature
		stateManager.addTransition(vamPlayAll, mainFeature);
		//To VAM
		stateManager.addTransition(vamPlayAll, vam);
		
		//To menu trailer
		stateManager.addTransition(vamPlayAll, menuTrailer);
		
		if(ProjectSettings.HAS_PIP){
			PipFeatureState pip = new PipFeatureState("PIP");
			PipCopyrightState pipCopyright = new PipCopyrightState("PIP_COPYRIGHT");
			stateManager.addTransition(pip,pipCopyright);
			stateManager.addTransition(pip,mainMenu);
			stateManager.addTransition(pipCopyright, mainMenu);
			
			stateManager.addTransition(mainFeature, pip);
			stateManager.addTransition(mainMenu, pip);
		}
		
		// GALLERY is added in every configuration, and its move to MENU_LANG_BASED_WARNINGS does
		// not depend on the menu language.
		GalleryState gallery = new GalleryState("GALLERY");
		
		stateManager.addTransition(mainMenu, gallery);
		stateManager.addTransition(mainFeature, gallery);
		
		stateManager.addTransition(gallery, mainMenu);
		stateManager.addTransition(gallery, mainFeature);
		stateManager.addTransition(gallery, menuLangWarnings);

		//Initial State
		stateManager.setInitialState(initDummy);
		
	}
	
}
