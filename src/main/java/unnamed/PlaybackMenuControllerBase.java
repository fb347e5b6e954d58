/*
 * Runs the playback menu of a Blu-ray title by reacting to state start, end and presentation
 * events, player media, rate and play-item events, key presses and timer ticks. Its handlers load
 * the resource repository, move menus in and out of the menu stack, rebuild the saved menu trail,
 * and report playback progress through VenueClientWrapper. Instance fields carry state between
 * callbacks: lastState records which playback ended so the main-menu presentation can choose a
 * menu path, and isResumeMode silences most handlers while the resume menu is up. resourceLoaded
 * and startWhenLoad coordinate the end of the pre-play state with the completion of resource
 * loading. Many handlers read and reset shared static fields in ProjectSettings and MenuUtility,
 * such as the saved menu order and the pending-menu flag, so a change in one handler alters what
 * the others show.
 */
package unnamed;

import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;

import org.bluray.media.PlaybackPlayItemEvent;

/**
 * Uses the inherited presentation as the owner of every timer and of the popup frame, and the
 * inherited playbackController for the current play rate; neither is assigned in this class.
 */
public class PlaybackMenuControllerBase extends BaseMenuController {

   /**
    * Timeout given to the popup timer when the first tier menu opens from a popup or yellow-key
    * press; the MOD disc path in onMediaPresented passes 4000 instead.
    */
   private static final long DEFAULT_TIMEOUT = 15000;
   /**
    * Static, so it is shared by every instance. It is set back to 0 whenever the progress timer is
    * created or started, and the tick handler sends a report only when it wraps, which happens on
    * every fifteenth counted tick.
    */
   private static int bdTrackUpdateCounter = 0;

   /**
    * Created and started in playbackMenu_onLoad and stopped in playbackMenu_onUnload; it is null
    * until load runs, which is why unload checks it.
    */
   PlaybackListener listener;
   /**
    * Replaced by initpop_Timer_Timer and set to null by closePUTimer, so every method that touches
    * it checks for null first.
    */
   private MarkTimer pop_Timer;
   /**
    * Built once in onLoad with a period of 2000. It is started whenever reportable media is
    * presented or a play item is reached, and stopped at each state end.
    */
   protected MarkTimer bdTrackUpdate_Timer;

   /**
    * Guarded by the object lock together with startWhenLoad, because the PRE_DUMMY state end and
    * the loading-complete callback can race.
    */
   protected boolean resourceLoaded;
   /**
    * Set when PRE_DUMMY ends before the resources are ready; the loading-complete handler then
    * restores the default state that PRE_DUMMY could not.
    */
   protected boolean startWhenLoad;

   /**
    * Assigned only false in this class. While it is true, closePUMenus closes the current menu
    * instead of swapping it, and closePUMenus clears it again.
    */
   private boolean warningPopupMessageEnabled = false;

   /**
    * While true, state start and end, media presented, play-item, rate, audio and subtitle
    * handlers return early. It is set when RESUME starts or ends with resume loading, and cleared
    * by StartParam or BooleanParam user events.
    */
   protected boolean isResumeMode = false;

   /**
    * The playback state that ended last, checked when the main menu is presented.
    */
   protected String lastState;

   /**
    * Index into errorCodesArray used by debug key 4; it wraps back to 0 after the last entry.
    */
   private int bdliveMsgIndex = 0;
   /**
    * Index into errorCodesArray used by debug key 5; it wraps the same way as bdliveMsgIndex.
    */
   private int mmpMsgIndex = 0;

   /**
    * State name restored after the asset loader ends, instead of the default state.
    * checkBDLiveResumeCase or handleReturnFromMovieIQ sets it, and it is cleared after it is used.
    */
   protected String BDliveResumeState = null;
   /**
    * While true, playbackMenu_onResourceLoadingComplete ignores completions, so loading the
    * BD-Live loader images does not count as the main resources being ready.
    */
   protected boolean loadingBDLiveImages;

   /**
    * Created in onLoad but started only from onMediaPresented, when a splash exists and has not
    * been shown yet.
    */
   protected MarkTimer splashTimer;

   private int mmpMsg = 0;

   /**
    * Replaced with a new timer each time a bookmark message is shown while it is not running;
    * running means a message is on screen.
    */
   private MarkTimer bkMsgTimer;
   /**
    * Status code of the bookmark message on screen, or -1 when none is shown; the tick handler
    * resets it to -1 when the message is dismissed.
    */
   private int lastBKMsg = -1;

   /**
    * Fixed list of codes that debug keys 4 and 5 step through one entry per press.
    */
   private int[] errorCodesArray;

   /**
    * Static and created only if the scene graph has a pop_up_frame node. While it is null,
    * showPopupFrame and hidePopupFrame do nothing.
    */
   public static Widget videoFrame;

   /**
    * Starts the listener before anything else, so media and rate events can reach this
    * controller's playbackListener_* handlers.
    */
   public void playbackMenu_onLoad(Object sender, Object data) {
      // create and start the playback listener
      listener = new unnamed.PlaybackListener( "playbackListener" );
      listener.start(presentation);
      
      // Only built here; playbackListener_onMediaPresented starts it when the main menu needs the
      // splash first.
      splashTimer = new MarkTimer("splashTimer", ProjectSettings.SPLASH_DELAY, 1, false);

      errorCodesArray = new int[] { -1, -2, -4, -10, -14, 303, -100, 0 };

      
      // Creates the progress timer without starting it; startBdTrackUpdate_Timer starts it once
      // reportable media is presented.
      initbdTrackUpdate_Timer(2000L);
   }

   /**
    * Shows the first tier menu with presentation event 1 once the splash delay has passed, which
    * is the same call the no-splash path makes.
    */
   public void splashTimer_onTimerTick(Object sender, Object data) {
      PresentationEvent bInfo = new PresentationEvent(1);
      AnimationSettings.getInstance().showMenu(MenuIds.firstTierMenu, null, bInfo);
   }
   
   /**
    * Stops the listener only if onLoad created one.
    */
   public void playbackMenu_onUnload(Object sender, Object data) {
      if (listener != null) {
         listener.stop();
      }
   }

   /**
    * Called with the starting state name as data. It applies the 3D offset for that state, then
    * prepares the menus and button sound that the state needs.
    */
   public void playbackMenu_onStateStart(Object sender, Object data) {

      // Menus get the top-menu offset sequence; the feature gets the feature sequence, and VAM,
      // trailer and play-all get it too only when ALL_VAM_3D is set. Any Throwable is only logged,
      // so a 3D failure cannot stop the state setup below.
      if (ProjectSettings.CAN_PLAY_3D) {
         try {
            if ("MAIN_MENU".equals(data) || "LANG_SELECT_MENU".equals(data)) {

               DisplayCapabilities.getInstance().isSupported(ProjectSettings.OFFSET_SEQUENCEID_3D_TOPMENU);
            } else if ("MAIN_FEATURE".equals(data)) {
               DisplayCapabilities.getInstance().isSupported(ProjectSettings.OFFSET_SEQUENCEID_3D_FEATURE);
            } else if (("VAM".equals(data) || "MENU_TRAILER".equals(data) || "VAM_PLAY_ALL".equals(data)) && ProjectSettings.ALL_VAM_3D) {

               DisplayCapabilities.getInstance().isSupported(ProjectSettings.OFFSET_SEQUENCEID_3D_FEATURE);
            }
         } catch (java.lang.Throwable e) {

            Logger.logWithLevel("Error in apply 3d offset !", 100);
         }
      }

      // The 3D step above still runs in resume mode, but the menu and sound changes below are
      // skipped.
      if (isResumeMode) {
         return;
      }
      MenuUtility.setCommentaryPending(false);
      Logger.logMessage("STATED Started " + data);

      // Entering the feature resets the selection index and shows the GIP or timeline overlay
      // unless the subtitle override is active. It then saves the current button sound setting
      // into tempMenuSound before muting it, and the state end handler restores that value.
      if ("MAIN_FEATURE".equals(data)) {
         MenuUtility.setSelectedIndex(0);

         if (!MenuUtility.isSubsOverride()) {
            if (ProjectSettings.TEMPLATE_TYPE == 7) {
               AnimationSettings.getInstance().showMenu(MenuIds.gipMenu, null, data);
            } else if (ProjectSettings.BLU_METER_EXIST) {
               AnimationSettings.getInstance().showMenu(MenuIds.timelineMenu, null, data);
            }
         }
         // An empty last menu id means no saved menu trail, so the saved menus are set back to
         // their defaults.
         if ("".equals(MenuUtility.getLastMenuId())) {
            MenuUtility.resetSavedMenusDefault();
         }

         // The current sound setting must be saved before it is disabled; doing it the other way
         // round would store the muted value and leave menus silent after playback.
         ProjectSettings.tempMenuSound = ButtonSound.getCurrentSound();
         ButtonSound.setSoundEnabled(false);
      } else if ("VAM".equals(data) || "MENU_TRAILER".equals(data) || "VAM_PLAY_ALL".equals(data)) {

         ProjectSettings.tempMenuSound = ButtonSound.getCurrentSound();
         ButtonSound.setSoundEnabled(false);
      } else if ("RESUME".equals(data)) {

         // The resume menu is shown only while a resume is loading, and isResumeMode then mutes
         // most other handlers.
         if (ResumeManager.isResumeLoading()) {
            isResumeMode = true;
            AnimationSettings.getInstance().showMenu(MenuIds.resumeMenu, (MenuPresentation) null, (Object) null);
         }
      } else if ("MAIN_MENU".equals(data)) {

         // For template type 3, an unfinished feature has its saved time set back to 0 when the
         // main menu starts.
         if (ProjectSettings.TEMPLATE_TYPE == 3) {
            if (!PlayerControl.isFeatureFinished()) {
               PlayerControl.setFeatureTime(0);
            }
         }
         ButtonSound.setSoundEnabled(true);
         MenuUtility.setSelectedIndex(0);
         
         AnimationSettings animation = AnimationSettings.getInstance();
         // With MMP on, if the current menu is the alternate video player or the BD-Live stream
         // menu, it is toggled off before the main menu appears.
         if (ProjectSettings.HAS_MMP && (animation.getCurrentMenu() != null)
               && (MenuIds.videoPlayerAltMenu.equals(animation.getCurrentMenu().getId()) || MenuIds.genericBdliveStreamMenu.equals(animation.getCurrentMenu().getId()))) {

            animation.toggleMenu(presentation, null, false);
         }
      } else if ("PIP".equals(data)) {

         ProjectSettings.tempMenuSound = ButtonSound.getCurrentSound();
         ButtonSound.setSoundEnabled(false);
      } else if ("LANG_SELECT_MENU".equals(data)) {

         ButtonSound.setSoundEnabled(true);
      }

      // The feature is matched to the audio selection on entering the main menu; the state end
      // handler does the same after VAM.
      if (ProjectSettings.HAS_MET_PLAYLISTS && "MAIN_MENU".equals(data)) {
         ProjectSettings.selectCorrectFeatureAccordingToAudio();
      }
   }

   /**
    * Does nothing if a repository already exists. Otherwise it parses resources_bdlive.xml into a
    * new repository with caching off and sets loadingBDLiveImages so the completion handler
    * ignores this load.
    */
   protected void loadBDLiveLoaderImages() {
      if (PlayerSettings.resourceRepo == null) {

         try {
            String fName = PlayerSettings.RESOURCES_PATH + "resources_bdlive.xml";

            if (new File(fName).exists()) {
               loadingBDLiveImages = true;
               ResourceInfo resourceInfo = new ResourceInfo();
               XmlResourceParser.parse( new XmlInputSource( new InputStreamReader( new FileInputStream( fName ), "UTF-8" ) ), resourceInfo, "" );
               PlayerSettings.resourceRepo = new ResourceRepository(resourceInfo);
               PlayerSettings.resourceRepo.setCacheEnabled(false);

            } else if ((PlayerSettings.isOnPC) || PlayerSettings.DEBUG_BUILD) {
               // A missing file is reported only on PC or debug builds, by throwing into the catch
               // below, which prints the stack trace; on other builds it is silently skipped.
               throw new Exception("ERROR resources_bdlive.xml IS MISSING FROM PROJECT !!!!!!!!!!");
            }
         } catch (FileNotFoundException e) {
            e.printStackTrace();
         } catch (XmlException e1) {
            e1.printStackTrace();
         } catch (IOException e) {
            e.printStackTrace();
         } catch (Exception e) {
            e.printStackTrace();
         }
      }
   }

   /**
    * Flushes and drops the repository so the next loadResources call builds a fresh one. If no
    * repository exists, the failure is caught and loadingBDLiveImages is left unchanged.
    */
   protected void unloadBDLiveLoaderImages() {

      try {
         PlayerSettings.resourceRepo.flush();
         PlayerSettings.resourceRepo = null;
         loadingBDLiveImages = false;
      } catch (Exception e1) {
         e1.printStackTrace();
      }
   }

