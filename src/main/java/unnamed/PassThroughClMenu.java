package unnamed;

/**
 * Thin TmMessagesController subclass keeping the inherited container, with GenerateControlsInfo
 * doing nothing.
 */
public class PassThroughClMenu extends TmMessagesController { 

	protected SelectionPanel getMainContainer()
	{
		return super.getMainContainer();
	}
	protected void GenerateControlsInfo() {
		
	}
}
