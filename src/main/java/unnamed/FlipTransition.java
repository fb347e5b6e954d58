package unnamed;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * This transition will scroll the row back and forth to the next item appearing on the selected item.
 *
 */
public class FlipTransition implements Transition
{
    /**
     * The lower the number, the more smooth but slowly the flip will be.
     */
	float flipSpeed;

    // The current transition
    private AnimationGroup transaction;

    // The list of items.
    private List items;

    // Whether the fades of items joining or leaving the row are animated.
    private boolean animated;

	// When false, the shifting animations run at zero speed.
	private boolean enabled;

    /**
     * Create a new FlipTransition.
     *
     * @param flipSpeed not used; the flip speed starts at 0.15.
     * @param animated true will animate the items flipping out of view, false will do it immediately.
     */
    public FlipTransition(float flipSpeed, boolean animated)
    {
        this.flipSpeed = 0.15f;
        this.animated = animated;
	    this.enabled = true;
    }

	public boolean isEnabled()
	{
		return enabled;
	}

	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}

	static private final int RIGHT = 0;
	static private final int LEFT = 1;
	/**
	 * This sentinel means the spacing has not been read yet. It is read once, from the first
	 * layout seen, and kept.
	 */
	private int itemSpacing = -1000000;

	/**
     * Apply this transition on from currentItem to targetItem.
     *
     * @param box the box to apply this transition in
     * @param currentItem the item that is being scrolled from in the layout
     * @param targetItem the item that is being scrolled to in the layout
     * @param layout the layout info
     */
    public void applyTransition(Rectangle box, Widget currentItem, Widget targetItem,
        ItemLayout layout)
    {
	    // A target already wholly inside the box causes no animation at all.
	    if (box.contains(targetItem.getAbsoluteBounds())) return;

	    // The item list is captured on the first call and reused, even if a later call passes a
	    // different layout.
	    if (items == null) items = layout.getItems();

        int currentIndex = items.indexOf(currentItem);
        int trgetIndex = items.indexOf(targetItem);
        int lastIndex = items.size() - 1;

	    endPreviousTransition();

	    int direction = flipDirection(currentIndex, trgetIndex, lastIndex);

	    // The target starts just off-screen on the side it enters from. RIGHT puts it at x =
	    // box.width, and LEFT at x = -width.
	    positionItem(box, targetItem, direction);

	    if (itemSpacing == -1000000) initSpacing(layout);
        // The row is built from the target outward, wrapping past the list ends.
        ArrayList visible = collectRow(targetItem, direction, itemSpacing, box);
	    // This centres the row. Example: box 1000 and row 880 give 60.
	    int startPosition = (box.width - totalRowWidth(visible, itemSpacing)) / 2;

	    LinkedList enteringItems = new LinkedList();
	    LinkedList exitingItems = new LinkedList();
	    LinkedList affectedItems = new LinkedList();

	    classifyItems(enteringItems, exitingItems, affectedItems, visible);

	    buildFlipAnimations(exitingItems, enteringItems, visible, startPosition, direction, box);
        // The group is started before the fades below are added, and start is called again once
        // they are added.
        transaction.addListener(AnimationSettings.getInstance().forMenu(MenuIds.playbackMenu));
        transaction.start(true);

        float newFade = animated ? flipSpeed : 0.0f;

        if (enteringItems.size() > 0)
        {
            Animation animation = AnimationFactory.create(newFade, false);
            transaction.add(animation, enteringItems);
            transaction.start(true);
        }


		// Hands the new row to CenteredRowLayout as its internal visible list.
		if (layout instanceof CenteredRowLayout) ((CenteredRowLayout)layout).setVisibleItems(visible);
    }

	private void initSpacing(ItemLayout layout)
	{
		if (layout instanceof CenteredRowLayout)
		{
			itemSpacing = ((CenteredRowLayout)layout).getSpacing();
		}
		else
		{
			itemSpacing = 100;
		}
	}

	private ArrayList collectRow(Widget targetItem, int direction, int spacing, Rectangle box)
	{
		ArrayList theItems = new ArrayList();
		theItems.add(targetItem);
		// One spacing is counted after every item, including the last. Example: box 1000, items
		// 200, spacing 20 gives 220, 440, 660, 880, and the next would be 1100, so four items fit.
		int filledWidth = targetItem.getWidth() + spacing;
		int currentIndex = items.indexOf(targetItem);

		// LEFT walks toward higher indices and RIGHT toward lower ones.
		int pos = direction == LEFT ? 1 : -1;
		int index = currentIndex + pos;
		for (int i = 1; i < items.size(); i++)
		{
			// Wraps -1 to size-1 and size to 0. At most size-1 neighbours are visited, so no item
			// repeats.
			int x = index >= 0 ? index % items.size() : items.size() + index;
			SceneNode selectedItem = (Widget)items.get(x);
			int nextWidth = filledWidth + selectedItem.getWidth() + spacing;
			if (nextWidth > box.width)
			{
				break;
			}
			else
			{
				filledWidth = nextWidth;
				index += pos;
				theItems.add(selectedItem);
			}
		}
		return theItems;
	}

	private int totalRowWidth(ArrayList items, int spacing)
	{
		int sum = 0;
		int count = items.size();
		for (int i = 0; i < count; i++) sum += ((Widget)items.get(i)).getWidth();
		// The list is never empty here, because collectRow always adds the target.
		return sum + ((count - 1) * spacing);
	}

	private void positionItem(Rectangle box, Widget targetItem, int direction)
	{
		if (direction == RIGHT)
		{
			targetItem.setX(box.width);
		}
		else if (direction == LEFT)
		{
			targetItem.setX(0 - targetItem.getWidth());
		}
	}

	private void classifyItems(List enteringItems, List exitingItems, List affectedItems, ArrayList visible)
	{
		for(int i = 0; i < items.size(); i++)
        {
            SceneNode roi = (Widget)items.get(i);
			// Fully opaque items not in the new row go to enteringItems, and transparent items in
			// it go to exitingItems. Items with partial opacity go to neither.
			if (roi.getEffectiveOpacity() == 1.0f && !visible.contains(roi))
			{
				enteringItems.add(roi);
			}
			else if (roi.getEffectiveOpacity() == 0.0f && visible.contains(roi))
			{
				exitingItems.add(roi);
			}

			if (visible.contains(roi) || enteringItems.contains(roi))
			{
				affectedItems.add(roi);
			}
        }
	}

	private void buildFlipAnimations(LinkedList exitingItems, LinkedList enteringItems,
		ArrayList visible, int basePos, int direction, Rectangle box)
	{
		// Add animations for shifting.
		transaction = new AnimationGroup();

		float transition = flipSpeed;

		// When disabled, this speed is 0, and the fade built at the end uses it too.
		if (!enabled) transition = 0;

		if (direction == RIGHT)
		{
			// RIGHT fills the row from the right, with the target rightmost. Example: box 1000,
			// base 60, width 200 gives 740. The next item of 200 with spacing 20 goes to 520.
			int iteratePos = box.width - basePos;
			for (int i = 0; i < visible.size(); i++)
			{
				SceneNode element = (Widget)visible.get(i);
				int destination = iteratePos - element.getWidth();
				if (i != 0) destination -= itemSpacing;
				iteratePos = destination;

				Animation right = new Animation(transition);
				right.translation.horizontal.animateTo(1.0f, destination);
				ArrayList singleSet = new ArrayList();
				singleSet.add(element);
				transaction.add(right, singleSet);
			}

			for (int i = 0; i < enteringItems.size(); i++)
			{
				// These items are stacked off the left edge 280 apart, the first farthest.
				// Example: two items of width 200 go to -760 and -480.
				SceneNode element = (Widget)enteringItems.get(i);
				// These elements have been wrapped to the left side.
				int destination = (0 - element.getWidth()) - (280 * (enteringItems.size() - i));

				Animation right = new Animation(transition);
				right.translation.horizontal.animateTo(1.0f, destination);
				ArrayList singleSet = new ArrayList();
				singleSet.add(element);
				transaction.add(right, singleSet);
			}
		}
		else if (direction == LEFT)
		{
			// LEFT puts the target at basePos and the rest follow to the right.
			int weaselPos = basePos;
			for (int i = 0; i < visible.size(); i++)
			{
				SceneNode element = (Widget)visible.get(i);
				weaselPos = i == 0 ? weaselPos : weaselPos + itemSpacing;

				Animation right = new Animation(transition);
				right.translation.horizontal.animateTo(1.0f, weaselPos);
				ArrayList singleSet = new ArrayList();
				singleSet.add(element);
				transaction.add(right, singleSet);
				weaselPos += element.getWidth();
			}

			for (int i = 0; i < enteringItems.size(); i++)
			{
				// Every item goes to the same spot just past the right edge.
				SceneNode element = (Widget)enteringItems.get(i);
				// These elements have been wrapped to the right side.
				int destination = box.width + element.getWidth();

				Animation left = new Animation(transition);
				left.translation.horizontal.animateTo(1.0f, destination);
				ArrayList singleSet = new ArrayList();
				singleSet.add(element);
				transaction.add(left, singleSet);
			}
		}

		float newFade = animated ? transition : 0.0f;
        if (exitingItems.size() > 0)
		{
			Animation animation = AnimationFactory.create(newFade, true);
			transaction.add(animation, exitingItems);
		}
	}

	private void endPreviousTransition()
	{
		endTransition();
	}

	/**
	 * Wrapping from last to first is RIGHT, and first to last is always LEFT (currentIndex is 0
	 * there). Otherwise a lower target index is LEFT and a higher one is RIGHT.
	 */
	private int flipDirection(int currentIndex, int trgetIndex, int lastIndex)
    {
        if (trgetIndex == 0)
		{
			if (currentIndex == lastIndex)
				return RIGHT;
			else
				return LEFT;
		}
		else if (trgetIndex == lastIndex && currentIndex == 0)
		{
			return currentIndex != 0 ? RIGHT : LEFT;
		}
		else if (currentIndex > trgetIndex)
		{
			return LEFT;
		}
		else
		{
			return RIGHT;
		}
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
