/*
 * Plays menu show and hide transitions in one of two ways: as tween groups handed to the animation
 * system, or as frame loops drawn by hand that copy pixels within the offscreen image.
 * runTransitionFull stores its arguments in the static fields and picks one of seven branches by
 * ProjectSettings.SUB_TIER_ANIM_TYPE. Branches 1, 4, 6 and 7 clear the ready flag and start a
 * thread that detaches the key listener until ready is true again. They then call a frame loop.
 * Each frame loop first stashes the rendered items and the background in areas to the right of
 * their real position, then each frame draws scaled copies back and blits the changed area to the
 * screen graphics. The remaining public helpers build single fade or move tweens aimed at the
 * playback menu screen.
 */
package unnamed;

import java.awt.AlphaComposite;
import java.awt.Composite;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.util.LinkedList;
import java.util.List;

/**
 * Holds only static state; its one instance serves as the Runnable for the thread that blocks key
 * input during a transition.
 */
public class ScreenTransitions implements Runnable
{
    /**
     * Created lazily by getInstance; each frame-drawn transition wraps this same object in a new
     * Thread.
     */
    private static ScreenTransitions instance;

    /**
     * Copies of the latest runTransitionFull arguments. Inside that method only visibleItems is
     * read back from here, because the parameters that share a field's name shadow those fields.
     */
    static LinkedList visibleItems;
    static LinkedList extraItems;
    static LinkedList trailingItems;
    static boolean entering;
    static boolean keepItems;
    static boolean skipTransfer;
    static int offset;
    static int mode;
    static Widget focusItem;
    static Object lock = new Object();

	/**
	 * Values of ProjectSettings.SUB_TIER_ANIM_TYPE that select a branch in runTransitionFull; any
	 * other value leaves that method doing nothing beyond storing its arguments.
	 */
	private static final int TRANSITION_TYPE_1 = 1;
	private static final int TRANSITION_TYPE_2 = 2;
	private static final int TRANSITION_TYPE_3 = 3;
	private static final int TRANSITION_TYPE_4 = 4;
	private static final int TRANSITION_TYPE_5 = 5;
	private static final int TRANSITION_TYPE_6 = 6;
	private static final int TRANSITION_TYPE_7 = 7;
	/**
	 * Tween durations passed to Animation; both are 0.15, so fadeListShort and the helpers that
	 * use DURATION_DEFAULT run for the same time.
	 */
	private static final float DURATION_SHORT = 0.15f;
	private static final float DURATION_DEFAULT = 0.15f;
	
	/**
	 * Cleared while a frame-drawn transition (types 1, 4, 6, 7) runs and set again in its finally
	 * block. A call that finds it false returns at once, and run() polls it to know when to give
	 * key input back.
	 */
	static boolean ready = true;
	/**
	 * Bottom limit used to cut dirty regions and shifted copies; updateBottomLimit overwrites it
	 * with the y of the first tier menu's main container at the start of every frame loop.
	 */
	static int mainContainerY = 855;

    /**
     * Creates the shared instance on the first call and returns that same object on every later
     * call.
     */
    public static ScreenTransitions getInstance()
    {
        if (instance == null)
        {
            instance = new ScreenTransitions();
        }
        return instance;
    }

    /**
     * Sets each item's opacity to 0 at once through setAlpha; no tween runs.
     */
    public static void resetAlpha(LinkedList items)
    {
		fadeOut(items);
    }

    /**
     * Sets one widget's opacity to 0 at once, with no tween.
     */
    public static void resetWidgetAlpha(Widget item)
    {
        clearWidgetAlpha(item);
    }

    private static void clearWidgetAlpha(Widget item)
    {
        setWidgetAlpha(item, false);
    }

    private static void fadeOut(LinkedList items)
    {
        setAlpha(items, false);
    }

    public static void fadeIn(LinkedList items)
    {
        setAlpha(items, true);
    }

    /**
     * Applies opacity 1 or 0 directly to every entry, with no animation; every entry must be a
     * Widget, or the cast throws ClassCastException.
     */
    public static void setAlpha(LinkedList items, boolean visible)
    {
        int alpha = visible ? 1 : 0;
        int size = items.size();
        for (int i = 0; i < size; i++)
        {
            Widget item = (Widget)items.get(i);
            item.setOpacity(alpha);
        }
    }

    /**
     * Same as runTransitionFull with skipTransfer false, so in type 3 an entering list in mode 1
     * is always pre-shifted by offset.
     */
    public static void runTransition(LinkedList items, LinkedList extraItems, boolean in, int offset, LinkedList trailingItems, int mode, boolean keepItems, Widget focusItem)
    {
        runTransitionFull(items, extraItems, in, offset, trailingItems, false, mode, keepItems, focusItem);
    }

