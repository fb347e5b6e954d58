/*
 * Shared behaviour for second-tier menus opened from another menu. On init it decides whether its
 * own "bg" shows, wires the up/down or left/right arrows into a carousel transition and masks the
 * visible items. It also runs the open, focus and close animations. LEFT closes the menu, RIGHT
 * opens the child menu tied to an item, and UP or DOWN start a hold timer whose ticks keep
 * stepping the selection. Moving DOWN past the last item closes this menu, and its parent too when
 * that parent is itself a SubMenuScene.
 */
package unnamed;

import java.awt.event.KeyEvent;
import java.util.LinkedList;

public abstract class SubMenuScene extends BaseMenuController {

	/**
	 * A fixed 100-pixel shift for second-tier menus, exposed for other classes.
	 */
	public static final int SecondTierAnimationShift = 100;

	/**
	 * This menu's own "bg" control. onUnfocus leaves it out of the fade so it stays on screen.
	 */
	private WrappedControl background;
	/**
	 * Set to the topmost submenu's background when setBackgroundVisibility finds one.
	 */
	private WrappedControl parentBackground = null;

	protected void onInit(Object inPayload, Object inMetadata) {
		super.onInit(inPayload, inMetadata);
		background = (WrappedControl) presentation.findControl("bg");
		setBackgroundVisibility();

		// Setup the menu item scrolling effect.
		SelectionPanel menu = getMainContainer();
		// Arrows and masking are set up only for ButtonList containers; other containers skip
		// them.
		if (menu instanceof ButtonList) {
			Transition transition = ((ButtonList) menu).getTransition();
			ItemLayout layout = ((ButtonList) menu).getLayout();

			// Get the menu directions for the transition setup.
			Widget prevArrow = presentation.findControl("upArrow");
			Widget nextArrow = presentation.findControl("downArrow");
			// The vertical arrow ids are tried first and the horizontal ones used only when they
			// are absent.
			if (prevArrow == null) {
				prevArrow = presentation.findControl("left_Arrow");
			}
			if (nextArrow == null) {
				nextArrow = presentation.findControl("right_Arrow");
			}
			// The previous arrow is passed to setNextArrow and the next arrow to setPrevArrow.
			if (transition instanceof CarouselTransition2) {
				if (prevArrow != null) {
					((CarouselTransition2) transition).setNextArrow(prevArrow);
				}
				if (nextArrow != null) {
					((CarouselTransition2) transition).setPrevArrow(nextArrow);
				}
			}
			// Each arrow shows only while items on its side are hidden by the layout.
			if (layout instanceof ItemLayout2) {
				if (prevArrow != null) {
					prevArrow.setVisible(((ItemLayout2) layout).isTopHidden());
				}
				if (nextArrow != null) {
					nextArrow.setVisible(((ItemLayout2) layout).isBottomHidden());
				}
				// Update the layout masking for the current item.
				layout.updateMask(menu.getAbsoluteBounds(), menu.getCurrentChild());
			}
		}

		AnimationFactory.prepare(presentation.controls);
	}

	/**
	 * Centres the list before the parent's open handling runs.
	 */
	protected void openFromParent(Object inPayload, Object inMetadata) {
		centerButtonsOnOpen();
		super.openFromParent(inPayload, inMetadata);
	}

	/**
	 * Walks up through parent screens while their controllers are SubMenuScene, to reach the top
	 * of the submenu chain. This menu's background then shows only when that top background is
	 * hidden, so only one background shows in the chain.
	 */
	protected void setBackgroundVisibility() {
		if (background != null) {
			// Show this background only if the topmost sub menu's background
			// is hidden.
			BaseScreen topScreen = (BaseScreen) presentation.getParentScreen();
			if (topScreen != null) {
				while (topScreen.getParentScreen() != null && topScreen.getParentScreen().getController() instanceof SubMenuScene) {
					topScreen = topScreen.getParentScreen();
				}
				BaseMenuController topController = (BaseMenuController) topScreen.getController();
				if (topController instanceof SubMenuScene) {
					Widget topBackground = topScreen.findControl("bg");
					if (topBackground instanceof WrappedControl) {
						parentBackground = (WrappedControl) topBackground;
						background.setVisible(!((WrappedControl) topBackground).isVisible());
					}
				}
			}
		}
	}

