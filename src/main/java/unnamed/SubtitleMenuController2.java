/*
 * Controls the subtitle menu. On init it finds the button list and the arrow widgets, builds a
 * table of stream properties from the button ids once, refreshes AppRoot's stream state and marks
 * the current subtitle's button. activatedButtonID is the shared state: it names the current
 * button ("none" when subtitles are off), and getCurrentActivatedButton looks it up on each call.
 * OK moves the indicator, repaints, waits, and applies the chosen stream through MenuUtility.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.StringTokenizer;

/**
 * The controller of subtitle menu.
 */
public class SubtitleMenuController2 extends SubMenuScene {

   protected ButtonList subtitleList;
   protected String activatedButtonID;
   protected ArrayList streamProperties;
   protected HashMap streamPropertiesMap;
   protected boolean nothingIndicated = false;
   protected float normalOpacity = 0.5f;
   protected Hashtable mControlGroupsMap = new Hashtable();
   protected Hashtable mControlInfoMap = new Hashtable();


   public void subtitleMenu_onInit(Object sender, Object args) {
      onInit(sender, args);
   }

   public void onInit(Object sender, Object args) {
      initControls();

      bdTrackName = "languages/subtitles";

      super.onInit(sender, args);
   }

   public void subtitleMenu_onLoad(Object sender, Object args) {
      onLoad(sender, args);
   }


   public void subtitleMenu_onKeyPressed(Object sender, Object args) {
      super.onKeyPressed(sender, args);
   }

   public void subtitleMenu_onKeyReleased(Object sender, Object args) {
      super.onKeyReleased(sender, args);
   }

   protected void initStreamProperties() {
      if (streamProperties == null) {
         streamProperties = new ArrayList();
      } else {
         return;
      }

      Widget child;
      Iterator it = subtitleList.getChildren().iterator();
      streamPropertiesMap = new HashMap();
      while (it.hasNext()) {
         child = (Widget) it.next();
         String id = child.getId();
         StringTokenizer tokenStr = new StringTokenizer(id, "_", false);
         // The language is the lowercased text before the first underscore of the id, so an id
         // such as English_Sub gives "english". An id made only of underscores makes nextToken
         // throw NoSuchElementException.
         StreamProperty set = new StreamProperty(id, tokenStr.nextToken().toLowerCase());
         streamProperties.add(set);
         streamPropertiesMap.put(set, child.getId());
      }
   }

   protected void initControls() {
      nothingIndicated = false;
      subtitleList = (ButtonList) presentation.getWidget("subtitle_List");
      // right/left Arrow indicators
      rightArrow = presentation.getWidget("right_Arrow_Subtitle");
      leftArrow = presentation.getWidget("left_Arrow_Subtitle");

      if (rightArrow == null)
         rightArrow = (WrappedControl) presentation.getWidget("right_Arrow");
      if (leftArrow == null)
         leftArrow = (WrappedControl) presentation.getWidget("left_Arrow");

      initStreamProperties();
      // AppRoot's state is refreshed before subType and the subtitle flag are read.
      AppRoot.getInstance().updateStreamState();
      AppRoot.getInstance().updateSubtitleState();
      String subType = (String) AppRoot.getInstance().getProperty("subType");
      boolean subtitleFlag = AppRoot.getInstance().getSubtitleFlag();
      if (subtitleFlag) {
         // For SCOM, the button is matched by subtitle language, or is "none" under the default
         // menu language. nothingIndicated is set so that the first OK adds an indicator.
         if (subType.equals("SCOM")) {
            if (ProjectSettings.CURRENT_MENU_LANGUAGE != LanguageCodes.DEFAULT_LANGUAGE)
               activatedButtonID = getCommSubMatchLangBtnID(AppRoot.getInstance().getSubtitleLanguage());
            else
               activatedButtonID = "none";
            nothingIndicated = true;
         } else {
            StreamProperty currentSet = AppRoot.getInstance().findCurrentStream(streamProperties);
            if (currentSet != null)
               activatedButtonID = (String) streamPropertiesMap.get(currentSet);
         }
      } else {
         activatedButtonID = "none";
      }

      // The activate skin is applied in every case, but the indicator is set only outside the SCOM
      // case.
      if (getCurrentActivatedButton() != null) {
         MenuUtility.setButtonState((SkinnedWidget) getCurrentActivatedButton(), "activateSkin");
         if (!(subtitleFlag && subType.equals("SCOM")))
            setIndicator((SkinnedWidget) getCurrentActivatedButton(), true);
         subtitleList.selectChild(getCurrentActivatedButton());
      }
   }