    /**
     * Stores the arguments, then runs the transition that ProjectSettings.SUB_TIER_ANIM_TYPE
     * selects. items is the caller's list and is changed in place: types 1, 4 and 7 append its
     * visible extra items, type 6 puts them at either end, and type 3 appends all extra items, so
     * a second call with the same list adds them again. In type 3 with keepItems, trailingItems
     * also grows by the items and focusItem.
     */
    public static void runTransitionFull(LinkedList items, LinkedList extraItems, boolean in, int offset, LinkedList trailingItems, boolean skipTransfer, int mode, boolean keepItems, Widget focusItem)
    {
        ScreenTransitions.visibleItems = items;
        ScreenTransitions.extraItems = extraItems;
        ScreenTransitions.entering = in;
        ScreenTransitions.offset = offset;
        ScreenTransitions.trailingItems = trailingItems;
        ScreenTransitions.skipTransfer = skipTransfer;
        ScreenTransitions.mode = mode;
        ScreenTransitions.keepItems = keepItems;
        ScreenTransitions.focusItem = focusItem;
        // Only type 3 reads these: alpha is the end opacity and inverseAlpha the start, giving 1
        // and 0 when entering and 0 and 1 when leaving.
        int alpha = in ? 1 : 0;

		int inverseAlpha = in ? 0 : 1;

		// Type 1 zooms each item from or to its own centre with animateGridTransition, while the
		// focus and trailing items fade through a tween.
		if (ProjectSettings.SUB_TIER_ANIM_TYPE == TRANSITION_TYPE_1)
		{
			// A transition already in progress takes precedence, and this call is dropped without
			// drawing anything.
			if (!ready)
				return;

			// ready is cleared inside the lock and restored in finally, so an exception thrown
			// while drawing still lets run() finish and re-attach the key listener.
			synchronized(AnimationSettings.getInstance())
			{
				ready = false;
				try
				{

				// Started before any drawing, so key input stays detached for the whole
				// transition; the thread ends only after the finally block below sets ready back
				// to true.
				Thread alphaEm = new Thread(ScreenTransitions.getInstance());
				alphaEm.setPriority(Thread.MAX_PRIORITY);
				alphaEm.start();

				LinkedList modifiedItems = new LinkedList();

				if ( in )
				{
					// Visible extra items join the caller's list so they are zoomed together with
					// it; hidden ones are left out of the list.
					if (extraItems != null)
					{
						for (int i=0; i<extraItems.size(); i++)
						{
							Widget item = (Widget)extraItems.get(i);
							if (item.isVisible())
								visibleItems.add(item);
						}
					}

					// On entry the list is made fully transparent first, so nothing shows until
					// the frame loop draws it.
					fadeOut(visibleItems);

					if (focusItem != null)
						modifiedItems.add(focusItem);

					// Focus and trailing items fade in on a 0.2 tween, and the pause of 100 gives
					// that tween a head start before the frame loop begins.
					modifiedItems.addAll(trailingItems);
					fadeList(modifiedItems , in, 0.2f);
					StringUtils.pause(100);
					modifiedItems.clear();
					// The frame loop receives a snapshot of the list taken after the extra items
					// were added.
					animateGridTransition(new LinkedList<Widget>(visibleItems), in, trailingItems, extraItems);
				}
				else
				{
					if (extraItems != null)
					{
						for (int i=0; i<extraItems.size(); i++)
						{
							Widget item = (Widget)extraItems.get(i);
							if (item.isVisible())
								visibleItems.add(item);
						}
					}

					// Leaving reverses the entry order: the list zooms away first, then the focus
					// and trailing items fade out. The snapshot list is cleared and reused as the
					// fade list.
					LinkedList<Widget> dirtyItems = new LinkedList<Widget>(visibleItems);
					animateGridTransition(dirtyItems, in, trailingItems, extraItems);
					dirtyItems.clear();

					if (focusItem != null)
						dirtyItems.add(focusItem);

					dirtyItems.addAll(trailingItems);
					fadeList(dirtyItems, in, 0.2f);
				}
				}
				finally
				{
					ready = true;
				}
			}
		}
        else if (ProjectSettings.SUB_TIER_ANIM_TYPE == TRANSITION_TYPE_2)
        {
            // Type 2 is a single 0.30 fade of the list, the focus item, the extra items and the
            // trailing items together. extraItems and trailingItems must be non-null here because
            // addAll is called on both.
            if (in)
				fadeOut(visibleItems);

            LinkedList dirtyItems = new LinkedList(visibleItems);

            if (focusItem != null)
                dirtyItems.add(focusItem);

            dirtyItems.addAll(extraItems);
            dirtyItems.addAll(trailingItems);

            fadeList(dirtyItems, in, 0.30f);
        }
        else if (ProjectSettings.SUB_TIER_ANIM_TYPE == TRANSITION_TYPE_3)
        {
			// Type 3 slides the list sideways, and the sign of offset flips when entering in mode
			// 2 or leaving in mode 1. Example: offset 100 entering in mode 2 becomes -100, so
			// enterList moves the list by +100.
			if (in && mode==2)
				offset = -offset;
			if (!in && mode==1)
				offset = -offset;

            float duration = 0.30f;
            Animation exitList = new Animation(duration);
            Animation enterList = new Animation(duration);
            Animation exitItem = new Animation(duration);
            Animation enterItem = new Animation(duration);
            Animation translateAnim = new Animation(duration);
            Animation enterExtra = new Animation(duration);
            Widget parent = null;

            // Needs a non-empty list whose first item's parent is a SelectionPanel; that parent's
            // x and width bound the clip given to each extra item.
            if (visibleItems != null)
                parent = (SelectionPanel)((Widget)visibleItems.get(0)).getParent();

			for (int i=0; i<extraItems.size(); i++)
			{
				Widget el = (Widget)extraItems.get(i);
				// Each extra item gets a clip that spans the parent's horizontal range at the
				// item's own y and height.
				el.setClipRegion(new Rectangle(parent.getX(), el.getY(), parent.getWidth(), el.getHeight()));
			}

            // Extra items move with the list from here on, since enterList and exitList are
            // applied to visibleItems.
            visibleItems.addAll(extraItems);

            if (keepItems) // The visible items are handed over to the trailing items
			{
				// Handed-over items still slide with enterList, but they fade through enterExtra
				// along with the trailing items, and neither exitList nor enterItem is added to
				// the group below.
				trailingItems.addAll(visibleItems);

				if (focusItem != null)
				{
					trailingItems.add(focusItem);
				}
			}
			else if (in)
            {
                // Entering keys the list, and the focus item if present, at opacity 1 at time 0.
                exitList.alpha.setKey(0F, alpha);
                if (focusItem != null)
                    enterItem.alpha.setKey(0F, alpha);
            }
            else
            {
                // When leaving, alpha is 0 and inverseAlpha is 1, so both tweens get opacity 0 at
                // time 0 and 1 at time 1.
                exitList.alpha.setKey(1F, inverseAlpha);
                exitList.alpha.setKey(0F, alpha);
                if (focusItem != null)
                {
                    enterItem.alpha.setKey(1F, inverseAlpha);
                    enterItem.alpha.setKey(0F, alpha);
                }
            }

            // Trailing items go from inverseAlpha to alpha: from 0 to 1 when entering and from 1
            // to 0 when leaving.
            enterExtra.alpha.setKey(0F, inverseAlpha);
            enterExtra.alpha.setKey(1F, alpha);

            // Only an entering list in mode 1 without skipTransfer is pre-shifted. Each item's x
            // becomes its relative x plus offset, and enterList's move of -offset brings it back.
            // Example: with offset 100 the items start 100 to the right and slide 100 to the left.
            if (alpha==1 && !skipTransfer && mode == 1)
                shiftPositions(new LinkedList(visibleItems), offset);

            // Keyed only at time 1, as a relative move of -offset applied to every visible item.
            enterList.position.x.by(1F, -offset);

            AnimationGroup animGroup = new AnimationGroup();
            animGroup.add(enterList, visibleItems);
            animGroup.add(enterExtra, trailingItems);

            if (!keepItems) // The visible items fade as part of this animation
            {
                animGroup.add(exitList, visibleItems);

                if (focusItem != null)
                {
                    LinkedList wiList = new LinkedList();
                    wiList.add(focusItem);
                    animGroup.add(enterItem, wiList);
                }
            }

            // Every tween group in this class targets the playback menu screen before it starts.
            animGroup.setTarget(AnimationSettings.getInstance().getScreen(MenuIds.playbackMenu));
            animGroup.start(true);
        }
        else if (ProjectSettings.SUB_TIER_ANIM_TYPE == TRANSITION_TYPE_4)
		{
			// Type 4 follows the same steps as type 1, including the ready guard and the input
			// thread, but draws the list as one centred region with animateSlideCentered.
			if (!ready)
				return;

			synchronized(AnimationSettings.getInstance())
			{
				ready = false;
				try
				{

				Thread alphaEm = new Thread(ScreenTransitions.getInstance());
				alphaEm.setPriority(Thread.MAX_PRIORITY);
				alphaEm.start();

				LinkedList modifiedItems = new LinkedList();

				if ( in )
				{
					if (extraItems != null)
					{
						for (int i=0; i<extraItems.size(); i++)
						{
							Widget item = (Widget)extraItems.get(i);
							if (item.isVisible())
								visibleItems.add(item);
						}
					}

					fadeOut(visibleItems);

					if (focusItem != null)
						modifiedItems.add(focusItem);

					modifiedItems.addAll(trailingItems);
					fadeList(modifiedItems , in, 0.2f);
					StringUtils.pause(100);
					modifiedItems.clear();
					animateSlideCentered(new LinkedList<Widget>(visibleItems), in, trailingItems, extraItems);
				}
				else
				{
					if (extraItems != null)
					{
						for (int i=0; i<extraItems.size(); i++)
						{
							Widget item = (Widget)extraItems.get(i);
							if (item.isVisible())
								visibleItems.add(item);
						}
					}

					LinkedList<Widget> dirtyItems = new LinkedList<Widget>(visibleItems);
					animateSlideCentered(dirtyItems, in, trailingItems, extraItems);
					dirtyItems.clear();

					if (focusItem != null)
						dirtyItems.add(focusItem);

					dirtyItems.addAll(trailingItems);
					fadeList(dirtyItems, in, 0.2f);
				}
				}
				finally
				{
					ready = true;
				}
			}
		}
 		else if (ProjectSettings.SUB_TIER_ANIM_TYPE == TRANSITION_TYPE_5)
		{
			// Type 5 slides the items vertically with tweens through animateDropdown; it neither
			// takes the ready flag nor detaches key input.
			LinkedList modifiedItems = new LinkedList();

			if ( in )
			{
				fadeOut(visibleItems);
				animateDropdown(new LinkedList( visibleItems ),  in, focusItem, extraItems, trailingItems);
			}
			else
			{
				animateDropdown(new LinkedList(visibleItems), in, focusItem, extraItems, trailingItems);
			}
		}
		else if (ProjectSettings.SUB_TIER_ANIM_TYPE == TRANSITION_TYPE_6)
		{
			// Type 6 fades the items in a staggered order with animateFadeTransition, so the order
			// of the list decides which item changes first.
			if (!ready)
				return;

			synchronized(AnimationSettings.getInstance())
			{
				ready = false;
				try
				{

				Thread alphaEm = new Thread(ScreenTransitions.getInstance());
				alphaEm.setPriority(Thread.MAX_PRIORITY);
				alphaEm.start();

				LinkedList modifiedItems = new LinkedList();

				if ( in )
				{
					// Applies only when there are exactly two extra items. A visible first item
					// goes before the list and a visible second item after it, so they open and
					// close the stagger. animateFadeTransition falls back to the second item's
					// parent when the first item's parent is not a ButtonList, which covers a
					// prepended extra item.
					if (extraItems != null && extraItems.size() == 2)
					{
						if (((Widget)extraItems.get(0)).isVisible())
							visibleItems.addFirst(extraItems.get(0));

						if (((Widget)extraItems.get(1)).isVisible())
							visibleItems.addLast(extraItems.get(1));
					}

					fadeOut(visibleItems);

					if (focusItem != null)
						modifiedItems.add(focusItem);

					modifiedItems.addAll(trailingItems);
					fadeList(modifiedItems , in, 0.2f);
					StringUtils.pause(100);
					modifiedItems.clear();
					animateFadeTransition(new LinkedList<Widget>(visibleItems), in, trailingItems, extraItems);
				}
				else
				{
					if (extraItems != null && extraItems.size() == 2)
					{
						if (((Widget)extraItems.get(0)).isVisible())
							visibleItems.addFirst(extraItems.get(0));

						if (((Widget)extraItems.get(1)).isVisible())
							visibleItems.addLast(extraItems.get(1));
					}

					LinkedList<Widget> dirtyItems = new LinkedList<Widget>(visibleItems);
					animateFadeTransition(dirtyItems, in, trailingItems, extraItems);
					dirtyItems.clear();

					if (focusItem != null)
						dirtyItems.add(focusItem);

					dirtyItems.addAll(trailingItems);
					fadeList(dirtyItems, in, 0.2f);
				}
				}
				finally
				{
					ready = true;
				}
			}
		}
		else if (ProjectSettings.SUB_TIER_ANIM_TYPE == TRANSITION_TYPE_7)
		{
			// Type 7 follows the same steps as type 1 but uses animateFadeCentered, which also
			// uses mode to choose the horizontal drift.
			if (!ready)
				return;

			synchronized(AnimationSettings.getInstance())
			{
				ready = false;
				try
				{

				Thread alphaEm = new Thread(ScreenTransitions.getInstance());
				alphaEm.setPriority(Thread.MAX_PRIORITY);
				alphaEm.start();

				LinkedList modifiedItems = new LinkedList();

				if ( in )
				{
					if (extraItems != null)
					{
						for (int i=0; i<extraItems.size(); i++)
						{
							Widget item = (Widget)extraItems.get(i);
							if (item.isVisible())
								visibleItems.add(item);
						}
					}

					fadeOut(visibleItems);

					if (focusItem != null)
						modifiedItems.add(focusItem);

					modifiedItems.addAll(trailingItems);
					fadeList(modifiedItems , in, 0.2f);
					StringUtils.pause(100);
					modifiedItems.clear();
					animateFadeCentered(new LinkedList<Widget>(visibleItems), in, trailingItems, mode, extraItems);
				}
				else
				{
					if (extraItems != null)
					{
						for (int i=0; i<extraItems.size(); i++)
						{
							Widget item = (Widget)extraItems.get(i);
							if (item.isVisible())
								visibleItems.add(item);
						}
					}

					LinkedList<Widget> dirtyItems = new LinkedList<Widget>(visibleItems);
					animateFadeCentered(dirtyItems, in, trailingItems, mode, extraItems);
					dirtyItems.clear();

					if (focusItem != null)
						dirtyItems.add(focusItem);

					dirtyItems.addAll(trailingItems);
					fadeList(dirtyItems, in, 0.2f);
				}
				}
				finally
				{
					ready = true;
				}
			}
		}
    }

    /**
     * Body of the thread started by the frame-drawn transitions. It keeps the container's key
     * events from AnimationSettings until ready is true, checking again after each pause of 100.
     */
    public void run()
    {
		// Disable user input until the transition completes
		BlurayScreen.getContainer().removeKeyListener(AnimationSettings.getInstance());
		// Hold until ready is true
		while(!ready)
			StringUtils.pause(100);
		// Re-enable user input
		BlurayScreen.getContainer().removeKeyListener(AnimationSettings.getInstance());
		// Removing the listener just before adding it leaves one registration, even if the
		// listener was attached again while this thread waited.
		BlurayScreen.getContainer().addKeyListener(AnimationSettings.getInstance());
	}
	
	/**
	 * Copies the rectangle (sx1, sy1)-(sx2, sy2) of the offscreen image into the rectangle (dx1,
	 * dy1)-(dx2, dy2) on gfx, scaling when their sizes differ, then syncs the toolkit so the
	 * drawing is flushed. With equal rectangles and screenGraphics as gfx, it is a plain blit from
	 * offscreen to screen.
	 */
	private static void drawScaledImage(int dx1, int dy1, int dx2, int dy2, float scale, int sx1, int sy1, int sx2, int sy2, Graphics2D gfx)
	{
		gfx.drawImage(BlurayScreen.offscreenImage,
			dx1, dy1, dx2, dy2,
			sx1, sy1, sx2, sy2,
			null);
			
		Toolkit.getDefaultToolkit().sync();
	}