   /**
    * Builds and starts loading the resource repository only when none exists. For template type 7
    * it then loads the GIP trivia events on every call, even when the repository was already
    * present.
    */
   protected void loadResources() {

      if (PlayerSettings.resourceRepo == null) {

         ResourceInfo resourceInfo = new ResourceInfo();
         try {

            // Tries the language-specific file from buildResourcesXmlPath first, then
            // resources_eng.xml, then resources.xml, and parses the first one that exists.
            String resources_XmlPath = MenuUtility.buildResourcesXmlPath();
            if (new File(resources_XmlPath).exists())
               XmlResourceParser.parse(new XmlInputSource(
                     new InputStreamReader(new FileInputStream(resources_XmlPath), "UTF-8")), resourceInfo, "");
            else
               if (new File(PlayerSettings.RESOURCES_PATH + "resources_eng.xml").exists())
                  XmlResourceParser.parse(new XmlInputSource(
                        new InputStreamReader(new FileInputStream(PlayerSettings.RESOURCES_PATH + "resources_eng.xml"),
                              "UTF-8")), resourceInfo, "");
            else
               XmlResourceParser.parse(new XmlInputSource(
                     new InputStreamReader(new FileInputStream(PlayerSettings.RESOURCES_PATH + "resources.xml"), "UTF-8")),
                     resourceInfo, "");

         } catch (FileNotFoundException e) {
            // Parse failures are only logged; the repository below is still built from whatever
            // the ResourceInfo collected.
            Logger.logWithLevel("Exception while loading FileNotFoundException", 100);

            e.printStackTrace();
         } catch (XmlException e1) {
            e1.printStackTrace();
            Logger.logWithLevel("Exception while loading SAXException" + e1.getMessage(), 100);

         } catch (IOException e) {
            e.printStackTrace();
            Logger.logWithLevel("Exception while loading IOException" + e.getMessage(), 100);

         } catch (Exception e) {
            e.printStackTrace();
            Logger.logWithLevel("Exception while loading Exception" + e.getMessage(), 100);

         }

         // Built even when parsing failed, so later code always finds a repository to load or
         // merge into.
         PlayerSettings.resourceRepo = new ResourceRepository(resourceInfo);
         
         FontRegistry.getInstance().getFont("HeiseiS0213", 0, 55);
         // Progress and completion of the load are reported to this listener, which is given this
         // controller; completion reaches playbackMenu_onResourceLoadingComplete.
         ResourceLoader listener = new ResourceLoader(this);
         // With the screen reserved, loading starts at once, with no loader menu and no MMP merge.
         if (BlurayScreen.reserved) {
            PlayerSettings.resourceRepo.load(true, listener);
         } else {
            AnimationSettings.getInstance().showMenu(MenuIds.loaderMenu, (MenuPresentation) null, (Object) null);
            // With MMP on, isSupported is called before isLocked is checked below.
            if (ProjectSettings.HAS_MMP) {
               BdLiveWrapper.getInstance().isSupported();
            }
            
            // The MMP resources are merged only when the wrapper is locked and resources_mmp.xml
            // exists; parse errors are printed and an empty ResourceInfo is merged.
            if (BdLiveWrapper.getInstance().isLocked()) {
               // merge in the MMP resources
               String fName = PlayerSettings.RESOURCES_PATH + "resources_mmp.xml";

               ResourceInfo mmpResourceInfo = new ResourceInfo();

               if (new File(fName).exists()) {

                  try {
                     XmlResourceParser.parse( new XmlInputSource( new InputStreamReader( new FileInputStream( fName ), "UTF-8" ) ), mmpResourceInfo, "" );

                  } catch (UnsupportedEncodingException e) {
                     e.printStackTrace();
                  } catch (FileNotFoundException e) {
                     e.printStackTrace();
                  } catch (XmlException e) {
                     e.printStackTrace();
                  } catch (IOException e) {
                     e.printStackTrace();
                  }

                  ArrayList resourceInfoCollection = new ArrayList();

                  resourceInfoCollection.add(mmpResourceInfo);

                  // Replaces the repository with a merged one before load is called, so the load
                  // below covers both resource sets.
                  PlayerSettings.resourceRepo = new ResourceRepository(ResourceInfo.mergeResourceInfos(PlayerSettings.resourceRepo.getResources(),
                        resourceInfoCollection));
               }
            }
            PlayerSettings.resourceRepo.load(false, listener);
         }
      }

      // after Resources are loaded init GIP events
      if (ProjectSettings.TEMPLATE_TYPE == 7) {
         // GIP events are filled only if the GIP menu presentation exists and an events file is
         // found; otherwise the method returns.
         final EventDispatcher gipMenu = AnimationSettings.getInstance().getPresentation(MenuIds.gipMenu); 
         if (gipMenu != null) {
            final String eventsXml = MenuUtility.findGipEventsFile();
            if (eventsXml == null) {
               return;
            }
            Logger.logWithLevel("Loading GiP events file: \"" + eventsXml + "\"", 40);

            ((GipBaseController) gipMenu.getController()).fillTriviaEvents(eventsXml, ProjectSettings.GIP_FIRST_EVENT_ROW, ProjectSettings.GIP_NUMBER_OF_COLUMNS);
         }
      }
   }

   /**
    * The current controller is cast to BaseLoaderController, and hold keys are reset only when it
    * is also a BaseMenuController; with no current menu nothing happens.
    */
   protected void StopKeyHold() {
      EventDispatcher menu = AnimationSettings.getInstance().getCurrentMenu();

      if (menu == null) {
         return;
      }

      BaseLoaderController mc = (BaseLoaderController) menu.getController();

      if (mc instanceof BaseMenuController) {
         ((BaseMenuController) mc).resetHoldKeys();
      }
   }

   /**
    * Called when a playback state ends.
    */
   public void playbackMenu_onStateEnd(Object sender, Object data) {

      // Runs before the resume check, so the audio-based feature choice after VAM happens in
      // resume mode too.
      if (ProjectSettings.HAS_MET_PLAYLISTS && "VAM".equals(data)) {
         ProjectSettings.selectCorrectFeatureAccordingToAudio();
      }
      if (isResumeMode) {
         return;
      }

      Logger.logToConsole("removeKeyListener");
      // Removes the key listener at each state end; MenuUtility.updateKeyListener runs again when
      // media is presented.
      BlurayScreen.getContainer().removeKeyListener(AnimationSettings.getInstance());

      // Stops the progress timer and logs the playlist exit before the state-specific work.
      handleBDTrack_onStateEnd();

      ProjectSettings.isPopupMode = false;

      // Marks playback as changing states; playbackMenu_onStatePresented clears it when the next
      // state is presented.
      ProjectSettings.PLAYBACK_IN_TRANSITION = true;
      Logger.logMessage("STATED ENDED " + data);
      StopKeyHold();

      // After the asset loader, the BD-Live resume data is checked first so BDliveResumeState is
      // known before resources load.
      if ("ASSET_LOADER".equals(data)) {
         if (ProjectSettings.HAS_BDLIVE || ProjectSettings.HAS_MMP) {
            checkBDLiveResumeCase();
         }

         loadResources();

         EventDispatcher loaderMenu = AnimationSettings.getInstance().getPresentation(MenuIds.loaderMenu);
         // When no loader menu exists, or its controller is neither AnimatedLoaderController nor
         // BusyLoaderController, completion is signalled here and the next state is entered at
         // once. Otherwise the loader handles that later.
         if ((loaderMenu == null) || (!(loaderMenu.getController() instanceof AnimatedLoaderController) && !(loaderMenu.getController() instanceof BusyLoaderController))) {
            AnimationSettings.getInstance().dispatchEvent(new Float(1.0f), "onResourceProgressCompleted");
            if (!BlurayScreen.reserved) {
               AnimationSettings.getInstance().animatePresentation(AnimationSettings.getInstance().getPresentation(MenuIds.loaderMenu), null, null, false);
            }
            // Restores the state saved for resume when one was found, clearing it so it is used
            // only once; otherwise the default state.
            if (BDliveResumeState != null) {
               AppRoot.getInstance().restoreState(BDliveResumeState);
               BDliveResumeState = null;
            } else {
               AppRoot.getInstance().restoreDefaultState();
            }
         }
      } else if ("PRE_DUMMY".equals(data)) {

         // Shares the object lock with playbackMenu_onResourceLoadingComplete. Either resources
         // are ready and play continues here, or startWhenLoad is set under the lock so the
         // completion handler continues.
         synchronized (this) {
            if (resourceLoaded) {

               // hide loader
               if (BlurayScreen.reserved) {
                  AnimationSettings.getInstance().animatePresentation(AnimationSettings.getInstance().getPresentation(MenuIds.loaderMenu), null, null, false);
               }

               // English menus go straight to MAIN_FEATURE. Other languages try
               // PRE_FEATURE_WARNINGS first and fall back to MAIN_FEATURE when switchState returns
               // false.
               if (ProjectSettings.FEATURE_PLAY_AUTOMATICALLY) {
                  if (ProjectSettings.CURRENT_MENU_LANGUAGE == LanguageCodes.ENGLISH) {
                     AppRoot.getInstance().switchState("MAIN_FEATURE");

                  } else {
                     // Switch to special feature warning if exists, if not, play the main feature
                     if (!AppRoot.getInstance().switchState("PRE_FEATURE_WARNINGS")) {
                        AppRoot.getInstance().switchState("MAIN_FEATURE");
                     }
                  }
               } else {
                  AppRoot.getInstance().restoreDefaultState();
               }
            } else {
               startWhenLoad = true;

               AnimationSettings.getInstance().showMenu(MenuIds.loaderMenu, (MenuPresentation) null, (Object) null);
            }
         }
      } else if ("MAIN_FEATURE".equals(data)) {
         // Puts back the sound setting saved in tempMenuSound when the feature started, and
         // records the feature in lastState for the next main menu.
         ButtonSound.setSoundEnabled(ProjectSettings.tempMenuSound);

         lastState = (String) data;

         if (ProjectSettings.BLU_METER_EXIST) {
            AnimationSettings.getInstance().animatePresentation(AnimationSettings.getInstance().getPresentation(MenuIds.timelineMenu), null, null, false);
         }

         MenuPresentation currentMenu = AnimationSettings.getInstance().getCurrentMenu();

         // If a menu other than the playback menu is on top, it is taken down with the renderer
         // locked. A saved trail uses swapMenu and no trail uses replaceMenu, and hidePopupFrame
         // releases the lock by painting when the frame exists.
         if (!currentMenu.getId().equals(presentation.getId())) {

            if (!"".equals(MenuUtility.getLastMenuId())) {
               SpriteRenderer.getInstance().lock();
               AnimationSettings.getInstance().swapMenu(currentMenu, currentMenu, "no", true);
               hidePopupFrame();

               SpriteRenderer.getInstance().unlockAndPaint();
            } else {
               SpriteRenderer.getInstance().lock();
               AnimationSettings.getInstance().replaceMenu(currentMenu, currentMenu, "no", true);
               hidePopupFrame();

               SpriteRenderer.getInstance().unlockAndPaint();
            }
         }
         // The footage marker menu is replaced whether or not the branch above ran.
         currentMenu = AnimationSettings.getInstance().getPresentation(MenuIds.footageMarkerMenu);

         AnimationSettings.getInstance().replaceMenu(currentMenu, currentMenu, "no", true);

      } else if ("VAM".equals(data)) {
         ButtonSound.setSoundEnabled(ProjectSettings.tempMenuSound);
         lastState = (String) data;
         MediaFeature currentState = AppRoot.getInstance().getCurrentState();

         currentState.getType();
         MenuPresentation currentMenu = AnimationSettings.getInstance().getCurrentMenu();
         if (!currentMenu.getId().equals(presentation.getId())) {
            SpriteRenderer.getInstance().lock();
            AnimationSettings.getInstance().swapMenu(currentMenu, currentMenu, "no", true);
            hidePopupFrame();

            SpriteRenderer.getInstance().unlockAndPaint();
         }
      } else if ("MENU_TRAILER".equals(data)) {
         // Works only when the MENU_TRAILER state is a MenuTrailersState.
         final MediaFeature state = AppRoot.getInstance().getState((String)data);
         if (state instanceof MenuTrailersState) {
            final MenuTrailersState mt = (MenuTrailersState)state;
            // if there is a pending menu show the menu after the trailer 
            if (!MenuUtility.pendingMenuFlag || !mt.isValid()) {
               // With a pending menu and a trailer state still valid, sound and lastState stay
               // untouched, so the main menu does not treat this as a finished trailer.
               ButtonSound.setSoundEnabled(ProjectSettings.tempMenuSound);
               lastState = (String)data;
            }
            MediaFeature currentState = AppRoot.getInstance().getCurrentState();
            currentState.getType();
            MenuPresentation currentMenu = AnimationSettings.getInstance().getCurrentMenu();
            if (!currentMenu.getId().equals(presentation.getId())) {
               SpriteRenderer.getInstance().lock();
               AnimationSettings.getInstance().swapMenu(currentMenu, currentMenu, "no", true);
               hidePopupFrame();
               SpriteRenderer.getInstance().unlockAndPaint();
            }
         }
      } else if ("VAM_PLAY_ALL".equals(data)) {
         // Mirrors the MENU_TRAILER branch for a PlayAllState.
         final MediaFeature state = AppRoot.getInstance().getState((String)data);
         if (state instanceof PlayAllState) {
            final PlayAllState vpa = (PlayAllState)state;
            // if there is a pending menu show the menu after play all
            if (!MenuUtility.pendingMenuFlag || !vpa.isValid()) {
               ButtonSound.setSoundEnabled(ProjectSettings.tempMenuSound);
               lastState = (String)data;
            }
            MediaFeature currentState = AppRoot.getInstance().getCurrentState();
            currentState.getType();
            MenuPresentation currentMenu = AnimationSettings.getInstance().getCurrentMenu();
            if (!currentMenu.getId().equals(presentation.getId())) {
               SpriteRenderer.getInstance().lock();
               AnimationSettings.getInstance().swapMenu(currentMenu, currentMenu, "no", true);
               hidePopupFrame();
               SpriteRenderer.getInstance().unlockAndPaint();
            }
         }
      } else if ("GALLERY".equals(data)) {

         // The gallery restores sound and is recorded as lastState like the other playback states.
         ButtonSound.setSoundEnabled(ProjectSettings.tempMenuSound);
         lastState = (String) data;
         MenuPresentation currentMenu = AnimationSettings.getInstance().getCurrentMenu();
         if (!currentMenu.getId().equals(presentation.getId())) {
            SpriteRenderer.getInstance().lock();
            AnimationSettings.getInstance().swapMenu(currentMenu, currentMenu, "no", true);

            hidePopupFrame();

            SpriteRenderer.getInstance().unlockAndPaint();
         }
      } else if ("RESUME".equals(data)) {

         // Same resume handling as on state start.
         if (ResumeManager.isResumeLoading()) {
            isResumeMode = true;
            AnimationSettings.getInstance().showMenu(MenuIds.resumeMenu, (MenuPresentation) null, (Object) null);
         }
      } else if ("MAIN_MENU".equals(data)) {
         // a saved menu exists: swap it in
         if (!"".equals(MenuUtility.getLastMenuId())) {

            // Same swap-or-replace choice as the MAIN_FEATURE branch, but without touching the
            // popup frame.
            if (!AnimationSettings.getInstance().getCurrentMenu().getId().equals(presentation.getId())) {
               SpriteRenderer.getInstance().lock();
               AnimationSettings.getInstance().swapMenu(AnimationSettings.getInstance().getCurrentMenu(), AnimationSettings.getInstance().getCurrentMenu(), "no", true);
               SpriteRenderer.getInstance().unlockAndPaint();
            }

         }

         else {

            if (!AnimationSettings.getInstance().getCurrentMenu().getId().equals(presentation.getId())) {
               SpriteRenderer.getInstance().lock();
               AnimationSettings.getInstance().replaceMenu(AnimationSettings.getInstance().getCurrentMenu(), AnimationSettings.getInstance().getCurrentMenu(), "no", true);
               SpriteRenderer.getInstance().unlockAndPaint();
            }
         }
      } else if ("DUB_CARD".equals(data)) {

         // A dub card is recorded as MAIN_FEATURE, so the next main menu uses the after-feature
         // menu path.
         lastState = "MAIN_FEATURE";
      } else if ("PIP".equals(data)) {

         // PIP restores sound and swaps any covering menu off, like VAM.
         lastState = (String) data;
         ButtonSound.setSoundEnabled(ProjectSettings.tempMenuSound);
         if (!AnimationSettings.getInstance().getCurrentMenu().getId().equals(presentation.getId())) {
            SpriteRenderer.getInstance().lock();
            AnimationSettings.getInstance().swapMenu(AnimationSettings.getInstance().getCurrentMenu(), AnimationSettings.getInstance().getCurrentMenu(), "no", true);
            SpriteRenderer.getInstance().unlockAndPaint();
         }
      } else if ("LANG_SELECT_MENU".equals(data)) {

         // The language menu swaps off a covering menu but records no lastState.
         MenuPresentation currentMenu = AnimationSettings.getInstance().getCurrentMenu();
         if (!currentMenu.getId().equals(presentation.getId())) {
            SpriteRenderer.getInstance().lock();
            AnimationSettings.getInstance().swapMenu(currentMenu, currentMenu, "no", true);
            SpriteRenderer.getInstance().unlockAndPaint();
         }
      }
   }

