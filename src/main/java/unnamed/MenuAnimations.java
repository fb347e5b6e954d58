/*
 * Static helpers that build AnimationGroup runs to fade, slide and clip lists of menu widgets.
 * Durations come from two fixed pairs, 0.15 for short fades and slides and 0.25 for the column
 * transitions. The screen top and height, set by callers such as the first-tier menu, bound the
 * area outside which sliding buttons are faded out. Each animation is started with start(true)
 * right after it is built. animateFocusList also sets the shared MenuUtility.flagReady to true at
 * the end of every call and reads it beforehand.
 */
package unnamed;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * <p>Description: Helpers that animate the opacity and position of menu items</p>
 *
 */
public class MenuAnimations {
    private static final float shortFadeTime = 0.15f;
    private static final float shortSlideTime = 0.15f;
    private static final float longFadeTime = 0.25f;
    private static final float longSlideTime = 0.25f;

    /**
     * Static, so one pair of bounds is shared by all callers; these defaults hold until the
     * setters are called.
     */
    private static int screenHeight = 1080, screenTop = 0;

    static public int getScreenTop() {
        return screenTop;
    }

    static public void setScreenTop(int newScreenTop) {
        screenTop = newScreenTop;
    }

    static public int getScreenHeight() {
        return screenHeight;
    }

    static public void setScreenHeight(int newScreenHeight) {
        screenHeight = newScreenHeight;
    }

    private static void resetListOpacity(LinkedList ls) {
        setListOpacity(ls, false);
    }

    /**
     * Sets each item directly to opacity 1 or 0, without animation.
     */
    public static void setListOpacity(LinkedList ls, boolean animateIn) {
        int value = animateIn ? (int) 1 : (int) 0;
        int length = ls.size();

        for (int i = 0; i < length; ++i) {
            ((Widget) ls.get(i)).setOpacity(value);
        }
    }

    public static void setItemOpacity(Widget item, boolean animateIn) {
        item.setOpacity(animateIn
                ? (int) 1
                : (int) 0);
    }

    /**
     * Fades every list item to 1 on add or to 0 otherwise. The given item is set to opacity 0 and
     * the requested visibility and runs its own fade: on add it gets key frames of 0 at 0.5 and 1
     * at 1.0. It is taken out of the list so the group fade skips it, then appended again, so
     * afterwards it sits at the end of the list.
     */
    public static void transitionItem(LinkedList allItems, boolean add, boolean selectorVisible,
                                      Widget item) {
        // set the visibility and opacity of the selector
        if (item != null) {
            item.setVisible(selectorVisible);
            item.setOpacity(0.0f);
        }

        // remove item from list so it doesn't get animated with the others
        allItems.remove(item);

        AnimationGroup g = new AnimationGroup();

        // execute a fade out or in depending on the transition type
        Animation fadeAllItems = new Animation(shortFadeTime);

        if (add) {
            fadeAllItems.opacity.addKeyFrame(1.0f, 1.0f);
        } else {
            fadeAllItems.opacity.addKeyFrame(1.0f, 0.0f);
        }

        g.add(fadeAllItems, allItems);

        // fade the selector
        Animation fadeItem = new Animation(shortFadeTime, item);

        if (add) {
            fadeItem.opacity.insertKeyFrame(0.5f, 0.0f);
            fadeItem.opacity.insertKeyFrame(1.0f, 1.0f);
        } else {
            fadeItem.opacity.addKeyFrame(1.0f, 0.0f);
        }

        g.add(fadeItem);
        g.start(true);

        // add selector back into the list
        allItems.add(item);
    }

    /**
     * Animates the whole list to opacity 1 or 0 over the short fade time.
     */
    public static void fadeList(LinkedList ls, boolean animateIn) {
        AnimationGroup group = new AnimationGroup();
        Animation anim = new Animation(shortFadeTime);

        if (animateIn) {
            anim.opacity.addKeyFrame(1.0f, 1.0f);
        } else {
            anim.opacity.addKeyFrame(1.0f, 0.0f);
        }

        group.add(anim, ls);
        group.start(true);
    }

