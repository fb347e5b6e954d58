package unnamed;

import java.awt.Rectangle;
import java.util.LinkedList;
import java.util.List;

/**
 * Moves the highlight across a circular horizontal list. Neighbouring moves, including the wrap
 * between first and last, are animated; other moves reposition instantly.
 */
public class ListTransition implements Transition {
	/** Speed of the transition animation. */
	float transitionSpeed;
	/** Transition animation Container. */
	private AnimationGroup transaction;
	/** show Entering Animation. */
	private boolean showEntering;
	/** Transition direction. */
	private static final int RIGHT = 0;
	private static final int LEFT = 1;
	/** All the children of the highlight layer . */
	private List items;
	
	/** Distance between two items in pixel. */
	private int spacing = Integer.MIN_VALUE;
	
	/** The start X position in pixel of the navigator. */
	private int startPosition = Integer.MIN_VALUE;
	
	/** The fromIndex. */
	private int fromIndex;
	
	/** The toIndex. */
	private int toIndex;
	
	/** The lastIndex. */
	private int lastIndex;
	
	/** Animation direction.*/
	private int direction;
	
	/**
	 * The Constructor of ListTransition.
	 * @param transitionSpeed
	 * @param showEntering
	 */
	public ListTransition(float transitionSpeed, boolean showEntering){
		this.transitionSpeed = transitionSpeed;
		this.showEntering = showEntering;
	}
	
	/**
	 * Applies animation transition between two frames.
	 * @param listBounds transition area
	 * @param fromChild
	 * @param toChild
	 * @param layout
	 */
	public void applyTransition(Rectangle listBounds,Widget fromChild, Widget toChild, ItemLayout layout) {
		prepare(listBounds, fromChild, toChild, layout);
		// Any running transition is stopped before the next starts.
		endTransition();
		// With five items, 4 to 0, 0 to 4 and 2 to 3 animate; 1 to 3 does not.
		if (this.toIndex == this.lastIndex && this.fromIndex == 0 ||
				this.toIndex == 0 && this.fromIndex == this.lastIndex ||
				Math.abs(this.toIndex - this.fromIndex) == 1)
		{
			transaction = new AnimationGroup();
			buildAnimations(listBounds, fromChild, toChild);
			transaction.setCurve(AnimationSettings.getInstance().getCurve(MenuIds.playbackMenu));
			transaction.start(true);	
		} else {
			final int size = this.items.size();
			int x = this.startPosition;
			// Items are placed from startPosition beginning with the target, wrapping around: with
			// four items and toIndex 2 the order is 2, 3, 0, 1.
			for (int i = this.toIndex; i < size + this.toIndex; ++i)
			{
				Widget item = (Widget) this.items.get(i % size);
				item.setX(x);
				x += this.spacing + item.getWidth();
			}
		}
	}
	
	/**
	 * Builds animation for the current animation.
	 * 
	 * @param listBounds
	 *            The bounds of the list
	 * @param from
	 *            The go from child.
	 * @param to
	 *            The go to child.
	 */
	private void buildAnimations(final Rectangle listBounds, final Widget from, final Widget to) {

		final LinkedList fromList = new LinkedList();
		fromList.add(from);
		final LinkedList toList = new LinkedList();
		toList.add(to);
		
		if (this.direction == ListTransition.RIGHT){
			// Distance of the target from the start position; every item except from moves left by
			// it.
			final int delta = to.getRelativeX() - this.startPosition;
			final int fromPosition = listBounds.width;
			// The item before from, wrapping to the last item when from is first.
			int index = this.fromIndex - 1;
			if(index < 0)
			{
				index = this.items.size() - 1;
			}
			Widget sibling = (Widget) this.items.get(index);
			// From ends just after that sibling: sibling right edge, minus delta, plus spacing.
			final int toPosition = sibling.getRelativeX() + sibling.getWidth() - delta + spacing;
			
			final LinkedList otherList = new LinkedList(this.items);
			otherList.remove(from);
			final Animation animation1 = new Animation(this.transitionSpeed);
			animation1.position.x.addOffset(1.0F, -1 * delta);
			this.transaction.add(animation1, otherList);
			
			final Animation animation2 = new Animation(transitionSpeed);
			animation2.position.x.addOffset(0.5F, -1 * delta);
			// Key 0.5 puts from at the list's right edge and key 1.0 at toPosition.
			animation2.position.x.addKey(0.5F, fromPosition);
			animation2.position.x.addKey(1.0F, toPosition);
			final Animation animation3 = new Animation(transitionSpeed);
			// animation3 gets no keys here and is added only when showEntering is set.
			if(this.showEntering){
				this.transaction.add(animation3, toList);
			}
			
			this.transaction.add(animation2, fromList);
		} else if (this.direction == ListTransition.LEFT) {
			// LEFT: every item except to shifts right by to's width plus spacing.
			final int delta = to.getWidth() + spacing;
			final int fromPosition = this.startPosition;
			// To passes through -width at 0.5 and ends at the start position at 1.0.
			final int toPosition = -to.getWidth();
			final LinkedList otherList = new LinkedList(this.items);
			otherList.remove(to);
			final Animation animation1 = new Animation(this.transitionSpeed);
			animation1.position.x.addOffset(1.0F, delta);
			this.transaction.add(animation1, otherList);
			
			final Animation animation2 = new Animation(transitionSpeed);
			animation2.position.x.addKey(0.5F, listBounds.width);
			animation2.position.x.addKey(0.5F, toPosition);
			animation2.position.x.addKey(1.0F, fromPosition);
			final Animation animation3 = new Animation(transitionSpeed);
			if(this.showEntering){
				this.transaction.add(animation3, fromList);
			}
			
			this.transaction.add(animation2, toList);
		}
	}
	