   /**
    * Joins two 32-bit register reads into one time: register 16 is the high word and 18 the low
    * word. Each read is masked to 32 bits so a negative value cannot fill the high word with ones.
    * Example: high 1 and low 5 give (1 << 32) | 5 = 4294967301.
    */
   public long restoreFeatureTimeAfterMovieIQ() {
      long resumeMediaTime;

      long lowPart, highPart;

      highPart = (BridgeManager.getInstance().getGPR(16)) & 0xFFFFFFFFL;
      lowPart = (BridgeManager.getInstance().getGPR(18)) & 0xFFFFFFFFL;

      resumeMediaTime = (highPart << 32) | (lowPart);

      return resumeMediaTime;
   }

   /**
    * Reads the saved resume data from res_dta.txt. If a saved state id exists, it picks the state
    * to resume, restores feature time, splash flag and saved variables, and deletes the registry
    * afterwards.
    */
   protected void checkBDLiveResumeCase() {
      // If resuming Blu-ray
      String stateName = null;

      Registry r = Registry.open("res_dta.txt");
      String idName = r.getValue("saved-state");

      // An empty or missing saved-state value means no resume, and nothing else is read or
      // deleted.
      if (!StringUtils.isEmpty(idName)) {
         BDliveResumeState = AppRoot.getInstance().getFeature(idName).getStateName();

         // When register 920 holds 4, the return path in handleReturnFromMovieIQ runs and may
         // replace BDliveResumeState.
         if (BridgeManager.getInstance().getGPR(920) == 4L) {
            handleReturnFromMovieIQ();
         }

         // Long.parseLong throws if feature-time is absent or not a number; this call is outside
         // the try below.
         PlayerControl.setFeatureTime(Long.parseLong(r.getValue("feature-time")));

         if (ProjectSettings.HAS_SPLASH && "1".equals(r.getValue("splash_played"))) {
            PlayerControl.setSplashPlayed(true);
         }

         Properties bdLiveData = new Properties();

         try {
            // Loads the saved variables as Properties and deletes the file right after reading it,
            // so they are applied only once.
            FileInputStream fisBdLiveData = new FileInputStream(BdLiveManager.readDiscSavedData());
            bdLiveData.load(fisBdLiveData);
            fisBdLiveData.close();
            File fileToDelete = new File(BdLiveManager.readDiscSavedData());
            if (fileToDelete.exists()) {
               fileToDelete.delete();
            }
            // Copies every saved key into the AppRoot variables with its value unchanged.
            for (Iterator it = bdLiveData.keySet().iterator(); it.hasNext();) {
               final String key = (String) it.next();
               AppRoot.getInstance().setVariable(key, bdLiveData.get(key));
            }

            // Clears the reserved flag only when the saved data loaded without error.
            BlurayScreen.reserved = false;

         } catch (Exception e) {

            e.printStackTrace();
         } finally {
            // The registry is deleted whether or not the saved data could be read, so the same
            // resume is not attempted twice.
            r.delete();
         }
      }
   }

   /**
    * Restores the streams after returning from MovieIQ and, if no feature time was saved, the saved menus.
    */
   private void handleReturnFromMovieIQ() {
      // Sets the flag before the streams and time are restored.
      ProjectSettings.movieIQLastPlayed = true;

      // Registers 20 and 22 give the audio and subtitle stream numbers, and register 24 equal to 1
      // means subtitles were on.
      restoreStreamsFromMIQ((int) BridgeManager.getInstance().getGPR(20), (int) BridgeManager.getInstance().getGPR(22),
            BridgeManager.getInstance().getGPR(24) == 1);

      long resumeMediaTime = restoreFeatureTimeAfterMovieIQ();

      // A zero or negative resume time rebuilds the saved trail so the extras or previews area is
      // shown again, instead of resuming the feature.
      if (!(resumeMediaTime > 0)) {
         MenuUtility.resetSavedMenusDefault();

         // Without a previews button the trail is first tier to extras. With one, it goes through
         // the extras menu, and on to the previews menu itself when that button belongs to
         // OPEN_MENU_GROUP.
         if (ProjectSettings.previewsButtonID == null) {
            MenuUtility.savedMenuOrder.add(MenuIds.firstTierMenu);
            MenuUtility.savedMenus.put(MenuIds.firstTierMenu, ProjectSettings.tm_ExtrasButtonID);
         } else {
            boolean isOpenMenu = false;
            BaseMenuController menuCtrlr = (BaseMenuController) AnimationSettings.getInstance().getPresentation(MenuIds.extrasMenu).getController();
            Object obj = menuCtrlr.getControlInfoFromMap(ProjectSettings.previewsButtonID);
            String name = null;
            if (null != obj) {
               name = (String) obj;
               obj = menuCtrlr.getControlGroupFromMap(ProjectSettings.previewsButtonID);
               if (null != obj && obj.equals("OPEN_MENU_GROUP")) {
                  isOpenMenu = true;
               }
            }
            if (isOpenMenu) {
               MenuUtility.setLastMenuId(name);
               MenuUtility.savedMenuOrder.add(MenuIds.firstTierMenu);
               MenuUtility.savedMenuOrder.add(MenuIds.extrasMenu);
               MenuUtility.savedMenuOrder.add(name);
               MenuUtility.savedMenus.put(MenuIds.firstTierMenu, ProjectSettings.tm_ExtrasButtonID);
               MenuUtility.savedMenus.put(MenuIds.extrasMenu, ProjectSettings.previewsButtonID);
            } else {
               MenuUtility.setLastMenuId(MenuIds.extrasMenu);
               MenuUtility.savedMenuOrder.add(MenuIds.firstTierMenu);
               MenuUtility.savedMenuOrder.add(MenuIds.extrasMenu);
               MenuUtility.savedMenus.put(MenuIds.firstTierMenu, ProjectSettings.tm_ExtrasButtonID);
               if (ProjectSettings.previewsButtonID != null) {
                  MenuUtility.savedMenus.put(MenuIds.extrasMenu, ProjectSettings.previewsButtonID);
               }
               MenuUtility.setLastButtonId(ProjectSettings.previewsButtonID);
            }
         }
         MenuUtility.setTrailerPlayed(false);
         // DUB_CARD is preferred over VAM_DISCLAIMER, and either replaces the state read from the
         // registry.
         if (AppRoot.getInstance().getFeature("DUB_CARD").isValid()) {
            BDliveResumeState = "DUB_CARD";
         } else if (AppRoot.getInstance().getFeature("VAM_DISCLAIMER").isValid()) {
            BDliveResumeState = "VAM_DISCLAIMER";
         }
      }
   }

   /**
    * Finds the main feature title among the playlist keys, then maps the saved stream numbers to
    * languages and stores them as ADLG and SDLG. Errors are printed, and the variables already set
    * stay as they are.
    */
   private void restoreStreamsFromMIQ(int audioStreamNumber, int subsStreamNumber, boolean subsFlag) {
      try {
         Set playlistKeys = BinaryProjectData.objFromBin.plMap.keySet();
         Iterator playlistIter = playlistKeys.iterator();
         MediaTitle currentTitle = null;
         while (playlistIter.hasNext()) {
            String plName = (String) playlistIter.next();

            // Stops at the first playlist whose name equals the main feature name; with no match
            // no variable is set.
            if (plName.equals(LogoTitles.mainFeatureName)) {
               currentTitle = ControlRegistry.getInstance().getMediaTitle(plName);
               break;
            }
         }
         // The audio number read is one less than the stream number being matched: a read of 0
         // matches stream 1. The subtitle number is matched as read.
         ++audioStreamNumber;
         if (currentTitle != null) {

            // Only the first play item and first angle of the title are searched.
            StreamProperty[] streams = currentTitle.getTitleInfo().PlayItem[0].Angle[0].PrimaryAudioStream;
            StreamProperty[] subPictureS = currentTitle.getTitleInfo().PlayItem[0].Angle[0].PGtextSTStream;
            for (int i = 0; i < streams.length; i++) {
               if (streams[i].number == audioStreamNumber) {
                  AppRoot.getInstance().setVariable("ADLG", streams[i].language);
                  break;
               }
            }

            for (int i = 0; i < subPictureS.length; i++) {
               if (subPictureS[i].number == subsStreamNumber) {
                  AppRoot.getInstance().setVariable("SDLG", subPictureS[i].language);
                  break;
               }
            }

            // With subtitles off, subFlag is set to "false" and subType to SDLG; with them on,
            // these are left unchanged.
            if (!subsFlag) {
               AppRoot.getInstance().setVariable("subFlag", "false");
               AppRoot.getInstance().setVariable("subType", "SDLG");
            }
         }

      } catch (Exception he) {

         he.printStackTrace();
      }
   }