    /**
     * Passes no item to fade anyway, so only the split by selection and the two fades apply.
     */
    public static void fadeListWithOffset(LinkedList ls, boolean animateIn, float opacityOffset) {
        animateFocusList(ls, animateIn, null, opacityOffset);
    }

    public static void animateFocusList(LinkedList ls, boolean focusMode, Widget itemToFadeAnyway,
                                        float opacityOffset) {
        // In focus mode, a SkinnedWidget that is not selected and whose id neither ends in "close"
        // nor starts with "sd_", ignoring case, fades to opacityOffset. Everything else, including
        // items that are not SkinnedWidgets, fades to 1. Outside focus mode the whole list fades
        // to 0.
        if (focusMode) {
            LinkedList unselectedItems = new LinkedList();
            LinkedList selectedItems = new LinkedList();

            boolean closeSelected = false;
            int length = ls.size();

            // first divide list into selected and unselected groups
            for (int i = 0; i < length; ++i) {
                Widget item = (Widget) ls.get(i);

                // set parent visible
                if (i == 0) {
                    // Only the first item's parent is made visible; an empty list skips this and
                    // starts the groups with no items.
                    item.getParent().setVisible(true);
                }

                if ((item instanceof SkinnedWidget) &&!((SkinnedWidget) item).isSelected()
                        &&!((SkinnedWidget) item).getId().toLowerCase().endsWith(
                        "close") &&!((SkinnedWidget) item).getId().toLowerCase()
                        .startsWith("sd_")) {
                    unselectedItems.add(item);
                } else {
                    selectedItems.add(item);
                }

                // remember whether a selected close button is in the list
                if ((item instanceof SkinnedWidget) && ((SkinnedWidget) item).getId().toLowerCase()
                        .endsWith("close") && ((SkinnedWidget) item).isSelected()) {
                    closeSelected = true;
                }
            }

            // have the selector prepared and set visibility to false
            if ((closeSelected && unselectedItems.contains(itemToFadeAnyway)) ||!MenuUtility.flagReady) {
                unselectedItems.remove(itemToFadeAnyway);
                if (itemToFadeAnyway != null) {
                    itemToFadeAnyway.setVisible(false);
                }
            }

            if ((closeSelected && selectedItems.contains(itemToFadeAnyway)) ||!MenuUtility.flagReady) {
                selectedItems.remove(itemToFadeAnyway);
                if (itemToFadeAnyway != null) {
                    itemToFadeAnyway.setVisible(false);
                }
            }

            AnimationGroup group = new AnimationGroup();

            // fade in selected items.
            Animation fadeSelectedItems = new Animation(shortFadeTime);

            fadeSelectedItems.opacity.addKeyFrame(1.0f, 1.0f);
            group.add(fadeSelectedItems, selectedItems);

            // fade unselected items to the offset opacity.
            Animation fadeUnselected = new Animation(shortFadeTime);

            fadeUnselected.opacity.addKeyFrame(1.0f, opacityOffset);
            group.add(fadeUnselected, unselectedItems);
            group.start(true);
        } else {
            AnimationGroup group = new AnimationGroup();
            Animation anim = new Animation(shortFadeTime);

            anim.opacity.addKeyFrame(1.0f, 0.0f);
            group.add(anim, ls);
            group.start(true);
        }

        // Set in both modes, so a later call sees the flag as true unless it is cleared again.
        MenuUtility.flagReady = true;
    }

    /**
     * Slides every item by moveDistance over the short slide time.
     */
    public static void moveList(LinkedList ls, int moveDistance) {
        slideList(ls, moveDistance, shortSlideTime);
    }

    private static void slideList(LinkedList ls, int moveDistance, float duration) {
        AnimationGroup group = new AnimationGroup();
        Animation anim = new Animation(duration);

        anim.motion.position.addKeyFrame(1.0f, moveDistance);
        group.add(anim, ls);
        group.start(true);
    }

