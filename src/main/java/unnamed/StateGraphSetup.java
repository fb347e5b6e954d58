/*
 * Builds the playback state graph on the AppRoot singleton: it creates one state object per step,
 * registers a StateGraphListener, adds directed transitions between the states and finally makes
 * the asset loader the initial state. Which transitions exist depends on three inputs: the layout
 * type from BridgeManager, whether the current menu language equals the no-warnings code, and
 * whether 3D playback is allowed. With the no-warnings language only five edges are added: loader
 * to main feature, main feature to dub credit and to the post dummy, dub credit to the post dummy,
 * and disclaimer to the post dummy.
 */
package unnamed;

public class StateGraphSetup {

  /**
   * initialize the states and set their transitions
   */
  public static void init() {
    // Read once at the start. Value 2 adds the German rating step after the loader, and value 1
    // gives the interpol state its outgoing transitions; any other value adds neither.
    final int layoutType = BridgeManager.getInstance().getLayoutType();

    FeatureState mainFeature = new FeatureState(StateNames.mainFeature);
    PlaybackStartState postGipDummy = new PlaybackStartState(StateNames.postGipDummy);
    AppRoot root = AppRoot.getInstance();
    root.addListener(new StateGraphListener());

    MediaFeature assetLoader = new ConditionalPostState(StateNames.assetLoader);
    // The loader, which becomes the initial state below, is told not to move to its next state
    // automatically.
    assetLoader.setAutoMoveToNextState(false);

    Sony3DLogoState threeDWorldLogo = new Sony3DLogoState(StateNames.threeDWorldLogo);

    GermanRatingState germanRating =
            new GermanRatingState(StateNames.germanRatingInsert);

    CopyrightState copyrightMenuState =
            new CopyrightState(StateNames.menuLangBasedWarnings);

    CopyrightWarningState copyrightWarningState =
            new CopyrightWarningState(StateNames.subsLangBasedWarnings);

    DubCreditState dubCreditState = new DubCreditState(StateNames.dubCard);
    InterpolState interpolState = new InterpolState(StateNames.interpol);

    DisclaimerState disclaimerState =
            new DisclaimerState(StateNames.vamDisclaimer);
    
    WarningSequenceState warningSequenceState =
            new WarningSequenceState(
            StateNames.preFeatureWarnings);
    

    if (ProjectSettings.CURRENT_MENU_LANGUAGE != LanguageCodes.NO_WARNINGS_LANGUAGE) {
      // Example: with a warnings language, layout 2 and 3D allowed, the loader gets three exits
      // (German rating, warning sequence, main feature). The German rating gets three more:
      // warning sequence, 3D logo and main feature.
      if (layoutType == 2) {
        root.addTransition(
                assetLoader,
                germanRating);

        root.addTransition(
                germanRating,
                warningSequenceState);

        if (ProjectSettings.CAN_PLAY_3D) {
          root.addTransition(
                  germanRating,
                  threeDWorldLogo);
        }

        root.addTransition(
                germanRating,
                mainFeature);
      }

      root.addTransition(
              assetLoader,
              warningSequenceState);

      // Adds a transition from the warning sequence back to itself, so that state can be entered
      // again from its own state.
      root.addTransition(
              warningSequenceState,
              warningSequenceState);


      // The 3D logo sits between the warnings and the main feature only when 3D playback is
      // allowed; the German rating edge to the logo above uses the same check.
      if (ProjectSettings.CAN_PLAY_3D) {
          root.addTransition(
                  warningSequenceState,
                  threeDWorldLogo);
          root.addTransition(
                  threeDWorldLogo,
                  mainFeature);
      }

      root.addTransition(
              warningSequenceState,
              mainFeature);
    }

    // Added for every language, so the loader can always reach the main feature directly.
    root.addTransition(
            assetLoader,
            mainFeature);




    root.addTransition(
            mainFeature,
            dubCreditState);

    if (ProjectSettings.CURRENT_MENU_LANGUAGE != LanguageCodes.NO_WARNINGS_LANGUAGE) {
      root.addTransition(
              mainFeature,
              disclaimerState);

      root.addTransition(
              mainFeature,
              interpolState);

      root.addTransition(
              mainFeature,
              copyrightMenuState);

      root.addTransition(
              mainFeature,
              copyrightWarningState);
    }

    root.addTransition(
            mainFeature,
            postGipDummy);

    if (ProjectSettings.CURRENT_MENU_LANGUAGE != LanguageCodes.NO_WARNINGS_LANGUAGE) {
      root.addTransition(
              dubCreditState,
              disclaimerState);

      root.addTransition(
              dubCreditState,
              interpolState);

      root.addTransition(
              dubCreditState,
              copyrightMenuState);

      root.addTransition(
              dubCreditState,
              copyrightWarningState);
    }

    root.addTransition(
            dubCreditState,
            postGipDummy);


    if (ProjectSettings.CURRENT_MENU_LANGUAGE != LanguageCodes.NO_WARNINGS_LANGUAGE) {
      root.addTransition(
              disclaimerState,
              interpolState);

      root.addTransition(
              disclaimerState,
              copyrightMenuState);

      root.addTransition(
              disclaimerState,
              copyrightWarningState);
    }

    root.addTransition(
            disclaimerState,
            postGipDummy);

    if (ProjectSettings.CURRENT_MENU_LANGUAGE != LanguageCodes.NO_WARNINGS_LANGUAGE) {
      // Outside layout 1, this method gives the interpol state no outgoing transitions.
      if (layoutType == 1) {

        root.addTransition(
                interpolState,
                copyrightMenuState);

        root.addTransition(
                interpolState,
                copyrightWarningState);

        root.addTransition(
                interpolState,
                postGipDummy);
      }

      root.addTransition(
              copyrightMenuState,
              copyrightWarningState);

      root.addTransition(
              copyrightMenuState,
              postGipDummy);

      root.addTransition(
              copyrightWarningState,
              postGipDummy);
    }

    // Set only after all transitions are registered.
    root.setInitialState(assetLoader);

  }

}
