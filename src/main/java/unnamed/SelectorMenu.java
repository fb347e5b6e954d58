/*
 * Top-tier menu whose selector widget is found by a fixed id.
 */
package unnamed;

public class SelectorMenu extends FirstTierMenu
{  
    
    protected void initSelector()
    {
         MainMenuContainer_selector = presentation.getWidget("MainMenuContainer_selector");    
    }       
}
