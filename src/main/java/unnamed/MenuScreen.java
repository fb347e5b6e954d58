/*
 * Drives the entrance animations of a tiered menu and of the screens stacked behind it. On init it
 * records the presentations one and two tiers back. animateIntro then moves the oldest tier,
 * shifts or places the previous tier, and fades in or places the current one. openFromParent and
 * openDraw enter it with different flags. When focus comes back from a child, openFromChild shifts
 * this tier back by the third-tier offset, shows its down arrow and fades the previous tier in. A
 * level-6 PresentationEvent and showingFourthTier decide whether tiers are set in place instead of
 * animated.
 */
package unnamed;

public abstract class MenuScreen extends BaseMenuController {

	protected BaseScreen oneTierBackPresentation;
	protected BaseScreen twoTiersBackPresentation;



	/**
	 * Shift applied to the previous tier when its controller is not a MenuScreen; the next field
	 * replaces it when it is, and openFromChild uses the negated second value to shift this tier
	 * back.
	 */
	protected int animationShift = 100;
	protected int animationShiftWhenParentIsThirdTier = 128;
	public Widget downArrow;

	/**
	 * The down arrow is looked up before super.onInit, and initTiers runs before anything can call
	 * animateIntro, because the animate methods read both tier fields.
	 */
	protected void onInit(Object sender, Object data) {
		downArrow = presentation.findControl(

		"down_Arrow");

		super.onInit(sender, data);
		AnimationUtil.prepare(presentation
				.getRootContainer());

		initTiers(data);
		
		showHideArrowsBasedonVisibleButtons();
		
		setVAMWithCommArray(getMainContainer());
	}

	protected void initTiers(Object data) {
		oneTierBackPresentation = presentation.getPreviousPresentation();

		// Null when there is no previous presentation, so animateIntro then skips both back tiers.
		twoTiersBackPresentation = oneTierBackPresentation != null ? oneTierBackPresentation.getPreviousPresentation() : null;
	}

	protected void openFromParent(Object sender, Object data) {
		animateIntro(true, data);
	}

	/**
	 * Tiers are handled from the oldest to the current one.
	 */
	protected void animateIntro(boolean openFromParent, Object data) {
		if (twoTiersBackPresentation != null)
			animateTwoTiersBackPresentation(data);
		if (oneTierBackPresentation != null)
			animatePreviousTier(data);
		animateCurrentTier(openFromParent, data);
	}

	protected void animatePreviousTier(Object data) {
		// Starts at 100 and becomes 128 when the previous controller is a MenuScreen, whose down
		// arrow is hidden first.
		int animationShiftForTier2 = animationShift;
		BaseMenuController menuscreen = (BaseMenuController) oneTierBackPresentation
				.getController();
		if (menuscreen instanceof MenuScreen) {
			((MenuScreen) menuscreen).hideDownArrow();
			animationShiftForTier2 = animationShiftWhenParentIsThirdTier;
		}
		// For a level-6 PresentationEvent the previous tier is set in place without animation: it
		// is shifted when it is a MenuScreen, then placed by placeTier unless a BaseMenu fourth
		// tier is opening over a controller that is not a BaseMenu.
		if (data instanceof PresentationEvent
				&& ((PresentationEvent) data).level == 6) {

			if (menuscreen instanceof MenuScreen)
				AnimationUtil.placeTierShifted(
						oneTierBackPresentation
								.controls, animationShiftForTier2);
			if (!showingFourthTier(data) || this instanceof BaseMenu) {

				AnimationUtil.placeTier(oneTierBackPresentation
						.controls);
			}

		} else {
			AnimationUtil.animateShift(oneTierBackPresentation
					.controls, animationShiftForTier2);
		}
	}

	public void hideDownArrow() {
		hideArrow(downArrow);
	}

	protected void animateTwoTiersBackPresentation(Object data) {
		BaseMenuController menuscreen2 = (BaseMenuController) twoTiersBackPresentation
				.getController();

		// A SelectorMenu two tiers back only fades its main container controls to MenuUtility's
		// fade level; other controllers fade out, with the previous tier's arrow where it has one.
		if (menuscreen2 instanceof SelectorMenu) {
			AnimationUtil.animateFadeToLevel(menuscreen2
					.getMainContainerControls(), false,
					MenuUtility.getFadeLevel());
		} else {
			BaseMenuController previousMenuScreen = (BaseMenuController) oneTierBackPresentation
					.getController();
			if (previousMenuScreen instanceof MenuScreen) {
				Widget previousDownArrow = ((MenuScreen) previousMenuScreen).downArrow;
				// On a level-6 event the back tier animates alone and the previous tier's arrow is
				// made fully transparent; otherwise the arrow animates together with the tier.
				if (data instanceof PresentationEvent
						&& ((PresentationEvent) data).level == 6) {
					AnimationUtil
							.animateBackTier(
									twoTiersBackPresentation
											.controls, false);
					if (previousDownArrow != null)
						previousDownArrow.setOpacity(0f);
				} else
					AnimationUtil
							.animateBackTierWithArrow(
									twoTiersBackPresentation
											.controls,
									previousDownArrow, false);
			} else {
				// Previous tier is not a MenuScreen, so it has no down arrow
				AnimationUtil.animateFade(
						twoTiersBackPresentation.controls,
						false);
			}
		}
	}

	protected void animateCurrentTier(boolean openFromParentOrChild,
			Object data) {

		// True when called from openFromParent, which fades the tier in; openDraw passes false,
		// which places it without fading.
		if (openFromParentOrChild) {
			AnimationUtil.animateFade(
					presentation.controls, true);
		}

		else {
			// the current presentation keeps its position when a 4th tier is
			// opened on top of it
			if (!showingFourthTier(data) || this instanceof BaseMenu) {
				AnimationUtil.placeTier(presentation.controls);

			}
		}
	}

	protected void initMenuParameters() {
		if (rightArrow != null)
			rightArrow.setShown(false);
		if (leftArrow != null)
			leftArrow.setShown(false);
	}

	protected void openDraw(Object sender, Object data) {
		super.openDraw(sender, data);
		animateIntro(false, data);
	}

	protected void openFromChild(Object sender, Object data) {

		showHideArrowsBasedonVisibleButtons();
		AnimationUtil.animateShift(
				presentation.controls,
				-animationShiftWhenParentIsThirdTier);
		showArrow(downArrow);

		if (oneTierBackPresentation != null)
			AnimationUtil.animateFade(
					oneTierBackPresentation.controls, true);
	}

	protected void onFocus(Object sender, Object data) {
		// Data equal to "no" skips the shift-back animation, but the selected child of the main
		// container is activated and refreshed in both cases.
		if (!"no".equals(data))
			openFromChild(sender, data);

		MenuUtility.activateButtonAndRefresh(
				(SkinnedWidget) getMainContainer()
						.getChild(
								getMainContainer()
										.getSelectedIndex()), sender, data,
				presentation);
	}

	/**
	 * True only when data is a PresentationEvent whose named presentation exists and has a
	 * BaseMenu controller; any other data, or an unknown name, gives false.
	 */
	private boolean showingFourthTier(Object data) {
		if (data instanceof PresentationEvent) {
			PresentationEvent event = (PresentationEvent) data;
			MenuPresentation nextPres = AnimationSettings.getInstance().findPresentation(
					event.name);
			if (nextPres == null)
				return false;

			if (!(nextPres.getController() instanceof BaseMenu)) {
				return false;
			}
		} else
			return false;
		return true;
	}
}
