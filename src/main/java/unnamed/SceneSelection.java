package unnamed;

/**
 * This class stores the current state of the scene selection in a central and easily accessible location.
 */
public class SceneSelection
{
	public static String deletedScenesMenuName = null;
	public static String alternateScenesName = null;

	public static String deletedScenesMenuPrefix = "deletedScenesMenu_" ;
	public static String extendedAlternateScenesPrefix   = "extendedAlternateScenes_" ;

	public static String sceneName = "";
	public static String sceneGroup = "";
	/**
	 * -1 means no scene is selected. clearScene restores it along with the empty name and group.
	 */
	public static int sceneIndex = -1;
	public static boolean sceneSelected = false;

	/**
	 * Neither reset nor clearScene touches sceneCode, sceneEnabled or sceneLabel.
	 */
	public static byte sceneCode;
	public static boolean sceneEnabled;
	public static String sceneLabel;

	/** Index of the disc the user must insert to continue (-1 when none) and the id of the disc the resume was saved on. */
	public static int expectedDisc = -1;
	public static String savedDiscId = null;

	/** The playlist and commentary type to jump to on the other disc ("" when none: the resume saves them as properties). */
	public static String jumpPlaylistName = "";
	public static String jumpCommType = "";

	/** Text and name of the episode selected before the disc change. */
	public static String selectedEpisodeText = null;
	public static String selectedEpisodeName = null;

	/**
	 * Sets the jump to a playlist on another disc.
	 */
	public static void setJumpInfo(String playlistName, String commType, int disc)
	{
		jumpPlaylistName = playlistName;
		jumpCommType = commType;
		expectedDisc = disc;
	}

	/**
	 * Forgets the scene selection and any jump to another disc.
	 */
	public static void reset()
	{
		// clearScene does not reset sceneSelected, so reset clears it here. Empty jump strings and
		// disc -1 mean no disc change is pending.
		clearScene();
		sceneSelected = false;
		setJumpInfo("", "", -1);
		savedDiscId = null;
		selectedEpisodeText = null;
		selectedEpisodeName = null;
	}

	/**
	 * This method simply selects the provided scene name without providing a group.
	 *
	 * @param scene The scene to select.
	 * @param index The index corresponding to the scene.
	 */
	public static void selectScene(String scene, int index)
	{
		// Leaves the group empty. Neither this method nor setScene sets sceneSelected.
		setScene(scene, "", index);
	}


	/**
	 * Sets the current state to the provided scene name, group and index.
	 *
	 * @param scene The scene to select.
	 * @param group The scene group to select.
	 * @param index The index corresponding to the scene.
	 */
	public static void setScene(String scene, String group, int index)
	{
		sceneName = scene;
		sceneGroup = group;
		sceneIndex = index;
	}

	public static void clearScene()
	{
		sceneName = "";
		sceneGroup = "";
		sceneIndex = -1;
	}

}