   protected void setIndicator(SkinnedWidget button, boolean isIndicated) {
      // Works only when the default and selected parts are both Groups that hold an indicator
      // child; otherwise it does nothing. When indicated, the selected part's indicator shows
      // fully and the default part's at normalOpacity, 0.5.
      if (!(button.getDefaultPart() instanceof Group)) return;
      Group gm = (Group) button.getDefaultPart();
      SceneNode indicator1 = gm.getChild("indicator");
      if (!(button.getSelectedPart() instanceof Group)) return;
      gm = (Group) button.getSelectedPart();
      SceneNode indicator2 = gm.getChild("indicator");
      if ((null == indicator1) || (null == indicator2)) {
         return;
      }

      if (isIndicated) {
         indicator2.setOpacity(1.0f);
         indicator1.setOpacity(normalOpacity);
      } else {
         indicator2.setOpacity(0);
         indicator1.setOpacity(0);
      }
   }


   private String getCommSubMatchLangBtnID(String lang) {
      for (int i = 0; i < streamProperties.size(); i++) {
         StreamProperty set = (StreamProperty) streamProperties.get(i);
         if (lang.equals(set.language))
            return (String) streamPropertiesMap.get(set);
      }
      return "none";
   }

   public void subtitleMenu_onUnload(Object sender, Object args) {
      onUnload(sender, args);
   }

   protected Widget getCurrentActivatedButton() {
      return presentation.getWidget(activatedButtonID);
   }

   /**
    * The listener of confirm
    */
   public void subtitle_List_onOK(Object sender, Object args) {
      Widget newSelectedBtn = subtitleList.getChild(subtitleList.getSelectedIndex());
      // When the selection changed, the indicator moves and the old button is disabled. When
      // nothing was yet indicated, only the new button is marked.
      if (getCurrentActivatedButton() != null && !newSelectedBtn.getId().equals(getCurrentActivatedButton().getId())) {
         setIndicator((SkinnedWidget) newSelectedBtn, true);
         setIndicator((SkinnedWidget) getCurrentActivatedButton(), false);
         MenuUtility.disableMenuItem(getCurrentActivatedButton());
      } else if (nothingIndicated) {
         setIndicator((SkinnedWidget) newSelectedBtn, true);
         nothingIndicated = false;
      }

      // The previous button is captured before activatedButtonID changes, since the getter
      // resolves that id.
      Widget previousBtn = getCurrentActivatedButton();
      activatedButtonID = newSelectedBtn.getId();
      MenuUtility.enableMenuItem(newSelectedBtn);

      //force a screen paint here - while we can
      SpriteRenderer.getInstance().paintDirtyRegions();
      //sleep for 300 ms so that the screen is visible
      MenuUtility.sleep(300L);

      // When there was no previous button, the new one is passed as both arguments.
      MenuUtility.applyStreamSelection(newSelectedBtn, previousBtn != null ? previousBtn : newSelectedBtn, true);
   }

   protected SelectionPanel getMainContainer() {
      return subtitleList;
   }


   protected void GenerateControlsInfo() {
   }


   public void subtitleMenu_onFocus(Object sender, Object args) {
      onFocus(sender, args);
   }
}
