/*
 * Thin StreamMessagesController subclass keeping the inherited container, with
 * GenerateControlsInfo doing nothing.
 */
package unnamed;

public class PassThroughCkMenu extends StreamMessagesController {
	protected SelectionPanel getMainContainer()
	{
		return super.getMainContainer();
	}
	protected void GenerateControlsInfo() {
		
	}


}
