/*
 * Runs the popup asking for another disc. Load shows the one-based disc number from the integer
 * payload. Unless the caller is the matching episodeMenu_N, it marks commentary pending and saves
 * episode state. Unload clears the pending scene and restores episode state, and any key press
 * clears commentary pending and closes the popup with "no".
 */
package unnamed;

public class InsertDiscMenu extends BaseMenuController {

	protected WrappedControl discNumber;
	protected String discNumberID = "discNumber";

	public void insertDiscMenu_onInit(Object source, Object event) {
		discNumber = (WrappedControl) presentation.getControl(discNumberID);

		super.onInit(source, event);
	}

	public void insertDiscMenu_onLoad(Object source, Object event) {

		if (event != null && event instanceof PresentationEvent) {
			PresentationEvent info = (PresentationEvent) event;
			if (info.payload != null && info.payload instanceof Integer) {
				int discNo = ((Integer) info.payload).intValue();
				// Payload holds a zero-based disc index: 0 is shown as "1".
				discNo = discNo + 1;
				discNumber.setText(discNo + "");
			}
		} else {
			// A load event that is not a PresentationEvent closes the popup at once, but the rest
			// of onLoad still runs.
			AnimationSettings.getInstance().closePopup(presentation, event, false);
		}
		super.onLoad(source, event);
		int episodeIndex = getEpisodeIndex();
		String menuID = new StringBuffer().append("episodeMenu_").append(
				episodeIndex).toString();
		// Example: episode type 3 gives "episodeMenu_3"; a different caller triggers the
		// commentary and state save.
		if (presentation.getCaller() != null && !presentation.getCaller().getId().equals(menuID)) {
			MenuUtility.setCommentaryPending(true);
			EpisodeUtils.saveEpisodeState();
		}
		MenuUtility.rememberMenuState(discNumber, false);
	}

	public void insertDiscMenu_onUnload(Object source, Object event) {
		SceneSelection.clearScene();
		EpisodeUtils.restoreEpisodeState();
		onUnload(source, event);
	}

	public void insertDiscMenu_onKeyPressed(Object source, Object event) {
		MenuUtility.setCommentaryPending(false);
		AnimationSettings.getInstance().closePopup(presentation, "no", false);
	}

	protected SelectionPanel getMainContainer() {
		return null;
	}

	/**
	 * Returns 0 when SceneSelection.deletedScenesMenuName matches no catalog entry.
	 */
	private int getEpisodeIndex() 
	{
		EpisodeInfo episodeInfo = PlaylistCatalog.getInstance()
				.getPlaylistByName(SceneSelection.deletedScenesMenuName);
		if (episodeInfo != null)
			return episodeInfo.getEpisodeType();
		return 0;
	}
}
