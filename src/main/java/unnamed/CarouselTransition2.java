/*
 * Animates a vertical list of items so that a newly chosen target item ends up wholly inside the
 * region. applyTransition first finds which items lie wholly inside the region. If the target is
 * already shown, it only fills the space above the target through show4Items and toggles the arrow
 * widgets. Otherwise it picks boundary items to fade out and builds one AnimationGroup that slides
 * the remaining items and the target into a fresh stack. The group, the list of items to hide and
 * the target are kept in fields between calls, so each new animated call first completes the
 * previous group.
 */
package unnamed;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * <code>CarouselTransition2</code> controls vertical alignment of items when a transition between them occurs.
 * If the target item is not visible, boundary items (top or bottom, depending on the direction) are hidden
 * until there is room for it, and the remaining visible items slide into their new vertical positions.
 *
 */
public class CarouselTransition2 extends EventDispatcher implements Transition, SettingsMarker {
    /**
     * Duration handed to every Animation this class creates; at 0 the group is started inside a
     * renderer lock and painted in one step.
     */
    float flipSpeed;    

    /**
     * Group built by the latest animated call, kept so the next call or endTransition can complete
     * it before anything else moves.
     */
    private AnimationGroup transaction;
    /**
     * Items chosen to fade out in the current call; cleared at the start of each applyTransition,
     * and it may also receive the arrow widgets.
     */
    private LinkedList hideItems = new LinkedList();
    private boolean fadeoutItems;
    private Widget targetItem;

    private Widget prevArrow;
    private Widget nextArrow;

    private Widget thumbnailControl;

    /**
     * Items found wholly inside the region during the latest applyTransition, in list order, plus
     * any predecessors added above them; null until the first call.
     */
    LinkedList visibleButtons;

    /**
     * When true, a jump of more than one position first fills the room above the topmost visible
     * item with its predecessors.
     */
    boolean gettingButtonsBeforeFirstVisible = false;

    private boolean outItemsOpacityUpdate = true;
    
    public CarouselTransition2(float flipSpeed, boolean fadeoutItems) {
        this.flipSpeed = flipSpeed;
        this.fadeoutItems = fadeoutItems;
        this.controller = this;
    }

    

    public LinkedList getVisibleButtons() {
        return visibleButtons;
    }

    public void enableGettingButtonsBeforeFirstVisible(boolean getButtonsBeforeFirstVisible) {
        gettingButtonsBeforeFirstVisible = getButtonsBeforeFirstVisible;
    }