   /*
    * Restores the saved menus when the main menu is presented after the feature: the episodes menu if another episode follows, otherwise the default.
    */
   protected void mainMenuMediaPresentedAfterFeature() {
      // Only template type 3 builds an episodes trail; every other path resets the saved menus to
      // their defaults.
      if (ProjectSettings.TEMPLATE_TYPE == 3) {
         if (PlayerControl.isFeatureFinished() && MenuUtility.isTrailerPlayed()) {
            MenuUtility.resetSavedMenusDefault();

            // Example: on disc index 0 of a 2-disc set the next index is 1, which is less than 2,
            // so the episodes menu opens on the first episode of disc 1. On the last disc, index 1
            // gives 2, which is not less than 2, so nothing is added after the reset.
            int nextDiscIndex = BinaryProjectData.objFromBin.getDiscIndex(PlayerSettings.DISC_ID) + 1;
            if (nextDiscIndex < BinaryProjectData.objFromBin.Disc.length) {

               int nextEpisodeIdx = PlaylistCatalog.getInstance().getFirstEpisodeNumber(nextDiscIndex);
               EpisodeInfo episodeInfo = PlaylistCatalog.getInstance().findPlaylistByEpisode(nextEpisodeIdx);
               if (episodeInfo != null) {
                  MenuUtility.setLastButtonId(episodeInfo.getFormattedName());
               }
               MenuUtility.setLastMenuId(MenuIds.episodesSelectionMenu);

               MenuUtility.savedMenuOrder.add(MenuIds.firstTierMenu);
               MenuUtility.savedMenuOrder.add(MenuIds.episodesSelectionMenu);
               MenuUtility.savedMenus.put(MenuIds.firstTierMenu, ProjectSettings.tm_EpisodeSelectionBtnID);
               MenuUtility.savedMenus.put(MenuIds.episodesSelectionMenu, MenuUtility.getLastButtonId());
            }

         } else if (SceneSelection.sceneSelected) {
            // After scene selection the trail targets the episode after the current one; with no
            // such episode the saved menus are just reset.
            int episodeIndex = PlayerControl.getCurrentEpisode();
            EpisodeInfo nextEpisodeInfo = PlaylistCatalog.getInstance().findPlaylistByEpisode(++episodeIndex);

            if (nextEpisodeInfo instanceof EpisodeInfo) {
               MenuUtility.resetSavedMenusDefault();
               MenuUtility.setLastButtonId(((EpisodeInfo) nextEpisodeInfo).getFormattedName());
               MenuUtility.setLastMenuId(MenuIds.episodesSelectionMenu);
               MenuUtility.savedMenuOrder.add(MenuIds.firstTierMenu);
               MenuUtility.savedMenuOrder.add(MenuIds.episodesSelectionMenu);
               MenuUtility.savedMenus.put(MenuIds.firstTierMenu, ProjectSettings.tm_EpisodeSelectionBtnID);
               MenuUtility.savedMenus.put(MenuIds.episodesSelectionMenu, MenuUtility.getLastButtonId());

            } else {
               MenuUtility.resetSavedMenusDefault();
            }

         } else {
            MenuUtility.resetSavedMenusDefault();
         }
      } else {
         MenuUtility.resetSavedMenusDefault();
      }
   }

   /**
    * Called when media is presented, and replayed from playbackMenu_onUserEvent with a
    * BooleanParam. It reports playback first, then shows the menus that fit the current state.
    */
   public void playbackListener_onMediaPresented(Object sender, Object data) {

      // In resume mode only the key listener is refreshed.
      if (isResumeMode) {
         MenuUtility.updateKeyListener();
         return;
      }
      // The data passed here reaches handleBDTrack_onMediaPresented as its sender, which is how a
      // replayed BooleanParam changes the VAM report.
      handleBDTrack_onMediaPresented(data);

      String stateName = AppRoot.getInstance().getCurrentState().getStateName();

      // For the main menu, lastState tells what just ended, and the saved trail tells which menus
      // to rebuild; all of this is reset at the end of the branch.
      if ("MAIN_MENU".equals(stateName)) {
         // Get what was actually presented, not the next state.
         if (lastState != null) {
            if (lastState.equals("MAIN_FEATURE")) {
               mainMenuMediaPresentedAfterFeature();
            } else if (ProjectSettings.VAM_PLAY_ALL_POST_FEATURE && lastState.equals("VAM_PLAY_ALL")) {
               boolean shouldHandle = false;
               final MediaFeature state = AppRoot.getInstance().getState("VAM_PLAY_ALL");
               if (state instanceof PlayAllState) {
                  final PlayAllState vpa = (PlayAllState)state;
                  shouldHandle = !vpa.getPlayAllFromButton();
               }
               // only when play all was not started from a button
               if (shouldHandle) {
                  mainMenuMediaPresentedAfterFeature();
               }
            }
         }

         // if we have got some previous menu then show that
         if (!"".equals(MenuUtility.getLastMenuId())) {
            // If the last VAM did not finish and the episodes menu is saved, then
            // present the Main Menu with Episodes Menu
            if ("VAM".equals(lastState) && !(AppRoot.getInstance().getFeature("VAM").isCompleted()) && MenuUtility.savedMenuOrder.contains(InsertMenuIds.episodesMenuAlt)) {

               if (MenuUtility.galleryActive) { // gallery was active: keep its saved menus
                  MenuUtility.galleryActive = false;
               } else {
                  // An unfinished VAM with the alternate episodes menu saved resets the trail to
                  // the first tier with the episode selection button, unless the gallery was
                  // active.
                  MenuUtility.resetSavedMenusDefault();
                  MenuUtility.savedMenuOrder.add(MenuIds.firstTierMenu);
                  MenuUtility.savedMenus.put(MenuIds.firstTierMenu, ProjectSettings.tm_EpisodeSelectionBtnID);

                  MenuUtility.setLastButtonId((String) ProjectSettings.tm_EpisodeSelectionBtnID);
               }
            } else if ("VAM".equals(lastState) && !(AppRoot.getInstance().getFeature("VAM").isCompleted()) && MenuUtility.pendingMenuFlag) {
               // An unfinished VAM with a pending menu reopens the first tier on tm_PlayButton and
               // clears the pending flag.
               MenuUtility.resetSavedMenusDefault();
               MenuUtility.savedMenuOrder.add(MenuIds.firstTierMenu);
               MenuUtility.savedMenus.put(MenuIds.firstTierMenu, "tm_PlayButton");
               // Select first button to avoid skip flag selection (if it was set by last pressed button)
               MenuUtility.setLastButtonId(null);
               MenuUtility.setLastMenuId(MenuIds.firstTierMenu);

               MenuUtility.pendingMenuFlag = false;
            }

            // Rebuilds the saved trail while lastState is still set; showMenus reads lastState for
            // its pending-trailer check.
            showMenus();
         }
         // else if this is being presented after vam, play all or menu trailer
         // show last button, last menu
         else if (lastState != null && (lastState.equals("VAM") || lastState.equals("MENU_TRAILER") || lastState.equals("VAM_PLAY_ALL"))) {

            if ("VAM".equals(lastState) && !AppRoot.getInstance().getFeature("VAM").isCompleted() && MenuUtility.pendingMenuFlag) {
               MenuUtility.resetSavedMenusDefault();
               MenuUtility.savedMenuOrder.add(MenuIds.firstTierMenu);
               MenuUtility.savedMenus.put(MenuIds.firstTierMenu, "tm_PlayButton");
               // Select first button to avoid skip flag selection (if it was set by last pressed button)
               MenuUtility.setLastButtonId(null);
               MenuUtility.setLastMenuId(MenuIds.firstTierMenu);

               MenuUtility.pendingMenuFlag = false;
            } else if (MenuUtility.savedMenus.containsKey(InsertMenuIds.episodesMenuAlt)) {
               // After VAM, trailer or play all with no saved last menu, the first tier is given
               // the episode selection, extras or previews button, in that order of preference.
               MenuUtility.savedMenus.remove(InsertMenuIds.episodesMenuAlt);
               MenuUtility.savedMenuOrder.add(MenuIds.firstTierMenu);
               MenuUtility.savedMenus.put(MenuIds.firstTierMenu, ProjectSettings.tm_EpisodeSelectionBtnID);
            } else if (ProjectSettings.tm_ExtrasButtonID != null) {
               MenuUtility.savedMenuOrder.add(MenuIds.firstTierMenu);
               MenuUtility.savedMenus.put(MenuIds.firstTierMenu, ProjectSettings.tm_ExtrasButtonID);
               MenuUtility.setTrailerPlayed(false);

            } else if (ProjectSettings.previewsButtonID != null) {
               MenuUtility.savedMenuOrder.add(MenuIds.firstTierMenu);
               MenuUtility.savedMenus.put(MenuIds.firstTierMenu, ProjectSettings.previewsButtonID);
            }
            showMenus();
         }
         // otherwise, show main menu
         else {
            // Shows the plain main menu unless a trailer was played or a scene was selected and an
            // extras button exists. Example: trailer played, no scene selected and extras id set
            // makes the condition false, so the after-feature menus are used, except for template
            // type 7.
            if (!(MenuUtility.isTrailerPlayed() || SceneSelection.sceneSelected) || ProjectSettings.tm_ExtrasButtonID == null) {

               // Show the splash before the main menu if there is one.
               if (ProjectSettings.HAS_SPLASH && !PlayerControl.isSplashShown()) {
                  // The splash timer shows the first tier menu when it ticks, so the menu is not
                  // shown here.
                  splashTimer.start(presentation);
               } else {
                  PresentationEvent bInfo = new PresentationEvent(1);
                  AnimationSettings.getInstance().showMenu(MenuIds.firstTierMenu, null, bInfo);
               }
            } else { // If template isn't scene selection and there was a
                     // trailer played

               if (ProjectSettings.TEMPLATE_TYPE != 7) {
                  handleShowingMenusAfterFeatureEnds();
               }
            }
         }
         // Reset
         lastState = null;
         // Cleared after the menus are shown, so the next main menu starts without a saved trail
         // or pending flags.
         MenuUtility.resetSavedMenusDefault();
         MenuUtility.setTrailerPlayed(false);
         MenuUtility.pendingMenuFlag = false;
         SceneSelection.sceneSelected = false;

      } else if ("MAIN_FEATURE".equals(stateName)) {

         // With the subtitle override on, the footage marker menu is shown over the feature.
         if (MenuUtility.isSubsOverride()) {
            PresentationEvent bInfo = new PresentationEvent(1);
            AnimationSettings.getInstance().showMenu(MenuIds.footageMarkerMenu, null, bInfo);
         }
         // MOD discs open the popup at once and close it with a 4000 timeout.
         if (ProjectSettings.IS_MOD_DISC) {
            playbackMenu_onPopUpPressed(sender, data);
            initpop_Timer_Timer(4000L);
            startPUTimer();
         }
         MenuUtility.pendingMenuFlag = false;
      } else if ("GALLERY".equals(stateName)) {

         PresentationEvent bInfo = new PresentationEvent(1);
         AnimationSettings.getInstance().showMenu(MenuIds.galleryMenu, null, bInfo);
         MenuUtility.pendingMenuFlag = false;
      } else if ("VAM".equals(stateName)) {

         // A gallery VAM piece gets the slideshow menu; other pieces get no menu here.
         if (MenuUtility.isGalleryVamPiece()) { // if the current VAM is a
                                                // slideshow
            // show the slideshow menu
            AnimationSettings.getInstance().showMenu("slideshowMenu", (MenuPresentation) null, (Object) null);
         }
      } else if ("LANG_SELECT_MENU".equals(stateName)) {
         // show languages menu with hilighted language
         PresentationEvent bInfo = new PresentationEvent(3);

         // The language menu is shown with event 3 only if the presentation exists; otherwise this
         // is logged.
         if (AnimationSettings.getInstance().getPresentation("langSelectMenu") != null)
            AnimationSettings.getInstance().showMenu("langSelectMenu", null, bInfo);
         else
            Logger.logWithLevel("PlaybackMenuControllerBase.playbackListener_onMediaPresented(): Presentation is null: langSelectMenu",
                  100);
      }

      // Runs on every non-resume path, after any menu changes.
      MenuUtility.updateKeyListener();
   }

   /**
    * Logs the playlist exit before the timer stops, while the state being left is still current.
    */
   protected void handleBDTrack_onStateEnd() {
      MenuUtility.logCurrentPlaylistExit();
      closeBdTrackUpdate_Timer();
   }

   /**
    * While paused (rate 0) a tick returns before counting, so paused time does not advance
    * reports. The counter counts ticks 1 to 14 silently and resets on the fifteenth, sending a
    * report; at a period of 2000 that is one report per 30000 of play.
    */
   public void bdTrackUpdate_Timer_onTimerTick(Object sender, Object data) {
      if (playbackController.getRate() == 0.0F) {
         return;
      }
      boolean sendReport = false;

      // Example: after start the counter is 0; ticks raise it to 14 without reporting, and the
      // next tick finds 14, not less than 14, so it resets to 0 and reports.
      if (bdTrackUpdateCounter < 14 && bdTrackUpdateCounter != -1) {
         ++bdTrackUpdateCounter;

         sendReport = false;
      } else {
         bdTrackUpdateCounter = 0;
         sendReport = true;
      }
      final String stateName = AppRoot.getInstance().getCurrentState().getStateName();
      // The last log time is updated on every counted tick, even ones that send nothing;
      // handleBDTrack_playItemReached compares against it.
      long mediaTimeCurrent = Player.getInstance().getMediaTime();
      if ("MAIN_FEATURE".equals(stateName)) {
         if (sendReport) {
            FeatureState fs = (FeatureState)AppRoot.getInstance().getCurrentState();
            VenueClientWrapper.getInstance().reportPlayAtTime(fs.getCurrentPlaylist(), mediaTimeCurrent);
         }
         MenuUtility.setLastLogTime(mediaTimeCurrent);
      } else if ("VAM".equals(stateName)) {
         String pieceName = (String)AppRoot.getInstance().getVariable("vamPieceName");
         // Gallery VAM pieces are neither reported nor timed.
         if (!MenuUtility.isGalleryVamPiece()) {
            if (sendReport) {
               VenueClientWrapper.getInstance().reportUpdate(ControlRegistry.getInstance().getMediaTitle(pieceName), mediaTimeCurrent, false);
            }
            MenuUtility.setLastLogTime(mediaTimeCurrent);
         }
      } else if ("FORCED_TRAILER".equals(stateName)) {
         if (sendReport) {
            ForcedTrailerState ft = (ForcedTrailerState)AppRoot.getInstance().getCurrentState();
            VenueClientWrapper.getInstance().reportUpdate(ft.getCurrentPlaylist(), mediaTimeCurrent, true);
         }
         MenuUtility.setLastLogTime(mediaTimeCurrent);
      } else if ("MENU_TRAILER".equals(stateName)) {
         if (sendReport) {
            MenuTrailersState mt = (MenuTrailersState)AppRoot.getInstance().getCurrentState();
            VenueClientWrapper.getInstance().reportUpdate(mt.getCurrentPlaylist(), mediaTimeCurrent, false);
         }
         MenuUtility.setLastLogTime(mediaTimeCurrent);
      } else if ("VAM_PLAY_ALL".equals(stateName)) {
         if (sendReport) {
            PlayAllState pa = (PlayAllState)AppRoot.getInstance().getCurrentState();
            VenueClientWrapper.getInstance().reportUpdate(pa.getCurrentPlaylist(), mediaTimeCurrent, false);
         }
         MenuUtility.setLastLogTime(mediaTimeCurrent);
      }
   }

