package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The disc set's playlists by name, over the records of bluray_project.bin (BinaryProjectData.objFromBin).
 * A name alone is looked up on the disc in the player (PlayerSettings.DISC_ID); a disc index picks the disc.
 * Lookups return null for a name the disc does not have. Each record gets one MediaTitle, so the same
 * playlist always comes back as the same object.
 */
public class ControlRegistry {

	private static ControlRegistry instance;

	/** PlayListEntry -> MediaTitle. */
	private final Map titles = new HashMap();

	public static ControlRegistry getInstance() {
		if (instance == null) {
			instance = new ControlRegistry();
		}
		return instance;
	}

	public static ControlRegistry instance() { return getInstance(); }

	/** The playlist of that name on the current disc, or null. */
	public MediaTitle getPlaylist(String name) {
		BinaryProjectData data = BinaryProjectData.objFromBin;
		if (data == null || name == null || data.Disc.length == 0) {
			return null;
		}
		return getPlaylist(name, data.getDiscIndex(PlayerSettings.DISC_ID));
	}

	/** The playlist of that name on disc number discIndex of the set, or null. */
	public MediaTitle getPlaylist(String name, int discIndex) {
		BinaryProjectData data = BinaryProjectData.objFromBin;
		if (data == null || name == null || discIndex < 0 || discIndex >= data.DiscPls.length) {
			return null;
		}
		return wrap((PlayListEntry) data.DiscPls[discIndex].get(name));
	}

	public MediaTitle findPlaylist(String name) { return getPlaylist(name); }

	public MediaTitle findPlaylist(String name, int discIndex) { return getPlaylist(name, discIndex); }

	public MediaTitle getDiscPlaylist(String name, int discIndex) { return getPlaylist(name, discIndex); }

	public MediaTitle findTitle(String name) { return getPlaylist(name); }

	public MediaTitle getTitle(String name) { return getPlaylist(name); }

	public MediaTitle getMediaTitle(String name) { return getPlaylist(name); }

	public MediaTitle findPlayItem(String name) { return getPlaylist(name); }

	public MediaTitle resolve(String name) { return getPlaylist(name); }

	public MediaTitle findItemByName(String name) { return getPlaylist(name); }

	public MediaTitle getEntry(String name) { return getPlaylist(name); }

	public MediaTitle getControl(String name) { return getPlaylist(name); }

	private MediaTitle wrap(PlayListEntry entry) {
		if (entry == null) {
			return null;
		}
		synchronized (titles) {
			MediaTitle title = (MediaTitle) titles.get(entry);
			if (title == null) {
				title = new MediaTitle(entry);
				titles.put(entry, title);
			}
			return title;
		}
	}
}
