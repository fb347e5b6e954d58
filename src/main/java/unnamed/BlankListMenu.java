/*
 * Keeps InsertDiscMenu behaviour but has no main container and registers no control info.
 */
package unnamed;

public class BlankListMenu extends InsertDiscMenu
{    

	   protected SelectionPanel getMainContainer()
	   {
		   return null;
	   }
	   protected void GenerateControlsInfo() {
		   
	   }
}
