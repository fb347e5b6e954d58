/*
 * Shows the "TMPL SelectionCard" playlist, valid only when HAS_LANG_SELECT_MENU is set and that
 * playlist exists, and logs each failed lookup. At media end it completes the state by name
 * instead of running the inherited end handling.
 */
package unnamed;

/**
 * LangSelect Menu implementation class
 * 
 */
public class LangSelectMenuState extends SubtitleCommentaryFeature {

	/**
	 * Constructor
	 * @param stateName State name
	 */
	public LangSelectMenuState(String stateName) {
		super(stateName);
		requiredTitle = 0;
	}


	protected MediaTitle getPlaylist() {
		String langSelect = "TMPL SelectionCard";

		MediaTitle playlist = ControlRegistry.instance().findPlaylist(langSelect);
		if (playlist == null) {
			Logger.logWithLevel("LangSelectMenu: Playlist not found: " + langSelect, 50);
		}
		return playlist;
	}


	public boolean isValid() {
		// getPlaylist runs on every check, so a missing playlist is logged on each isValid call.
		if (ProjectSettings.HAS_LANG_SELECT_MENU && getPlaylist() != null) {
			return true;
		}
		return false;
	}


	public void playlist_onMediaEnd(Object obj, Object command) {
		AppRoot.getInstance().completeState(stateName);
	}
}
