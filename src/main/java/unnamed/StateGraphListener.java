package unnamed;

/**
 * The menu listener of the GiP state graph (StateGraphSetup): the same work as
 * MenuStateListener, logged under its own name.
 */
public class StateGraphListener extends MenuStateListener
{
	public StateGraphListener()
	{
		// This name is what tells its log lines apart from other MenuStateListener ones.
		super("state graph");
	}
}