	/**
	 * Builds one tween group that slides each item vertically between its place and the bottom
	 * edge of its SelectionPanel, with opacity keyed along with the move, and fades the static
	 * items and the focus arrow. tieredItems are appended to the caller's list first, and the
	 * resulting list must not be empty.
	 */
	private static void animateDropdown(LinkedList items, boolean showing, Widget opArrow, LinkedList tieredItems, LinkedList staticItems)
	{
		AnimationGroup moveGroup = new AnimationGroup();
		float duration = 0.3f;

		if (tieredItems != null && tieredItems.size() > 0)
			items.addAll(tieredItems);
			
		// screenPanelLength starts as the panel's bottom edge, and each item moves by the distance
		// from its own top to that edge.
		SelectionPanel parent = (SelectionPanel)((Widget)items.get(0)).getParent();
		int newY, screenPanelLength = parent.getY() + parent.getHeight();

		int[] oldY = new int[items.size()];

		// The first tier menu's controller must be a FirstTierMenu, or this cast throws
		// ClassCastException.
		FirstTierMenu ftm = (FirstTierMenu)AnimationSettings.getInstance().getScreen(MenuIds.firstTierMenu).getController();
		MenuPresentation pres = parent.getPresentation();

		// When the presentation has no visible "bg" widget, screen drawing is clipped to the band
		// from the top down to two pixels above the main container for the rest of the method; the
		// clip is cleared at the end.
		if (pres != null)
		{
			Widget bar = pres.getWidget("bg");

			if (bar != null && !bar.isVisible())
				bar = null;

			if (bar == null)
			{
				Rectangle r = new Rectangle(0, 0, 1920, ftm.getMainContainer().getY()-2);
				BlurayScreen.screenGraphics.setClip(r);
			}

		}

		for (int i=0; i<items.size(); i++)
		{
			Widget item = (Widget)items.get(i);
			Animation withdraw = new Animation(duration);

			if (showing)
			{
				// Once an item whose id contains "downarrow", in any case, is reached, the bottom
				// edge switches to the main container's y and stays there for the items after it
				// in the list.
				if (item.getId().toLowerCase().indexOf("downarrow") >-1)
					screenPanelLength = ftm.getMainContainer().getY();
					
				// Example: a panel at y 600 with height 200 gives 800, so an item at y 650 gets
				// newY 150; it is moved 150 lower at time 0 and moved back by 150 at time 1.
				newY = screenPanelLength - item.getY();

				item.setOpacity(0F);
				withdraw.position.y.by(0F, newY);
				withdraw.position.y.by(1F, -newY);

				// The arrow fades on its own 0.5 tween, transparent until 0.4 of it and opaque at
				// the end; every other item reaches opacity 1 on the withdraw tween.
				if (item.getId().toLowerCase().indexOf("downarrow") >-1)
				{
					Animation arrowFade = new Animation(0.5f);
					arrowFade.alpha.setKey(0.4f, 0.0f);
					arrowFade.alpha.setKey(1f, 1f);
					LinkedList itemC = new LinkedList();
					itemC.add(item);
					moveGroup.add(arrowFade, itemC);
				}
				else
					withdraw.alpha.setKey(1f, 1f);
			}
			else
			{
				// Hiding moves each item down by its distance to the bottom edge, so it ends at
				// that edge.
				if (item.getId().toLowerCase().indexOf("downarrow") >-1)
					screenPanelLength = ftm.getMainContainer().getY();

				newY = screenPanelLength - item.getY();
				withdraw.position.y.by(1F, newY);

				// The arrow's own tween keys it at 0 at 0.3 and at the end, while other items fade
				// to 0 along with the move.
				if (item.getId().toLowerCase().indexOf("downarrow") >-1)
				{
					Animation arrowFade = new Animation(0.5f);
					arrowFade.alpha.setKey(0.3f, 0.0f);
					arrowFade.alpha.setKey(1f, 0f);
					LinkedList itemC = new LinkedList();
					itemC.add(item);
					moveGroup.add(arrowFade, itemC);
				}
				else
					withdraw.alpha.setKey(1f, 0f);

				// Stored so the downward move can be undone once the group has started.
				oldY[i] = newY;
			}

			LinkedList itemC = new LinkedList();
			itemC.add(item);
			moveGroup.add(withdraw, itemC);
		}

		// Animate the static items
		if (staticItems != null && staticItems.size() > 0)
		{
			// Static items fade over the same 0.3 as the moves, using a tween keyed only at its
			// end.
			moveGroup.add(createFadeTween(duration, showing), staticItems);
		}

		if (opArrow != null)
		{
			// Fade the focus arrow
			if (showing)
				opArrow.setOpacity(0F);

			// When showing, the arrow was set to opacity 0 just above, so this tween fades it up
			// to 1; when hiding, it fades from its current opacity to 0.
			Animation opAnim = createFadeTween(duration, showing);
			LinkedList au = new LinkedList();
			au.add(opArrow);
			moveGroup.add(opAnim, au);
		}

		moveGroup.setTarget(AnimationSettings.getInstance().getScreen(MenuIds.playbackMenu));
		moveGroup.start(true);


		// Hidden items are translated back up by their recorded distance, so each one's position
		// returns to its original y while its opacity stays 0.
		if (!showing)
		{
			for (int i=0; i<items.size(); i++)
			{
				Widget item = (Widget)items.get(i);
				item.translate(0, -oldY[i]);
			}
		}

		// Removes the screen clip that the missing bg case may have set above.
		BlurayScreen.screenGraphics.setClip(null);
	}

	/**
	 * Draws the list panel, joined with the visible tiered items, as one region that grows from or
	 * shrinks to its centre over 10 frames with a pause of 30 between them. The rendered region is
	 * staged xShift to the right in the offscreen image and the background is stashed shift to the
	 * right. Each frame scales the staged copy into place and blits the changed area to the
	 * screen. The items must not be empty, and the presentation chain must reach a presentation
	 * whose parent has the first tier menu id.
	 */
	private static void animateSlideCentered(LinkedList items, boolean in, LinkedList oldStatic, LinkedList tieredItems)
	{
		// Saved here and restored at the end, because the frame loop changes the composites of
		// both graphics.
		Composite saveGraphicsComposite = BlurayScreen.screenGraphics.getComposite();
		Composite saveOsComposite = BlurayScreen.offscreenGraphics.getComposite();

		// mainContainerY must be current before the tiered regions are cut against it.
		updateBottomLimit();
		
		Widget listPanel  = (Widget)((Widget)items.get(0)).getParent();

		Rectangle dirtyArea = listPanel.getAbsoluteBounds();
		
		if (tieredItems != null)
		{
			for (int i=0; i<tieredItems.size(); i++)
			{
				Widget wi = (Widget)tieredItems.get(i);
				if (!wi.isVisible())
					continue;

				Rectangle wiRect = new Rectangle(wi.getAbsoluteBounds());
				// A tiered item reaching the main container is cut to end there; for example y 800
				// with height 100 and a limit of 855 gives height 55.
				if (wiRect.y + wiRect.height >= mainContainerY)
					wiRect.height = mainContainerY - wiRect.y;
				dirtyArea.setBounds(dirtyArea.union(wiRect));
			}
		}
		
		long FADE_DELAY = 30;
		int FADE_INCREMENTS = 10;
		// xShift places the staged copy and shift places the background stash beyond it. A 400
		// wide panel gives shift 710 + 400 + 100 = 1210, so for a region that wide the staged copy
		// ends 100 before the stash begins.
		int xShift = 610+100;
		int shift = xShift + listPanel.getWidth() + 100;
		LinkedList dirtyRegions = new LinkedList();
		dirtyRegions.add(dirtyArea);

		Rectangle dirtyCopy;

		// Clears the area at xShift so the staged copy starts from blank pixels.
		drawGroupFrame(dirtyRegions, xShift, BlurayScreen.offscreenGraphics,oldStatic, shift);

		Widget bgImg = null;
		MenuPresentation pres = listPanel.getPresentation();
		
		// Walks up parent presentations until one has a parent with the first tier menu id; that
		// presentation's "bg" widget is the background repaired each frame. If the walk runs out,
		// pres is null and getWidget throws NullPointerException.
		while(pres != null)
		{
			if (pres.getParent().getId().equals(MenuIds.firstTierMenu))
			{
				break;
			}
			else
				pres = pres.getParent();
		}

		bgImg = pres.getWidget("bg");

		if (bgImg != null && !bgImg.isVisible())
			bgImg = null;


		// ANIMATE THE FADE
		if (in)
		{
			// With a background present, the old static widgets are stashed at shift before
			// anything is repainted.
			if (bgImg != null)
				drawShiftedImages(oldStatic, shift);

			// Refills the region from the stash, wiping whatever the old list drew there.
			drawGroupFrame(dirtyRegions, 0, BlurayScreen.offscreenGraphics, oldStatic, shift);

			float alpha = 0f;
			float alpha_inc = 1.0f / FADE_INCREMENTS;
			alpha = alpha_inc;

			// Items become opaque, and the bg widget is hidden only for the quiet repaint, so the
			// rendered pixels hold the items without that background; they are then copied to
			// xShift.
			fadeIn(items);

			if (bgImg != null)
				bgImg.setOpacity(0F);

			SpriteRenderer.getInstance().paintDirtyRegionsQuiet();

			if (bgImg != null)
				bgImg.setOpacity(1F);

			drawShiftedImages(dirtyRegions, xShift);

			 // The region is refilled from the stash again, so the frame loop starts over the
			 // background alone.
			 drawGroupFrame(dirtyRegions, 0,BlurayScreen.offscreenGraphics, oldStatic, shift);

			Rectangle clippedArea = null;

			// Starts at 0.1 and grows by 0.1 each frame; the float sum can end slightly above 1,
			// which the clamp below cuts back.
			dirtyCopy = new Rectangle((Rectangle)dirtyRegions.get(0));
			
			for(int framePlayed = 1; framePlayed <= FADE_INCREMENTS ; framePlayed++)
			{
				// The previous frame's area is cleared before the larger rectangle is drawn.
				if (clippedArea != null)
					SpriteRenderer.getInstance().clearRegion(BlurayScreen.offscreenGraphics, clippedArea);

				if (alpha < 0.0f)
				{
					alpha = 0.0f;
				}
				else if (alpha > 1.0f)
				{
					alpha = 1.0f;
				}

				for (int i=0; i<dirtyRegions.size(); i++)
				{
					Rectangle rect = new Rectangle((Rectangle)dirtyRegions.get(i));
					int centerX = rect.x + rect.width/2;
					int centerY = rect.y + rect.height/2;

					// Example: a 400 by 300 region at (100, 200) with alpha 0.5 has its centre at
					// (300, 350) and is drawn 200 by 150, from (200, 275) to (400, 425).
					int x1 = centerX - (int)(rect.width*alpha)/2;
					int y1 = centerY - (int)(rect.height*alpha)/2;

					int x2 = x1 + (int) (rect.width*alpha);
					int y2 = y1 + (int) (rect.height*alpha);

					Rectangle purgeArea = new Rectangle(x1, y1, x2-x1, y2-y1);

					// Where the scaled rectangle meets the bg widget, that part, merged with the
					// previous frame's area, is cleared and refilled from the stash at shift.
					if (bgImg != null && bgImg.getAbsoluteBounds().intersects(purgeArea))
					{
						Rectangle clipArea = bgImg.getAbsoluteBounds().intersection(purgeArea);

						if (clippedArea != null)
						{
							clipArea.setBounds(clipArea.union(clippedArea));
						}

						SpriteRenderer.getInstance().clearRegion(BlurayScreen.offscreenGraphics, clipArea);

						BlurayScreen.offscreenGraphics.setComposite(AlphaComposite.SrcOver);

						BlurayScreen.offscreenGraphics.setClip(clipArea.x, clipArea.y, clipArea.width, clipArea.height);

						drawScaledImage(bgImg.getAbsoluteBounds().x, clipArea.y,
									bgImg.getAbsoluteBounds().x+bgImg.getAbsoluteBounds().width,
									clipArea.y+clipArea.height,
									1.0f,
									shift + bgImg.getAbsoluteBounds().x,
									clipArea.y,
									shift + bgImg.getAbsoluteBounds().x+bgImg.getAbsoluteBounds().width,
									clipArea.y+ clipArea.height,
									BlurayScreen.offscreenGraphics);

						BlurayScreen.offscreenGraphics.setClip(null);
					}

					// Scales the staged copy at xShift into the centred rectangle for this frame.
					drawScaledImage(x1, y1,  x2, y2, alpha, xShift+rect.x, rect.y,
							xShift+rect.x + rect.width, rect.y + rect.height, BlurayScreen.offscreenGraphics);

					if (i == 0)
						dirtyCopy.setBounds(new Rectangle(x1, y1,x2-x1,y2-y1));
					else
						dirtyCopy.setBounds(dirtyCopy.union(new Rectangle(x1, y1,x2-x1,y2-y1)));
				}

				Rectangle copiedArea = null;

				// The screen blit covers both the previous area and the current one, so every
				// pixel that changed this frame reaches the screen.
				if (clippedArea != null)
				{
					copiedArea = new Rectangle(clippedArea);
					copiedArea.setBounds(copiedArea.union(new Rectangle(dirtyCopy)));
				}
				else
					copiedArea = new Rectangle(dirtyCopy);

				drawScaledImage(copiedArea.x, copiedArea.y,
						copiedArea.x + copiedArea.width, copiedArea.y + copiedArea.height, 1.0f,
						copiedArea.x, copiedArea.y,
						copiedArea.x + copiedArea.width, copiedArea.y + copiedArea.height, BlurayScreen.screenGraphics);


				clippedArea = new Rectangle(dirtyCopy);
				
				StringUtils.pause(FADE_DELAY);
				alpha = alpha + alpha_inc;
			}

		}
		else
		{
			// Hiding starts from the full region and shrinks from alpha 0.9, dropping 0.1 each
			// frame.
			dirtyCopy = new Rectangle((Rectangle)dirtyRegions.get(0));

			float alpha = 1.0f;
			float alpha_inc = 1.0f / FADE_INCREMENTS;
			alpha = alpha - alpha_inc;

			// Both paths leave the rendered items staged at xShift; when there is a background,
			// the bg widget is left out of that render.
			if (bgImg != null)
			{
				bgImg.setOpacity(0F);
				SpriteRenderer.getInstance().paintDirtyRegionsQuiet();
				bgImg.setOpacity(1F);
				drawShiftedImages(dirtyRegions, xShift);
			}	
			else
			{
				fadeIn(items);

				SpriteRenderer.getInstance().paintDirtyRegionsQuiet();
				drawShiftedImages(dirtyRegions, xShift);
			}

			int cx = 0, cy = 0, srcDx = 0, srcDy = 0;

			for(int framePlayed = FADE_INCREMENTS; framePlayed>0 ; framePlayed--)
			{
				if (dirtyCopy != null)
					SpriteRenderer.getInstance().clearRegion(BlurayScreen.offscreenGraphics, dirtyCopy);

				if (alpha < 0.0f)
				{
					alpha = 0.0f;
				}
				else if (alpha > 1.0f)
				{
					alpha = 1.0f;
				}

				Rectangle purgeArea = new Rectangle();

				for (int i=0; i<dirtyRegions.size(); i++)
				{
					Rectangle rect = new Rectangle((Rectangle)dirtyRegions.get(i));
					int centerX = rect.x + rect.width/2;
					int centerY = rect.y + rect.height/2;

					int x1 = centerX - (int)(rect.width*alpha)/2;
					int y1 = centerY - (int)(rect.height*alpha)/2;

					int x2 = x1 + (int) (rect.width*alpha);
					int y2 = y1 + (int) (rect.height*alpha);

					Rectangle purgeRegion = new Rectangle(x1, y1, x2-x1, y2-y1);

					// The bg widget is repaired where it meets either the new rectangle or the
					// previous one, because the previous, larger rectangle leaves pixels behind as
					// it shrinks.
					if (bgImg != null &&
						(bgImg.getAbsoluteBounds().intersects(purgeRegion)
						|| bgImg.getAbsoluteBounds().intersects(dirtyCopy)))
					{
						Rectangle clipArea = bgImg.getAbsoluteBounds().intersection(purgeRegion);
						if (dirtyCopy != null)
							clipArea.setBounds(clipArea.union(dirtyCopy));

						if (purgeRegion.intersects(clipArea))
							clipArea.setBounds(clipArea.union(purgeRegion));

						SpriteRenderer.getInstance().clearRegion(BlurayScreen.offscreenGraphics, clipArea);

						BlurayScreen.offscreenGraphics.setComposite(AlphaComposite.SrcOver);

						BlurayScreen.offscreenGraphics.setClip(clipArea.x, clipArea.y, clipArea.width, clipArea.height);

						drawScaledImage(bgImg.getAbsoluteBounds().x, clipArea.y,
									bgImg.getAbsoluteBounds().x+bgImg.getAbsoluteBounds().width,
									clipArea.y+clipArea.height,
									1.0f,
									shift + bgImg.getAbsoluteBounds().x,
									clipArea.y,
									shift + bgImg.getAbsoluteBounds().x+bgImg.getAbsoluteBounds().width,
									clipArea.y+ clipArea.height,
									BlurayScreen.offscreenGraphics);

						BlurayScreen.offscreenGraphics.setClip(null);
					}

					drawScaledImage(x1, y1,  x2, y2, alpha, xShift+rect.x, rect.y,
							xShift+rect.x + rect.width, rect.y + rect.height, BlurayScreen.offscreenGraphics);

					if (i == 0)
						purgeArea.setBounds(new Rectangle(x1, y1,x2-x1,y2-y1));
					else
						purgeArea.setBounds(purgeArea.union(new Rectangle(x1, y1,x2-x1,y2-y1)));
				}

				// Blits the union of the previous and current rectangles, so the edge left by the
				// shrink reaches the screen.
				Rectangle finalArea = new Rectangle(dirtyCopy);
				finalArea.setBounds(finalArea.union(new Rectangle(purgeArea)));

				drawScaledImage(finalArea.x, finalArea.y,
							finalArea.x + finalArea.width, finalArea.y + finalArea.height, 1.0f,
							finalArea.x, finalArea.y,
							finalArea.x + finalArea.width, finalArea.y + finalArea.height, BlurayScreen.screenGraphics);

				dirtyCopy = new Rectangle(purgeArea);
				StringUtils.pause(FADE_DELAY);
				alpha = alpha - alpha_inc;
			}

			// The items end at opacity 0, so later repaints do not draw them.
			fadeOut(items);
		}
		dirtyRegions.clear();
		dirtyCopy = null;
		
		BlurayScreen.offscreenGraphics.setComposite(saveOsComposite);
		BlurayScreen.screenGraphics.setComposite(saveGraphicsComposite);
	}

