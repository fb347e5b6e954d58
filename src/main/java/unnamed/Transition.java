package unnamed;

import java.awt.Rectangle;

/**
 * Scroll animation of a ButtonList: moves the items of the list from the
 * focused item to the newly focused one.
 */
public interface Transition {
	/**
	 * Starts the transition.
	 *
	 * @param viewport absolute bounds of the list
	 * @param from item that loses the focus
	 * @param to item that gets the focus
	 * @param layout layout of the list
	 */
	void applyTransition(Rectangle viewport, Widget from, Widget to, ItemLayout layout);

	/** Stops the running transition. */
	void endTransition();

	void setTransitionSpeed(float speed);

	float getTransitionSpeed();
}