   /**
    * Only play-all VAM pieces are handled. It reports the play item just left as an update, then
    * the reached item as the new playback point, and restarts the timer.
    */
   protected void handleBDTrack_playItemReached(int playItemIdx) {
      if (isResumeMode) {
         return;
      }

      String stateName = AppRoot.getInstance().getCurrentState().getStateName();
      if ("VAM".equals(stateName)) {
         String pieceName = (String)AppRoot.getInstance().getVariable("vamPieceName");

         if (MenuUtility.isPlayAllPiece(pieceName)) {
            MediaTitle curTitle = ControlRegistry.getInstance().getMediaTitle(pieceName);
            // Uses the start time of the reached play item, not the player clock.
            long mediaTimeCurrent = VenueClientWrapper.getInstance().getPlayItemInStart(curTitle, playItemIdx);
            long mediaTimePrevious = MenuUtility.getLastLogTime();
            Logger.logWithLevel("handleBDTrack_playItemReached: mediaTimeCurrent = " + mediaTimeCurrent + ", mediaTimePrevious = " + mediaTimePrevious, 50);
            // Reaching item 0 with no earlier log time, or a log time equal to its start, is the
            // initial entry, and returns without stopping the timer.
            if(playItemIdx == 0 && ((mediaTimePrevious == mediaTimeCurrent) || mediaTimePrevious == 0)) {
               Logger.logWithLevel("Reached playItem 0 first time", 50);
               return;
            }
            
            closeBdTrackUpdate_Timer();
            // Forward: previous 40 and current 100 at item 2 update item 1. Backward: previous 100
            // and current 40 at item 1 of 4 update item 2. Equal times, or the last item going
            // backward, send no update.
            if ((mediaTimeCurrent - mediaTimePrevious > 0) && (playItemIdx > 0)) {
               VenueClientWrapper.getInstance().reportUpdateByIndex(curTitle, playItemIdx - 1, mediaTimeCurrent, mediaTimePrevious, false);
              
            } else if ((mediaTimeCurrent - mediaTimePrevious < 0) && (playItemIdx < curTitle.getTitleInfo().PlayItem.length - 1)) {
               VenueClientWrapper.getInstance().reportUpdateByIndex(curTitle, playItemIdx + 1, mediaTimeCurrent, mediaTimePrevious, false);
            }
            final long mediaTimePrevious2 = mediaTimeCurrent;
            
            if(playItemIdx == 0) {
               Logger.logWithLevel("Reached playItem 0 from skip back", 50);
            }
            VenueClientWrapper.getInstance().reportPlayAtIndex(curTitle, playItemIdx, mediaTimeCurrent, false);
            
            // Restarting also sets the tick counter back to 0, so the next periodic report comes a
            // full fifteen ticks later.
            startBdTrackUpdate_Timer();
         }
      }
   }

   /**
    * Only a change to rate 0 is reported, as a pause, with the report matching the current state;
    * other rates return early.
    */
   protected void handleBDTrack_onRateChangeEvent(float newRate) {

      if (isResumeMode) {
         return;
      }

      if (newRate != 0.0F) {
         return;
      }
      String stateName = AppRoot.getInstance().getCurrentState().getStateName();
      if ("MAIN_FEATURE".equals(stateName)) {
         FeatureState fs = (FeatureState) AppRoot.getInstance().getCurrentState();
         VenueClientWrapper.getInstance().reportPauseAtTime(fs.getCurrentPlaylist(), Player.getInstance().getMediaTime());
      } else if ("VAM".equals(stateName)) {
         String pieceName = (String) AppRoot.getInstance().getVariable("vamPieceName");
         if (!MenuUtility.isGalleryVamPiece()) {
            VenueClientWrapper.getInstance().reportPauseAt(ControlRegistry.getInstance().getMediaTitle(pieceName), Player.getInstance().getMediaTime(), false);
         }
      } else if ("FORCED_TRAILER".equals(stateName)) {
         ForcedTrailerState ft = (ForcedTrailerState) AppRoot.getInstance().getCurrentState();
         VenueClientWrapper.getInstance().reportPauseAt(ft.getCurrentPlaylist(), Player.getInstance().getMediaTime(), true);
      } else if ("MENU_TRAILER".equals(stateName)) {
         MenuTrailersState mt = (MenuTrailersState) AppRoot.getInstance().getCurrentState();
         VenueClientWrapper.getInstance().reportPauseAt(mt.getCurrentPlaylist(), Player.getInstance().getMediaTime(), false);
      } else if ("VAM_PLAY_ALL".equals(stateName)) {
         PlayAllState pa = (PlayAllState) AppRoot.getInstance().getCurrentState();
         VenueClientWrapper.getInstance().reportPauseAt(pa.getCurrentPlaylist(), Player.getInstance().getMediaTime(), false);
      }
   }

   /**
    * Sets the last log time, sends the start report that fits the state, and starts the periodic
    * timer for every reported state except GALLERY. Unlisted states report nothing.
    */
   protected void handleBDTrack_onMediaPresented(Object sender) {
      boolean reportPlayback = false;
      final String stateName = AppRoot.getInstance().getCurrentState().getStateName();
      long mediaTimeCurrent = Player.getInstance().getMediaTime();
      MenuUtility.setLastLogTime(mediaTimeCurrent);

      if ("MAIN_FEATURE".equals(stateName)) {
         reportPlayback = true;
         FeatureState fs = (FeatureState)AppRoot.getInstance().getCurrentState();
         // A selected chapter of 0 or more is reported by index before the current chapter;
         // otherwise only the current chapter is reported, with the last argument true.
         if (fs.selectedChapter != null && Integer.parseInt(fs.selectedChapter.toString()) >= 0) {
            VenueClientWrapper.getInstance().reportChapterIndex(fs.getCurrentPlaylist(), mediaTimeCurrent, Integer.parseInt(fs.selectedChapter.toString()), true);
            VenueClientWrapper.getInstance().reportChapterNow(fs.getCurrentPlaylist(), mediaTimeCurrent, false);
         } else {
            VenueClientWrapper.getInstance().reportChapterNow(fs.getCurrentPlaylist(), mediaTimeCurrent, true);
         }
      } else if ("VAM".equals(stateName)) {
         reportPlayback = true;
         String pieceName = (String)AppRoot.getInstance().getVariable("vamPieceName");
         if (MenuUtility.isGalleryVamPiece()) {
            VenueClientWrapper.getInstance().reportPlayStart(ControlRegistry.getInstance().getMediaTitle(pieceName));
         } else if ((sender instanceof BooleanParam) && ((BooleanParam)sender).enabled && MenuUtility.isPlayAllPiece(pieceName)) {
            // A play-all piece presented through an enabled BooleanParam is reported at index -1.
            VenueClientWrapper.getInstance().reportPlayAtIndex(ControlRegistry.getInstance().getMediaTitle(pieceName), -1, mediaTimeCurrent, false);
         } else {
            VenueClientWrapper.getInstance().reportChapter(ControlRegistry.getInstance().getMediaTitle(pieceName), mediaTimeCurrent, false);
         }
      } else if ("FORCED_TRAILER".equals(stateName)) {
         reportPlayback = true;
         ForcedTrailerState ft = (ForcedTrailerState)AppRoot.getInstance().getCurrentState();
         VenueClientWrapper.getInstance().reportChapter(ft.getCurrentPlaylist(), mediaTimeCurrent, true);
      } else if ("MENU_TRAILER".equals(stateName)) {
         reportPlayback = true;
         MenuTrailersState mt = (MenuTrailersState)AppRoot.getInstance().getCurrentState();
         VenueClientWrapper.getInstance().reportChapter(mt.getCurrentPlaylist(), mediaTimeCurrent, false);
      } else if ("VAM_PLAY_ALL".equals(stateName)) {
         reportPlayback = true;
         PlayAllState pa = (PlayAllState)AppRoot.getInstance().getCurrentState();
         VenueClientWrapper.getInstance().reportChapter(pa.getCurrentPlaylist(), mediaTimeCurrent, false);
      } else if ("GALLERY".equals(stateName)) {
         GalleryState gs = (GalleryState)AppRoot.getInstance().getCurrentState();
         VenueClientWrapper.getInstance().reportPlayStart(gs.getCurrentPlaylist());
      }
      // GALLERY leaves this false, so a gallery gets a start report but no periodic updates.
      if (reportPlayback) {
         startBdTrackUpdate_Timer();
      }
   }

   /**
    * handles menus after feature ends
    */
   protected void handleShowingMenusAfterFeatureEnds() {
      // if there is a next episode, then show episodes list
      if (ProjectSettings.TEMPLATE_TYPE == 3) {
         // Template type 3 with another disc after this one opens the episodes selection menu over
         // the first tier. Otherwise the previews or extras trail is built.
         int currentDiscIndex = BinaryProjectData.objFromBin.getDiscIndex(PlayerSettings.DISC_ID);

         MenuUtility.resetSavedMenusDefault();

         // Example: disc index 0 of 3 is less than 3 - 1 = 2, so the episodes menu is used; index
         // 2 is not, so it falls through.
         if (currentDiscIndex < BinaryProjectData.objFromBin.Disc.length - 1) {
            MenuUtility.setLastMenuId(MenuIds.episodesSelectionMenu);

            MenuUtility.savedMenuOrder.add(MenuIds.firstTierMenu);

            showMenus();
            MenuUtility.setTrailerPlayed(false);
            return;
         }
      }
      // set the previews or extras button
      setPreviewsOrExtrasButton();

      showMenus();
      MenuUtility.setTrailerPlayed(false);

   }

   /**
    * Without a previews button, the first tier keeps tm_PreviewsID if that button exists, else the
    * extras button. With one, the trail goes through extras as in handleReturnFromMovieIQ.
    */
   private void setPreviewsOrExtrasButton() {
      if (ProjectSettings.previewsButtonID == null) {
         MenuUtility.savedMenuOrder.add(MenuIds.firstTierMenu);

         MenuPresentation presentation = AnimationSettings.getInstance().getPresentation(MenuIds.firstTierMenu);

         if (presentation != null) {
            try {
               // The menu is initialised before findButton so its buttons can be found; an init
               // failure is only logged.
               presentation.init();
            } catch (Exception e) {
               Logger.logWithLevel("Error in handleShowingMenusAfterFeatureEnds(): " + e.getMessage(), 100);
            }
         }

         if (presentation.findButton(ProjectSettings.tm_PreviewsID) != null) {
            MenuUtility.savedMenus.put(MenuIds.firstTierMenu, ProjectSettings.tm_PreviewsID);
         } else {
            MenuUtility.savedMenus.put(MenuIds.firstTierMenu, ProjectSettings.tm_ExtrasButtonID);
         }
      } else {
         boolean isOpenMenu = false;
         BaseMenuController menuCtrlr = (BaseMenuController) AnimationSettings.getInstance().getPresentation(MenuIds.extrasMenu).getController();
         Object obj = null;
         // Template type 3 with TieredMenuController2 looks the button up through that class;
         // otherwise any failure in the lookup leaves obj null and falls to the extras-menu path.
         if ((ProjectSettings.TEMPLATE_TYPE == 3) && (menuCtrlr instanceof TieredMenuController2)) {
            obj = ((TieredMenuController2) menuCtrlr).getControlInfoFromMap(ProjectSettings.previewsButtonID);
         } else {
            try {
               obj = menuCtrlr.getControlInfoFromMap(ProjectSettings.previewsButtonID);
            } catch (Exception e) {
            }
         }

         String name = null;
         if (null != obj) {
            name = (String) obj;
            obj = menuCtrlr.getControlGroupFromMap(ProjectSettings.previewsButtonID);
            if (null != obj && obj.equals("OPEN_MENU_GROUP")) {
               isOpenMenu = true;
            }
         }
         if (isOpenMenu) {
            MenuUtility.setLastMenuId(name);

            MenuUtility.savedMenuOrder.add(MenuIds.firstTierMenu);
            MenuUtility.savedMenuOrder.add(MenuIds.extrasMenu);
            MenuUtility.savedMenuOrder.add(name);

            MenuUtility.savedMenus.put(MenuIds.firstTierMenu, ProjectSettings.tm_ExtrasButtonID);
            MenuUtility.savedMenus.put(MenuIds.extrasMenu, ProjectSettings.previewsButtonID);
         } else {
            MenuUtility.resetSavedMenusDefault();
            MenuUtility.setLastMenuId(MenuIds.extrasMenu);

            MenuUtility.savedMenuOrder.add(MenuIds.firstTierMenu);
            MenuUtility.savedMenuOrder.add(MenuIds.extrasMenu);

            MenuUtility.savedMenus.put(MenuIds.firstTierMenu, ProjectSettings.tm_ExtrasButtonID);
            if (ProjectSettings.previewsButtonID != null) {
               MenuUtility.savedMenus.put(MenuIds.extrasMenu, ProjectSettings.previewsButtonID);
            }
            MenuUtility.setLastButtonId(ProjectSettings.previewsButtonID);

         }
      }
   }

