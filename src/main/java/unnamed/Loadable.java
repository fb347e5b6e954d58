package unnamed;

/**
 * Told when the resources have been loaded (PlayerSettings.resourceRepo.load(boolean, Loadable)).
 */
public interface Loadable
{
	/** Called when the loading is complete. */
	public void load();
}