    /**
     * Precondition: itemLayout must be an ItemLayout2, because its spacing is read through a cast,
     * and the target should be in its item list, because its index drives the thumbnail and the
     * direction choice.
     */
    public void applyTransition(Rectangle region, Widget currentItem, Widget targetItem, ItemLayout itemLayout) {
        // extract required parameters
        List workItems = itemLayout.getItems();
        int spacing = ((ItemLayout2)itemLayout).getSpacing();
        int targetIndex = workItems.indexOf(targetItem);
        int currentIndex = workItems.indexOf(currentItem);
        int movingDirection;
        int hidingDirection;
        // The thumbnail follows the target's list index, so thumbnail sprites or panel children
        // must be in the same order as the items.
        if (thumbnailControl != null) updateThumbnail(targetIndex);

        int height = targetItem.getHeight();

        hideItems.clear();


        int freeSpace;
        int hiddenItems;
        int anchorIndex;

            // Every item wholly inside the region is recorded in visibleButtons. anchorIndex
            // becomes the lowest such index, or the list size if there is none; freeSpace loses
            // their heights and hiddenItems counts them.
            freeSpace = region.height;
            hiddenItems = 0;
            anchorIndex = workItems.size();
            visibleButtons = new LinkedList();
            for (int i = 0; i < workItems.size(); i++) {
                Widget item = (Widget)workItems.get(i);
                if (region.contains(item.getAbsoluteBounds())) {
                    visibleButtons.add(item);
                    if (i < anchorIndex) {
                        anchorIndex = i;
                    }
                    freeSpace -= item.getHeight();
                    hiddenItems++;
                }
            }
            // For multi-step jumps, predecessors of the first visible item are stacked upward,
            // each one spacing above the item after it, while its top stays at or below region.y;
            // a predecessor that does not fit is skipped, but the walk continues.
            if (gettingButtonsBeforeFirstVisible && Math.abs(targetIndex - currentIndex) > 1) {
                // add new buttons to fill free space
                if (anchorIndex >= 1) {
                    for (int i = anchorIndex - 1; i >= 0; i--) {
                        Widget anchor = (Widget)workItems.get(i + 1);
                        Widget item = (Widget)workItems.get(i);
                        if (anchor.getY() - spacing - item.getHeight() >= region.y) {
                            visibleButtons.addFirst(item);
                            anchorIndex--;
                            freeSpace -= item.getHeight();
                            hiddenItems++;
                            item.setOpacity(1f);
                            item.setY(anchor.getRelativeY() - spacing - item.getHeight());
                        }
                    }
                    // shift visible buttons vertically
                    itemLayout.layoutFrom(region, (Widget)visibleButtons.get(0));
                }
            }
            // Subtract one spacing per counted item; e.g. a region height of 400 with three
            // visible items of 100 and spacing 10 leaves 400 - 300 - 30 = 70.
            freeSpace -= hiddenItems * spacing;
            // The target counts as shown only if it is wholly inside the region and its effective
            // opacity is non-zero; otherwise the animated path runs.
            if (!region.contains(targetItem.getAbsoluteBounds()) || targetItem.getEffectiveOpacity() == 0) {
                // measure the free space again, the layout may have changed above
                freeSpace = region.height;
                int visibleCount = 0;
                for (int i = 0; i < workItems.size(); i++) {
                    Widget item = (Widget)workItems.get(i);
                    if (region.contains(item.getAbsoluteBounds())) {
                        freeSpace -= item.getHeight();
                        visibleCount++;
                    }
                }
                freeSpace -= visibleCount * spacing;

                // The target needs its own height plus one spacing; e.g. a 100-pixel target with
                // spacing 10 needs 110, so 70 free pixels force at least one item out.
                int neededSpace = height + spacing;

                if (currentIndex < targetIndex) {
                    // moving up

                    movingDirection = 1;
                    // A movingDirection of 1 later places the target at the bottom edge and
                    // appends it; a hidingDirection of 0 sends hidden items above the top. The
                    // scan below skips the target and stops as soon as the reclaimed space
                    // suffices.
                    hidingDirection = 0;

                    if (freeSpace < neededSpace) {
                        // hide items from the top until enough free space is obtained for target item

                        for (int i = 0; i < workItems.size(); i++) {
                            Widget item = (Widget)workItems.get(i);
                            if (targetItem != item && region.contains(item.getAbsoluteBounds())) {
                                freeSpace += item.getHeight() + spacing;
                                hideItems.add(item);
                                if (freeSpace >= neededSpace) {
                                    break;
                                }
                            }
                        }
                    }
                } else {
                    // moving down

                    movingDirection = 0;
                    // Here the target enters from above and hidden items leave below, so the scan
                    // runs from the last index toward the first.
                    hidingDirection = 1;

                    if (freeSpace < neededSpace) {
                        // the same but from the bottom
                        for (int i = workItems.size() - 1; i >= 0; i--) {
                            Widget item = (Widget)workItems.get(i);
                            if (targetItem != item && region.contains(item.getAbsoluteBounds())) {
                                hideItems.add(item);
                                freeSpace += spacing + item.getHeight();
                                if (freeSpace >= neededSpace) {
                                    break;
                                }
                            }
                        }
                    }
                }
            } else {
                // Target already shown: no animation is built. Predecessors are only added above
                // it, and each arrow is visible exactly when the first or the last item is not
                // wholly inside the region.
                show4Items(region, workItems, spacing, targetIndex, hiddenItems, (ItemLayout2)itemLayout, freeSpace, visibleButtons);
                if (prevArrow != null) {
                    if (!region.contains(((Widget)workItems.get(0)).getAbsoluteBounds())) {
                        prevArrow.setVisible(true);
                    } else {
                        prevArrow.setVisible(false);
                    }
                }
                if (nextArrow != null) {
                    if (!region.contains(((Widget)workItems.get(workItems.size() - 1)).getAbsoluteBounds())) {
                        nextArrow.setVisible(true);
                    } else {
                        nextArrow.setVisible(false);
                    }
                }

                return;
            }

        // Finishing the previous group first makes its end positions the starting state for the
        // new one.
        if (transaction != null) {
            transaction.complete();
        }
        
        // The renderer stays locked while the group is assembled and is unlocked before the
        // settings are applied and the group starts.
        SpriteRenderer.getInstance().lock();
        
        ArrayList showItems = new ArrayList();
        
        this.targetItem = targetItem;
        transaction = new AnimationGroup();
        // Items wholly inside the region and not chosen to hide stay in list order in showItems.
        // Each hidden item gets a position key to just above the top (minus its height) or just
        // past the bottom (region height plus its height).
        for (int i = 0; i < workItems.size(); i++) {
            Widget item = (Widget)workItems.get(i);
            if (region.contains(item.getAbsoluteBounds()) && !hideItems.contains(item)) {
                showItems.add(item);
            } else if (hideItems.contains(item)) {
                int hideY = 0;
                Animation p = new Animation(flipSpeed, item);
                if (hidingDirection == 0) {
                    hideY = -item.getHeight();
                } else {
                    hideY = region.height + item.getHeight();
                }
                p.position.y.addKey(1f, hideY);
                transaction.add(p);
            }
        }
        // With movingDirection 1 the target starts at region.height and goes last; otherwise
        // hidingDirection is 1, so its y becomes -height and it goes first. The contains check
        // stops duplicates when the target was inside the region but had zero opacity.
        if (movingDirection != 0) {
            targetItem.setY(region.height);
            if (!showItems.contains(targetItem)) {
                showItems.add(targetItem);
            }
        } else {
            targetItem.setY(-hidingDirection * height);
            if (!showItems.contains(targetItem)) {
                showItems.add(0, targetItem);
            }
        }
        // The shown items are restacked from y = spacing downward; e.g. spacing 10 and three items
        // of 100 land at 10, 120 and 230.
        int top = spacing;
        for (int i = 0; i < showItems.size(); i++) {
            Widget item = (Widget)showItems.get(i);

            Animation p = new Animation(flipSpeed, item);
            p.position.y.addKey(1f, top);

            top += item.getHeight() + spacing;
            transaction.add(p);
        }
        
        // The list indices of the first and last stacked items tell whether earlier or later items
        // remain off screen, which decides each arrow.
        int firstOutIndex = workItems.indexOf((Widget)showItems.get(0));
        int firstNotViewedIndex = workItems.indexOf((Widget)showItems.get(showItems.size() - 1));
        
        // Arrows join showItems or hideItems only after the position keys are built, so they fade
        // with the items but keep their own position.
        if (firstOutIndex > 0 && prevArrow != null) {
            showItems.add(prevArrow);
            prevArrow.setVisible(true);
        } else if (prevArrow != null) {
            hideItems.add(prevArrow);
            prevArrow.setVisible(false);
        }
        if (firstNotViewedIndex < workItems.size() - 1 && nextArrow != null) {
            showItems.add(nextArrow);
            nextArrow.setVisible(true);
        } else if (nextArrow != null) {
            hideItems.add(nextArrow);
            nextArrow.setVisible(false);
        }
        
        
        // One opacity animation fades every entry of hideItems to 0 and another brings every entry
        // of showItems to 1, both over flipSpeed.
        Animation p = new Animation(flipSpeed);
        p.opacity.addKey(1f, 0f);
        transaction.addForItems(p, hideItems);
        p = new Animation(flipSpeed);
        p.opacity.addKey(1f, 1f);
        transaction.addForItems(p, showItems);
        
        SpriteRenderer.getInstance().unlock();
        
        transaction.applySettings(AnimationSettings.getInstance().forMenu(MenuIds.playbackMenu));
        
        if (flipSpeed == 0f) {
            SpriteRenderer.getInstance().lock();
            transaction.start(true);
            SpriteRenderer.getInstance().unlockAndPaint();
        } else {            
            transaction.start(true);
        }
    }

