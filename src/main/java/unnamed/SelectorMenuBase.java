/*
 * Finds the "selector" control at init and shows or hides it, starting or stopping its animation
 * when it is an AnimatedSprite. With no selector, showSelector and hideSelector do nothing.
 */
package unnamed;

public abstract class SelectorMenuBase extends BaseMenuController {

	protected Widget selector;
	protected int selectorShift = -5000;

	private boolean animatedSelector;

	protected void onInit(final Object source,final Object data) {
		super.onInit(source, data);

		selector = presentation.getControl("selector");
		// instanceof is false for null, so a missing selector also leaves animatedSelector false.
		animatedSelector = (selector instanceof AnimatedSprite);
		if (selector != null && animatedSelector)
			((AnimatedSprite)selector).setAnimationRate(2);
	}

	public void showSelector() {
		if (selector != null) {
			if (animatedSelector)
				((AnimatedSprite)selector).setAnimating(true);
			selector.setVisible(true);
		}
	}

	public void hideSelector() {
		if (selector != null) {
			if (animatedSelector)
				((AnimatedSprite)selector).setAnimating(false);
			selector.setVisible(false);
		}
	}
}
