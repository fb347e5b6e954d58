package unnamed;

/**
 * Keeps the menus in step with the state machine. AppRoot calls it for each state event as
 * <code>stateManager_&lt;event&gt;(AppRoot, stateName)</code> (the menus themselves get the same
 * events through AnimationSettings.fireEvent): when a state ends, a key held down in a menu must
 * not go on repeating into the next state.
 */
public class MenuStateListener extends AppBase
{
	private final String name;
	private String currentState;

	public MenuStateListener()
	{
		this("menus");
	}

	protected MenuStateListener(String name)
	{
		this.name = name;
	}

	public void stateManager_onStateStart(Object sender, Object stateName)
	{
		currentState = String.valueOf(stateName);
		Logger.logWithLevel(new StringBuffer(name).append(": state ").append(currentState).append(" started").toString(), Logger.LEVEL_INFO);
	}

	public void stateManager_onStateEnd(Object sender, Object stateName)
	{
		// Held keys are reset only for the active menu, and only when its controller is a
		// BaseMenuController; the hold timer stops in any case.
		MenuPresentation menu = AnimationSettings.getInstance().getActivePresentation();
		if (menu != null && menu.getController() instanceof BaseMenuController)
			((BaseMenuController) menu.getController()).resetHoldKeys();
		HoldTimerThread.getInstance().stop();
		Logger.logWithLevel(new StringBuffer(name).append(": state ").append(stateName).append(" ended").toString(), Logger.LEVEL_INFO);
		// A late end for an earlier state leaves the current state as it is.
		if (String.valueOf(stateName).equals(currentState))
			currentState = null;
	}
}
