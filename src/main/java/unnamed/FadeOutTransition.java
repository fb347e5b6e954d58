package unnamed;

import java.awt.Rectangle;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * This transition moves the items so that the target item is centered vertically in the layout
 * bounds, fading out the items that leave the fully visible area.
 *
 */
public class FadeOutTransition extends EventDispatcher implements Transition, SettingsMarker
{
    /**
     * The lower the number, the more smooth but slowly the flip will be.
     */
	float flipSpeed;

    // The current transition
    private AnimationGroup transaction;

    private Rectangle targetRect;

    private LinkedList hideItems;

    private boolean fadeoutItems;

    private Widget targetItem;

    private Widget prevArrow;
    private Widget nextArrow;

    // whether items outside the layout bounds get their opacity updated and faded out
    private boolean outItemsOpacityUpdate;


    /**
     * Create a new FadeOutTransition.
     *
     * @param flipSpeed The lower the number, the more smooth but slowly the flip will be.
     * @param fadeoutItems controls how the fade animation of the hidden items starts.
     */
    public FadeOutTransition(float flipSpeed, boolean fadeoutItems)
    {
        targetRect = new Rectangle();
        hideItems = new LinkedList();
        outItemsOpacityUpdate = true;

        this.flipSpeed = flipSpeed;
        this.fadeoutItems = fadeoutItems;

        controller = this;
    }

    /**
     * Apply this transition on from currentItem to targetItem.
     *
     * @param layoutBounds the clip bounds for this transition
     * @param currentItem the item that is being scrolled from in the layout
     * @param targetItem the item that is being scrolled to in the layout
     * @param layout the layout for this screen
     */
    public void applyTransition(Rectangle layoutBounds, Widget currentItem, Widget targetItem,
        ItemLayout layout)
    {
        // This shares the object's lock with transaction_onTransactionEnd, so deselecting and
        // storing the target cannot interleave with the reselect callback.
        synchronized (this)
        {
            // unselect the target item while the transition runs
            targetItem.setSelected(false);
            this.targetItem = targetItem;
        }

		// hideItems was handed to the previous group, so that group is stopped before the list is
		// cleared and refilled.
		if (transaction != null)
			transaction.stop();

        List items = layout.getItems();
		hideItems.clear();

        // Center the target item vertically and update the visibility of every item.
        SpriteRenderer.getInstance().lock();
        // The renderer stays locked from here through all opacity and arrow changes, until the
        // unlock after the fade is built.
        int translateX = 0;
        // This is the vertical shift that puts the target's centre at the layout centre. Example:
        // height 600, target height 100 at relative y 400 gives 250 - 400 = -150.
        int translateY = layoutBounds.height/2 - targetItem.getHeight()/2;
        translateY -= targetItem.getRelativeY();
        for(Iterator itemIterator = items.iterator(); itemIterator.hasNext();)
        {
            SceneNode item = (Widget)itemIterator.next();
            // targetRect is where the item will end up after the shift, in absolute coordinates.
            targetRect.setBounds(layoutBounds.x+item.getRelativeX()+translateX,
                layoutBounds.y+item.getRelativeY()+translateY,
                    item.getWidth(), item.getHeight());

            if (layoutBounds.contains(targetRect))
            {
                item.setOpacity(1.0f);
                // An arrow is hidden when the first or last item ends wholly inside the bounds,
                // and shown otherwise.
                if (prevArrow != null && items.indexOf(item) == 0)
                    prevArrow.setVisible(false);
                if (nextArrow != null && items.indexOf(item) == items.size()-1)
                    nextArrow.setVisible(false);
            }
            else
            {
                if (prevArrow != null && items.indexOf(item) == 0) prevArrow.setVisible(true);
                if (nextArrow != null && items.indexOf(item) == items.size()-1) nextArrow.setVisible(true);

                // Items fully visible now but not after the move are faded through hideItems.
                // Items already outside are set to opacity 0 at once, but only when
                // outItemsOpacityUpdate is set.
                if (layoutBounds.contains(item.getAbsoluteBounds()))
                {
                    hideItems.add(item);
                }
                else
                {
                    if (outItemsOpacityUpdate)
                    {
                        item.setOpacity(0);
                    }
                }
            }
        }
        Animation fade = new Animation(flipSpeed);
        if (outItemsOpacityUpdate)
        {
            // When fadeoutItems is false, an extra step to 1 comes before the step to 0.
            if (!fadeoutItems) fade.scale.animateTo(1, 1);
            fade.scale.animateTo(1, 0);
        }
        else
        {
            // With opacity updates off, the arrows are hidden when the target is the second or
            // second-to-last item.
            if (prevArrow != null && items.indexOf(targetItem) == 1) prevArrow.setVisible(false);
            if (nextArrow != null && items.indexOf(targetItem) == items.size()-2) nextArrow.setVisible(false);
        }
        SpriteRenderer.getInstance().unlock();

        Animation right = new Animation(flipSpeed);
        right.translation.animateTo(1.0f, translateX, translateY);

        transaction = new AnimationGroup();
        // The translation applies to every item. The fade applies only to hideItems.
        transaction.add(right, items);
		transaction.add(fade, hideItems);

        transaction.addListener(this);
        transaction.addListener(AnimationSettings.getInstance().forMenu(MenuIds.playbackMenu));

        // At zero speed the group is started inside a lock and painted once on unlockAndPaint.
        if (flipSpeed == 0)
        {
            SpriteRenderer.getInstance().lock();
            transaction.start(true);
            SpriteRenderer.getInstance().unlockAndPaint();
        }
        else
            transaction.start(true);
    }

    /**
     * Stops the current transition.
     */
    public void endTransition()
    {
        if (transaction != null) transaction.stop();
    }

    /**
     * This is the end callback from the group registered above, and it restores the target's
     * selection.
     */
    public void transaction_onTransactionEnd(Object src, Object aParam)
    {
        synchronized (this)
        {
            // reselect the target item
            targetItem.setSelected(true);
        }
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

    public void setPrevArrow(Widget prevArrow)
    {
        this.prevArrow = prevArrow;
    }

    public void setNextArrow(Widget nextArrow)
    {
        this.nextArrow = nextArrow;
    }

    /**
     * Set the outItemsOpacityUpdate flag. If true then items that are outside the layout bounds
     * get their opacity updated and are faded out. The default value is true.
     */
    public void setOutItemsOpacityUpdate(boolean v)
    {
        outItemsOpacityUpdate = v;
    }
}