   /**
    * Closes the popup menus, optionally stopping 3D.
    */

   private void closePUMenus(boolean stop3D) {

      // Runs the 3D stop before anything else, even when no popup menu is closed.
      SpriteRenderer renderer = SpriteRenderer.getInstance();

      if (ProjectSettings.CAN_PLAY_3D && stop3D) {
         try {
            DisplayCapabilities.getInstance().onStop();
         } catch (java.lang.Throwable t) {

         }
      }
      final MenuPresentation presentation = AnimationSettings.getInstance().getCurrentMenu();

      // Nothing is closed unless isPlayAllPlaying() is true and a current menu exists.
      if (MenuUtility.isPlayAllPlaying() && presentation != null) {
         renderer.lock();
         // In the special feature state the top menu is swapped off; in any other state, or when
         // warningPopupMessageEnabled is true, it is closed and that flag is cleared.
         if (MenuUtility.isSpecialFeatureState() && !warningPopupMessageEnabled) {
            AnimationSettings.getInstance().swapMenu(presentation, presentation, "no", true);
         } else {
            warningPopupMessageEnabled = false;
            AnimationSettings.getInstance().closeMenu(AnimationSettings.getInstance().getCurrentMenu(), "no", true);
         }

         // hide the video frame
         hidePopupFrame();

         // When videoFrame exists, hidePopupFrame has already released the renderer lock by
         // painting, so it is released here only without one.
         if (videoFrame == null && !VideoScaler.getInstance().isPending()) {
            renderer.unlockAndPaint();
         }
      }
   }

   /**
    * Callers lock the renderer before calling; the unlockAndPaint here releases that lock, and it
    * runs only when videoFrame exists.
    */
   protected void hidePopupFrame() {
      if (videoFrame == null) {
         return;
      }

      VideoScaler vs = VideoScaler.getInstance();
      // A pending scale, set by showPopupFrame, hides the frame before the paint and finishes the
      // reset after it.
      if (vs.isPending()) {
         videoFrame.setVisible(false);
      }
      SpriteRenderer.getInstance().unlockAndPaint();

      if (vs.isPending()) {
         vs.finishReset();
      }
   }

   /**
    * Runs under the same lock as the PRE_DUMMY state end. BD-Live image loads are ignored;
    * otherwise it marks resources ready, builds the popup frame, and continues playback if
    * PRE_DUMMY already ended.
    */
   public void playbackMenu_onResourceLoadingComplete(Object sender, Object data) {

      synchronized (this) {
         if (loadingBDLiveImages) {
            return;
         }
         resourceLoaded = true;
         SceneNode sn = AssetLoader.findNode("pop_up_frame");

         if (sn != null) {
            // The frame wraps the pop_up_frame scene node at that node's size; without the node,
            // videoFrame stays as it was.
            videoFrame = new WrappedControl("popup_frame_control", sn.getWidth(), sn.getHeight(), sn);

            presentation.addChild(videoFrame);

            videoFrame.setPosition(749 - MenuUtility.getRecordKeyCode(), 162 - MenuUtility.getStopKeyCode());

            // The frame stays hidden until showPopupFrame makes it visible.
            videoFrame.setVisible(false);

            videoFrame.attach(SpriteRenderer.getInstance());
         }
         // startWhenLoad is set only when PRE_DUMMY ended before loading finished, so the default
         // state is restored here instead of there.
         if (startWhenLoad) {

            // hide loader
            if (BlurayScreen.reserved) {
               AnimationSettings.getInstance().animatePresentation(AnimationSettings.getInstance().getPresentation(MenuIds.loaderMenu), null, null, false);
            }

            AppRoot.getInstance().restoreDefaultState();
         }
      }
   }

   /**
    * Stops any running popup timer before replacing it, so an old one cannot fire after a new
    * timeout is chosen.
    */
   private void initpop_Timer_Timer(long timOut) {
      if (pop_Timer != null) {
         pop_Timer.stop();
      }
      pop_Timer = new MarkTimer("pop_Timer", timOut, 1, false);
   }

   /**
    * Does nothing after closePUTimer has set the timer to null.
    */
   private void startPUTimer() {
      if (pop_Timer != null) {
         pop_Timer.start(presentation);
      }
   }

   /**
    * Stops and drops the timer, so later resets do nothing until initpop_Timer_Timer creates a new
    * one.
    */
   private void closePUTimer() {
      if (pop_Timer != null) {
         pop_Timer.stop();
         pop_Timer = null;
      }
   }
   
   /**
    * Resets the shared counter as well, so the first report comes fifteen counted ticks after
    * start.
    */
   private void initbdTrackUpdate_Timer(long timOut) {
      if (bdTrackUpdate_Timer != null) {
         bdTrackUpdate_Timer.stop();
      }
      bdTrackUpdateCounter = 0;
      bdTrackUpdate_Timer = new MarkTimer("bdTrackUpdate_Timer", timOut, -1, false);
   }

   /**
    * Restarting sets the counter to 0, which puts off the next periodic report.
    */
   private void startBdTrackUpdate_Timer() {
      if (bdTrackUpdate_Timer != null) {
         Logger.logMessage("Start BD Track Update Timer> ");
         bdTrackUpdateCounter = 0;
         bdTrackUpdate_Timer.start(presentation);
      }
   }

   /**
    * Stops without dropping the timer, so startBdTrackUpdate_Timer can start it again.
    */
   private void closeBdTrackUpdate_Timer() {
      if (bdTrackUpdate_Timer != null) {
         Logger.logMessage("Stop BD Track Update Timer> ");
         bdTrackUpdate_Timer.stop();
      }
   }

   public void playbackMenu_resetPUTimer(Object sender, Object data) {
      resetPUTimer();
   }

   /**
    * Restarts the popup timeout only while the playback presentation is visible and a popup timer
    * exists.
    */
   protected void resetPUTimer() {
      synchronized (this) {

         if (presentation.isVisible()) {

            if (pop_Timer != null) {
               pop_Timer.stop();
               pop_Timer.start(presentation);
            }
         }
      }
   }

   /**
    * When the timeout expires in popup mode with isPlayAllPlaying() true, the popup menus close
    * with 3D stopped and the timer is dropped.
    */
   public void pop_Timer_onTimerTick(Object source, Object data) {
      if (ProjectSettings.isPopupMode) {
         if (MenuUtility.isPlayAllPlaying()) {
            closePUMenus(true);
            closePUTimer();
         }
      }
   }

   /**
    * Runs the normal key handling first; debug builds also map digit keys 3 to 8 to diagnostic
    * actions.
    */
   public void playbackMenu_onKeyPressed(Object sender, Object data) {
      onKeyPressed(sender, data);

      // Key 3 logs the current playlist, subtitle stream and flag, and audio stream, skipping any
      // lookup that returned null.
      if (PlayerSettings.DEBUG_BUILD && ((KeyEvent) data).getKeyCode() == KeyEvent.VK_3) {
         boolean subsFlag = BridgeManager.getInstance().isSubtitleEnabled();
     
          StreamProperty currentSubs = getCurrentSubsStream();
          StreamProperty currentAudioStream = getCurrentAudioStream();
          String currentPl = getCurrentPLName();
          if (currentPl != null) {
          Logger.logWithLevel( "Playlist: " + currentPl, PlayerSettings.minLogLevel + 1);
          }
          if (currentSubs != null) {
          Logger.logWithLevel("Subs: " + currentSubs.name + " , ID: "+currentSubs.number + " , Lang: " + currentSubs.language, PlayerSettings.minLogLevel + 1);
          Logger.logWithLevel("Subs Flag: " + subsFlag, PlayerSettings.minLogLevel + 1);
          }
          if (currentAudioStream != null) {
          Logger.logWithLevel( "Audio: " + currentAudioStream.name + " , ID: "+currentAudioStream.number + " , Lang: " + currentAudioStream.language, PlayerSettings.minLogLevel + 1);
          }

         

      } else if (PlayerSettings.DEBUG_BUILD && ((KeyEvent) data).getKeyCode() == KeyEvent.VK_4) {

         AnimationSettings.getInstance().animatePresentation(AnimationSettings.getInstance().getPresentation(MenuIds.bdliveMessagesMenu), null, null, false);

         // Each press shows the next code: with 8 entries, index 7 shows 0 and wraps back to index
         // 0.
         int errorCode = errorCodesArray[bdliveMsgIndex];
         int msgType = 1; // 1 type only for bdlive now
         PresentationEvent bInfo = new PresentationEvent(0, null, MenuUtility.joinIntPair(errorCode, msgType));

         AnimationSettings.getInstance().updateMenu(MenuIds.bdliveMessagesMenu, bInfo);
         if (bdliveMsgIndex == errorCodesArray.length - 1) {

            bdliveMsgIndex = 0;

         } else {

            ++bdliveMsgIndex;
         }
      } else if (PlayerSettings.DEBUG_BUILD && ((KeyEvent) data).getKeyCode() == KeyEvent.VK_5) {

         AnimationSettings.getInstance().animatePresentation(AnimationSettings.getInstance().getPresentation(MenuIds.genericBdliveTmMenu), null, null, false);

         // Same cycling as key 4 but for the generic BD-Live top menu, with message type 0 and its
         // own index.
         int errorCode = errorCodesArray[mmpMsgIndex];
         int msgType = 0;
         PresentationEvent bInfo = new PresentationEvent(0, null, MenuUtility.joinIntPair(errorCode, msgType));

         AnimationSettings.getInstance().updateMenu(MenuIds.genericBdliveTmMenu, bInfo);
         if (mmpMsgIndex == errorCodesArray.length - 1) {

            mmpMsgIndex = 0;

         } else {

            ++mmpMsgIndex;
         }
      } else if (PlayerSettings.DEBUG_BUILD && ((KeyEvent) data).getKeyCode() == KeyEvent.VK_6) {

         // Key 6 toggles the stream menu: it hides the menu when it is current, otherwise updates
         // it with code -10 and type 0.
         if (AnimationSettings.getInstance().getCurrentMenu() == AnimationSettings.getInstance().getPresentation(MenuIds.genericBdliveStreamMenu)) {
            AnimationSettings.getInstance().animatePresentation(AnimationSettings.getInstance().getPresentation(MenuIds.genericBdliveStreamMenu), null, null, false);

         } else {

            PresentationEvent bInfo = new PresentationEvent(0, null, MenuUtility.joinIntPair(-10, 0));

            AnimationSettings.getInstance().updateMenu(MenuIds.genericBdliveStreamMenu, bInfo);
         }
      }

      // Keys 7 and 8 read the current default mode and pass one more or one less to isSupported,
      // logging both values; errors are ignored.
      if (PlayerSettings.DEBUG_BUILD && ProjectSettings.CAN_PLAY_3D && ((KeyEvent) data).getKeyCode() == KeyEvent.VK_7) {
         try {
            int curId = DisplayCapabilities.getInstance().getDefaultMode();
            Logger.logWithLevel("Current Sequence ID " + curId, PlayerSettings.minLogLevel + 1);
            Logger.logWithLevel("Setting Sequence ID to " + (curId + 1), PlayerSettings.minLogLevel + 1);
            DisplayCapabilities.getInstance().isSupported(curId + 1);
         } catch (Throwable t) {

         }

      }

      if (PlayerSettings.DEBUG_BUILD && ProjectSettings.CAN_PLAY_3D && ((KeyEvent) data).getKeyCode() == KeyEvent.VK_8) {
         try {
            int curId = DisplayCapabilities.getInstance().getDefaultMode();
            Logger.logWithLevel("Current Sequence ID " + curId, PlayerSettings.minLogLevel + 1);
            Logger.logWithLevel("Setting Sequence ID to " + (curId - 1), PlayerSettings.minLogLevel + 1);
            DisplayCapabilities.getInstance().isSupported(curId - 1);
         } catch (Throwable t) {

         }

      }

   }
   
   /**
    * Matches the player's audio stream number in the current playlist's first play item and angle.
    * Only the first disc is searched, and null is returned when nothing matches or the lookup
    * fails.
    */
   public StreamProperty getCurrentAudioStream() {
      try {
      int audioStreamNumber = BridgeManager.getInstance().getAudioStreamNumber();
      int currentPlaylist = Player.getInstance().getPlaylist();

      // look in the first disc's playlists
      PlayListEntry[] entries = BinaryProjectData.objFromBin.Disc[0].PlayList;
      for (int i = 0; i < entries.length; ++i) {
         if (entries[i].id == currentPlaylist) {
            StreamProperty[] audiostreams = entries[i].PlayItem[0].Angle[0].PrimaryAudioStream;
            for (int j = 0; j < audiostreams.length; j++) {
               if (audiostreams[j].number == audioStreamNumber) {
                  return audiostreams[j];
               }
            }
         }
      }
      } catch (Exception e) {
         e.printStackTrace();
      }
      return null;
   }
   