	/**
	 * Uses the same staging and frame scheme as animateSlideCentered, with two additions. Each
	 * frame draws through an AlphaComposite equal to the current scale, and the centre drifts
	 * sideways by origin times (1 - alpha). Screen drawing is clipped to the dirty area's columns
	 * while it runs.
	 */
	private static void animateFadeCentered(LinkedList items, boolean in, LinkedList oldStatic, int mode, LinkedList tieredItems)
	{
		Composite saveGraphicsComposite = BlurayScreen.screenGraphics.getComposite();
		Composite saveOsComposite = BlurayScreen.offscreenGraphics.getComposite();

		updateBottomLimit();

		Widget listPanel  = (Widget)((Widget)items.get(0)).getParent();
		Rectangle dirtyArea = listPanel.getAbsoluteBounds();

		if (tieredItems != null)
		{
			for (int i=0; i<tieredItems.size(); i++)
			{
				Widget wi = (Widget)tieredItems.get(i);
				if (!wi.isVisible())
					continue;

				Rectangle wiRect = new Rectangle(wi.getAbsoluteBounds());
				if (wiRect.y + wiRect.height >= mainContainerY)
					wiRect.height = mainContainerY - wiRect.y;
				dirtyArea.setBounds(dirtyArea.union(wiRect));
			}
		}


		long FADE_DELAY = 30;
		int FADE_INCREMENTS = 10;
		int xShift = 610+100;
		int shift = xShift + listPanel.getWidth() + 100;
		LinkedList dirtyRegions = new LinkedList();
		dirtyRegions.add(dirtyArea);

		Rectangle dirtyCopy;

		drawGroupFrame(dirtyRegions, xShift, BlurayScreen.offscreenGraphics,oldStatic, shift);
		// ac puts the offscreen composite back to opaque at the start of each frame, before the
		// clear.
		AlphaComposite ac = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f);

		Widget bgImg = null;
		MenuPresentation pres = listPanel.getPresentation();

		while(pres != null)
		{
			if (pres.getParent().getId().equals(MenuIds.firstTierMenu))
			{
				break;
			}
			else
				pres = pres.getParent();
		}

		bgImg = pres.getWidget("bg");

		if (bgImg != null && !bgImg.isVisible())
			bgImg = null;

		// The clip spans the dirty area's x range from y 0 to 1080 and is removed before the
		// method returns.
		BlurayScreen.screenGraphics.setClip(dirtyArea.x, 0, dirtyArea.width, 1080);

