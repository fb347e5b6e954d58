/*
 * Gives AudioMenu2 the "audiolist" control as its main selection panel; it generates no control
 * info.
 */
package unnamed;

/**
 * Audio extra menu component controller.
 */
public class AudioListMenu extends AudioMenu2 
{
	@Override
	protected SelectionPanel getMainContainer() 
	{	 
		return (SelectionPanel)this.presentation.getControl("audiolist");		
	}

    @Override
    protected void GenerateControlsInfo()
    {
    }


}