   /**
    * Same search as getCurrentAudioStream over the subtitle streams, also limited to the first
    * disc.
    */
   public StreamProperty getCurrentSubsStream() {
      try {
      int subsStreamNumber = BridgeManager.getInstance().getSubsStreamNumber();
      int currentPlaylist = Player.getInstance().getPlaylist();

      // look in the first disc's playlists
      PlayListEntry[] entries = BinaryProjectData.objFromBin.Disc[0].PlayList;
      for (int i = 0; i < entries.length; ++i) {
         if (entries[i].id == currentPlaylist) {
            StreamProperty[] psStreams = entries[i].PlayItem[0].Angle[0].PGtextSTStream;
            for (int j = 0; j < psStreams.length; j++) {
               if (psStreams[j].number == subsStreamNumber) {
                  return psStreams[j];
               }
            }
         }
      }
      } catch (Exception e) {
         e.printStackTrace();
      }
      return null;
   }
   
   /**
    * Searches the current disc when the project has several discs, otherwise the first disc; null
    * when no playlist id matches.
    */
   public String getCurrentPLName() { 
      int discIndex = 0;
      if(ProjectSettings.HAS_MULTIPLE_DISCS) {
         discIndex = BinaryProjectData.objFromBin.getDiscIndex(PlayerSettings.DISC_ID);
      }
      try {
      int currentPlaylist = Player.getInstance().getPlaylist();

      // look in the current disc's playlists
      PlayListEntry[] entries = BinaryProjectData.objFromBin.Disc[discIndex].PlayList;
      for (int i = 0; i < entries.length; ++i) {
         if (entries[i].id == currentPlaylist) {
            return entries[i].name;
         }
      }
      } catch (Exception e) {
         e.printStackTrace();
      }
      return null;
   }


   /**
    * Template type 7 ignores keys here. Otherwise navigation keys extend the popup timeout, the
    * bookmark key adds a mark in the feature, and the yellow key opens the scene selection menus.
    */
   protected void onKeyPressed(Object sender, Object data) {
      if (ProjectSettings.TEMPLATE_TYPE == 7) {
         return;
      }
      if (ProjectSettings.isPopupMode) {
         if (MenuUtility.isNavigationKey(presentation, data)) {
            resetPUTimer();
         }
      }

      if (((KeyEvent) data).getKeyCode() == KeyCodes.BOOKMARK_KEY) {

         final MediaFeature state = AppRoot.getInstance().getCurrentState();
         final String stateName = state.getStateName();
         if ("MAIN_FEATURE".equals(stateName)) {
            MenuPresentation bookmarkPresentation = AnimationSettings.getInstance().getPresentation(MenuIds.timelineMenu);

            boolean visibleBookmark = false;

            // The timeline counts as open if it is the current menu or anywhere in the menu stack.
            if (bookmarkPresentation != null) {
               // If the bookmark is the current Menu then return true
               if (AnimationSettings.getInstance().getCurrentMenu().getId().equals(MenuIds.timelineMenu)) {
                  visibleBookmark = true;
               } else { // Otherwise check if it is in the menu stack
                  visibleBookmark = AnimationSettings.getInstance().getMenuStack().contains(bookmarkPresentation);
               }
            }
            // Bookmarks are added only when the timeline is not showing, the subtitle override is
            // off and the feature is not a VAM feature.
            if (!(visibleBookmark && bookmarkPresentation.isVisible()) && !(MenuUtility.isSubsOverride()) && !MenuUtility.isVamFeature()) {
               if (!(ProjectSettings.BOOKMARKS_EXIST)) {
                  return;
               }
               // While a bookmark message is on screen, a further press is ignored.
               if (bkMsgTimer != null && bkMsgTimer.isRunning()) {
                  return;
               }
               Byte bookmarkType = new Byte(PlayerControl.getBookmarkType());
               long mediaTime = Player.getInstance().getMediaTime();

               // The status code decides the message: 0 and 2 both show a message, 0 also posts
               // the timestamp, and any other code shows nothing.
               int BKStatus = BookmarkStore.getInstance().addMark(new Long(mediaTime), bookmarkType);

               final boolean stop3D = true;

               // Adding a bookmark closes an open popup, with 3D stopped.
               if (ProjectSettings.isPopupMode) {
                  if (MenuUtility.isPlayAllPlaying()) {
                     closePUMenus(stop3D);
                     closePUTimer();
                  }
               }

               if (BKStatus == 0) {

                  final TimestampParam param = new TimestampParam();

                  // Rounds the time down to a multiple of 1000000000: 12345678901 becomes
                  // 12000000000.
                  param.setTimestamp(mediaTime / 1000000000L * 1000000000L);

                  AnimationSettings.getInstance().postParam(presentation, param);

                  // Each message stays up for a timeout of 2000; bkMsgTimer_onTimerTick dismisses
                  // it.
                  if (bkMsgTimer == null || !bkMsgTimer.isRunning()) { // If timer is not running, start a new one.

                     bkMsgTimer = new MarkTimer("bkMsgTimer", 2000, 1, false);
                     bkMsgTimer.start(presentation);

                     AnimationSettings.getInstance().updateMenu(MenuIds.bookmarksMessagesMenu, new Integer(BKStatus));

                     lastBKMsg = BKStatus;

                  } else { // If timer is running
                     if (lastBKMsg != BKStatus) { // and different Code from last code, Reset the timer and show the code
                        bkMsgTimer.stop();
                        MenuPresentation bookmarkMessageTimelineMenu = AnimationSettings.getInstance().getPresentation(MenuIds.bookmarksMessagesMenu);

                        AnimationSettings.getInstance().animatePresentation(bookmarkMessageTimelineMenu, null, data, false);

                        bkMsgTimer.start(presentation);

                        AnimationSettings.getInstance().updateMenu(MenuIds.bookmarksMessagesMenu, new Integer(BKStatus));

                        lastBKMsg = BKStatus;

                     } else { // and same Code as last code, just reset the timer.
                        bkMsgTimer.stop();
                        bkMsgTimer.start(presentation);
                     }

                  }

               } else if (BKStatus == 2) {

                  // Status 2 shows its message with the same timer handling as status 0 but posts
                  // no timestamp.
                  if (bkMsgTimer == null || !bkMsgTimer.isRunning()) { // If timer is not running, start a new one.

                     bkMsgTimer = new MarkTimer("bkMsgTimer", 2000, 1, false);
                     bkMsgTimer.start(presentation);

                     AnimationSettings.getInstance().updateMenu(MenuIds.bookmarksMessagesMenu, new Integer(BKStatus));

                     lastBKMsg = BKStatus;

                  } else { // If timer is running
                     if (lastBKMsg != BKStatus) { // and different Code from last code, Reset the timer and show the code
                        bkMsgTimer.stop();
                        MenuPresentation bookmarkMessageTimelineMenu = AnimationSettings.getInstance().getPresentation(MenuIds.bookmarksMessagesMenu);

                        AnimationSettings.getInstance().animatePresentation(bookmarkMessageTimelineMenu, null, data, false);

                        bkMsgTimer.start(presentation);

                        AnimationSettings.getInstance().updateMenu(MenuIds.bookmarksMessagesMenu, new Integer(BKStatus));

                        lastBKMsg = BKStatus;

                     } else { // and same Code as last code, just reset the timer.
                        bkMsgTimer.stop();
                        bkMsgTimer.start(presentation);
                     }

                  }

               }

            }

         }

      } else if (((KeyEvent) data).getKeyCode() == KeyCodes.YELLOW_KEY) {
         // get the current state and check if we are in MAIN_MENU or MAIN_FEATURE states
         String stateName = AppRoot.getInstance().getCurrentState().getStateName();
         // The yellow key is handled only in the main menu or the feature.
         if ("MAIN_MENU".equals(stateName) || "MAIN_FEATURE".equals(stateName)) {
            handleYellowKey(data);
         }
      }

   }
   
   /**
    * Opens the scene selection menu through the first tier menu, using the fastest route for what
    * is on screen. It does nothing when the project has no scene selection menu.
    */
   protected void handleYellowKey(final Object data) {
      if (!ProjectSettings.SS_MENU_EXIST) {
         return;
      }

      // In the feature, a VAM feature ignores the key. A visible timeline or subtitle override
      // blocks the key unless play is at normal speed, and at normal speed the timeline is hidden
      // first.
      if ("MAIN_FEATURE".equals(AppRoot.getInstance().getCurrentState().getStateName())) {
         if (MenuUtility.isVamFeature()) return;
         MenuPresentation scenesTransportMenu = AnimationSettings.getInstance().getPresentation(MenuIds.timelineMenu);

         if ((scenesTransportMenu != null && scenesTransportMenu.isVisible()) || (MenuUtility.isSubsOverride())) {

            // if not playing at normal speed, leave the timeline menu as it is

            if (!(playbackController.getRate() == 1.0f)) {
               // Trick play leaves the timeline as it is and ignores the key.
               return;
            } else {
               if (scenesTransportMenu != null) {
                  scenesTransportMenu.setVisible(false);
               }
               SpriteRenderer.getInstance().paintDirtyRegions();
            }
         }

      }

      MenuPresentation currentMenu = AnimationSettings.getInstance().getCurrentMenu();

      // if the scenes timeline menu is open then do nothing
      if (currentMenu != null && currentMenu.getId().equals(MenuIds.scenesTimelineMenu)) {
         return;
      }

      ButtonSound.playSound();

      // With the first tier on top, its container and selector are hidden and the scene selection
      // menu opens from it directly.
      if (currentMenu != null && currentMenu.getId().equals(MenuIds.firstTierMenu)) {
         FirstTierMenu ftm = (FirstTierMenu) AnimationSettings.getInstance().getPresentation(MenuIds.firstTierMenu).getController();
         ftm.getMainContainer().setVisible(false);
         ftm.hideSelector();
         SpriteRenderer.getInstance().paintDirtyRegions();
         ftm.openSSMenu(data);
         return;
      }

      // if the first tier menu is in the menu stack then close all menus above it
      if (AnimationSettings.getInstance().getMenuStack().contains(AnimationSettings.getInstance().getPresentation(MenuIds.firstTierMenu))) {

         SpriteRenderer.getInstance().lock();
         // Each replaceMenu takes the top menu off, so the loop ends once the first tier, timeline
         // or playback menu is on top. The renderer stays locked until the first tier is hidden.
         do {
            currentMenu = AnimationSettings.getInstance().getCurrentMenu();
            if (currentMenu.getId().equals(MenuIds.firstTierMenu) || currentMenu.getId().equals(MenuIds.timelineMenu) || currentMenu.getId().equals(MenuIds.playbackMenu)) {
               break; // stop at the first tier, timeline or playback menu
            }
            AnimationSettings.getInstance().replaceMenu(currentMenu, presentation, "no", false);
         } while (true);

         FirstTierMenu ftm = (FirstTierMenu) AnimationSettings.getInstance().getPresentation(MenuIds.firstTierMenu).getController();
         ftm.getMainContainer().setVisible(false);
         ftm.hideSelector();

         SpriteRenderer.getInstance().unlockAndPaint();
         ftm.openSSMenu(data);
         return;
      }

      // otherwise show the first tier menu and the scenes timeline menu
      else {
         // Neither menu is up yet: the feature's 3D is turned off, the popup frame and first tier
         // appear, the popup timeout starts, and the scenes timeline opens over the first tier
         // with payload "Yellow".
         PresentationEvent bInfo = new PresentationEvent(4);

         if ("MAIN_FEATURE".equals(AppRoot.getInstance().getCurrentState().getStateName()) && ProjectSettings.CAN_PLAY_3D) {
            try {
               DisplayCapabilities.getInstance().setEnabled(false);
            } catch (java.lang.Throwable t) {

            }
         }

         showPopupFrame();

         AnimationSettings.getInstance().showMenu(MenuIds.firstTierMenu, null, bInfo);

         initpop_Timer_Timer(DEFAULT_TIMEOUT);
         startPUTimer();

         PresentationEvent bInfo1 = new PresentationEvent(1);
         bInfo1.payload = "Yellow";

         AnimationSettings.getInstance().showMenu(MenuIds.scenesTimelineMenu, AnimationSettings.getInstance().getPresentation(MenuIds.firstTierMenu), bInfo1);

      }
   }

   /**
    * A scale left pending by showPopupFrame is finished and cleared once new media starts.
    */
   public void playbackListener_onMediaStart( Object sender, Object data ) {
	   
	   final VideoScaler scaler = VideoScaler.getInstance();

	   if( scaler.isPending() )
	   {
		   scaler.finishReset();
		   scaler.setPending(false);
	   }
   }   
   /**
    * Ends the bookmark message: it stops 3D if possible, hides the message menu and clears
    * lastBKMsg, so the next press shows a fresh message.
    */
   public void bkMsgTimer_onTimerTick(Object sender, Object data) {
      if (ProjectSettings.CAN_PLAY_3D) {
         try {
            DisplayCapabilities.getInstance().onStop();

         } catch (java.lang.Throwable t) {

         }
      }

      MenuPresentation bookmarkMessageTimelineMenu = AnimationSettings.getInstance().getPresentation(MenuIds.bookmarksMessagesMenu);

      AnimationSettings.getInstance().animatePresentation(bookmarkMessageTimelineMenu, null, data, false);

      lastBKMsg = -1;

   }

