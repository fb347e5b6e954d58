/*
 * Animates a focus move between buttons of a horizontal row, treating the row as a ring and taking
 * its list from an ItemLayout. Each applyTransition call runs prepareTransition first, which keeps
 * its state across calls, and then finishes any running AnimationGroup. A one-step move, including
 * the wrap between first and last, gets a new group in which the row slides by one slot while the
 * button leaving one edge re-enters at the other, and the source and target selectors follow it. A
 * longer jump instead rotates the row at once, so the target sits at the home x.
 */
package unnamed;

import java.awt.Rectangle;
import java.util.LinkedList;
import java.util.List;

public class SelectorTransition3 implements Transition {

   float transitionSpeed;
   private AnimationGroup transaction;
   private boolean withFade;

   private final static int RIGHT = 0;
   private final static int LEFT = 1;

   /**
    * Cached on the first call. For AutoSpacedLayout and HorizontalButtonLayout, getItems returns
    * the layout's own list, so the selectors that findSelectors removes also leave the layout.
    */
   private List items;

   /**
    * Integer.MIN_VALUE means not read yet. Both spacing and startX are set on the first call and
    * kept after that.
    */
   private int spacing = Integer.MIN_VALUE;
   private int startX = Integer.MIN_VALUE;

   private int fromIndex;
   private int toIndex;
   private int lastIndex;

   private int direction;

   private Widget targetSelector;
   private Widget sourceSelector;
   private Widget smallSelector;

   private Widget trailingButton;
   private Widget leadingButton;

   private int leadingOffset;
   private int trailingOffset;

   public SelectorTransition3(float speed, boolean withFade) {
      transitionSpeed = speed;
      this.withFade = withFade;
   }

   public void applyTransition(Rectangle rect, Widget from, Widget to, ItemLayout layout) {

      prepareTransition(rect, from, to, layout);
      // Finishes the old group before updateCloseButtons and buildTransitionSteps read positions
      // for the new one.
      endTransition();

      // Only one-step moves are animated. With last index 4, a move from 4 to 0, 0 to 4 or 2 to 3
      // animates, while 1 to 3 takes the jump below.
      if ((toIndex == lastIndex && fromIndex == 0) || (toIndex == 0 && fromIndex == lastIndex) ||
          (Math.abs(toIndex - fromIndex) == 1)) {

         transaction = new AnimationGroup();

         updateCloseButtons(from, to);

         buildTransitionSteps(rect, from, to);

         transaction.start(true);
         return;
      }

      int n = items.size();
      int x = startX;
      SceneNode cc;
      // Places the ring from startX, starting at the target. With 4 items and toIndex 2 the order
      // is 2, 3, 0, 1, and each item sits spacing pixels after the previous item's right edge.
      for (int i = toIndex; i < n + toIndex; i++) {
         cc = (Widget) items.get(i % n);
         cc.setX(x);
         x += spacing + cc.getWidth();
      }

      if (smallSelector != null)
         smallSelector.setOpacity(0);

      if (sourceSelector != null)
         sourceSelector.setOpacity(0);

      // findSelectors hid every selector at the start of this call. The target selector is made
      // visible again only when the target's id contains ExtrasButton.
      if (targetSelector != null) {
         targetSelector.setOpacity(1);

         if (to.getId().indexOf("ExtrasButton") != -1)
            targetSelector.setVisible(true);
      }
   }

   private void updateCloseButtons(Widget from, Widget to) {
      if (leadingButton != null && !from.getId().toLowerCase().endsWith("close")) {
         leadingButton.setVisible(true);
         leadingButton.setOpacity(1);

         // Centers the source selector over from: a from 200 wide with a selector 160 wide gives
         // an offset of 20.
         leadingOffset = (from.getWidth() - leadingButton.getWidth()) / 2;
         leadingButton.setX(from.getRelativeX() + leadingOffset);
      }

      if (trailingButton != null && !to.getId().toLowerCase().endsWith("close")) {
         trailingButton.setVisible(true);
         trailingButton.setOpacity(0);

         // Moving left, the target selector sits left of x 0, centered over where to re-enters:
         // with to 200 wide and a selector 240 wide it is placed at -(200 + 20) = -220.
         if (direction == RIGHT) {
            trailingOffset = (to.getWidth() - trailingButton.getWidth()) / 2;
            trailingButton.setX(to.getRelativeX() + trailingOffset);
         } else
            trailingButton.setX(((to.getWidth() + (trailingButton.getWidth() - to.getWidth()) / 2) * -1));
      }

      if (trailingButton != null && to.getId().toLowerCase().endsWith("close")) {
         trailingButton.setVisible(false);
      } else if (trailingButton != null)
         trailingButton.setVisible(true);
   }

