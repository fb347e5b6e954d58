package unnamed;

import java.awt.Rectangle;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

public class ReorderTransition implements Transition {
	float flipSpeed = 1.0f;
	private AnimationGroup transaction;
	private Rectangle targetRect = new Rectangle();
	private LinkedList hideItems = new LinkedList();
	// 0 is to the right, 1 is to the left, 2 is undefined
	private int direction;
	private boolean fadeoutItems;
	private static final int RIGHT = 0;
	private static final int LEFT = 1;
	private static final int NONE = 2;
	
	public ReorderTransition(float flipSpeed, boolean doFadeout) {
		this.flipSpeed = flipSpeed;
		this.fadeoutItems = doFadeout;
	}

	@Override
	public void applyTransition(Rectangle viewport, Widget fromWidget,
			Widget toWidget, ItemLayout layout) {
		
		// These are read before any reordering relayout, so the fling animations can start from
		// the old positions.
		int fromRelX = fromWidget.getRelativeX();
		int toRelX = toWidget.getRelativeX();
		List items = layout.getItems();
		
		if (transaction != null) {
			transaction.stop();
		}
		
		hideItems.clear();
		
		// Rendering stays locked while items are reordered and repositioned, until the unlock
		// after the span is measured.
		SpriteRenderer.getInstance().lock();
	
		// Now, make sure the animations for this transaction take the shortest route to the target
		// First, get the fromIndex and toIndex in the list
		int fromIndex = items.indexOf(fromWidget);
		int toIndex = items.indexOf(toWidget);
		// Going from the first item to the last one: move the last item to the front and go to the left
		if (fromIndex == 0 && toIndex == items.size() - 1) {
			direction = LEFT;
			Widget toShift = (Widget)items.get(items.size() - 1);
			items.remove(toShift);
			items.add(0, toShift);
			layout.layoutItems(viewport, fromWidget);
		// Going from the last item to the first one: move the first item to the end and go to the right
		} else if(toIndex == 0 && fromIndex == items.size() - 1) {
			direction = RIGHT;
			Widget toShift = (Widget)items.get(0);
			items.remove(toShift);
			items.add(toShift);
			layout.layoutItems(viewport, fromWidget);
		// Else compare the from and to indexes and choose a direction
		} else if(fromIndex > toIndex) {
			direction = LEFT;
		} else if(toIndex > fromIndex) {
			direction = RIGHT;
		} else {
			direction = NONE;
		}
		
		// This shift would bring toWidget's relative x to 0; the centring is added later.
		int xOffset = -toWidget.getRelativeX();
		int yOffset = 0;
		
		// First, figure out which items are on-screen and which are off-screen.  This
		// is a little more complicated than it seems because of the extreme cases.
		if (direction == RIGHT) {
			// From the start of the list, move items to the end until an item other than
			// the first is found that intersects the viewport
			List recyclePile = new LinkedList();
			int countMoved = 0;
			ListIterator righter = items.listIterator();
			while (righter.hasNext()) {
				Widget n = (Widget) righter.next();
				targetRect.setBounds(viewport.x + n.getRelativeX() + xOffset, viewport.y + n.getRelativeY() + yOffset, n.getWidth(), n.getHeight());
				if(viewport.intersects(targetRect)) {
					if(countMoved == 0) {
						righter.remove();
						recyclePile.add(n);
					} else {
						break;
					}
				} else {
					righter.remove();
					recyclePile.add(n);
				}
				countMoved++;
			}
			if(recyclePile.size() > 0) {
				items.addAll(recyclePile);
				layout.layoutItems(viewport, toWidget);
			}
			recyclePile.clear();
			// Now, move items from the end of the list to the front
			ListIterator lefter = items.listIterator(items.size());
			while(lefter.hasPrevious()) {
				Widget n = (Widget) lefter.previous();
				targetRect.setBounds(viewport.x + n.getRelativeX() + xOffset, viewport.y + n.getRelativeY() + yOffset, n.getWidth(), n.getHeight());
				if(viewport.contains(targetRect)) {	
					break;
				} else {
					lefter.remove();
					recyclePile.add(n);
				}
			}
			if(recyclePile.size() > 0) {
				Iterator iter = recyclePile.iterator();
				while(iter.hasNext()) {
					// Adding each item at index 0 in pile order keeps the pile's original order at
					// the front.
					items.add(0, iter.next());
				}
				layout.layoutItems(viewport, toWidget);
			}
			recyclePile = null;
		}
		
		Iterator iter = items.iterator();
		boolean doneFirst = true;
		int startx = 0;
		int endx = 0;
		int toInc = items.indexOf(toWidget), i = 0;
		while(iter.hasNext()) {
			Widget n = (Widget) iter.next();
			
			targetRect.setBounds(viewport.x + n.getRelativeX() + xOffset, viewport.y + n.getRelativeY() + yOffset, n.getWidth(), n.getHeight());
			// Fully shown items from the target onwards stay opaque and set the span. The item
			// just before the target fades out if it is currently on-screen, and all others vanish
			// at once.
			if(viewport.contains(targetRect) && i >= toInc) {
					n.setOpacity(1.0f);
					if(doneFirst) {
						doneFirst = false;
						startx = targetRect.x;
						endx = targetRect.x + targetRect.width;
					} else {
						if(targetRect.x < startx)
							startx = targetRect.x;
						int temp_endx = targetRect.x + targetRect.width;
						if(temp_endx > endx)
							endx = temp_endx;
					}
			} else if(viewport.contains(n.getAbsoluteBounds()) && i + 1 >= toInc){
				hideItems.add(n);
			} else {
				n.setOpacity(0.0f);
			}
			i++;
		}
		// Centres the span: viewport x 0 and width 800 with a span of 100 to 600 give 150 - 100,
		// adding 50.
		xOffset += viewport.x + ((viewport.width - (endx - startx)) / 2) - startx;
		SpriteRenderer.getInstance().unlock();
		
		// Fade-out animation for the items leaving the viewport
		Animation al = new Animation(flipSpeed);
		
		if(!fadeoutItems) {
			al.opacity.to(1.0f, 1.0f);
		}
		
		al.opacity.to(1.0f, 0.0f);

		transaction = new AnimationGroup();
		
		// Animate the fromWidget to it's position on the screen
		int endFrom = fromWidget.getRelativeX() + xOffset;
		int endTo = toWidget.getRelativeX() + xOffset;
		// fromWidget flies out past the left edge, jumps at the midpoint to past the right edge,
		// and lands at endFrom while the rest shift by xOffset.
		if(endFrom > fromRelX && direction == RIGHT && flipSpeed > 0.0f) {
			Iterator changeNodes = items.iterator();
			while (changeNodes.hasNext()) {
				Widget chngNode = (Widget) changeNodes.next();
				if(chngNode == fromWidget)
					continue;
				Animation changeAnim = new Animation(flipSpeed, chngNode);
				changeAnim.position.by(1.0f, xOffset, yOffset);
				transaction.add(changeAnim);
			}
			Animation flingAnimation = new Animation(flipSpeed, fromWidget);
			flingAnimation.position.x.to(0.0f, fromRelX);
			flingAnimation.position.x.to(0.5f, -fromWidget.getWidth());
			flingAnimation.position.x.to(0.5f, viewport.x + viewport.width + fromWidget.getWidth());
			flingAnimation.position.x.to(1.0f, endFrom);
			transaction.add(flingAnimation);
			
		} else if(endTo < toRelX && direction == LEFT && flipSpeed > 0.0f) {
			Iterator changeNodes = items.iterator();
			while (changeNodes.hasNext()) {
				Widget chngNode = (Widget) changeNodes.next();
				if(chngNode == toWidget)
					continue;
				Animation changeAnim = new Animation(flipSpeed, chngNode);
				changeAnim.position.by(1.0f, xOffset, yOffset);
				transaction.add(changeAnim);
			}
			Animation flingAnimation = new Animation(flipSpeed, toWidget);
			flingAnimation.position.x.to(0.0f, toRelX);
			flingAnimation.position.x.to(0.5f, viewport.x + viewport.width + toWidget.getWidth());
			flingAnimation.position.x.to(0.5f, -toWidget.getWidth());
			flingAnimation.position.x.to(1.0f, endTo);
			transaction.add(flingAnimation);
		} else {
			Animation changeAnim = new Animation(flipSpeed);
			changeAnim.position.by(1.0f, xOffset, yOffset);
			
			transaction.addForTargets(changeAnim, items);
		}
	
		transaction.addForTargets(al, hideItems);
		transaction.setSettings(AnimationSettings.getInstance().getSetting(MenuIds.playbackMenu));
		
		// At speed 0 the whole change is applied under the lock and painted once.
		if(flipSpeed == 0.0f) {
			SpriteRenderer.getInstance().lock();
			transaction.play(true);
			SpriteRenderer.getInstance().unlockAndPaint();
		} else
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

}
