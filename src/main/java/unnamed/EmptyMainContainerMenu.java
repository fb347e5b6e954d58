package unnamed;

/*
 * EmptyMainContainerMenu -
 * A menu without a main container: it does not look in the presentation for the list handler.
 */
public class EmptyMainContainerMenu extends BaseMenuController
{
   
	/**
	 * Returns null and never looks in the presentation, so anything that uses the main container
	 * here gets null.
	 */
	protected SelectionPanel getMainContainer() 
	{		
		return null; // do not get mainContainer 
	}
    

}
