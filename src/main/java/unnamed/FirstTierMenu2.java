/*
 * Selector top-tier menu that also animates its arrows and background. After the inherited init it
 * sets the fade level to 1.0, sets exit scale 1.0 on a SelectorTransition2 and marks the selector.
 * getMainContainerControls gathers the visible row items plus arrows and background; opening from
 * a parent re-centers the visible items and animates that set. Arrows are hidden while the menu
 * opens and shown again on focus.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedList;

public class FirstTierMenu2 extends SelectorMenu
{  
    protected String leftArrowId = "left_Arrow";
    protected String rightArrowId = "right_Arrow";
    protected String bgId = "background";

    /**
     * Looked up by id in initControls after the base setup; each may be null and every use checks.
     */
    protected Widget bg = null;
    protected Widget leftArrow = null;
    protected Widget rightArrow = null;

    public void firstTierMenu_onInit(Object sender, Object param)
    {
        super.firstTierMenu_onInit(sender, param);   

        MenuUtility.setFadeLevel(1.0f);

        Transition transition = ((ButtonList)getMainContainer()).getTransition();
        if(transition instanceof SelectorTransition2)
        {
            ((SelectorTransition2)transition).setExitScale(1.0f);
        }

        if(selector != null)
        {
            selector.setMarked(true);
        }      
    }

    @Override
    protected void initControls()
    {
        super.initControls();
        
        leftArrow = presentation.getWidget(leftArrowId);
        rightArrow = presentation.getWidget(rightArrowId);
        bg = presentation.getWidget(bgId);
    }

    /**
     * Return list of children whose visibility need to be fixed by animation
     * @return list of children whose visibility need to be fixed by animation
     */
    @Override
    public LinkedList getMainContainerControls()
    {
        SelectionPanel currentContainer = getCurrentContainer();
        
        // Children keep container order but are filtered to the layout's visible items, so items
        // the layout does not show are not animated.
        LinkedList controls = new LinkedList();
        if(currentContainer != null)
        {  
            CenteredRowLayout layout = (CenteredRowLayout)((ButtonList)currentContainer).getLayout();
            LinkedList children = currentContainer.getChildren();
            ArrayList visibleChildren = layout.getVisibleItems();
            
            for(int i = 0; i < children.size(); i++)
            {
                if(visibleChildren.contains(children.get(i)))
                {
                    controls.add(children.get(i));
                }
            }

            // Arrows and background are appended after the items, only when found.
            if(leftArrow != null)
            {
                controls.add(leftArrow);
            }
            
            if(rightArrow != null)
            {
                controls.add(rightArrow);
            }
            
            if(bg != null)
            {
                controls.add(bg);                
            }
            
            return controls;
        }
        else
        {
            // Without a current container the whole presentation widget list is returned instead.
            return presentation.widgets; 
        }        
    }

    @Override
    protected void onOpened(Object sender, Object param)
    {
        // Arrows stay hidden while opening and reappear in firstTierMenu_onFocus.
        if(leftArrow != null)
        {
            leftArrow.setVisible(false);
        }
        
        if(rightArrow != null)
        {
            rightArrow.setVisible(false);
        }
        
        super.onOpened(sender, param);
    }

    @Override
    protected void openFromParent(Object sender, Object param)
    {
        // Requires the current container to be a ButtonList with a CenteredRowLayout; visible
        // items are re-centered in its absolute bounds before the animation starts.
        CenteredRowLayout layoutManager = (CenteredRowLayout)((ButtonList)getCurrentContainer()).getLayout();
        ArrayList children = layoutManager.getVisibleItems();

        // Re-layout the positions of the children
        layoutManager.layoutCentered(((ButtonList)getCurrentContainer()).getAbsoluteBounds(), children);          
        AnimationFactory.animate(getMainContainerControls(), true, selector, MenuUtility.getFadeLevel());
    }

    @Override
    protected void openDraw(Object sender, Object param,SelectionPanel container)
    {
        // Base drawing runs first, then the centered layout is recomputed for the visible items.
        super.openDraw(sender, param, container);
        CenteredRowLayout layoutManager = (CenteredRowLayout)((ButtonList)getCurrentContainer()).getLayout();

        ArrayList children = layoutManager.getVisibleItems();
        // Re-layout the positions of the children

        layoutManager.layoutCentered(((ButtonList)getCurrentContainer()).getAbsoluteBounds(), children);          
    }

    public void firstTierMenu_onFocus(Object sender, Object param)
    {
        if(leftArrow != null)
        {
            leftArrow.setVisible(true);
        }
        
        if(rightArrow != null)
        {
            rightArrow.setVisible(true);
        }

        // Focus also logs the menu path built from bdTrackName.
        VenueClientWrapper.getInstance().logAppMessage(MenuUtility.buildMenuPath(bdTrackName));
    }

    /**
     * The yellow key does nothing in this menu.
     */
    @Override
    protected void handleYellowKey(Object param)
    {
    }

}
