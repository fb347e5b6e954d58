/*
 * Drives the languages menu: the "container" panel is its main container, and its OK handlers open
 * the audio or subtitle submenu through buttonOnOk with the matching MenuIds. The onOpened
 * handlers pass the matching button and menu name to onOpened.
 */
package unnamed;

public class LanguageMenu extends SubMenuController
{

  /**
   * Menu components
   */
  SelectionPanel setupContainer;

  public LanguageMenu()
  {
  }

  public void setupMenu_onInit(Object source, Object data)
  {
    onInit(source, data);
  }

  protected void onInit(Object source, Object data)
  {
    // The track name is set before super.onInit so the superclass sees it during initialisation.
    bdTrackName = "languages";
    super.onInit(source, data);
  }

  /**
   * @description Callback after the menu loads
   * @param source
   * @param busEvent
   */
  public void setupMenu_onLoad(Object source, Object busEvent)
  {
    onLoad(source, busEvent);
  }

  protected void initControls()
  {
    // getMainContainer returns this field, so it is null until initControls runs.
    setupContainer
      = (SelectionPanel)presentation.getWidget("container");
  }

  /**
   * @description callback focus event for setup menu
   * @param source
   * @param busEvent
   */
  public void setupMenu_onFocus(Object source, Object busEvent)
  {
    onFocus(source, busEvent);
  }

  public void audioMenu_onOpened(Object source, Object busEvent)
  {
    // Pairs the audio button with the "audioMenu" name; the subtitle handler below does the same
    // for its pair.
    onOpened((SkinnedWidget)presentation.getWidget("audio_Button"),
             "audioMenu");
  }

  public void subtitleMenu_onOpened(Object source, Object busEvent)
  {
    onOpened((SkinnedWidget)presentation.getWidget("subtitle_Button"),
             "subtitleMenu");
  }

  /**
   * @description onUnload callback for setup menu
   * @param source
   * @param busEvent
   */
  public void setupMenu_onUnload(Object source, Object busEvent)
  {
    onUnload(source, busEvent);
  }

  /**
   * User events are accepted and ignored.
   */
  public void setupMenu_onUserEvent(Object source, Object busEvent)
  {
  }

  protected SelectionPanel getMainContainer()
  {
    return setupContainer;
  }

  public void audio_Button_onOK(Object source, Object busEvent)
  {
    // Opening a submenu goes entirely through the inherited buttonOnOk.
    buttonOnOk(source, busEvent, MenuIds.audioMenu);
  }

  public void subtitle_Button_onOK(Object source, Object busEvent)
  {
    buttonOnOk(source, busEvent, MenuIds.subtitleMenu);
  }

  public void setupMenu_onKeyPressed(Object source, Object keyEvent)
  {
    super.onKeyPressed(source, keyEvent);
  }

  public void setupMenu_onKeyReleased(Object source, Object keyEvent)
  {
    super.onKeyReleased(source, keyEvent);
  }

}