   private void buildTransitionSteps(Rectangle rect, Widget from, Widget to) {
      if (direction == RIGHT) {
         // This is how far the row slides left to bring to to the home x: with startX 100 and to
         // at 340, the offset is 240.
         int offset = to.getRelativeX() - startX;
         int screenWidth = rect.width;
         int ix = fromIndex - 1;
         if (ix < 0)
            ix = items.size() - 1;
         SceneNode extraWidget = (Widget) items.get(ix);
         // ix is from's predecessor in the ring. exitPoint is the slot to its right after the
         // slide, where from ends up: with the predecessor at 900, 200 wide, offset 240 and
         // spacing 40, exitPoint is 900 + 200 - 240 + 40 = 900.
         int exitPoint = extraWidget.getRelativeX() + extraWidget.getWidth() - offset + spacing;

         LinkedList otherChildren = new LinkedList(items);
         otherChildren.remove(from);
         if (trailingButton != null)
            otherChildren.add(trailingButton);

         Animation slideOthers = new Animation(transitionSpeed);
         slideOthers.position.xTrack.addRelativeKeyframe(1, -1 * offset);
         transaction.add(slideOthers, otherChildren);

         //move these items on the transition
         if (trailingButton != null) {
            LinkedList trailingButtons = new LinkedList();
            trailingButtons.add(trailingButton);
            Animation trailingButtonAnim = new Animation(transitionSpeed);
            trailingButtonAnim.opacity.addKeyframe(1.0f, 1.0f);
            transaction.add(trailingButtonAnim, trailingButtons);
         }

         LinkedList fromButton = new LinkedList();
         fromButton.add(from);

         Animation slideFrom = new Animation(transitionSpeed);
         // from slides with the row until the midpoint. The second keyframe at 0.5 then jumps it
         // to the right screen edge, and it travels in to exitPoint by the end.
         slideFrom.position.xTrack.addRelativeKeyframe(0.5f, -1 * offset);
         slideFrom.position.xTrack.addKeyframe(0.5f, screenWidth);
         slideFrom.position.xTrack.addKeyframe(1, exitPoint);
         if (withFade) {
            slideFrom.opacity.addKeyframe(0.5f, 0.0f);
            slideFrom.opacity.addKeyframe(1.0f, 1.0f);
         }
         transaction.add(slideFrom, fromButton);

         if (leadingButton != null) {
            LinkedList leadingButtons = new LinkedList();
            leadingButtons.add(leadingButton);

            Animation leadingButtonAnim = new Animation(transitionSpeed);

            leadingButtonAnim.position.xTrack.addRelativeKeyframe(0.5f, -1 * offset);
            // The source selector follows from's path shifted by leadingOffset, and fades out by
            // the midpoint with no keyframe that brings it back.
            leadingButtonAnim.position.xTrack.addKeyframe(0.5f, screenWidth + leadingOffset);
            leadingButtonAnim.position.xTrack.addKeyframe(1, exitPoint + leadingOffset);
            leadingButtonAnim.opacity.addKeyframe(0.5f, 0.0f);

            transaction.add(leadingButtonAnim, leadingButtons);
         }
      }

      //LEFT
      else if (direction == LEFT) {
         // Moving left, the rest of the row slides right by one slot, which is to's width plus
         // spacing. Meanwhile to leaves at the right screen edge and re-enters from just left of x
         // 0 to the home x.
         int xEnter = to.getWidth() + spacing;
         int xExit = startX;
         int xHidden = -to.getWidth();

         LinkedList others = new LinkedList(items);
         others.remove(to);

         Animation slideOthers = new Animation(transitionSpeed);
         slideOthers.position.xTrack.addRelativeKeyframe(1, xEnter);
         transaction.add(slideOthers, others);

         if (leadingButton != null) {
            LinkedList leadingButtonItems = new LinkedList();
            leadingButtonItems.add(leadingButton);
            Animation leadingButtonAnim2 = new Animation(transitionSpeed);
            leadingButtonAnim2.position.xTrack.addRelativeKeyframe(1, xEnter);
            leadingButtonAnim2.opacity.addKeyframe(1.0f, 0.0f);
            transaction.add(leadingButtonAnim2, leadingButtonItems);
         }

         int screenWidth = rect.width;
         LinkedList toButton = new LinkedList();
         toButton.add(to);

         Animation slideTo = new Animation(transitionSpeed);
         slideTo.position.xTrack.addKeyframe(0.5f, screenWidth);
         slideTo.position.xTrack.addKeyframe(0.5f, xHidden);
         slideTo.position.xTrack.addKeyframe(1, xExit);
         if (withFade) {
            slideTo.opacity.addKeyframe(0.5f, 0.0f);
            slideTo.opacity.addKeyframe(1.0f, 1.0f);
         }
         transaction.add(slideTo, toButton);

         if (trailingButton != null) {
            int trailingButtonX = 0;
            int trailingButtonX2 = 0;

            if (direction == RIGHT) {
               trailingButtonX = xHidden;
               trailingButtonX2 = xExit;

            } else {
               // The selector starts centered over to's hidden position and ends centered over to
               // at startX: with to 200 wide and the selector 240 wide, it goes from -220 to
               // startX - 20.
               trailingButtonX = ((to.getWidth() + (trailingButton.getWidth() - to.getWidth()) / 2) * -1);
               trailingButtonX2 = xExit - (trailingButton.getWidth() - to.getWidth()) / 2;
            }

            LinkedList trailingButtonItems = new LinkedList();
            trailingButtonItems.add(trailingButton);
            Animation trailingButtonAnim = new Animation(transitionSpeed);
            trailingButtonAnim.position.xTrack.addKeyframe(0.5f, screenWidth);
            trailingButtonAnim.position.xTrack.addKeyframe(0.5f, trailingButtonX);
            trailingButtonAnim.position.xTrack.addKeyframe(1, trailingButtonX2);

            trailingButtonAnim.opacity.addKeyframe(0.5f, 0.0f);
            trailingButtonAnim.opacity.addKeyframe(1.0f, 1.0f);

            transaction.add(trailingButtonAnim, trailingButtonItems);
         }

      }

   }