		// ANIMATE THE FADE
		if (in)
		{
			// Start of the drift: 250 to the right by default, and 400 to the left in mode 2.
			int origin = 250;

			if (mode == 2)
				origin = -400;

			if (bgImg != null)
				drawShiftedImages(oldStatic, shift);

			drawGroupFrame(dirtyRegions, 0, BlurayScreen.offscreenGraphics, oldStatic, shift);

			float alpha = 0f;
			float alpha_inc = 1.0f / FADE_INCREMENTS;
			alpha = alpha_inc;

			fadeIn(items);

			if (bgImg != null)
				bgImg.setOpacity(0F);

			SpriteRenderer.getInstance().paintDirtyRegionsQuiet();

			if (bgImg != null)
				bgImg.setOpacity(1F);

			drawShiftedImages(dirtyRegions, xShift);

			 drawGroupFrame(dirtyRegions, 0,BlurayScreen.offscreenGraphics, oldStatic, shift);

			Rectangle clippedArea = null;

			dirtyCopy = new Rectangle((Rectangle)dirtyRegions.get(0));
			
			for(int framePlayed = 1; framePlayed <= FADE_INCREMENTS ; framePlayed++)
			{
				BlurayScreen.offscreenGraphics.setComposite(ac);

				if (clippedArea != null)
					SpriteRenderer.getInstance().clearRegion(BlurayScreen.offscreenGraphics, clippedArea);

				if (alpha < 0.0f)
				{
					alpha = 0.0f;
				}
				else if (alpha > 1.0f)
				{
					alpha = 1.0f;
				}

				// AlphaComposite.getInstance rejects an alpha outside 0 to 1 with
				// IllegalArgumentException, so the clamp above must run first.
				AlphaComposite frameAc = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha);
				BlurayScreen.offscreenGraphics.setComposite(frameAc);

				for (int i=0; i<dirtyRegions.size(); i++)
				{
					Rectangle rect = new Rectangle((Rectangle)dirtyRegions.get(i));
					int centerX = rect.x + rect.width/2;
					// Example: origin 250 at alpha 0.1 moves the centre by (int)(250 * 0.9) = 225,
					// and at alpha 1 the move is 0, so the region settles in place; mode 2 at
					// alpha 0.5 gives -200.
					centerX = centerX + (int)(origin*(1f-alpha));
					int centerY = rect.y + rect.height/2;

					int x1 = centerX - (int)(rect.width*alpha)/2;
					int y1 = centerY - (int)(rect.height*alpha)/2;

					int x2 = x1 + (int) (rect.width*alpha);
					int y2 = y1 + (int) (rect.height*alpha);

					Rectangle purgeArea = new Rectangle(x1, y1, x2-x1, y2-y1);

					if (bgImg != null && bgImg.getAbsoluteBounds().intersects(purgeArea))
					{
						Rectangle clipArea = bgImg.getAbsoluteBounds().intersection(purgeArea);
						if (clippedArea != null)
							clipArea.setBounds(clipArea.union(clippedArea));

						SpriteRenderer.getInstance().clearRegion(BlurayScreen.offscreenGraphics, clipArea);

						// The background patch is drawn opaque, then frameAc is restored for the
						// item copy.
						BlurayScreen.offscreenGraphics.setComposite(AlphaComposite.SrcOver);

						BlurayScreen.offscreenGraphics.setClip(clipArea.x, clipArea.y, clipArea.width, clipArea.height);

						drawScaledImage(bgImg.getAbsoluteBounds().x, clipArea.y,
									bgImg.getAbsoluteBounds().x+bgImg.getAbsoluteBounds().width,
									clipArea.y+clipArea.height,
									1.0f,
									shift + bgImg.getAbsoluteBounds().x,
									clipArea.y,
									shift + bgImg.getAbsoluteBounds().x+bgImg.getAbsoluteBounds().width,
									clipArea.y+ clipArea.height,
									BlurayScreen.offscreenGraphics);

						BlurayScreen.offscreenGraphics.setClip(null);
						BlurayScreen.offscreenGraphics.setComposite(frameAc);
					}

					drawScaledImage(x1, y1,  x2, y2, alpha, xShift+rect.x, rect.y,
							xShift+rect.x + rect.width, rect.y + rect.height, BlurayScreen.offscreenGraphics);

					if (i == 0)
						dirtyCopy.setBounds(new Rectangle(x1, y1,x2-x1,y2-y1));
					else
						dirtyCopy.setBounds(dirtyCopy.union(new Rectangle(x1, y1,x2-x1,y2-y1)));
				}

				Rectangle copiedArea = null;

				if (clippedArea != null)
				{
					copiedArea = new Rectangle(clippedArea);
					copiedArea.setBounds(copiedArea.union(new Rectangle(dirtyCopy)));
				}
				else
					copiedArea = new Rectangle(dirtyCopy);

				drawScaledImage(copiedArea.x, copiedArea.y,
						copiedArea.x + copiedArea.width, copiedArea.y + copiedArea.height, 1.0f,
						copiedArea.x, copiedArea.y,
						copiedArea.x + copiedArea.width, copiedArea.y + copiedArea.height, BlurayScreen.screenGraphics);


				clippedArea = new Rectangle(dirtyCopy);

				StringUtils.pause(FADE_DELAY);
				alpha = alpha + alpha_inc;
			}

		}
		else
		{
			// Leaving uses the same drift, so the region moves away further as it shrinks and
			// fades.
			int origin = 250;

			if (mode == 2)
				origin = -400;

			dirtyCopy = new Rectangle((Rectangle)dirtyRegions.get(0));

			float alpha = 1.0f;
			float alpha_inc = 1.0f / FADE_INCREMENTS;
			alpha = alpha - alpha_inc;

			if (bgImg != null)
			{
				bgImg.setOpacity(0F);
				SpriteRenderer.getInstance().paintDirtyRegionsQuiet();
				bgImg.setOpacity(1F);

				drawShiftedImages(dirtyRegions, xShift);
			}
			else
			{
				fadeIn(items);

				SpriteRenderer.getInstance().paintDirtyRegionsQuiet();

				drawShiftedImages(dirtyRegions, xShift);
			}

			int cx = 0, cy = 0, srcDx = 0, srcDy = 0;

			for(int framePlayed = FADE_INCREMENTS; framePlayed>0 ; framePlayed--)
			{
				BlurayScreen.offscreenGraphics.setComposite(ac);

				if (dirtyCopy != null)
					SpriteRenderer.getInstance().clearRegion(BlurayScreen.offscreenGraphics, dirtyCopy);

				if (alpha < 0.0f)
				{
					alpha = 0.0f;
				}
				else if (alpha > 1.0f)
				{
					alpha = 1.0f;
				}

				AlphaComposite frameAc = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha);

				BlurayScreen.offscreenGraphics.setComposite(frameAc);

				Rectangle purgeArea = new Rectangle();

				for (int i=0; i<dirtyRegions.size(); i++)
				{
					Rectangle rect = new Rectangle((Rectangle)dirtyRegions.get(i));
					int centerX = rect.x + rect.width/2;
					centerX = centerX + (int)(origin*(1f-alpha));
					int centerY = rect.y + rect.height/2;

					int x1 = centerX - (int)(rect.width*alpha)/2;
					int y1 = centerY - (int)(rect.height*alpha)/2;

					int x2 = x1 + (int) (rect.width*alpha);
					int y2 = y1 + (int) (rect.height*alpha);

					Rectangle purgeRegion = new Rectangle(x1, y1, x2-x1, y2-y1);

					if (bgImg != null &&
						(bgImg.getAbsoluteBounds().intersects(purgeRegion)
						|| bgImg.getAbsoluteBounds().intersects(dirtyCopy)))
					{
						Rectangle clipArea = bgImg.getAbsoluteBounds().intersection(purgeRegion);
						if (dirtyCopy != null)
							clipArea.setBounds(clipArea.union(dirtyCopy));

						if (purgeRegion.intersects(clipArea))
							clipArea.setBounds(clipArea.union(purgeRegion));

						SpriteRenderer.getInstance().clearRegion(BlurayScreen.offscreenGraphics, clipArea);

						BlurayScreen.offscreenGraphics.setComposite(AlphaComposite.SrcOver);

						BlurayScreen.offscreenGraphics.setClip(clipArea.x, clipArea.y, clipArea.width, clipArea.height);

						drawScaledImage(bgImg.getAbsoluteBounds().x, clipArea.y,
									bgImg.getAbsoluteBounds().x+bgImg.getAbsoluteBounds().width,
									clipArea.y+clipArea.height,
									1.0f,
									shift + bgImg.getAbsoluteBounds().x,
									clipArea.y,
									shift + bgImg.getAbsoluteBounds().x+bgImg.getAbsoluteBounds().width,
									clipArea.y+ clipArea.height,
									BlurayScreen.offscreenGraphics);

						BlurayScreen.offscreenGraphics.setClip(null);

						BlurayScreen.offscreenGraphics.setComposite(frameAc);
					}

					drawScaledImage(x1, y1,  x2, y2, alpha, xShift+rect.x, rect.y,
								xShift+rect.x + rect.width, rect.y + rect.height, BlurayScreen.offscreenGraphics);

					if (i == 0)
						purgeArea.setBounds(new Rectangle(x1, y1,x2-x1,y2-y1));
					else
						purgeArea.setBounds(purgeArea.union(new Rectangle(x1, y1,x2-x1,y2-y1)));
				}

				Rectangle finalArea = new Rectangle(dirtyCopy);
				finalArea.setBounds(finalArea.union(new Rectangle(purgeArea)));

				drawScaledImage(finalArea.x, finalArea.y,
							finalArea.x + finalArea.width, finalArea.y + finalArea.height, 1.0f,
							finalArea.x, finalArea.y,
							finalArea.x + finalArea.width, finalArea.y + finalArea.height, BlurayScreen.screenGraphics);

				dirtyCopy = new Rectangle(purgeArea);

				StringUtils.pause(FADE_DELAY);
				alpha = alpha - alpha_inc;
			}

			fadeOut(items);
		}

		BlurayScreen.screenGraphics.setClip(null);
		dirtyRegions.clear();
		dirtyCopy = null;
		BlurayScreen.offscreenGraphics.setComposite(saveOsComposite);
		BlurayScreen.screenGraphics.setComposite(saveGraphicsComposite);
	}

	/**
	 * Clears the union of the regions after moving each one xShift to the right. With xShift 0 it
	 * also refills that union from the stash at shift, which returns the area to its stashed
	 * background. Example: regions (100, 200, 50, 50) and (300, 200, 50, 50) with xShift 710 clear
	 * (810, 200, 250, 50). It returns the union.
	 */
	private static Rectangle drawGroupFrame(LinkedList dirtyRegions, int xShift, Graphics2D frame, LinkedList oldStatic, int shift)
	{
		Rectangle totalRegion = new Rectangle();

		for (int i=0; i<dirtyRegions.size(); i++)
		{
			Rectangle rect = new Rectangle((Rectangle)dirtyRegions.get(i));
			rect.x = rect.x + xShift;

			if (i==0)
				totalRegion.setBounds(rect);
			else
				totalRegion.setBounds(totalRegion.union(rect));
		}

		SpriteRenderer.getInstance().clearRegion(frame,totalRegion);

		frame.setComposite(AlphaComposite.SrcOver);

		if (xShift == 0)
		{
			// Copy the stashed background back into the unshifted region
			frame.setClip(totalRegion.x,totalRegion.y, totalRegion.width, totalRegion.height);

			drawScaledImage(totalRegion.x,
						totalRegion.y,
						totalRegion.x+totalRegion.width,
						totalRegion.y + totalRegion.height,
						1.0f,
						shift+totalRegion.x,
						totalRegion.y,
						shift+totalRegion.x+totalRegion.width,
						totalRegion.y + totalRegion.height,
						BlurayScreen.offscreenGraphics);

			frame.setClip(null);
		}

		Toolkit.getDefaultToolkit().sync();

		return totalRegion;
	}

	/**
	 * Single-rectangle form of drawGroupFrame: clears the rectangle moved by xShift, refills it
	 * from the stash when xShift is 0, and returns the moved rectangle.
	 */
	private static Rectangle drawFrame(Rectangle dirtyRegion, int xShift, Graphics2D frame, LinkedList oldStatic, int shift)
	{
		Rectangle trimmedBg = new Rectangle(dirtyRegion);
		trimmedBg.x += xShift;

		SpriteRenderer.getInstance().clearRegion(frame, trimmedBg);

		frame.setComposite(AlphaComposite.SrcOver);

		if (xShift == 0)
		{
			frame.setClip(trimmedBg.x, trimmedBg.y,trimmedBg.width, trimmedBg.height);

			drawScaledImage(trimmedBg.x,
						trimmedBg.y,
						trimmedBg.x+trimmedBg.width,
						trimmedBg.y + trimmedBg.height,
						1.0f,
						shift+trimmedBg.x,
						trimmedBg.y,
						shift+trimmedBg.x+trimmedBg.width,
						trimmedBg.y + trimmedBg.height,
						BlurayScreen.offscreenGraphics);

			frame.setClip(null);
		}

		Toolkit.getDefaultToolkit().sync();

		return trimmedBg;
	}

	/**
	 * The first tier menu's controller must be a BaseMenuController; its main container's y
	 * becomes the new bottom limit.
	 */
	private static void updateBottomLimit()
	{
		BaseMenuController controller = (BaseMenuController)AnimationSettings.getInstance().getScreen(MenuIds.firstTierMenu).getController();
		mainContainerY = controller.getMainContainer().getY();
	}
	
	/**
	 * Copies each entry's area of the offscreen image to the same area moved shift to the right.
	 * Entries may be Rectangles or Widgets, which contribute their absolute bounds. The Src
	 * composite replaces the destination pixels, transparency included, instead of blending with
	 * them.
	 */
	private static void drawShiftedImages(LinkedList dirtyRegions, int shift)
	{
		Rectangle dirtyRect = null;
		float alpha = 1F;
		Composite saveOsComposite = BlurayScreen.offscreenGraphics.getComposite();
		BlurayScreen.offscreenGraphics.setComposite(AlphaComposite.Src);

		for (int i=0; i<dirtyRegions.size(); i++)
		{
			if (dirtyRegions.get(i) instanceof Rectangle)
			{
				dirtyRect = (Rectangle)dirtyRegions.get(i);
			}
			else if (dirtyRegions.get(i) instanceof Widget)
			{
				dirtyRect = ((Widget)dirtyRegions.get(i)).getAbsoluteBounds();
			}

			boolean resized = false;

			if (dirtyRect.height == 1080)
			{
				// Full-height area: copy only down to the main container
				resized = true;
				dirtyRect.height = mainContainerY;
			}

			// The source is the entry's own area and the destination is that area moved right by
			// shift, at the same y.
			BlurayScreen.offscreenGraphics.drawImage(BlurayScreen.offscreenImage,
						shift+dirtyRect.x, dirtyRect.y,
						shift+dirtyRect.x + dirtyRect.width, dirtyRect.y+dirtyRect.height,
						dirtyRect.x, dirtyRect.y,
						dirtyRect.x + dirtyRect.width, dirtyRect.y + dirtyRect.height,
						null);

			if (resized)
			{
				// Restored because, for a Rectangle entry, dirtyRect is the list's own object, and
				// later frames read its height again.
				dirtyRect.height = 1080;
			}
		}

		BlurayScreen.offscreenGraphics.setComposite(saveOsComposite);

		Toolkit.getDefaultToolkit().sync();
	}

	/**
	 * Zooms each item from or to its own centre over 10 frames, rather than the whole panel as one
	 * region. Each region is an item's bounds cut at mainContainerY. Each frame clears the whole
	 * bounds rectangle, refills it from the stash when there is a bg widget, and draws every item
	 * at the frame's alpha through a matching AlphaComposite. Example: two items 300 wide at alpha
	 * 0.3 are each drawn 90 wide around their own centres.
	 */
	private static void animateGridTransition(LinkedList items, boolean in, LinkedList oldStatic, LinkedList tieredItems)
	{
		// Prepare for the transition to take place
		Composite saveGraphicsComposite = BlurayScreen.screenGraphics.getComposite();
		Composite saveOsComposite = BlurayScreen.offscreenGraphics.getComposite();
		updateBottomLimit();

		Widget listPanel  = (Widget)((Widget)items.get(0)).getParent();

		Rectangle boundsRect = listPanel.getAbsoluteBounds();
		
		if (tieredItems != null)
		{
			for (int i=0; i<tieredItems.size(); i++)
			{
				Widget wi = (Widget)tieredItems.get(i);
				if (!wi.isVisible())
					continue;

				Rectangle wiRect = new Rectangle(wi.getAbsoluteBounds());
				
				if (wiRect.y + wiRect.height >= mainContainerY)
					wiRect.height = mainContainerY - wiRect.y;

				boundsRect.setBounds(boundsRect.union(wiRect));
			}
		}
		
		long FADE_DELAY = 30;
		int FADE_INCREMENTS = 10;
		int xShift = 610;
		// The stash lies beyond the staged copies: bounds 500 wide give shift 610 + 500 + 100 =
		// 1210.
		int shift = xShift + boundsRect.width+100;

		LinkedList dirtyRegions = new LinkedList();

		for (int i=0; i<items.size(); i++)
		{
			Widget item = (Widget)items.get(i);
			Rectangle rect = new Rectangle(item.getAbsoluteBounds());
			
			// Cut regions off at the main container
			if (rect.y + rect.height >= mainContainerY)
			{
				rect.height = mainContainerY - rect.y;
			}
				
			dirtyRegions.add(rect);
		}

		drawGroupFrame(dirtyRegions, xShift, BlurayScreen.offscreenGraphics,oldStatic, shift);

		AlphaComposite ac = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f);
		Widget bgImg = null;
		MenuPresentation pres = listPanel.getPresentation();
		
		while(pres != null)
		{
			if (pres.getParent().getId().equals(MenuIds.firstTierMenu))
			{
				break;
			}
			else
				pres = pres.getParent();
		}

		bgImg = pres.getWidget("bg");

		if (bgImg != null && !bgImg.isVisible())
			bgImg = null;

		// ANIMATE THE FADE
		if (in)
		{			
			if (bgImg != null)
				drawShiftedImages(oldStatic, shift);

			drawGroupFrame(dirtyRegions, 0, BlurayScreen.offscreenGraphics, oldStatic, shift);
			
			
			float alpha = 0f;
			float alpha_inc = 1.0f / FADE_INCREMENTS;
			alpha = alpha_inc;

			fadeIn(items);

			if (bgImg != null)
				bgImg.setOpacity(0F);
				
			SpriteRenderer.getInstance().paintDirtyRegionsQuiet();

			if (bgImg != null)
				bgImg.setOpacity(1F);
				
			drawShiftedImages(dirtyRegions, xShift);

			drawGroupFrame(dirtyRegions, 0,BlurayScreen.offscreenGraphics,oldStatic, shift);

			Rectangle dirtyCopy = new Rectangle();
			// Each frame clears the whole bounds in the offscreen image, but only the union of
			// this frame's scaled items is blitted, which contains the previous frame's smaller
			// rectangles.
			Rectangle clippedArea = new Rectangle(boundsRect);

			for(int framePlayed = 1; framePlayed <= FADE_INCREMENTS ; framePlayed++)
			{
				BlurayScreen.offscreenGraphics.setComposite(ac);

				if (bgImg != null)
				{
					SpriteRenderer.getInstance().clearRegion(BlurayScreen.offscreenGraphics, clippedArea);

					BlurayScreen.offscreenGraphics.setComposite(AlphaComposite.SrcOver);
					BlurayScreen.offscreenGraphics.setClip(clippedArea.x, clippedArea.y, clippedArea.width,clippedArea.height);

					drawScaledImage(bgImg.getAbsoluteBounds().x,
						clippedArea.y,
						bgImg.getAbsoluteBounds().x+bgImg.getAbsoluteBounds().width,
						clippedArea.y+clippedArea.height,
						1.0f,
						shift+ bgImg.getAbsoluteBounds().x,
						clippedArea.y,
						shift+ bgImg.getAbsoluteBounds().x+bgImg.getAbsoluteBounds().width,
						clippedArea.y+clippedArea.height,
						BlurayScreen.offscreenGraphics);

					BlurayScreen.offscreenGraphics.setClip(null);
				}
				else
				{
					SpriteRenderer.getInstance().clearRegion(BlurayScreen.offscreenGraphics, clippedArea);
				}

				if (alpha < 0.0f)
				{
					alpha = 0.0f;
				}
				else if (alpha > 1.0f)
				{
					alpha = 1.0f;
				}

				AlphaComposite frameAc = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha);
				BlurayScreen.offscreenGraphics.setComposite(frameAc);

				Rectangle rect;

				for (int i=0; i<dirtyRegions.size(); i++)
				{
					rect = new Rectangle((Rectangle)dirtyRegions.get(i));

					int centerX = rect.x + rect.width/2;
					int centerY = rect.y + rect.height/2;

					int x1 = centerX - (int)(rect.width*alpha)/2;
					int y1 = centerY - (int)(rect.height*alpha)/2;

					int x2 = x1 + (int) (rect.width*alpha);
					int y2 = y1 + (int) (rect.height*alpha);

					if (i == 0)
						dirtyCopy.setBounds(new Rectangle(x1, y1,x2-x1,y2-y1));
					else
						dirtyCopy.setBounds(dirtyCopy.union(new Rectangle(x1, y1,x2-x1,y2-y1)));

					drawScaledImage(x1, y1,  x2, y2, alpha, xShift+rect.x, rect.y, xShift+rect.x + rect.width, rect.y + rect.height, BlurayScreen.offscreenGraphics);

				}
				drawScaledImage(dirtyCopy.x, dirtyCopy.y,
						dirtyCopy.x + dirtyCopy.width, dirtyCopy.y + dirtyCopy.height, 1.0f,
						dirtyCopy.x, dirtyCopy.y,
						dirtyCopy.x + dirtyCopy.width, dirtyCopy.y + dirtyCopy.height, BlurayScreen.screenGraphics);

				StringUtils.pause(FADE_DELAY);
				alpha = alpha + alpha_inc;
			}

		}
		else
		{
			float alpha = 1.0f;
			float alpha_inc = 1.0f / FADE_INCREMENTS;
			alpha = alpha - alpha_inc;

			if (bgImg != null)
			{
				bgImg.setOpacity(0F);
				SpriteRenderer.getInstance().paintDirtyRegionsQuiet();
				bgImg.setOpacity(1F);

				drawShiftedImages(dirtyRegions, xShift);
			}
			else
			{
				fadeIn(items);

				SpriteRenderer.getInstance().paintDirtyRegionsQuiet();

				drawShiftedImages(dirtyRegions, xShift);
			}

			Rectangle dirtyCopy;

			// Leaving blits the whole bounds every frame, because each frame's rectangles are
			// smaller than the last and the parts they shrank away from must reach the screen.
			dirtyCopy = new Rectangle(boundsRect);

			int cx = 0, cy = 0, srcDx = 0, srcDy = 0;

			for(int framePlayed = FADE_INCREMENTS; framePlayed>0 ; framePlayed--)
			{
				BlurayScreen.offscreenGraphics.setComposite(ac);

				if (bgImg != null)
				{
					SpriteRenderer.getInstance().clearRegion(BlurayScreen.offscreenGraphics, dirtyCopy);

					BlurayScreen.offscreenGraphics.setComposite(AlphaComposite.SrcOver);
					BlurayScreen.offscreenGraphics.setClip(dirtyCopy.x, dirtyCopy.y, dirtyCopy.width, dirtyCopy.height);

					drawScaledImage(bgImg.getAbsoluteBounds().x,
						dirtyCopy.y,
						bgImg.getAbsoluteBounds().x+bgImg.getAbsoluteBounds().width,
						dirtyCopy.y+dirtyCopy.height,
						1.0f,
						shift+ bgImg.getAbsoluteBounds().x,
						dirtyCopy.y,
						shift+ bgImg.getAbsoluteBounds().x+bgImg.getAbsoluteBounds().width,
						dirtyCopy.y+dirtyCopy.height,
						BlurayScreen.offscreenGraphics);

					BlurayScreen.offscreenGraphics.setClip(null);
				}
				else
				{
					SpriteRenderer.getInstance().clearRegion(BlurayScreen.offscreenGraphics, dirtyCopy);
				}

				
				if (alpha < 0.0f)
				{
					alpha = 0.0f;
				}
				else if (alpha > 1.0f)
				{
					alpha = 1.0f;
				}

				AlphaComposite frameAc = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha);
				BlurayScreen.offscreenGraphics.setComposite(frameAc);

				Rectangle rect;

				for (int i=0; i<dirtyRegions.size(); i++)
				{
					rect = new Rectangle((Rectangle)dirtyRegions.get(i));

					int centerX = rect.x + rect.width/2;
					int centerY = rect.y + rect.height/2;

					int x1 = centerX - (int)(rect.width*alpha)/2;
					int y1 = centerY - (int)(rect.height*alpha)/2;

					// The right and bottom edges are computed inline as x1 and y1 plus the scaled
					// width and height.
					drawScaledImage(x1, y1,  (int)(x1+rect.width*alpha), (int)(y1+rect.height*alpha), alpha, xShift+rect.x, rect.y, xShift+rect.x + rect.width, rect.y + rect.height, BlurayScreen.offscreenGraphics);
				}

				drawScaledImage(dirtyCopy.x, dirtyCopy.y,
						dirtyCopy.x + dirtyCopy.width, dirtyCopy.y + dirtyCopy.height, 1.0f,
						dirtyCopy.x, dirtyCopy.y,
						dirtyCopy.x + dirtyCopy.width, dirtyCopy.y + dirtyCopy.height, BlurayScreen.screenGraphics);

				StringUtils.pause(FADE_DELAY);
				alpha = alpha - alpha_inc;
			}
			
			fadeOut(items);
		}

		dirtyRegions.clear();

		BlurayScreen.offscreenGraphics.setComposite(saveOsComposite);
		BlurayScreen.screenGraphics.setComposite(saveGraphicsComposite);
	}
	
	/**
	 * Staggers the zoom across items: item i uses the frame's alpha minus 0.1 times i, so each
	 * item trails the one before it by one step. Each direction runs at most 20 frames and stops
	 * early once every item has finished. Offscreen staging, the stash and the bg repair work as
	 * in animateGridTransition.
	 */
	private static void animateFadeTransition(LinkedList items, boolean in, LinkedList oldStatic, LinkedList tieredItems)
	{
		// Prepare for the transition to take place
		Composite saveGraphicsComposite = BlurayScreen.screenGraphics.getComposite();
		Composite saveOsComposite = BlurayScreen.offscreenGraphics.getComposite();
		updateBottomLimit();
		Widget listPanel  = (Widget)((Widget)items.get(0)).getParent();

		// Falls back to the second item's parent, so the list needs at least two items whenever
		// the first one is not inside a ButtonList.
		if (!(listPanel instanceof ButtonList))
			listPanel =  (Widget)((Widget)items.get(1)).getParent();

		Rectangle boundsRect = listPanel.getAbsoluteBounds();
		
		if (tieredItems != null)
		{
			for (int i=0; i<tieredItems.size(); i++)
			{
				Widget wi = (Widget)tieredItems.get(i);
				if (!wi.isVisible())
					continue;

				Rectangle wiRect = new Rectangle(wi.getAbsoluteBounds());
				
				if (wiRect.y + wiRect.height >= mainContainerY)
					wiRect.height = mainContainerY - wiRect.y;

				boundsRect.setBounds(boundsRect.union(wiRect));
			}
		}
		
		long FADE_DELAY = 30;
		int FADE_INCREMENTS = 10;
		int xShift = 610;
		int shift = xShift + boundsRect.width+100;

		LinkedList dirtyRegions = new LinkedList();

		for (int i=0; i<items.size(); i++)
		{
			Widget item = (Widget)items.get(i);
			Rectangle rect = new Rectangle(item.getAbsoluteBounds());
			
			// Cut regions off at the main container
			if (rect.y + rect.height >= mainContainerY)
				rect.height = mainContainerY - rect.y;
			
			dirtyRegions.add(rect);
		}

		drawGroupFrame(dirtyRegions, xShift, BlurayScreen.offscreenGraphics,oldStatic, shift);

		AlphaComposite ac = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f);
		Widget bgImg = null;
		MenuPresentation pres = listPanel.getPresentation();
		
		while(pres != null)
		{
			if (pres.getParent().getId().equals(MenuIds.firstTierMenu))
			{
				break;
			}
			else
				pres = pres.getParent();
		}

		bgImg = pres.getWidget("bg");

		if (bgImg != null && !bgImg.isVisible())
			bgImg = null;

		boolean stop = false;

		// ANIMATE THE FADE
		if (in)
		{			
			// The old static widgets are stashed whenever there are any, whether or not a bg
			// widget exists.
			if (oldStatic != null && oldStatic.size() > 0)
				drawShiftedImages(oldStatic, shift);

			drawGroupFrame(dirtyRegions, 0, BlurayScreen.offscreenGraphics, oldStatic, shift);
			
			float alpha = 0f;
			float alpha_inc = 0.1f;
			alpha = alpha_inc;

			fadeIn(items);
			
			if (bgImg != null)
				bgImg.setOpacity(0F);
				
			SpriteRenderer.getInstance().paintDirtyRegionsQuiet();

			if (bgImg != null)
				bgImg.setOpacity(1F);
				
			drawShiftedImages(dirtyRegions, xShift);

			drawGroupFrame(dirtyRegions, 0,BlurayScreen.offscreenGraphics,oldStatic, shift);
			
			Rectangle dirtyCopy = new Rectangle();

			Rectangle clippedArea = new Rectangle(boundsRect);
			
			for(int framePlayed = 1; framePlayed <= 20 ; framePlayed++)
			{
				BlurayScreen.offscreenGraphics.setComposite(ac);

				if (bgImg != null)
				{
					SpriteRenderer.getInstance().clearRegion(BlurayScreen.offscreenGraphics, clippedArea);


					BlurayScreen.offscreenGraphics.setComposite(AlphaComposite.SrcOver);
					BlurayScreen.offscreenGraphics.setClip(clippedArea.x, clippedArea.y, clippedArea.width,clippedArea.height);

					drawScaledImage(bgImg.getAbsoluteBounds().x,
								clippedArea.y,
								bgImg.getAbsoluteBounds().x+bgImg.getAbsoluteBounds().width,
								clippedArea.y+clippedArea.height,
								1.0f,
								shift+ bgImg.getAbsoluteBounds().x,
								clippedArea.y,
								shift+ bgImg.getAbsoluteBounds().x+bgImg.getAbsoluteBounds().width,
								clippedArea.y+clippedArea.height,
								BlurayScreen.offscreenGraphics);

					BlurayScreen.offscreenGraphics.setClip(null);
				}
				else
				{
					SpriteRenderer.getInstance().clearRegion(BlurayScreen.offscreenGraphics, clippedArea);
				}

				float vAlpha = 0.0f;

				for (int i=0; i<dirtyRegions.size(); i++)
				{
					Rectangle rect = new Rectangle((Rectangle)dirtyRegions.get(i));

					int centerX = rect.x + rect.width/2;
					int centerY = rect.y + rect.height/2;

					// Each item trails the previous one by one step
					float tmpAlpha = alpha - i * alpha_inc;

					// Example: at alpha 0.5, items 0, 1 and 2 get 0.5, 0.4 and 0.3; an item whose
					// index is past the current step is clamped to 0 and drawn at zero size.
					if (tmpAlpha < 0.0f)
					{
						tmpAlpha = 0.0f;
					}
					else if (tmpAlpha > 1.0f)
					{
						tmpAlpha = 1.0f;
					}

					AlphaComposite itemAc = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, tmpAlpha);
					BlurayScreen.offscreenGraphics.setComposite(itemAc);

					int x1 = centerX - (int)(rect.width*tmpAlpha)/2;
					int y1 = centerY - (int)(rect.height*tmpAlpha)/2;

					int x2 = x1 + (int) (rect.width*tmpAlpha);
					int y2 = y1 + (int) (rect.height*tmpAlpha);

					if (i == 0)
						dirtyCopy.setBounds(new Rectangle(x1, y1,x2-x1,y2-y1));
					else
						dirtyCopy.setBounds(dirtyCopy.union(new Rectangle(x1, y1,x2-x1,y2-y1)));

					// The per-item opacity comes from itemAc, which is set just above; the scaled
					// size comes from tmpAlpha.
					drawScaledImage(x1, y1,  x2, y2, alpha, xShift+rect.x, rect.y, xShift+rect.x + rect.width, rect.y + rect.height, BlurayScreen.offscreenGraphics);

					// Stop once the last item is fully shown
					if (tmpAlpha >= 1.0f && i == dirtyRegions.size()-1)
					{
						// Item i reaches 1 after about 10 + i frames, so the cap of 20 lets
						// roughly 11 items finish; with more items, the loop ends after frame 20
						// with the later items still partly drawn.
						stop = true;
						break;
					}
				}

				drawScaledImage(dirtyCopy.x, dirtyCopy.y,
						dirtyCopy.x + dirtyCopy.width, dirtyCopy.y + dirtyCopy.height, alpha,
						dirtyCopy.x, dirtyCopy.y,
						dirtyCopy.x + dirtyCopy.width, dirtyCopy.y + dirtyCopy.height, BlurayScreen.screenGraphics);

				if (stop)
					break;
				
				StringUtils.pause(FADE_DELAY);
				alpha = alpha + alpha_inc;
			}

		}
		else
		{
			float alpha = 1.0f;
			float alpha_inc = 1.0f / FADE_INCREMENTS;
			alpha = alpha - alpha_inc;

			if (bgImg != null)
			{
				bgImg.setOpacity(0F);
				SpriteRenderer.getInstance().paintDirtyRegionsQuiet();
				bgImg.setOpacity(1F);

				drawShiftedImages(dirtyRegions, xShift);
			}
			else
			{
				fadeIn(items);

				SpriteRenderer.getInstance().paintDirtyRegionsQuiet();

				drawShiftedImages(dirtyRegions, xShift);
			}

			Rectangle dirtyCopy;
			dirtyCopy = new Rectangle(boundsRect);

			int cx = 0, cy = 0, srcDx = 0, srcDy = 0;

			for(int framePlayed = 20; framePlayed>0 ; framePlayed--)
			{
				BlurayScreen.offscreenGraphics.setComposite(ac);

				if (bgImg != null)
				{
					SpriteRenderer.getInstance().clearRegion(BlurayScreen.offscreenGraphics, dirtyCopy);

					BlurayScreen.offscreenGraphics.setComposite(AlphaComposite.SrcOver);
					BlurayScreen.offscreenGraphics.setClip(dirtyCopy.x, dirtyCopy.y, dirtyCopy.width, dirtyCopy.height);

					drawScaledImage(bgImg.getAbsoluteBounds().x,
						dirtyCopy.y,
						bgImg.getAbsoluteBounds().x+bgImg.getAbsoluteBounds().width,
						dirtyCopy.y+dirtyCopy.height,
						1.0f,
						shift+ bgImg.getAbsoluteBounds().x,
						dirtyCopy.y,
						shift+ bgImg.getAbsoluteBounds().x+bgImg.getAbsoluteBounds().width,
						dirtyCopy.y+dirtyCopy.height,
						BlurayScreen.offscreenGraphics);

					BlurayScreen.offscreenGraphics.setClip(null);
				}
				else
				{
					SpriteRenderer.getInstance().clearRegion(BlurayScreen.offscreenGraphics, dirtyCopy);
				}

				float vAlpha = 0.0f;

				for (int i=0; i<dirtyRegions.size(); i++)
				{
					Rectangle rect = new Rectangle((Rectangle)dirtyRegions.get(i));

					int centerX = rect.x + rect.width/2;
					int centerY = rect.y + rect.height/2;

					// Leaving starts from 0.9. Later items have smaller values and vanish first,
					// while item 0 reaches 0 last, after about 10 frames.
					float tmpAlpha = alpha - i * alpha_inc;

					if (tmpAlpha < 0.0f)
					{
						tmpAlpha = 0.0f;
					}
					else if (tmpAlpha > 1.0f)
					{
						tmpAlpha = 1.0f;
					}

					AlphaComposite itemAc = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, tmpAlpha);
					BlurayScreen.offscreenGraphics.setComposite(itemAc);

					int x1 = centerX - (int)(rect.width*tmpAlpha)/2;
					int y1 = centerY - (int)(rect.height*tmpAlpha)/2;

					drawScaledImage(x1, y1,  (int)(x1+rect.width*tmpAlpha), (int)(y1+rect.height*tmpAlpha), alpha,xShift + rect.x, rect.y, xShift+rect.x + rect.width, rect.y + rect.height, BlurayScreen.offscreenGraphics);
				
					// Stop once the first item is fully hidden
					if (tmpAlpha <= 0.0f && i == 0)
					{
						// Breaking at i equal to 0 skips the other items in that frame, and they
						// are already at 0 by then.
						stop = true;
						break;
					}
					
				}

				drawScaledImage(dirtyCopy.x, dirtyCopy.y,
						dirtyCopy.x + dirtyCopy.width, dirtyCopy.y + dirtyCopy.height, 1.0f,
						dirtyCopy.x, dirtyCopy.y,
						dirtyCopy.x + dirtyCopy.width, dirtyCopy.y + dirtyCopy.height, BlurayScreen.screenGraphics);

				if (stop)
					break;
				StringUtils.pause(FADE_DELAY);
				alpha = alpha - alpha_inc;
			}
			
			// This will overwrite any other vals set!
			fadeOut(items);
		}
		
		dirtyRegions.clear();
		BlurayScreen.offscreenGraphics.setComposite(saveOsComposite);
		BlurayScreen.screenGraphics.setComposite(saveGraphicsComposite);
	}
	
    /**
     * Sets each x from the relative x plus xAxis: relative 40 with xAxis 100 gives 140, and every
     * call adds xAxis again.
     */
    public static void shiftPositions(LinkedList items, int xAxis)
    {
        for (int i = 0; i < items.size(); i++)
        {
            Widget item = (Widget)items.get(i);
            item.setX(item.getRelativeX() + xAxis);
        }
    }

    /**
     * Sets the opacity to 1 or 0 at once, with no tween.
     */
    public static void setWidgetAlpha(Widget item, boolean visible)
    {
        item.setOpacity((visible ? 1 : 0));

    }

    /**
     * Fades the list and the item on separate tweens. The item gets the given visibility and
     * opacity 0, and is removed from the list while the group is built, so only its own tween
     * applies to it. It is then appended back, so it ends up last in the list wherever it was
     * before.
     */
    public static void fadeListWithItem(LinkedList items, boolean in, boolean itemVisible, Widget item)
    {
        if (item != null)
        {
            item.setVisible(itemVisible);
            item.setOpacity(0F);
        }

        items.remove(item);

        AnimationGroup animGroup = new AnimationGroup();

        Animation listAnim = new Animation(DURATION_DEFAULT);
        if (in)
            listAnim.alpha.setKey(1F, 1F);
        else
            listAnim.alpha.setKey(1F, 0F);

        animGroup.add(listAnim, items);

        // Bound to the single widget, so it is added to the group without a list; when entering,
        // its keys hold 0 until halfway and reach 1 at the end.
        Animation itemAnim = new Animation(DURATION_DEFAULT, item);
        if (in)
        {
            itemAnim.alpha.addKey(0.5F, 0F);
            itemAnim.alpha.addKey(1F, 1F);
        }
        else
            itemAnim.alpha.setKey(1F, 0F);

        animGroup.add(itemAnim);

        animGroup.setTarget(AnimationSettings.getInstance().getScreen(MenuIds.playbackMenu));
        animGroup.start(true);

        items.add(item);
    }

    /**
     * Builds one tween keyed only at its end, at 1 or 0, so each widget fades from whatever
     * opacity it has now; runTransitionFull calls it with 0.2 and 0.30.
     */
    public static void fadeList(LinkedList items, boolean in, float duration)
    {
        AnimationGroup animGroup = new AnimationGroup();

        Animation listAnim = new Animation(duration);
        if (in)
            listAnim.alpha.setKey(1F, 1F);
        else
            listAnim.alpha.setKey(1F, 0F);

        animGroup.add(listAnim, items);

        animGroup.setTarget(AnimationSettings.getInstance().getScreen(MenuIds.playbackMenu));
        animGroup.start(true);
    }

    /**
     * Same fade with the 0.15 duration.
     */
    public static void fadeListShort(LinkedList items, boolean in)
    {
        fadeList(items, in, DURATION_SHORT);
    }

    /**
     * Fades the list and the single item together, with the same duration and the same end key.
     */
    public static void animateListWithItem(LinkedList dynamicList, Widget dynamicItem, boolean in)
    {
        AnimationGroup animGroup = new AnimationGroup();

        Animation listAnim = new Animation(DURATION_DEFAULT);
		if (in)
            listAnim.alpha.setKey(1F, 1F);
        else
            listAnim.alpha.setKey(1F, 0F);

        Animation itemAnim = new Animation(DURATION_DEFAULT, dynamicItem);
        if (in)
            itemAnim.alpha.setKey(1F, 1F);
        else
            itemAnim.alpha.setKey(1F, 0F);

        animGroup.add(listAnim, dynamicList);
        animGroup.add(itemAnim);

        animGroup.setTarget(AnimationSettings.getInstance().getScreen(MenuIds.playbackMenu));
        animGroup.start(true);
    }

    public static void fadeMenuItems(LinkedList items, boolean in)
    {
        fadeMenuItems(items, in, null);
    }

    /**
     * When entering, it makes the first item's parent visible and fades every item to 1, except
     * that the focus widget may be left out and hidden. That happens when a selected SkinnedWidget
     * whose id ends in "close", in any case, is in the list along with the focus widget, or when
     * Globals.showFocusOnFade is false. When leaving, every item fades to 0.
     */
    public static void fadeMenuItems(LinkedList items, boolean in, Widget focusWidget)
    {
        if (in)
        {
            List shownItems = new LinkedList();
            boolean closeSelected = false;
            int size = items.size();
            for (int i = 0; i < size; i++)
            {
                Widget item = (Widget)items.get(i);

                if (i == 0)
                    item.getParent().setVisible(true);

                shownItems.add(item);

                // A selected "close" toggle hides the focus widget
                if (item instanceof SkinnedWidget && ((SkinnedWidget)item).getId().toLowerCase().endsWith("close")
                        && ((SkinnedWidget)item).isSelected())
                    closeSelected = true;
            }

            // && binds before ||, so a false Globals.showFocusOnFade is enough on its own to hide
            // the focus widget.
            if (closeSelected && shownItems.contains(focusWidget) || !Globals.showFocusOnFade)
            {
                shownItems.remove(focusWidget);
                if (focusWidget != null)
                    focusWidget.setVisible(false);
            }

            AnimationGroup animGroup = new AnimationGroup();
            Animation fadeAnim = new Animation(DURATION_DEFAULT);
            fadeAnim.alpha.setKey(1F, 1F);
            animGroup.add(fadeAnim, shownItems);
            animGroup.setTarget(AnimationSettings.getInstance().getScreen(MenuIds.playbackMenu));
            animGroup.start(true);
        }
        else
        {
            AnimationGroup animGroup = new AnimationGroup();
            Animation fadeAnim = new Animation(DURATION_DEFAULT);
            fadeAnim.alpha.setKey(1F, 0F);
            animGroup.add(fadeAnim, items);
            animGroup.setTarget(AnimationSettings.getInstance().getScreen(MenuIds.playbackMenu));
            animGroup.start(true);
        }

        // Reset after every call, so setting the flag to false affects only the next
        // fadeMenuItems.
        Globals.showFocusOnFade = true;
    }

    /**
     * Highlights the widget, paints, waits 120, then clears the highlight and paints again; the
     * calling thread is blocked for the wait, and null does nothing.
     */
    public static void flashWidget(Widget item)
    {
        if (item == null)
            return;

        item.setHighlighted(true);
        SpriteRenderer.getInstance().paintDirtyRegions();
        Globals.sleep(120L);
        item.setHighlighted(false);
        SpriteRenderer.getInstance().paintDirtyRegions();
    }

    /**
     * Moves every item up by distance with a relative key at the end of a default-length tween.
     */
    public static void slideListUp(LinkedList items, int distance)
    {
        AnimationGroup animGroup = new AnimationGroup();
        Animation moveAnim = new Animation(DURATION_DEFAULT);
        moveAnim.position.y.by(1F, -distance);
        animGroup.add(moveAnim, items);
        animGroup.setTarget(AnimationSettings.getInstance().getScreen(MenuIds.playbackMenu));
        animGroup.start(true);
    }

    /**
     * Moves every item down by distance over the default duration.
     */
    public static void slideListDown(LinkedList items, int distance)
    {
        animateListY(items, distance, DURATION_DEFAULT);
    }

    /**
     * Same move as slideListDown, but on a zero-duration tween.
     */
    public static void moveListDown(LinkedList items, int distance)
    {
        animateListY(items, distance, 0F);
    }

    /**
     * Shared by slideListDown and moveListDown; a positive distance moves the items down.
     */
    private static void animateListY(LinkedList items, int distance, float duration)
    {
        AnimationGroup animGroup = new AnimationGroup();
        Animation moveAnim = new Animation(duration);
        moveAnim.position.y.by(1F, distance);
        animGroup.add(moveAnim, items);
        animGroup.setTarget(AnimationSettings.getInstance().getScreen(MenuIds.playbackMenu));
        animGroup.start(true);
    }

    /**
     * Moves every item sideways by distance over the default duration.
     */
    public static void slideListX(LinkedList items, int distance)
    {
        animateListX(items, distance, DURATION_DEFAULT);
    }

    /**
     * Same sideways move on a zero-duration tween.
     */
    public static void moveListX(LinkedList items, int distance)
    {
        animateListX(items, distance, 0F);
    }

    private static void animateListX(LinkedList items, int distance, float duration)
    {
        AnimationGroup animGroup = new AnimationGroup();
        Animation moveAnim = new Animation(duration);
        moveAnim.position.x.by(1F, distance);
        animGroup.add(moveAnim, items);
        animGroup.setTarget(AnimationSettings.getInstance().getScreen(MenuIds.playbackMenu));
        animGroup.start(true);
    }

    /**
     * Moves the items down by distance while they fade to 0.
     */
    public static void slideAndFadeOut(LinkedList items, int distance)
    {
        slideAndFade(items, false, distance);
    }

    /**
     * The distance is negated, so slideAndFadeIn(items, 40) moves the items up by 40 while they
     * fade to 1.
     */
    public static void slideAndFadeIn(LinkedList items, int distance)
    {
        slideAndFade(items, true, distance * -1);
    }

    /**
     * The move and the fade are separate tweens of equal length, added to one group over the same
     * items.
     */
    public static void slideAndFade(LinkedList items, boolean in, int distance)
    {
        Animation moveAnim = new Animation(DURATION_DEFAULT);
        moveAnim.position.y.by(1F, distance);

        Animation fadeAnim = new Animation(DURATION_DEFAULT);
        if (in)
            fadeAnim.alpha.setKey(1F, 1F);
        else
            fadeAnim.alpha.setKey(1F, 0F);

        AnimationGroup animGroup = new AnimationGroup();
        animGroup.add(moveAnim, items);
        animGroup.add(fadeAnim, items);
        animGroup.setTarget(AnimationSettings.getInstance().getScreen(MenuIds.playbackMenu));
        animGroup.start(true);
    }

    /**
     * Moves the items up by distance and fades a copy of the same list to 1; both tweens share the
     * default duration.
     */
    public static void slideInList(LinkedList items, Widget item, int distance)
    {
        List fadeItems = new LinkedList();
        int moveY = distance * -1;

        for (int i = 0; i < items.size(); i++)
        {
            fadeItems.add((Widget)items.get(i));
        }

        Animation moveAnim = new Animation(DURATION_DEFAULT);
        moveAnim.position.y.by(1F, moveY);

        Animation fadeAnim = new Animation(DURATION_DEFAULT);
        fadeAnim.alpha.setKey(1F, 1F);

        AnimationGroup animGroup = new AnimationGroup();
        animGroup.add(moveAnim, items);
        animGroup.add(fadeAnim, fadeItems);
        animGroup.setTarget(AnimationSettings.getInstance().getScreen(MenuIds.playbackMenu));
        animGroup.start(true);
    }

    /**
     * Sets every item's opacity to 0 at once, with no tween.
     */
    public static void hideItems(LinkedList items)
    {
        fadeOut(items);
    }

    public static void moveWidgetX(Widget item, int distance)
    {
        moveWidgetX(item, distance, DURATION_DEFAULT);
    }

    /**
     * Starts one tween bound to the widget, with no group and no screen target.
     */
    public static void moveWidgetX(Widget item, int distance, float duration)
    {
        Animation moveAnim = new Animation(duration, item);
        moveAnim.position.x.by(1F, distance);
        moveAnim.start(true);
    }

    /**
     * Returns a tween that has not been started and moves by distance along x or y at its end; the
     * caller adds it to a group and starts it.
     */
    public static Animation createMoveTween(int distance, float duration, boolean horizontal)
    {
        Animation moveAnim = new Animation(duration);
        if (horizontal)
            moveAnim.position.x.by(1F, distance);
        else
            moveAnim.position.y.by(1F, distance);
        return moveAnim;
    }

    /**
     * Returns a tween that has not been started and is keyed at its end to opacity 1 or 0;
     * animateDropdown uses it for the static items and the focus arrow.
     */
    public static Animation createFadeTween(float duration, boolean in)
    {
        Animation fadeAnim = new Animation(duration);
        fadeAnim.alpha.setKey(1F, in ? 1F : 0F);
        return fadeAnim;
    }

    /**
     * Fades the items to 0 over the short duration.
     */
    public static void fadeListOut(LinkedList items)
    {
        fadeListShort(items, false);
    }
}
