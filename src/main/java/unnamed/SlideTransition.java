/*
 * Slides a horizontal row of items so the target lands at an anchor x, derived from a selector
 * widget when one is found. prepare caches the item list, the selector and the spacing, and
 * refreshes the anchor, the indices and the direction on each call. applyTransition then either
 * places all items at once or builds one AnimationGroup in buildTransactions. In an animated move,
 * the other items shift by a computed offset, while the item leaving (moving right) or arriving
 * (moving left) crosses the region to its new place.
 */
package unnamed;

import java.awt.Rectangle;
import java.util.LinkedList;
import java.util.List;

public class SlideTransition implements Transition {
    protected float transitionSpeed;    

    protected AnimationGroup transaction;
    protected static final int RIGHT = 0;
    protected static final int LEFT = 1;
    protected List items;
    protected Widget selector;
    /**
     * Integer.MIN_VALUE marks a value not yet computed; spacing is filled in once by initSpacing.
     */
    protected int spacing = Integer.MIN_VALUE, anchorPosition = Integer.MIN_VALUE;
    protected int currentIndex;
    protected int targetIndex;
    protected int lastIndex;
    protected int direction;
    /**
     * Extra offset added to the selector-based anchor in updateAnchor.
     */
    protected int shift = 0;
    
    public SlideTransition(float transitionSpeed) {
        this.transitionSpeed = transitionSpeed;        
    }
    
    
    public void applyTransition(Rectangle region, Widget currentItem, Widget targetItem, ItemLayout itemLayout) {
        prepare(region, currentItem, targetItem, itemLayout);
        
        // Completing the previous group first makes the items start from their finished positions.
        endTransition();
        
        // non-adjacent items (other than wrapping between the first and the last one)
        // are repositioned at once, without animation
        if (targetIndex != lastIndex || currentIndex != 0) {
            if (targetIndex != 0 || currentIndex != lastIndex) {
                if (Math.abs(targetIndex - currentIndex) != 1) {
                    // Lays the row out circularly from the target at anchorPosition; e.g. with
                    // five items and target 3 the order is 3, 4, 0, 1, 2, with one spacing between
                    // neighbours.
                    int size = items.size();
                    int x = anchorPosition;
                    for (int i = targetIndex; i < size + targetIndex; i++) {
                        int index = i % size;
                        Widget item = (Widget)items.get(index);
                        item.setX(x);
                        x += spacing + item.getWidth();
                    }
                    return;
                }
            }
        }
        
        transaction = new AnimationGroup();
        
        buildTransactions(region, currentItem, targetItem);
        
        transaction.start(true);
    }

    private void buildTransactions(Rectangle region, Widget currentItem, Widget targetItem) {
        LinkedList selectorItem = new LinkedList();
        selectorItem.add(currentItem);
        LinkedList selectorTarget = new LinkedList();
        selectorTarget.add(targetItem);
        if (direction == RIGHT) {
            // RIGHT: every item except the current one moves left by selectorShift, the target's
            // distance from the anchor. The current item's keys go to that offset and to
            // region.width at the midpoint, and end at rightBound: the right edge of the item
            // before it (wrapping to the last), after the same shift, plus spacing. E.g. edge x
            // 400, width 80, shift 100 and spacing 20 give 400.
            int selectorShift = targetItem.getRelativeX() - anchorPosition;
            int rightShift = region.width;
            Widget leftEdge = (Widget)items.get(currentIndex - 1 < 0 ? items.size() - 1 : currentIndex - 1);
            int rightBound = leftEdge.getRelativeX() + leftEdge.getWidth() - selectorShift + spacing;
            
            LinkedList tmp = new LinkedList(items);
            tmp.remove(currentItem);
            Animation leftShift = new Animation(transitionSpeed);
            leftShift.position.x.addOffsetKey(1f, -1 * selectorShift);
            transaction.addForItems(leftShift, tmp);
            
            Animation rightMoving = new Animation(transitionSpeed);
            rightMoving.position.x.addOffsetKey(0.5f, -1 * selectorShift);
            rightMoving.position.x.addKey(0.5f, rightShift);
            rightMoving.position.x.addKey(1f, rightBound);
            transaction.addForItems(rightMoving, selectorItem);
        } else if (direction == LEFT) {
            // LEFT: selectorShift moves the current item to just right of the target's slot at the
            // anchor; e.g. anchor 200, target width 80, spacing 20 and current x 200 give 100. All
            // items except the target move right by it, while the target's keys go to region.width
            // and -width at the midpoint and end at the anchor.
            int selectorShift = anchorPosition + targetItem.getWidth() + spacing - currentItem.getRelativeX();
            int leftBound = anchorPosition;
            int leftShift = -targetItem.getWidth();
            
            LinkedList tmp = new LinkedList(items);
            tmp.remove(targetItem);
            
            Animation rightShift = new Animation(transitionSpeed);
            rightShift.position.x.addOffsetKey(1f, selectorShift);
            transaction.addForItems(rightShift, tmp);
            
            Animation leftMoving = new Animation(transitionSpeed);
            leftMoving.position.x.addKey(0.5f, region.width);
            leftMoving.position.x.addKey(0.5f, leftShift);
            leftMoving.position.x.addKey(1f, leftBound);
            transaction.addForItems(leftMoving, selectorTarget);
        }
        // The selector stays at opacity 0 until 0.99 of the animation and only then becomes fully
        // opaque, so it reappears when the slide ends; for a target whose id ends in "close" it is
        // just set to opacity 0.
        if (selector != null && !targetItem.getId().toLowerCase().endsWith("close")) {
            Animation selectorMoving = new Animation(transitionSpeed, selector);
            selector.setOpacity(0f);
            selectorMoving.opacity.addKey(0.99f, 0f);
            selectorMoving.opacity.addKey(1f, 1f);
            transaction.add(selectorMoving);
            selector.setVisible(true);
        } else if (selector != null) {
            selector.setOpacity(0f);
        }
    }

