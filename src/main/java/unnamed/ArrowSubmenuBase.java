/*
 * Drives a submenu whose arrows are refreshed from the visible buttons before each open path. When
 * opened with a PresentationEvent of level 6 whose payload is not the Integer 2, openDraw leaves
 * every control 100 lower and fully transparent without animating. On any other open, it fades the
 * parent menu's main container and animates the controls in. openFromChild moves the controls back
 * up by the same amount. onFocus reopens the menu this way, activates the selected button and logs
 * the menu path built from bdTrackName.
 */
package unnamed;

public abstract class ArrowSubmenuBase extends BaseMenuController {

	public static final int SecondTierAnimationShift = 100;

	protected void openFromParent(final Object source, final Object data) {
		showHideArrowsBasedonVisibleButtons();
		super.openFromParent(source, data);
	}

	protected void openDraw(final Object source, final Object data) {
		showHideArrowsBasedonVisibleButtons();
		super.openDraw(source, data);
		// Only this branch can leave the controls parked and invisible; a non-event payload, or
		// any other level, goes straight to the animate-in call.
		if (data instanceof PresentationEvent && ((PresentationEvent)data).level == 6){
			if (!(((PresentationEvent)data).payload instanceof Integer) || ((Integer)((PresentationEvent)data).payload).intValue() != 2) {
				for (int i = 0; i < presentation.controls.size(); i++) {
					final Widget widget = (Widget)presentation.controls.get(i);
					widget.setY(widget.getY() + SecondTierAnimationShift);
					widget.setOpacity(0);
				}
				return;
			}
			AnimationFactory.fadeTo(((BaseMenuController)presentation.getParent().getController()).getMainContainerControls(), true, MenuUtility.getFadeLevel());
			AnimationFactory.animateIn(presentation.controls, true);
		} else {
			AnimationFactory.animateIn(presentation.controls, true);
		}
	}

	protected void openFromChild(final Object source, final Object data) {
		showHideArrowsBasedonVisibleButtons();
		// Moves the controls by the negative of SecondTierAnimationShift, which is the same amount
		// openDraw adds when it parks them. The parent's container is faded only when a parent
		// dispatcher exists.
		AnimationFactory.offsetY(presentation.controls, -SecondTierAnimationShift);
		final EventDispatcher dispatcher = presentation.getParent();
		if (dispatcher != null){
			AnimationFactory.fadeTo(((BaseMenuController)dispatcher.getController()).getMainContainerControls(), true, MenuUtility.getFadeLevel());
		}
	}

	protected void onFocus(final Object source, final Object data) {
		// The exact string "no" skips the reopen, but the selected button is still activated and
		// the path is still logged.
		if (!"no".equals(data))
			openFromChild(source, data);
		MenuUtility.activateButtonAndRefresh((SkinnedWidget)getMainContainer().getChild(getMainContainer().getSelectedIndex()), source, data, presentation);
		VenueClientWrapper.getInstance().logAppMessage(MenuUtility.buildMenuPath(bdTrackName));

	}

}
