package unnamed;

import java.awt.Rectangle;
import java.util.List;

/**
 * A transition class that flies the selector to the target item along with flipping
 * the current item out.
 *
 */
public class SelectorTransition2 implements Transition
{
    /**
     * The lower the number, the more smooth but slowly the flip will be.
     */
	float flipSpeed;

    // The current transition
    private AnimationGroup transaction;

    /**
     * Found once by the case-sensitive suffix "_selector" and cached. The "close" checks below
     * lower-case the id first.
     */
    private Widget selector;

    private float exitScale = 1.0f;

    public float getExitScale()
    {
        return exitScale;
    }

    public void setExitScale(float exitScale)
    {
        this.exitScale = exitScale;
    }

    /**
     * Create a new SelectorTransition2.
     *
     * @param flipSpeed The lower the number, the more smooth but slowly the flip will be.
     */
    public SelectorTransition2(float flipSpeed)
    {
        this.flipSpeed = flipSpeed;
    }

    /**
     * The first match wins. With no match the field stays null and the search runs again on the
     * next call.
     */
    private void findSelector(ItemLayout layout)
    {
        List items = layout.getItems();
        for(int i=0; i < items.size(); i++)
        {
            Widget item = (Widget) items.get(i);
            if (item.getId().endsWith("_selector"))
            {
                selector = item;
                return;
            }
        }
    }

    /**
     * Apply this transition on from currentItem to targetItem.
     *
     * @param layoutBounds the clip bounds for this transition
     * @param item1 the item that is being scrolled from in the layout
     * @param item2 the item that is being scrolled to in the layout
     * @param layout the layout for this screen
     */
    public void applyTransition(Rectangle layoutBounds, Widget item1, Widget item2,
        ItemLayout layout)
    {
        // Create the new AnimationGroup to hold the selector "launch",
        // the new item "pull", and the old item "flip". Also, create
        // the individual animations for the three operations
        transaction = new AnimationGroup();

        // Try to find the selector widget if possible.
        if (selector == null)
        {
            findSelector(layout);
        }

        // Unlock the renderer and repaint
        SpriteRenderer.getInstance().unlockAndPaint();

        // Check to see if we're forward whirling to or from the close button
        int forward;
        // forward is 1 whenever either item is the close item. The selector then jumps into place
        // instead of being animated.
        if ((item2.getId().toLowerCase().endsWith("close"))
            || (item1.getId().toLowerCase().endsWith("close")) )
        {
            forward = 1;
        }
        else
        {
            forward = 0;
        }

        // Calculate the target X position for the selector so we can do both the selector
        // animation and the repositioning of it when we hit the Close button
        int selectorTargetX = 0;
        Animation a3 = null;

        // If we need to animate a selector, put it in place by setting it's target position.
        // We only have a way to position if we have a selector.
        if (selector != null)
        {
	        // Left at 0 when there is no selector.
	        selectorTargetX = calculateSelectorTargetX(item2);
            a3 = new Animation(flipSpeed, selector);
            a3.translation.horizontal.animateTo(1.0f, selectorTargetX);
        }

        // The animation for the item the selector goes to
        Animation targetTransform = new Animation(flipSpeed, item2);
        targetTransform.scale.animateTo(1.0f, 1.0f);

        // The animation for the item we're flipping away from
        Animation sourceTransform = new Animation(flipSpeed, item1);
        // With the default exitScale of 1.0, the source item keeps its scale.
        sourceTransform.scale.animateTo(1.0f, exitScale);

        // If we are whirling to or from Close, hide or show the selector as appropriate, and
        // set it's position - but don't use this for regular whirls.
        if (selector != null && item1.getId().toLowerCase().endsWith("close"))
        {
            // Leaving close, the selector jumps to the new target and is shown.
            selector.setX(selectorTargetX);
            selector.setVisible(true);
        }

        if (selector != null && item2.getId().toLowerCase().endsWith("close"))
        {
            // Entering close, the selector jumps and is hidden.
            selector.setX(selectorTargetX);
            selector.setVisible(false);
        }

        // Don't add the selector animation if we're whirling to or from the close button
        if ((forward == 0) && (a3 != null)) transaction.add(a3);
        transaction.add(targetTransform);
        transaction.add(sourceTransform);

        transaction.addListener(AnimationSettings.getInstance().forMenu(MenuIds.playbackMenu));

        transaction.start(true);

    }

    /**
     * For the specified target item this will calculate what the proper left-most X position
     * for the selector should be in order to "point" at the item.
     *
     * @param targetItem            target item that we should be pointing at
     * @return                      left-most x position for selector
     */
    protected int calculateSelectorTargetX(Widget targetItem)
    {
        int selectorTargetX = 0;
        if (selector != null)
        {
            // Uses the item's relative X. Example: item width 200 at x 300 with a selector of 80
            // gives 360.
            selectorTargetX = ((targetItem.getWidth() - selector.getWidth())/2) + targetItem.getRelativeX();
        }
        return selectorTargetX;
    }

    /**
     * Stops the current transition.
     */
    public void endTransition()
    {
        if (transaction != null) transaction.stop();
    }

    /**
     * Set the transition speed of the transition.
     *
     * @param tSpeed the transition speed of this transition
     */
    public void setTransitionSpeed(float tSpeed)
    {
        this.flipSpeed = tSpeed;
    }

    /**
     * Get the transition speed of the transition.
     *
     * @return the transition speed of this transition
     */
    public float getTransitionSpeed()
    {
        return this.flipSpeed;
    }
}