    /**
     * Items and selector are collected on the first call only, so items added to the layout later
     * are not seen. Only SkinnedWidget items join the list, and the selector is the first item
     * whose id ends with "selector", ignoring case.
     */
    protected void prepare(Rectangle region, Widget currentItem, Widget targetItem, ItemLayout itemLayout) {
        if (items == null) {
            items = new LinkedList();
            
            for (int i = 0; i < itemLayout.getItems().size(); i++) {
                Widget item = (Widget)itemLayout.getItems().get(i);
                if (item instanceof SkinnedWidget) {
                    items.add(item);
                }
                if (selector == null && item.getId().toLowerCase().endsWith("selector")) {
                    selector = item;
                }
            }
        }
        
        if (spacing == Integer.MIN_VALUE) {
            initSpacing(itemLayout);
        }
        
        updateAnchor(currentItem, targetItem);
        
        updateIndices(currentItem, targetItem);
        
        computeDirection(currentIndex, targetIndex, lastIndex);
    }

    private void updateIndices(Widget currentItem, Widget targetItem) {
        currentIndex = items.indexOf(currentItem);
        targetIndex = items.indexOf(targetItem);
        lastIndex = items.size() - 1;
    }

    private void updateAnchor(Widget currentItem, Widget targetItem) {
        if (targetItem.getId().toLowerCase().endsWith("close") && selector != null) {
            anchorPosition = currentItem.getRelativeX();
        } else if (selector != null) {
            // Centers the target under the selector; e.g. a selector at 200 with width 120 and a
            // target of width 80 give 220, plus shift.
            anchorPosition = selector.getRelativeX() + (selector.getWidth() - targetItem.getWidth()) / 2 + shift;
        } else {
            anchorPosition = currentItem.getRelativeX();
        }
    }

    private void initSpacing(ItemLayout itemLayout) {
        if (itemLayout instanceof AutoSpacedLayout) {
            AutoSpacedLayout autoSpacedLayout = (AutoSpacedLayout)itemLayout;
            spacing = autoSpacedLayout.getSpacing();
        } else {
            // Layouts without their own spacing get a fixed 100; a negative spacing is replaced by
            // its absolute value.
            spacing = 100;
        }
        if (spacing < 0) {
            spacing = -spacing;
        }
    }

    /**
     * Reaching index 0 from the last index counts as RIGHT, and reaching the last index from index
     * 0 counts as LEFT. Otherwise a lower target index means LEFT, and anything else, including
     * the same index, means RIGHT.
     */
    private void computeDirection(int currentIndex, int targetIndex, int lastIndex) {
        if (targetIndex == 0) {
            if (currentIndex == lastIndex) {
                direction = RIGHT;
            } else {
                direction = LEFT;
            }
        } else if (targetIndex == lastIndex && currentIndex == 0) {
            if (currentIndex == 0) {
                direction = LEFT;
            } else {
                direction = RIGHT;
            }
        } else {
            if (currentIndex > targetIndex) {
                direction = LEFT;
            } else {
                direction = RIGHT;
            }
        }
    }
    
    
    
    /**
     * Completes transition transaction instantly.
     */
    public void endTransition() {
        if (transaction != null) {
            transaction.complete();
        }
    }

    public void setTransitionSpeed(float transitionSpeed) {
        this.transitionSpeed = transitionSpeed;
    }

    public float getTransitionSpeed() {
        return transitionSpeed;
    }
}