    /**
     * Does nothing unless at most three items were counted inside the region, and returns at once
     * for a target at index 0. Moving up from the item just above the target, it takes each item
     * that is outside the region or not fully opaque, makes it opaque and spends its height plus
     * spacing from freeSpace. It stops at the first item that does not fit or is already fully
     * shown. The list is built bottom-up and then reversed; e.g. visible items 5, 6, 7 plus added
     * items 4 and 3 give 7, 6, 5, 4, 3 and then 3, 4, 5, 6, 7. The result is centered only if
     * something was added.
     */
    private void show4Items(Rectangle region, List workItems, int spacing, int targetIndex, int hiddenItems, ItemLayout2 itemLayout, int freeSpace, LinkedList visibleButtons) {
        // fills the free space above the visible items with the items preceding the target
        List showItems = new LinkedList();
        if (hiddenItems <= 3) {
            // start with the visible items, in reverse order
            for (int i = visibleButtons.size() - 1; i >= 0; i--) {
                showItems.add(visibleButtons.get(i));
            }
            int hideIndex = targetIndex - 1;
            if (hideIndex < 0) {
                return;
            }
            for (int i = hideIndex; i >= 0; i--) {
                Widget item = (Widget)workItems.get(i);
                if (item.getHeight() + spacing > freeSpace) {
                    break;
                }
                if (!region.contains(item.getAbsoluteBounds()) || item.getEffectiveOpacity() != 1f) {
                    showItems.add(item);
                    item.setOpacity(1f);
                    freeSpace -= item.getHeight() + spacing;
                } else {
                    break;
                }
            }
            List showItems2 = new LinkedList();
            for (int i = showItems.size() - 1; i >= 0; i--) {
                showItems2.add((Widget)showItems.get(i));
            }
            if (showItems2.size() > visibleButtons.size())
                itemLayout.centerVertically(region, showItems2);
            return;
        }
    }

