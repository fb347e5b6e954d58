/*
 * Drives the audio-stream submenu, matching each button in the "audiolist" panel to a stream
 * property built from the first "_"-separated token of the button ID, lowercased. initControls
 * runs from onInit: it refreshes the application's audio streams and asks AppRoot which property
 * is current. It then gives that button the activate skin, the focus indicator and the selection,
 * or falls back to the first button. When OK is pressed on the list, the indicator moves to the
 * highlighted button, the screen repaints, and after a 300 ms pause the new stream is applied
 * through MenuUtility. The audioMenu_ handlers only forward to the inherited lifecycle and key
 * methods.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.StringTokenizer;

public class AudioMenu2 extends TieredMenuController2
{

  /**
   * Menu component
   */
  protected ButtonList audioList;

  /**
   * Holds the ID for the current button selected
   */
  protected String activatedButtonID;
  private ArrayList streamProperties;
  /**
   * Maps each StreamProperty back to its button ID, so the object returned by findAudioStream must
   * match a key put here for the lookup in initControls to find a button.
   */
  private HashMap streamPropertiesMap;
  protected String audioListID = "audiolist";
  protected String rightArrowID = "right_Arrow_Audio";
  protected String leftArrowID = "left_Arrow_Audio";
  protected float normalOpacity = 0.5f;
  /**
   * Set when no current stream matched a button and the first button was selected without an
   * indicator; audiolist_onOK then shows the indicator and clears the flag, but only on its
   * else-if path.
   */
  protected boolean nothingIndicated = false;

  public void audioMenu_onInit(Object source, Object busEvent)
  {
    onInit(source, busEvent);
  }

  public void onInit(Object source, Object busEvent)
  {
    // Controls are resolved first, so audioList, which getMainContainer returns, is set before the
    // superclass onInit runs.
    initControls();
    bdTrackName = "languages/audio";
    //Call superClass
    super.onInit(source, busEvent);
  }

  public void audioMenu_onLoad(Object source, Object busEvent)
  {
    onLoad(source, busEvent);
  }

  /**
   * @description initialize the components in Audio menu
   */
  private void initStreamProperties()
  {
    // The list is built only once; later initControls calls reuse it even if the panel's buttons
    // change.
    if (streamProperties == null)
    {
      streamProperties = new ArrayList();
      Iterator buttonIt = audioList.getChildren().iterator();
      streamPropertiesMap = new HashMap();
      while (buttonIt.hasNext())
      {
        Widget button = (Widget)buttonIt.next();
        String acitvate = button.getId();
        // The "none" button gets no stream property, so findAudioStream can never select it.
        if (acitvate.equals("none"))
        {
          continue;
        }
        // For example, an ID "eng_1" yields the language token "eng"; an ID without "_" is used
        // whole.
        StringTokenizer tokenizer = new StringTokenizer(acitvate, "_", false);
        StreamProperty audioStreamSetting = new StreamProperty(acitvate,
          tokenizer.nextToken().toLowerCase());
        streamProperties.add(audioStreamSetting);
        streamPropertiesMap.put(audioStreamSetting, acitvate);
      }
    }
  }

  /**
   * Passes false for changeActivated, so the active part's indicator is left untouched.
   */
  protected void setIndicator(SkinnedWidget focused, boolean isFocused)
  {
    setIndicator(focused, isFocused, false);
  }

  /**
   * Set the Visibility of indicator
   *
   * @param focused
   * @param isFocused
   * @param changeActivated
   */
  protected void setIndicator(SkinnedWidget focused, boolean isFocused,
    boolean changeActivated)
  {
    // The method does nothing unless both the default and selected parts are Groups that each hold
    // an "indicator" child.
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

    // Focused shows the selected-part indicator fully and the default-part one at normalOpacity
    // (0.5); unfocused hides both.
    if (isFocused)
    {
      //  acitivate is off and selected is on
      indicator2.setOpacity(1.0f);
      indicator1.setOpacity(normalOpacity);

    }
    else
    {
      //both acitivate and  selected and off
      indicator2.setOpacity(0.0f);
      indicator1.setOpacity(0.0f);
    }

    if (!changeActivated)
    {
      return;
    }

    adjustActivatedState(focused, isFocused);

  }

  /**
   * Set the Visibility of activated indicator
   *
   * @param button
   * @param focused
   */
  private void adjustActivatedState(SkinnedWidget button, boolean focused)
  {

    //If activated state is used
    if (button.getActivePart() != null
      && button.getActivePart() instanceof Group)
    {
      SceneNode indicator1 = ((Group)button.getActivePart()).
                             getChild(
        "indicator");
      //if no indicator is set then return
      if (indicator1 == null)
      {
        return;
      }
      // The active part's indicator is either fully shown or hidden, with no half opacity.
      if (focused)
      {
        indicator1.setOpacity(1.0f);
      }
      else
      {
        indicator1.setOpacity(0.0f);
      }
    }
  }

  public void audioMenu_onUnload(Object source, Object busEvent)
  {
    onUnload(source, busEvent);
  }

  protected void initControls()
  {
    nothingIndicated = false;
    audioList = (ButtonList)presentation.getWidget(
      audioListID);
    rightArrow = presentation.getWidget(rightArrowID);
    leftArrow = presentation.getWidget(leftArrowID);
    // Falls back to the generic arrow IDs when the audio-specific ones are absent.
    if (rightArrow == null)
    {
      rightArrow = (WrappedControl)presentation.getWidget(
        "right_Arrow");
    }
    if (leftArrow == null)
    {
      leftArrow = (WrappedControl)presentation.getWidget(
        "left_Arrow");
    }
    initStreamProperties();

    String btnID = null;
    // Streams are refreshed before the lookup so the match reflects the current playback state.
    AppRoot.getInstance().refreshAudioStreams();
    StreamProperty audioStreamSetting = (StreamProperty)AppRoot.
                                         getInstance().findAudioStream(
      streamProperties);
    btnID = (String)streamPropertiesMap.get(audioStreamSetting);

    activatedButtonID = btnID;

    Widget focusedWidget = getCurrentActivatedButton();
    // When the lookup yields no widget, the else branch selects the first child instead.
    if (focusedWidget != null)
    {
      MenuUtility.setButtonState((SkinnedWidget)focusedWidget, "activateSkin");
      setIndicator((SkinnedWidget)focusedWidget, true);
      audioList.selectChild(focusedWidget);

    }
    else
    {
      //If activated selection is off then give focus to
      //first button.
      activatedButtonID = audioList.getChild(0).getId();
      focusedWidget = getCurrentActivatedButton();
      audioList.selectChild(focusedWidget);
      // The activate skin is applied only when an audio type is set and is not "ACOM"; the
      // indicator stays off either way.
      if (AppRoot.getInstance().getAudioType() != null
        && !AppRoot.getInstance().getAudioType().equals("ACOM"))
      {
        MenuUtility.setButtonState((SkinnedWidget)focusedWidget, "activateSkin");
      }
      nothingIndicated = true;

    }
  }

  protected Widget getCurrentActivatedButton()
  {
    return presentation.getWidget(activatedButtonID);
  }

  public void audiolist_onOK(Object source, Object busEvent)
  {
    int highlightIndex = audioList.getSelectedIndex();
    Widget focusedWidget = audioList.getChild(highlightIndex);

    // Putting indication around newly selected
    Widget activatedWidget = getCurrentActivatedButton();

    // Re-pressing the already activated button only turns on its active-part indicator.
    if (activatedWidget != null && focusedWidget.getId().equals(
      activatedWidget.getId()))
    {
      adjustActivatedState((SkinnedWidget)focusedWidget, true);

    }
    // For a different button, both indicators change with changeActivated true and the old button
    // is disabled. The else-if runs when there is no activated widget, or when the same button is
    // pressed while nothingIndicated is set.
    if (activatedWidget != null && !focusedWidget.getId().equals(
      activatedWidget.getId()))
    {
      setIndicator((SkinnedWidget)focusedWidget, true, true);
      setIndicator((SkinnedWidget)activatedWidget, false, true);
      MenuUtility.disableMenuItem(activatedWidget);
    }
    else if (nothingIndicated == true)
    {
      setIndicator((SkinnedWidget)focusedWidget, true);
      nothingIndicated = false;
    }
    activatedButtonID = focusedWidget.getId();
    
    MenuUtility.enableMenuItem(focusedWidget);

    // Repaints before the pause so the indicator change is visible before the stream switch.
    SpriteRenderer.getInstance().paintDirtyRegions();

    // Wait for 300 ms before applying the selection.
    MenuUtility.sleep(300L);
    // activatedWidget may be null here; the third argument is false, whereas the subtitle menu
    // passes true.
    MenuUtility.applyStreamSelection(
      focusedWidget, activatedWidget, false);
  }

  public void audioMenu_onKeyPressed(Object source, Object keyEvent)
  {
    super.onKeyPressed(source, keyEvent);
  }

  public void audioMenu_onKeyReleased(Object source, Object keyEvent)
  {
    super.onKeyReleased(source, keyEvent);
  }

  public void audioMenu_onFocus(Object source, Object busEvent)
  {
    onFocus(source, busEvent);
  }

  /**
   * Returns audioList, which is null until initControls has run.
   */
  protected SelectionPanel getMainContainer()
  {
    return audioList;
  }

}
