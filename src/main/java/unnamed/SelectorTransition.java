/*
 * Cross-fades from the outgoing widget to the incoming one while moving a separate selector widget
 * horizontally to targetX, all in one AnimationGroup. setSelector must be called before
 * applyTransition, which reads the selector's position. Each call stops the previous group and
 * builds a new one.
 */
package unnamed;

import java.awt.Rectangle;

public class SelectorTransition implements Transition {
	float flipSpeed = 1.0f;
	private AnimationGroup transaction;
	private Widget selector;
	private int dragOffset;
	private int targetX;
	private boolean reverse;
	private Animation hControlAnimation;
	private Animation outgoingAnimation;
	private Animation incomingAnimation;
	private boolean snapSelector;
	
	public SelectorTransition(float speed) {
		flipSpeed = speed;
	}
	
	public void setSelector(Widget s) {
		this.selector = s;
	}
	
	public void setReverse(boolean rev) {
		this.reverse = rev;
	}
	
	public void setTargetX(int tx) {
		this.targetX = tx;
	}
	
	@Override
	public void applyTransition(Rectangle viewport, Widget fromWidget,
			Widget toWidget, ItemLayout layout) {
		
		if (transaction != null) {
			transaction.stop();
		}
		
		// Taken before layout runs. For example, targetX 300 and selector at 120 give a move of
		// 180.
		this.dragOffset = targetX - selector.getX();
		
		layout.layoutItems(viewport, toWidget);
	
		toWidget.setNeedsRedraw(true);
		
		// At zero speed the opacities are swapped at once and no group is built.
		if (flipSpeed == 0) {
			fromWidget.setOpacity(0);
			toWidget.setOpacity(1);
			return;
		}
		
		// The configured speed is replaced here, so values passed to setTransitionSpeed only
		// matter for the zero check.
		if(reverse)
			flipSpeed = 0.1f;
		else
			flipSpeed = 0.2f;
		
		// Group holding the transition's animations
		transaction = new AnimationGroup();
		
		// Animation on the outgoing item's opacity
		outgoingAnimation = new Animation(flipSpeed, fromWidget);
		// Each pair is a point in the run and the value reached there, as in x.to(1.0f, startx)
		// elsewhere.
		outgoingAnimation.opacity.to(0.5f, 0.5f);
		outgoingAnimation.opacity.to(0.8f, 0.0f);
		transaction.add(outgoingAnimation);
		
		// Animation on the incoming item's opacity
		incomingAnimation = new Animation(flipSpeed, toWidget);
		incomingAnimation.opacity.to(0.3f, 0.0f);
		incomingAnimation.opacity.to(1.0f, 1.0f);
		transaction.add(incomingAnimation);
		
		// Only in reverse is a selector animation left from an earlier call stopped before it is
		// replaced.
		if(reverse && hControlAnimation != null)
			hControlAnimation.stop();
		
		// Either snap the selector to the target or animate it there
		if(snapSelector)
			selector.setX(targetX);
		else {
			hControlAnimation = new Animation(flipSpeed, selector);
			hControlAnimation.position.x.by(1.0f, dragOffset);
			transaction.add(hControlAnimation);
		}
		
		transaction.setSettings(AnimationSettings.getInstance().getSetting(MenuIds.playbackMenu));
		
		if(reverse)
			transaction.play(false);
		else
			transaction.play(true);
	}

	@Override
	public void endTransition() {
		if (transaction != null) {
			transaction.stop();
		}
	}

	public void setTransitionSpeed(float flipSpeed) {
		this.flipSpeed = flipSpeed;
	}

	public float getTransitionSpeed() {
		return flipSpeed;
	}

	/**
	 * @return the transaction
	 */
	public AnimationGroup getTransaction() {
		return transaction;
	}

	/**
	 * @param snapSelector the snapSelector to set
	 */
	public void setSnapSelector(boolean snapSelector) {
		this.snapSelector = snapSelector;
	}

}