   private void prepareTransition(Rectangle rect, Widget from, Widget to, ItemLayout layout) {
      if (items == null)
         items = layout.getItems();

      // This runs before computeIndices, so the indices and lastIndex count only the buttons.
      findSelectors();

      if (spacing == Integer.MIN_VALUE)
         readSpacing(layout);

      if (this.startX == Integer.MIN_VALUE)
         captureStartX(from);

      computeIndices(from, to);

      computeDirection(fromIndex, toIndex, lastIndex);

      updateSideButtons(from, to);
   }

   private void updateSideButtons(Widget from, Widget to) {

      if (isCloseButton(from))
         leadingButton = null;
      else
         leadingButton = sourceSelector;

      if (isCloseButton(to))
         trailingButton = null;
      else
         trailingButton = targetSelector;
   }

   private boolean isCloseButton(Widget w) {
      if (w.getId().indexOf("CloseButton") != -1 || w.getId().indexOf("soundButton") != -1)
         return true;

      return false;
   }

   /**
    * Each selector is searched for only while it is still missing, and each one found leaves
    * items. All three are hidden on every call.
    */
   private void findSelectors() {
      if (smallSelector == null || sourceSelector == null || targetSelector == null) {

         Widget child;
         for (int i = 0; i < items.size(); i++) {
            child = (Widget) items.get(i);

            if (targetSelector == null && child.getId().indexOf("targetSelector") != -1)
               targetSelector = child;

            else if (sourceSelector == null && child.getId().indexOf("sourceSelector") != -1)
               sourceSelector = child;

            else if (smallSelector == null && child.getId().indexOf("smallSelector") != -1)
               smallSelector = child;
         }

         if (targetSelector != null)
            items.remove(targetSelector);

         if (sourceSelector != null)
            items.remove(sourceSelector);

         if (smallSelector != null)
            items.remove(smallSelector);
      }

      if (targetSelector != null) {
         targetSelector.setVisible(false);
      }

      if (sourceSelector != null)
         sourceSelector.setVisible(false);

      if (smallSelector != null)
         smallSelector.setVisible(false);
   }

   private void computeIndices(Widget from, Widget to) {
      fromIndex = items.indexOf(from);
      toIndex = items.indexOf(to);
      lastIndex = items.size() - 1;
   }

   private void captureStartX(Widget b) {
      startX = b.getRelativeX();
   }

   private void readSpacing(ItemLayout layout) {
      if (layout instanceof HorizontalButtonLayout)
         spacing = ((HorizontalButtonLayout) layout).getSpacing();

      else
         spacing = 100;
   }

   /**
    * A move from last to 0 is RIGHT and a move from 0 to last is LEFT; otherwise a lower target
    * index means LEFT. With last 4, a move from 3 to 0 is LEFT.
    */
   private void computeDirection(int from, int to, int last) {
      if (to == 0) {
         if (from == last)
            direction = RIGHT;
         else
            direction = LEFT;
      } else if (to == last && from == 0) {
         if (from == 0)
            direction = LEFT;
         else
            direction = RIGHT;
      }
      else if (from > to)
         direction = LEFT;
      else
         direction = RIGHT;
   }

   public void endTransition() {
      if (transaction != null)
         transaction.finish();
   }

   public void setTransitionSpeed(float millisPerTrans) {
      transitionSpeed = millisPerTrans;
   }

   public float getTransitionSpeed() {
      return transitionSpeed;
   }
}