	/**
	 * Runs the open animation, then centres the list on the current item.
	 */
	protected void openDraw(Object inPayload, Object inMetadata) {
		super.openDraw(inPayload, inMetadata);
		AnimationFactory.animateOpen(presentation.controls, true);
		centerButtonsOnOpen();
	}

	/**
	 * Recomputes the mask for the current item and, for a carousel, applies the transition from
	 * child 0 to the current child, so the list opens already centred.
	 */
	private void centerButtonsOnOpen() {
		// Set the selector target.
		SelectionPanel menu = getMainContainer();
		if (menu instanceof ButtonList) {
			Transition transition = ((ButtonList) menu).getTransition();
			ItemLayout layout = ((ButtonList) menu).getLayout();

			// Set the selector target.
			if (layout instanceof ItemLayout2) {
				layout.updateMask(menu.getAbsoluteBounds(), menu.getCurrentChild());
				if (transition instanceof CarouselTransition2) {
					transition.applyTransition(menu.getAbsoluteBounds(), menu.getChild(0), menu.getCurrentChild(), layout);
				}
			}
		}
	}

	/**
	 * Coming back from a child plays this menu's close animation over its controls.
	 */
	protected void openFromChild(Object inPayload, Object inMetadata) {
		AnimationFactory.animateClose(presentation.controls, true);
	}

	/**
	 * Keys are ignored unless this presentation has focus.
	 */
	protected void onKeyPressed(Object inPayload, Object inMetadata) {
		if (!presentation.isFocused()) {
			return;
		}

		int keyID = ((KeyEvent) inMetadata).getKeyCode();

		switch (keyID) {
		case KeyEvent.VK_LEFT:
			AnimationSettings.getInstance().closePresentation(presentation, presentation, null, false);
			break;
		case KeyEvent.VK_RIGHT:
			// RIGHT opens a child only for items mapped to "OPEN_MENU_GROUP"; the item's control
			// info gives the track id to open.
			Widget selectedChild = getMainContainer().getCurrentChild();
			String mItemID = selectedChild.getId();
			String transitionID = (String) getControlGroupFromMap(mItemID);
			if (transitionID != null && transitionID.equals("OPEN_MENU_GROUP")) {
				String bdTrackID = (String) getControlInfoFromMap(mItemID);
				ButtonSound.playClickSound();
				MenuUtility.openPresentation(bdTrackID, presentation, selectedChild, inMetadata);
			}
			break;
		case KeyEvent.VK_UP:
		case KeyEvent.VK_DOWN:
			startHoldTimer(inPayload, inMetadata);
			break;
		}
	}

	/**
	 * Returns the current child unchanged while the hold timer runs or a hold animation is on, so
	 * one press does not move twice.
	 */
	public Widget navigateToControl(Widget currentChild, int keyID) {
		// Ignore navigation while the hold timer is running or animating.
		synchronized (this) {
			if (startHoldTimer != null && startHoldTimer.isRunning()) {
				return currentChild;
			}

			Widget nextControl = null;
			if (enableHoldAnimation) {
				return currentChild;
			}

			// Check to see if the presentation should be closed.
			if (shouldCloseMenu(keyID)) {
				nextControl = currentChild;
				closeParent();
				AnimationSettings.getInstance().closePresentation(presentation, presentation, null, false);
			} else {
				// Otherwise do the default navigation.
				nextControl = super.navigateToControl(currentChild, keyID);
			}
			return nextControl;
		}
	}

	/**
	 * Only DOWN on the last item closes the menu; UP at the top does not. Example: with four items
	 * at index 3, 3 + 1 < 4 is false, so the menu closes.
	 */
	protected boolean shouldCloseMenu(int keyID) {
		// Get the menu information.
		SelectionPanel menu = getMainContainer();
		int currentIndex = menu.getSelectedIndex();

		// Close the menu if the user tries to navigate outside of the list.
		boolean close = keyID == KeyEvent.VK_DOWN;
		if (close && currentIndex + 1 < menu.getChildren().size()) {
			close = false;
		}
		return close;
	}

