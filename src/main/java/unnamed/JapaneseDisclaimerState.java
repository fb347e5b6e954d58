package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A Feature class to play the Japanese copyright and disclaimer videos
 *
 */
public class JapaneseDisclaimerState extends SubtitleCommentaryFeature {
	// index that tracks current playlist in feature app state
	int sequenceIndex = -1;
	HashMap langStrMap;

	ArrayList playlistSequence;


	public JapaneseDisclaimerState(String stateName) {
		super(stateName);
		requiredTitle = 2;
	}


	public boolean isValid() {
		if (playlistSequence == null) {
			buildSequence();
		}
		// For example, with three entries and three exits the index is 3, so the result is false
		// and the list is dropped. The next call rebuilds the list and returns true again unless
		// isDisclaimerPlayed.
		if (playlistSequence.size() <= 0 || sequenceIndex >= playlistSequence.size() || PlayerControl.isDisclaimerPlayed()) {
			playlistSequence = null;
			return false;
		}

		return true;
	}


	protected MediaTitle getPlaylist() {
		return ControlRegistry.instance().findPlaylist((String) playlistSequence.get(sequenceIndex));
	}


	protected void buildSequence() {
		playlistSequence = new ArrayList();

		addPLtoSequence(ControlRegistry.instance().findPlaylist("Japanese Copyright JPN"));
		// add vam disclaimers
		if (ProjectSettings.HAS_JPN_DISCLAIMER_VAM) {
			MediaTitle pl = ControlRegistry.instance().findPlaylist("Japanese Disclaimer JPN");
			addPLtoSequence(pl);
		}

		// Only the first set flag counts: with both the violence and sex flags set, only the
		// violence disclaimer is added.
		if (ProjectSettings.HAS_JPN_DISCLAIMER_UNPLEASANT) {
			MediaTitle pl = ControlRegistry.instance().findPlaylist("JPN Disclaimer Unpleasant");
            addPLtoSequence(pl);

        } else if (ProjectSettings.HAS_JPN_DISCLAIMER_VIOLENCE) {
			MediaTitle pl = ControlRegistry.instance().findPlaylist("JPN Disclaimer Violence");
            addPLtoSequence(pl);

        } else if (ProjectSettings.HAS_JPN_DISCLAIMER_SEX) {
			MediaTitle pl = ControlRegistry.instance().findPlaylist("JPN Disclaimer Sex");
            addPLtoSequence(pl);

        } else if (ProjectSettings.HAS_JPN_DISCLAIMER_DISCRIMINATION) {
			MediaTitle pl = ControlRegistry.instance().findPlaylist("JPN Disclaimer Discrimination");
            addPLtoSequence(pl);
		}
		// The index is reset with every rebuild, so the sequence starts over.
		sequenceIndex = 0;
	}


	private boolean addPLtoSequence(MediaTitle pl) {
		if (pl != null) {
			playlistSequence.add(pl.getName());
			return true;
		}
		return false;
	}


	protected void onExit() {
		sequenceIndex++;
	}


	public void resetState() {
		sequenceIndex = 0;
	}


	protected boolean onEntry() {
		// Entry past the end of the list is refused.
		if (sequenceIndex >= playlistSequence.size()) {
			return false;
		}
		if (ProjectSettings.CAN_PLAY_3D) {
			try {
				DisplayCapabilities.getInstance().onResume();
			} catch (Throwable e) {
			}
		}
		return true;
	}
}