	/**
	 * Prepares current animation.
	 * 
	 * @param listBounds
	 *            The bounds of the list
	 * @param fromChild
	 *            The go from child
	 * @param toChild
	 *            The go to child
	 * @param layout
	 * 			  The layout of the list.
	 */
	private void prepare(final Rectangle listBounds, final Widget fromChild, final Widget toChild, final ItemLayout layout) {
		// Items are taken from the first layout passed in; later layouts do not replace them.
		if (this.items == null) {
			this.items = layout.getItems();
		}
		
		if (this.spacing == Integer.MIN_VALUE) {
			readSpacing(layout);
		}
		
		if (this.startPosition == Integer.MIN_VALUE) {
			captureStartPosition(fromChild);
		}
		
		computeIndices(fromChild, toChild);
		computeDirection(this.fromIndex, this.toIndex, this.lastIndex);
	}
	
	
	/**
	 * Computes the fromIndex, the toIndex and the lastIndex.
	 * 
	 * @param fromChild
	 *            The go from child
	 * @param toChild
	 *            The go to child
	 */
	private void computeIndices(final Widget fromChild, final Widget toChild) {
		// A child not in the list gives index -1.
		this.fromIndex = this.items.indexOf(fromChild);
		this.toIndex = this.items.indexOf(toChild);
		this.lastIndex = this.items.size() - 1;
	}
	
	/**
	 * Captures the start x position in pixel of the navigator.
	 * 
	 * @param fromChild
	 *            The go from child
	 */
	private void captureStartPosition(final Widget fromChild) {
		this.startPosition = fromChild.getRelativeX();
	}
	
	/**
	 * Reads spacing between two items in pixel.
	 * 
	 * @param layout
	 *            The layout of the list
	 */
	private void readSpacing(final ItemLayout layout) {
		// Layouts other than HorizontalLayout get 100 px; a negative value is made positive, as
		// layoutItems also uses its size.
		if (layout instanceof HorizontalLayout) this.spacing = ((HorizontalLayout) layout).getSpacing();
		else this.spacing = 100;

		if(this.spacing < 0){
			this.spacing = - this.spacing;
		}
	}
	
	/**
	 * Computes the animation direction.
	 * 
	 * @param fromIndex
	 *            The fromIndex
	 * @param toIndex
	 *            The toIndex
	 * @param lastIndex
	 *            The lastIndex
	 */
	private void computeDirection(final int fromIndex, final int toIndex, final int lastIndex) {
		
		if(toIndex == 0 ) {
			// Last to first wraps forward, so RIGHT; any other move to index 0 is LEFT.
			if (fromIndex == lastIndex){
				this.direction = ListTransition.RIGHT;
			} else {
				this.direction = ListTransition.LEFT;
			}
		} else if (toIndex == lastIndex && fromIndex == 0) {
			// Reached only with fromIndex 0, so first to last is LEFT.
			if (fromIndex == 0){
				this.direction = ListTransition.LEFT;
			} else {
				this.direction = ListTransition.RIGHT;
			}
		} else {
			// Otherwise a move to a lower index is LEFT and to a higher one RIGHT.
			if(fromIndex > toIndex) {
				this.direction = ListTransition.LEFT;
			} else {
				this.direction = ListTransition.RIGHT;
			}
		}
	}
	
	public void endTransition() {
		// Does nothing when no transition has been started.
		if (this.transaction != null) {
			this.transaction.stop();
		}
	}
	
	public float getTransitionSpeed() {
		return this.transitionSpeed;
	}
	
	public void setTransitionSpeed(float transitionSpeed) {
		this.transitionSpeed = transitionSpeed;
	}
}
