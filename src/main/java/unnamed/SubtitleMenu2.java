/*
 * Drives the subtitle-stream submenu, matching each button in "subtitle_List", including "none",
 * to a stream property built from the lowercased first "_"-separated token of its ID.
 * subtitleMenu_onInit runs initControls before onInit; this picks the activated button from
 * AppRoot's subtitle flag and "subType" property. When the flag is off, the button is "none". For
 * "SCOM", it is the button whose language equals the current subtitle language, shown without an
 * indicator. Otherwise it is the button whose stream findSubtitleStream returns. OK moves the
 * indicator, repaints, waits 300 ms and applies the selection with true as the third argument.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.StringTokenizer;

public class SubtitleMenu2 extends MenuBase
{

  /**
   * Menu component
   */
  protected ButtonList subtitleList;

  /**
   * Holds the ID for the current button selected
   */
  protected String activatedButtonID;
  private ArrayList streamProperties;

  private HashMap streamPropertiesMap;
  /**
   * Set only in the "SCOM" case, where the activated button gets no indicator; the first OK on
   * that same button then shows it.
   */
  private boolean nothingIndicated = false;
  protected Hashtable mControlGroupsMap = new Hashtable();
  protected Hashtable mControlInfoMap = new Hashtable();

  public void subtitleMenu_onInit(Object source, Object busEvent)
  {
    // Controls are resolved before onInit, so subtitleList is set when the inherited init runs.
    initControls();
    bdTrackName = "languages/subtitles";
    onInit(source, busEvent);
  }

  public void subtitleMenu_onLoad(Object source, Object busEvent)
  {
    onLoad(source, busEvent);
  }

  public void subtitleMenu_onFocus(Object source, Object busEvent)
  {
    onFocus(source, busEvent);
  }

  public void subtitleMenu_onKeyPressed(Object source, Object keyEvent)
  {
    super.onKeyPressed(source, keyEvent);
  }

  public void subtitleMenu_onKeyReleased(Object source, Object keyEvent)
  {
    super.onKeyReleased(source, keyEvent);
  }

  /**
   * @description initialize the components in Subtitle menu
   */
  private void initStreamProperties()
  {
    // Unlike the audio menu, "none" is kept here; tokenizing "none" gives the language "none".
    if (streamProperties == null)
    {
      streamProperties = new ArrayList();
      Iterator buttonIt = subtitleList.getChildren().iterator();
      streamPropertiesMap = new HashMap();
      while (buttonIt.hasNext())
      {
        Widget button = (Widget)buttonIt.next();
        String acitvate = button.getId();
        StringTokenizer tokenizer = new StringTokenizer(acitvate, "_", false);
        // For example, an ID "fre_2" yields language "fre".
        StreamProperty streamProperty = new StreamProperty(acitvate, tokenizer.nextToken().toLowerCase());
        streamProperties.add(streamProperty);
        streamPropertiesMap.put(streamProperty, button.getId());
      }
    }

  }

  protected void initControls()
  {
    nothingIndicated = false;
    subtitleList = (ButtonList)presentation.getWidget(
      "subtitle_List");
    rightArrow = presentation.getWidget("right_Arrow_Subtitle");
    leftArrow = presentation.getWidget("left_Arrow_Subtitle");

    initStreamProperties();

    AppRoot.getInstance().refreshSubtitleStreams();
    AppRoot.getInstance().refreshSubtitleSettings();
    // Two sources are read: the "subType" string property and the boolean subtitle flag.
    String subtitleFlag = (String)AppRoot.getInstance().getProperty("subType");
    boolean SubtitleFlag = AppRoot.getInstance().getSubtitleFlag();
    if (SubtitleFlag)
    {
      if (subtitleFlag.equals("SCOM"))
      {
        // Yields "none" when no stream's language matches.
        activatedButtonID = getCommSubMatchLangBtnID(AppRoot.getInstance().getSubtitleLanguage());
        nothingIndicated = true;

      }
      else
      {
        StreamProperty streamProp = AppRoot
                                      .getInstance().findSubtitleStream(streamProperties);
        // When no stream is found, activatedButtonID keeps its previous value, which is null on
        // the first run.
        if (streamProp != null)
        {
          activatedButtonID = (String)streamPropertiesMap.get(streamProp);
        }
      }
    }
    else
    {
      activatedButtonID = "none";
    }
    // If no widget is found, nothing is skinned or selected.
    Widget focusedWidget = getCurrentActivatedButton();
    if (focusedWidget != null)
    {
      MenuUtility.setButtonState((SkinnedWidget)focusedWidget, "activateSkin");
      // In the "SCOM" case, only the skin and selection are applied, not the indicator.
      if (!(SubtitleFlag && subtitleFlag.equals("SCOM")))
      {
        setIndicator((SkinnedWidget)focusedWidget, true);
      }
      subtitleList.selectChild(focusedWidget);

    }
  }

  /**
   * Same opacity scheme as the audio menu, with a fixed 0.5 for the default part and no
   * active-part handling.
   */
  protected void setIndicator(SkinnedWidget focused, boolean isFocused)
  {

    if (!(focused.getDefaultPart() instanceof Group))
    {
      return;
    }

    SceneNode indicator1 = ((Group)focused.getDefaultPart()).getChild(
      "indicator");

    if (!(focused.getSelectedPart() instanceof Group))
    {
      return;
    }

    SceneNode indicator2 = ((Group)focused.getSelectedPart()).getChild(
      "indicator");

    if (indicator1 == null || indicator2 == null)
    {
      return;
    }

    if (isFocused)
    {
      //  acitivate is off and selected is on
      indicator2.setOpacity(1.0f);
      indicator1.setOpacity(0.5f);

    }
    else
    {
      //both acitivate and  selected and off
      indicator2.setOpacity(0.0f);
      indicator1.setOpacity(0.0f);

    }

  }

  private String getCommSubMatchLangBtnID(String language)
  {
    String activateButtonID = "none";
    for (int index = 0; index < streamProperties.size(); index++)
    {
      StreamProperty subStream = (StreamProperty)streamProperties.get(
        index);
      // Stored languages are lowercased, so only a lowercase argument can match; the first match
      // wins.
      if (language.equals(subStream.language))
      {
        activateButtonID = (String)streamPropertiesMap.get(subStream);
        break;
      }
    }
    return activateButtonID;
  }

  /**
   * @description menu unload
   * @param source
   * @param busEvent
   */
  public void subtitleMenu_onUnload(Object source, Object busEvent)
  {
    onUnload(source, busEvent);
  }

  private Widget getCurrentActivatedButton()
  {
    return presentation.getWidget(activatedButtonID);
  }

  public void subtitle_List_onOK(Object source, Object busEvent)
  {
    int highlightIndex = subtitleList.getSelectedIndex();
    Widget focusedWidget = subtitleList.getChild(highlightIndex);

    // Putting indication around newly selected
    Widget previousWidget = getCurrentActivatedButton();
    // If there is no previous widget or a different button was pressed, the new indicator goes on
    // and the previous one, if any, is turned off and disabled.
    if (previousWidget == null || !focusedWidget.getId().equals(previousWidget.getId()))
    {
      setIndicator((SkinnedWidget)focusedWidget, true);
      if (previousWidget != null)
      {
        setIndicator((SkinnedWidget)previousWidget, false);
        MenuUtility.disableMenuItem(previousWidget);
      }
    }
    else if (nothingIndicated == true)
    {
      setIndicator((SkinnedWidget)focusedWidget, true);
      nothingIndicated = false;
    }

    activatedButtonID = focusedWidget.getId();
    
    MenuUtility.enableMenuItem(focusedWidget);
    SpriteRenderer.getInstance().paintDirtyRegions();
    MenuUtility.sleep(300L);
    // With no previous widget, the focused widget is passed in both positions.
    MenuUtility.applyStreamSelection(
      focusedWidget, previousWidget != null ? previousWidget : focusedWidget, true);
  }

  protected SelectionPanel getMainContainer()
  {
    return subtitleList;
  }

  protected void GenerateControlsInfo()
  {
  }

}