    /**
     * Items are split as in animateFocusList, but by identity with fixedWidget instead of by
     * selection. The fixed widget, close and "sd_" buttons and items that are not SkinnedWidgets
     * fade to 1; the rest fade to nonFocusedOpacity.
     */
    public static void slideSplitList(LinkedList ls, Widget fixedWidget, int moveDistance,
                                      float nonFocusedOpacity) {
        LinkedList allListItem = new LinkedList();
        LinkedList fixedItem = new LinkedList();
        int invY = moveDistance * -1;

        for (int i = 0; i < ls.size(); ++i) {
            if ((ls.get(i) instanceof SkinnedWidget) && (ls.get(i) != fixedWidget) &&
                    !((Widget) ls.get(i)).getId().toLowerCase().endsWith("close") &&
                    !((SkinnedWidget) ls.get(i)).getId().toLowerCase().startsWith("sd_")) {
                allListItem.add((Widget) ls.get(i));
            } else {
                fixedItem.add((Widget) ls.get(i));
            }
        }

        Animation anim1 = new Animation(shortSlideTime);

        anim1.opacity.addKeyFrame(1.0f, 1.0f);

        Animation anim2 = new Animation(shortSlideTime);

        anim2.opacity.addKeyFrame(1.0f, nonFocusedOpacity);

        // add items to selected group
        AnimationGroup fixedItemgroup = new AnimationGroup();

        fixedItemgroup.add(anim1, fixedItem);
        fixedItemgroup.add(anim2, allListItem);
        fixedItemgroup.start(true);
    }

    /**
     * Sets every item straight to opacity 0.
     */
    public static void resetList(LinkedList ls) {
        resetListOpacity(ls);
    }

    /**
     * Slides the selected list vertically while fading the other list.
     *
     * @param list list that is faded
     * @param slideDown slide direction
     * @param posDestInSel whether the clip region is kept below the anchor
     * @param selectedList list that slides
     * @param moveDistance distance in pixels
     */
    public static void slideColumn(LinkedList list, boolean slideDown, boolean posDestInSel,
                                   LinkedList selectedList, int moveDistance) {
        // setup opacity
        Animation fadeAllItems = new Animation(longFadeTime);
        Animation fadeSelectedItems = new Animation(longFadeTime);
        int invY;

        // Sliding down, the faded list gets key frames of 0 at 0.2 and 1 at 1.0 while off-screen
        // selected buttons fade to 0; sliding up, the list fades to 0 and off-screen buttons start
        // at 1. invY is -moveDistance when slideDown equals posDestInSel, and +moveDistance
        // otherwise.
        if (slideDown) {
            fadeAllItems.opacity.addKeyFrame(0.2f, 0.0f);
            fadeAllItems.opacity.addKeyFrame(1.0f, 1.0f);
            fadeSelectedItems.opacity.addKeyFrame(1.0f, 0.0f);

            if (posDestInSel) {
                invY = -moveDistance;
            } else {
                invY = moveDistance;
            }
        } else {
            fadeAllItems.opacity.addKeyFrame(1.0f, 0.0f);
            fadeSelectedItems.opacity.addKeyFrame(0.0f, 1.0f);

            if (posDestInSel) {
                invY = moveDistance;
            } else {
                invY = -moveDistance;
            }
        }

        // set up interpolator that updates the clip regions of the list
        Animation transitionAnims = new Animation(longFadeTime);

        // The interpolator recomputes the clip regions of list against the first selected item on
        // each call; an empty selectedList makes get(0) throw.
        transitionAnims.motion.position.addKeyFrame(1.0f, invY,
                new ItemRectAnimator(list, (Widget) selectedList.get(0), posDestInSel));

        ArrayList invisibles = new ArrayList();

        // Sliding down, each button is checked at its shifted position; sliding up, at its current
        // one. E.g. slideDown with posDestInSel and distance 200 gives invY -200, so a button at y
        // 150 is checked at -50 and, with screenTop 0, is faded.
        for (int i = 0; i < selectedList.size(); ++i) {
            Widget button = (Widget) selectedList.get(i);
            int y = 0;

            if (slideDown) {
                y = button.getY() + invY;
            } else {
                y = button.getY();
            }

            if ((y < screenTop) || (y + button.getHeight() > screenTop + screenHeight)) {
                invisibles.add(button);
            }
        }

        AnimationGroup g = new AnimationGroup();

        // fade the list
        g.add(fadeAllItems, list);

        // slide all the elements
        g.add(transitionAnims, selectedList);

        // disappear at limits
        g.add(fadeSelectedItems, invisibles);
        g.start(true);
    }