   /**
    * Closing the popup drops its timer so it cannot fire after the menu is gone.
    */
   public void playbackMenu_onPopUpClosed(Object sender, Object data) {
      closePUTimer();
   }

   /**
    * Toggles the popup menu for the popup key, after dealing with special cases: a timeline on
    * top, fast trick play, resume mode, a gallery VAM item and a forced trailer.
    */
   public void playbackMenu_onPopUpPressed(Object sender, Object data) {
      // if the timeline menu is open, hide it when playing at normal speed

      final MenuPresentation scenePresentation = AnimationSettings.getInstance().getPresentation(MenuIds.timelineMenu);
      // A visible timeline on top absorbs the press during trick play; at normal speed it is
      // hidden and the press goes on.
      if (AnimationSettings.getInstance().getCurrentMenu().getId().equals(MenuIds.timelineMenu) && (scenePresentation.isVisible())) {

         // if not playing at normal speed, leave the timeline menu as it is

         if (!(playbackController.getRate() == 1.0f)) {
            return;
         } else {
            scenePresentation.setVisible(false);
            SpriteRenderer.getInstance().paintDirtyRegions();
         }
      }
      final MediaFeature state = AppRoot.getInstance().getCurrentState();
      final String stateName = state.getStateName();
      // In PIP, VAM, trailer or play all, rates of 2 or more, or -2 or less, ignore the key; 1.5
      // does not.
      if (("PIP".equals(stateName) || "VAM".equals(stateName) || "MENU_TRAILER".equals(stateName) || "VAM_PLAY_ALL".equals(stateName))
            && (playbackController.getRate() >= 2.0f || playbackController.getRate() <= -2.0f)) {
         return;
      }
      if (isResumeMode) {
         return;
      }
      // if current state is VAM and an item is selected, then return to the gallery
      if ("VAM".equals(stateName) && MenuUtility.getSelectedIndex() > 0) {
         // A VAM started from a gallery item, with selected index above 0, goes back to the
         // gallery instead of opening the popup.
         AppRoot.getInstance().switchState("GALLERY");
         return;
      }

      // if current state is forced trailer, then return to TopMenuCheckpoint
      if ("FORCED_TRAILER".equals(stateName)) {
         AppRoot.getInstance().switchState("TOP_MENU_CHECKPOINT");
         return;
      }
      // The popup works only in popup mode, which playbackMenu_onStatePresented sets for the
      // feature, VAM, trailer, play all and PIP.
      if (ProjectSettings.isPopupMode) {
         final boolean stop3D;

         // A status-2 bookmark message still showing is dismissed before the popup changes.
         if (bkMsgTimer != null && bkMsgTimer.isRunning() && lastBKMsg == 2) {
            bkMsgTimer.stop();
            MenuPresentation bookmarkMessageTimelineMenu = AnimationSettings.getInstance().getPresentation(MenuIds.bookmarksMessagesMenu);

            AnimationSettings.getInstance().animatePresentation(bookmarkMessageTimelineMenu, null, data, false);
         }
         // With isPlayAllPlaying() true, the press closes the popup; otherwise it opens the first
         // tier with DEFAULT_TIMEOUT.
         if (MenuUtility.isPlayAllPlaying()) {

            stop3D = true;
            closePUMenus(stop3D);
            closePUTimer();
         } else {
            long timeOut = DEFAULT_TIMEOUT;

            // VAM, trailer and play all open a popup only when the project has a VAM popup menu.
            if ("VAM".equals(stateName) || "MENU_TRAILER".equals(stateName) || "VAM_PLAY_ALL".equals(stateName)) {
               if (!ProjectSettings.VAM_POP_MENU_EXISTS) {
                  return;
               }
            }
            warningPopupMessageEnabled = false;

            if (ProjectSettings.CAN_PLAY_3D) {
               try {
                  DisplayCapabilities.getInstance().setEnabled(false);
               } catch (java.lang.Throwable t) {

               }
            }

            PresentationEvent bInfo = new PresentationEvent(1);

            showPopupFrame();
            AnimationSettings.getInstance().showMenu(MenuIds.firstTierMenu, null, bInfo);
            initpop_Timer_Timer(timeOut);
            startPUTimer();
         }
      }
   }
   
   /**
    * Shows the popup frame and marks the scaler pending; hidePopupFrame or
    * playbackListener_onMediaStart later finish that reset.
    */
   protected void showPopupFrame() {
      if (videoFrame == null) {
         return;
      }
      OverlayManager.getInstance().refreshOverlays();
      videoFrame.setVisible(true);

      VideoScaler vs = VideoScaler.getInstance();
      vs.resetAndApply();
      vs.setPending(true);
      SpriteRenderer.getInstance().paintDirtyRegions();
   }

   /**
    * Shows the saved menus in order.
    */
   protected void showMenus() {
      // Rebuilds the saved menu trail in order, linking each menu to the one before it. The last
      // menu gets the saved last menu and button, with the pending-trailer flag set only during
      // its update.
      PresentationEvent bInfo = new PresentationEvent(MenuUtility.getLastMenuId(), 3, MenuUtility.getLastButtonId(), (Object) null);

      SpriteRenderer.getInstance().lock();
      // In the feature state the saved menus are reset before the count is read, so the trail may
      // be shorter than it was.
      if (MenuUtility.isMainFeatureState()) {
         MenuUtility.resetSavedMenusDefault();
      }
      int size = MenuUtility.savedMenuOrder.size();
      // One menu uses event type 3; more use type 6 carrying the count. Example: first tier then
      // extras gives size 2, so type 6 with 2. With size 0 no menu is updated, but the renderer is
      // still locked and painted.
      if (size > 1) {
         bInfo = new PresentationEvent(MenuUtility.getLastMenuId(), 6, MenuUtility.getLastButtonId(), new Integer(size));
      }
      MenuPresentation lastMenu = null;

      // Venue logging is switched off while the trail is rebuilt, so the intermediate menu changes
      // are not logged.
      boolean vcEnabledDefult = VenueClientWrapper.getInstance().isEnabled();
      // Disable application log for menu changes. 
      VenueClientWrapper.getInstance().setEnabled(false);
      for (int i = 0; i < size; i++) {
         String mId = (String) MenuUtility.savedMenuOrder.get(i);
         MenuPresentation menu = AnimationSettings.getInstance().getPresentation(mId);

         if (lastMenu != null) {
            menu.setPrevious(lastMenu);
         }

         // The pending-trailer check applies only to the last menu, the one the user lands on.
         if (i == MenuUtility.savedMenuOrder.size() - 1) {

            if (lastState != null && (lastState.equals("VAM") || lastState.equals("MENU_TRAILER") || lastState.equals("VAM_PLAY_ALL"))) {
               if (lastState.equals("VAM") && (AppRoot.getInstance().getFeature("VAM").isCompleted())) {
                  MenuUtility.pendingTrailer = true;
               } else if (lastState.equals("MENU_TRAILER")) {
                  final MenuTrailersState mt = (MenuTrailersState)AppRoot.getInstance().getState("MENU_TRAILER");
                  if (!mt.isValid() && mt.isCompleted()) {
                     MenuUtility.pendingTrailer = true;
                  }
               } else if (lastState.equals("VAM_PLAY_ALL")) {
                  final PlayAllState pa = (PlayAllState)AppRoot.getInstance().getState("VAM_PLAY_ALL");
                  if (!pa.isValid() && pa.isCompleted()) {
                     MenuUtility.pendingTrailer = true;
                  }
               }
            }
         }

         AnimationSettings.getInstance().updateMenu(mId, bInfo);

         // Cleared after each update, so only the update that may have set it sees it.
         MenuUtility.pendingTrailer = false;

         lastMenu = menu;
         // After the last menu, logging is turned back on only if it was on before, and the final
         // menu path is logged once.
         if (i == size - 1) {
            if (vcEnabledDefult) {
               VenueClientWrapper.getInstance().setEnabled(true);
            }
            VenueClientWrapper.getInstance().logAppMessage(MenuUtility.buildMenuPath(((BaseMenuController)menu.getController()).getBDTrackName()));
         }
      }

      // Leaves logging in the state it had before the rebuild.
      VenueClientWrapper.getInstance().setEnabled(vcEnabledDefult);
      SpriteRenderer.getInstance().unlockAndPaint();
   }

   /**
    * Ends the transition flag set at state end. Popup mode is on for the feature, VAM, trailer,
    * play all and PIP, and off for every other state.
    */
   public void playbackMenu_onStatePresented(Object sender, Object data) {

      ProjectSettings.PLAYBACK_IN_TRANSITION = false;
      if ("MAIN_FEATURE".equals(data)) {
         ProjectSettings.isPopupMode = true;
      } else if ("VAM".equals(data)) {
         ProjectSettings.isPopupMode = true;
      } else if ("MENU_TRAILER".equals(data)) {
         ProjectSettings.isPopupMode = true;
      } else if ("VAM_PLAY_ALL".equals(data)) {
         ProjectSettings.isPopupMode = true;
      } else if ("PIP".equals(data)) {
         ProjectSettings.isPopupMode = true;
      } else {
         ProjectSettings.isPopupMode = false;
      }
   }

   /**
    * The listener passes the new rate as a Float.
    */
   public void playbackListener_onRateChangeEvent(Object sender, Object data) {
      handleBDTrack_onRateChangeEvent(((Float) data).floatValue());
   }

   /**
    * Other event types are ignored.
    */
   public void playbackListener_onPlayItemReached(Object sender, Object data) {
      if (data instanceof PlaybackPlayItemEvent) {
         handleBDTrack_playItemReached(((PlaybackPlayItemEvent) data).getPlayItem());
      }
   }

   /**
    * An audio change in popup mode restarts the popup timeout; resume mode ignores it.
    */
   public void playbackMenu_onPrimaryAudioChange(Object sender, Object data) {
      if (isResumeMode) {
         return;
      }
      if (ProjectSettings.isPopupMode) {
         resetPUTimer();
      }
   }

   /**
    * A subtitle change extends the popup timeout the same way.
    */
   public void playbackMenu_onSubtitleChange(Object sender, Object data) {

      if (isResumeMode) {
         return;
      }

      if (ProjectSettings.isPopupMode) {
         resetPUTimer();
      }
   }

   /**
    * A subtitle flag change extends the popup timeout the same way.
    */
   public void playbackMenu_onSubtitleFlagChange(Object sender, Object data) {
      if (isResumeMode) {
         return;
      }
      if (ProjectSettings.isPopupMode) {
         resetPUTimer();
      }
   }

   /**
    * Returns null here.
    */
   protected SelectionPanel getMainContainer() {
      return null;
   }

   /**
    * Dispatches user events by parameter type: play rate, start, presented or ended, popup delay,
    * reset and stop.
    */
   public void playbackMenu_onUserEvent(Object sender, Object data) {

      final MediaFeature state = AppRoot.getInstance().getCurrentState();
      final String stateName = state.getStateName();

      if (data instanceof FloatParam) {

         if (ProjectSettings.isPopupMode) {
            final float playRate;

            playRate = ((FloatParam) data).value;

            // Trick play at 2 or faster, or -2 or slower, closes the popup; 3D is stopped except
            // during the main feature. Slower rates only extend the timeout.
            if (playRate <= -2.0f || playRate >= 2.0f) {
               // 3D is not stopped while in the main feature
               closePUMenus(!"MAIN_FEATURE".equals(stateName));
               closePUTimer();
            } else {
               resetPUTimer();
            }
         }
      } else if (data instanceof StartParam) {
         // A start event ends resume mode without other changes.
         isResumeMode = false;
      } else if (data instanceof BooleanParam) {

         // isResumeMode is cleared first; otherwise the replayed onMediaPresented would only
         // refresh the key listener and return. The timeline then appears for an unforced feature
         // when the project has one and the subtitle override is off.
         if (((BooleanParam) data).enabled) {
            isResumeMode = false;
            if (!"MAIN_MENU".equals(stateName)) {

               playbackListener_onMediaPresented(null, data);

               if (("MAIN_FEATURE".equals(stateName)) && (ProjectSettings.TEMPLATE_TYPE != 7) && !MenuUtility.isSubsOverride() && !((BooleanParam) data).forced) {
                  if (ProjectSettings.BLU_METER_EXIST) {
                     AnimationSettings.getInstance().showMenu(MenuIds.timelineMenu, null, data);
                  }
               }
            }
         } else {
            // A disabled BooleanParam turns popup mode off as well as resume mode.
            ProjectSettings.isPopupMode = false;
            isResumeMode = false;
         }
      } else if (data instanceof IntParam) {
         // Opens the popup timeout with the delay carried by the event.
         long delay = ((IntParam) data).getValue();
         initpop_Timer_Timer(delay);
         startPUTimer();
      } else if (data instanceof ResetParam) {

         final boolean stop3D;
         // A reset closes an open popup, with 3D stopped.
         if (ProjectSettings.isPopupMode) {
            if (MenuUtility.isPlayAllPlaying()) {
               stop3D = true;
               closePUMenus(stop3D);
               closePUTimer();
            }
         }
      } else if (data instanceof StopParam) {
         // A stop event animates the footage marker menu, passing it as both the menu and its
         // source.
         MenuPresentation sMenu = AnimationSettings.getInstance().getPresentation(MenuIds.footageMarkerMenu);

         AnimationSettings.getInstance().animatePresentation(sMenu, sMenu, null, false);
      }

   }

}