    /**
     * For a WrappedControl, wraps a clone of the sprite at the given index from the loaded
     * thumbnail set, doing nothing if the set is missing or cloning fails. For a SelectionPanel,
     * moves the selection from the current child to the child at that index.
     */
    private void updateThumbnail(int index) {
        if (thumbnailControl instanceof WrappedControl) {
            ImageSprite[] thumbnails = AssetLoader.getSprites("episodesSelectionThumbnails");
            if (thumbnails == null) {
                return;
            }
            ImageSprite thumbnail = null;
            try {
                thumbnail = (ImageSprite)thumbnails[index].clone();
            } catch (CloneNotSupportedException ex) {
                ex.printStackTrace();
            }
            if (thumbnail != null) {
                ((WrappedControl)thumbnailControl).wrap(thumbnail);
            }
        } else if (thumbnailControl instanceof SelectionPanel) {
            ((SelectionPanel)thumbnailControl).getCurrentChild().setSelected(false);
            ((SelectionPanel)thumbnailControl).selectChild(((SelectionPanel)thumbnailControl).getChild(index));
            ((SelectionPanel)thumbnailControl).getChild(index).setSelected(true);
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

    /**
     * Marks as selected the target stored by the latest animated applyTransition; the path for an
     * already shown target does not update that field.
     */
    public void transaction_onTransactionEnd(Object sender, Object e) {
        synchronized (this) {
            targetItem.setSelected(true);
        }
    }

    public void setTransitionSpeed(float flipSpeed) {
        this.flipSpeed = flipSpeed;
    }

    public float getTransitionSpeed() {
        return flipSpeed;
    }

    public void setPrevArrow(Widget prevArrow) {
        this.prevArrow = prevArrow;
    }

    public void setNextArrow(Widget nextArrow) {
        this.nextArrow = nextArrow;
    }

    public void setOutItemsOpacityUpdate(boolean outItemsOpacityUpdate) {
        this.outItemsOpacityUpdate = outItemsOpacityUpdate;
    }

    public Widget getThumbnailControl() {
        return thumbnailControl;
    }

    public void setThumbnailControl(Widget thumbnailControl) {
        this.thumbnailControl = thumbnailControl;
    }
}