    /**
     * Slides two lists in opposite directions while fading a third one.
     *
     * @param list1 is list
     * @param slideDown slide Down
     * @param upList up List
     * @param downList down List
     * @param longList long List
     * @param moveDistance move distance
     */
    public static void slideTwoColumns(LinkedList list1, boolean slideDown, LinkedList upList,
                                       LinkedList downList, LinkedList longList, int moveDistance) {
        // setup opacity
        Animation fadeIn = new Animation(longFadeTime);
        Animation fadeOut = new Animation(longFadeTime);
        int invY;

        // invY is moveDistance when sliding down and -moveDistance otherwise; the opacity key
        // frames mirror slideColumn.
        if (slideDown) {
            fadeIn.opacity.addKeyFrame(0.2f, 0.0f);
            fadeIn.opacity.addKeyFrame(1.0f, 1.0f);
            fadeOut.opacity.addKeyFrame(1.0f, 0.0f);

            invY = moveDistance;
        } else {
            fadeIn.opacity.addKeyFrame(1.0f, 0.0f);
            fadeOut.opacity.addKeyFrame(0.0f, 1.0f);

            invY = -moveDistance;
        }

        // non-interactive groups
        LinkedList nonInteractive = new LinkedList();

        // upList and longList move together by -invY, and downList by +invY. Both interpolators
        // clip list1 between the first item of longList and the first item of downList, so those
        // two lists must not be empty.
        nonInteractive.addAll(upList);
        nonInteractive.addAll(longList);

        // setup first interpolator
        Animation trans2All = new Animation(longFadeTime);

        trans2All.motion.position.addKeyFrame(1.0f, -invY,
                new ItemRectAnimator(list1, (Widget) longList.get(0), (Widget) downList.get(0)));

        // setup second interpolator
        Animation all2Trans = new Animation(longFadeTime);

        all2Trans.motion.position.addKeyFrame(1.0f, invY,
                new ItemRectAnimator(list1, (Widget) longList.get(0), (Widget) downList.get(0)));

        // change clip region
        for (int i = 0; i < longList.size(); ++i) {
            ((Widget) longList.get(i)).setClipRegion(new Rectangle(0, 0, 1920, 1080));
        }

        // Sliding down, up-list buttons are checked at y - invY and down-list buttons at y + invY,
        // which is where they move to; sliding up, the same offsets point away from their motion.
        // E.g. sliding down by 100, an up-list button at y 50 is checked at -50 and is faded when
        // screenTop is 0.
        ArrayList invisibles = new ArrayList();

        for (int i = 0; i < upList.size(); ++i) {
            Widget button = (Widget) upList.get(i);
            int y = 0;

            if (slideDown) {
                y = button.getY() - invY;
            } else {
                y = button.getY() + invY;
            }

            if ((y < screenTop) || (y + button.getHeight() > screenTop + screenHeight)) {
                invisibles.add(button);
            }
        }

        for (int i = 0; i < downList.size(); ++i) {
            Widget button = (Widget) downList.get(i);
            int y = 0;

            if (slideDown) {
                y = button.getY() + invY;
            } else {
                y = button.getY() - invY;
            }

            if ((y < screenTop) || (y + button.getHeight() > screenTop + screenHeight)) {
                invisibles.add(button);
            }
        }

        AnimationGroup g = new AnimationGroup();

        // fade the list that doesn't move
        g.add(fadeIn, list1);

        // first interpolator
        g.add(trans2All, nonInteractive);

        // second interpolator
        g.add(all2Trans, downList);

        // hide the invisibles items
        g.add(fadeOut, invisibles);
        g.start(true);
    }
}
