package unnamed;

import java.awt.event.KeyEvent;
import java.util.LinkedList;

/**
 *
 * BdLive Menu base
 */
public abstract class MenuBase extends BaseMenuController
{

  /**
   * Amount to shift the animation in 2nd tier window
   */
  public static final int SecondTierAnimationShift = 100;
  /**
   * Recomputed on each animation as half the container height minus one; for example, a height of
   * 400 gives 199.
   */
  private int shift;

  /**
   * true indicates executing for second tier
   */
  private boolean openFromParent = false;

  /**
   * Last focused button for 2nd tiers
   */
  private Widget lastSelectedOption = null;

  protected void onInit(Object source, Object data)
  {
    MenuAnimations.resetList(presentation.mainList);
    super.onInit(source, data);
  }

  /**
   * Upon entering of 1-st tier menu
   */
  protected void openFromParent(Object source, Object data)
  {
    boolean fromChild = false;
    if (data instanceof PresentationEvent)
    {
      PresentationEvent event = (PresentationEvent)data;
      // This payload marks a return from a 2nd-tier menu. The current main item is deselected
      // before the animation is built, and focus goes back to the parent after it.
      if ("removeFocusFromChild".equals(event.payload))
      {
        // remove focus from main column list when the init
        // happens due to leave of a 2-nd tier menu
        MenuUtility.disableMenuItem(getMainContainer().getCurrentChild());
        getMainContainer().getCurrentChild().setSelected(false);
        fromChild = true;
      }
    }
    CreateAnimation(true);
    if (fromChild)
      focusParent();
  }

  protected void onKeyPressed(Object source, Object keyEvent)
  {
    // Keys are ignored unless this presentation holds the focus.
    if (!presentation.hasFocus())
    {
      return;
    }
    // Suppress 1-st btn opening.
    if (openFromParent)
    {
      openFromParent = false;
      return;
    }

    // DOWN marks the menu ready and animates, UP gives focus to the parent, and LEFT or RIGHT
    // start the hold timer. Other keys do nothing.
    switch (((KeyEvent)keyEvent).getKeyCode())
    {
      case KeyEvent.VK_DOWN:
        MenuUtility.setMenuReady(true);
        AnimationSettings animation = AnimationSettings.getInstance();
        animation.animate(presentation, presentation, keyEvent,
          false);

        break;
      case KeyEvent.VK_UP:
        // If we are on a 2-nd tier menu then the UP key transfers the focus to the
        // parent menu.
        focusParent();
        break;
      case KeyEvent.VK_LEFT:
      case KeyEvent.VK_RIGHT:
        startHoldTimer(source, keyEvent);
        break;

    }
  }

  protected void onUnfocus(Object source, Object data)
  {
  }

  /**
   * Switches the focus from child (2-nd tier menu) to parent
   */
  protected void focusParent()
  {
    // Remembered so onFocus can re-enable this item when focus returns.
    lastSelectedOption = getMainContainer().getCurrentChild();
    
    MenuUtility.disableMenuItem(lastSelectedOption);
    MenuPresentation parentPresentation = presentation.getParentPresentation();
    // Focus is released here before the parent acquires it.
    presentation.releaseFocus(presentation, null);
    parentPresentation.acquireFocus(parentPresentation,
      presentation);
  }

  protected void onUnload(Object source, Object data)
  {
    // The data value "no" skips the exit animation.
    if (!"no".equals(data))
    {
      applyExitAnimation(data);
    }
    
    // The timers are stopped under the lock on this. holdTimerThread must be non-null, while
    // startHoldTimer may already be null.
    synchronized (this)
    {
      holdTimerThread.stop();

      if (startHoldTimer != null)
      {
        startHoldTimer.stop();
        startHoldTimer = null;
      }

      enableHoldAnimation = false;
      lastKeyPressed = -1;
    }
  }

  protected void applyExitAnimation(Object event)
  {
    CreateAnimation(false);
    // The parent is animated only when the unload was caused by a DOWN key event.
    if (event instanceof KeyEvent)
    {
      if (((KeyEvent)event).getKeyCode() == KeyEvent.VK_DOWN)
      {
        MenuPresentation parentPresentation = presentation.getParentPresentation();
        AnimationSettings animation = AnimationSettings.getInstance();
        animation.animate(parentPresentation, presentation,
          event, false);
      }
    }

  }

  private void CreateAnimation(boolean isOpen)
  {
    // Controls to be used in animation
    LinkedList toAdd = new LinkedList();
    // Needs both a parent and a grandparent presentation, and the grandparent's controller must be
    // a BaseMenuController.
    toAdd.addAll(presentation.getParentPresentation().getAnimationControls());

    // Get the main column controls
    LinkedList controls = ((BaseMenuController)presentation.getParentPresentation().
                           getParentPresentation().getController()).getMainContainerControls();
    if (controls != null && controls.size() > 0)
    {
      // The menu is taken as the parent of the first control.
      SelectionPanel menu = (SelectionPanel)((SceneNode)controls.get(0)).getParent();

      LinkedList top = new LinkedList();
      LinkedList bottom = new LinkedList();
      // Bottom holds the items after the selection, in order. Top holds the selected item and
      // those above it, nearest first. Ids ending in "close" (case-insensitive) are left out. For
      // example, with 5 items and selection 2: top is [2,1,0] and bottom is [3,4].
      int selectedIndex = menu.getSelectedIndex();
      int size = menu.getChildren().size();
      // Select all child that should be animated on bottom side
      for (int i = selectedIndex + 1; i < size; i++)
      {
        // The close button we exclude from animation
        if (!menu.getChild(i).getId().toLowerCase().endsWith("close"))
          bottom.add(menu.getChild(i));
      }
      // Select all child that should be animated on top side
      for (int i = selectedIndex; i >= 0; i--)
      {
        // The close button we exclude from animation
        if (!menu.getChild(i).getId().toLowerCase().endsWith("close"))
        {
          top.add(menu.getChild(i));
        }
      }
      shift = getMainContainer().getHeight() / 2 - 1;
      MenuAnimations.slideTwoColumns(presentation.mainList, isOpen, top, bottom,
                                     toAdd, shift);
    }
  }

  protected void openDraw(Object objEvent, Object data)
  {
    super.openDraw(objEvent, data);
    CreateAnimation(true);
  }

  /**
   * Called upon first enter into 2-nd tier menu
   */
  protected void openFromChild(Object source, Object data)
  {
    // Shift main column back to the init position
    MenuAnimations.moveList(presentation.mainList, -SecondTierAnimationShift);
    // Skipped when getParentPresentation returns null.
    EventDispatcher child = presentation.getParentPresentation();
    if (child != null)
    {
      MenuAnimations.fadeListWithOffset(((BaseMenuController)child.
                                         getController()).getMainContainerControls(),
                                        true, MenuUtility.getFadeLevel());
    }
  }

  protected void onFocus(Object source, Object data)
  {
    // Null until focusParent has run once.
    if (lastSelectedOption != null)
    {
      MenuUtility.enableMenuItem(lastSelectedOption);
    }
    SpriteRenderer.getInstance().paintDirtyRegions();
    // Log the path of the current menu before raising the menu
    VenueClientWrapper.getInstance().logAppMessage(MenuUtility.buildMenuPath(bdTrackName));
  }

}