	/**
	 * The "fromChild" description tells the parent's onUnload to fade only its hidden controls.
	 */
	protected void closeParent() {
		BaseScreen parentScreen = (BaseScreen) presentation.getParentScreen();
		if (parentScreen.getController() instanceof SubMenuScene) {
			String exitDesc = "fromChild";
			AnimationSettings.getInstance().closePresentation(parentScreen, presentation, exitDesc, false);
		}
	}

	/**
	 * Skipped while another presentation has focus.
	 */
	public void onHoldTimerTick(int elapsedTime) {
		if (!presentation.isFocused()) {
			return;
		}

		// Scroll through menu controls while holding down a key.
		synchronized (this) {
			// Steps only on ticks that are multiples of keyReleaseTimerTickDuration; with a
			// duration of 3, ticks 3, 6 and 9 move the selection.
			if (enableHoldAnimation && elapsedTime % keyReleaseTimerTickDuration == 0) {
				SelectionPanel menu = getMainContainer();
				if (menu != null) {
					// Check to see if the presentation should be closed.
					if (lastKeyPressed == KeyEvent.VK_DOWN) {
						// Close the menu if the user tries to navigate outside
						// of
						// the list.
						if (getMainContainer().getSelectedIndex() == getMainContainer().getChildren().size() - 1) {
							AnimationSettings.getInstance().closePresentation(presentation, presentation, null, false);
						} else {
							menu.selectNext(KeyEvent.VK_DOWN);
							// With a duration of 1 no repaint is forced on each step.
							if (keyReleaseTimerTickDuration > 1) {
								SpriteRenderer.getInstance().paintDirtyRegions();
							}
						}
					} else if (lastKeyPressed == KeyEvent.VK_UP) {
						menu.selectPrevious(KeyEvent.VK_UP);
						if (keyReleaseTimerTickDuration > 1) {
							SpriteRenderer.getInstance().paintDirtyRegions();
						}
					}
				}
			}
		}
	}

	/**
	 * Metadata "no" skips the close animation. The selected item is then reactivated and the menu
	 * path logged.
	 */
	protected void onFocus(Object inPayload, Object inMetadata) {
		if (!"no".equals(inMetadata)) {
			openFromChild(inPayload, inMetadata);
		}
		MenuUtility.activateButtonAndRefresh((SkinnedWidget) getMainContainer().getChild(getMainContainer().getSelectedIndex()), inPayload,
				inMetadata, presentation);
		VenueClientWrapper.getInstance().logAppMessage(MenuUtility.buildMenuPath(bdTrackName));
	}

	/**
	 * Fades every control except this menu's background.
	 */
	public void onUnfocus(Object payload, Object metadata) {
		LinkedList controlList = new LinkedList(presentation.controls);
		controlList.remove(background);
		AnimationFactory.fadeOut(controlList);
	}

	protected void onUnload(Object inPayload, Object inMetadata) {
		presentation.getParentScreen();
		// "fromChild" fades only the controls that are already invisible, "no" fades nothing, and
		// any other value fades all controls.
		if ("fromChild".equals(inMetadata)) {
			LinkedList animateList = new LinkedList();
			for (int i = 0; i < presentation.controls.size(); i++) {
				if (!((Widget) presentation.controls.get(i)).isVisible()) {
					animateList.add(presentation.controls.get(i));
				}
			}
			AnimationFactory.fadeOut(animateList);
		} else if (!"no".equals(inMetadata)) {
			AnimationFactory.fadeOut(presentation.controls);
		}

		// Stops both hold timers and clears the hold state, so a key held at unload cannot keep
		// stepping the list.
		synchronized (this) {
			holdTimerThread.stop();
			if (startHoldTimer != null) {
				startHoldTimer.stop();
				startHoldTimer = null;
			}
			enableHoldAnimation = false;
			lastKeyPressed = -1;
		}
	}
}
