package unnamed;

/**
 * A Base Menu with a SelectionPanel.
 *
 */
public class BaseMainContainerMenu extends BdliveMessagesController {
	
	/**
	 * Only delegates to the parent, so the panel lookup stays the parent's.
	 */
	@Override
	protected SelectionPanel getMainContainer() 
	{
		return super.getMainContainer();
	}

    /**
     * Left empty: this menu adds no control info.
     */
    @Override
    protected void GenerateControlsInfo()
    {
    }

}
