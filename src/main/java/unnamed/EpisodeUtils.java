package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * Provides methods to obtain episode and disc count data. 
 * Contains utility methods relating to episodes.
 */
public class EpisodeUtils
{	
	// method designed to increment an integer by one and return a byte
    public static byte incrementToByte(int value) throws Exception {
    	// The cast keeps only the low 8 bits: 5 gives 6, 127 gives -128 and 255 gives 0.
    	return (byte)(value + 1);
    }
	/**
	 * Returns whether or not the specified playlist name is an episode playlist.
	 * 
	 * @param playlistName Name of the playlist.
	 * 
	 * @return Whether or not the specified playlist name is an episode playlist.
	 */
	public static boolean isEpisodePlaylist(String playlistName)
	{
		// The prefix test is case-sensitive, and a null name throws NullPointerException.
		return playlistName.startsWith("EPL_");
	}

	/**
	 * Returns the variant of an episode playlist: its position (from 1) among the episodes
	 * of its disc, or 0 if the playlist is not an episode of the disc set.
	 *
	 * @param playlistId The mpls number of the playlist.
	 */
	public static byte getVariantFor(int playlistId)
	{
		// Returns at the first episode playlist with this id, scanning discs in order. Example:
		// with 3 episodes on disc 0, "EPL_05" on disc 1 gives 5 - 4 + 1 = 2.
		DiscEntry[] discs = BinaryProjectData.objFromBin.Disc;
		for (int d = 0; d < discs.length; d++)
		{
			PlayListEntry[] playlists = discs[d].PlayList;
			for (int i = 0; playlists != null && i < playlists.length; i++)
			{
				if (playlists[i].id == playlistId && playlists[i].name != null && isEpisodePlaylist(playlists[i].name))
				{
					int number = getEpisodeNumber(playlists[i].name);
					// A malformed episode name gives 0, the same as no match.
					if (number < 0)
						return 0;
					int first = getFirstEpisodeNumber(d, countEpisodesPerDisc());
					return (byte) (number - first + 1);
				}
			}
		}
		return 0;
	}

	public static boolean isSpecialFeature(String playlistName)
	{
		return playlistName.startsWith("SF_");
	}

	
	/**
	 * Returns the episode number for the specified playlist name.
	 * 
	 * @param playlistName Name of the playlist.
	 * 
	 * @return The episode number for the specified playlist name, or -1 if the name is invalid.
	 */
	public static int getEpisodeNumber(String playlistName)
	{
		String episodeString = getEpisodeNumberString(playlistName);
		
		if (episodeString == null)
		{
			return -1;
		}
		
		try
		{
			// The string is always two digits, so the result is 0 to 99. "EPL_07" gives 7.
			return Integer.valueOf(episodeString).intValue();
		}
		catch (NumberFormatException e)
		{
			Logger.logWithLevel("getEpisodeNumberFromPlaylistNameInt()" + ": Exception: " + e.getMessage(), 100);
			return -1;
		}
	}

	/**
	 * Returns the episode number for the specified playlist name.
	 * 
	 * @param playlistName Name of the playlist.
	 * 
	 * @return The episode number for the specified playlist name, or null if the name is invalid.
	 */
	public static String getEpisodeNumberString(String playlistName)
	{
		if (!playlistName.startsWith("EPL_"))
		{
			Logger.logWithLevel("getEpisodeNumberFromPlaylistName()" + ": Invalid episode name: " + playlistName, 100);
			return null;
		}
		
		String episodeString = null;		
		
		// The two characters after the prefix hold the episode number:
		// EPL_05
		// 01234567

		try
		{
			// For names shorter than six characters, substring throws and episodeString stays
			// null. Characters after position 6 are ignored, so "EPL_05_B" gives "05".
			episodeString = playlistName.substring(4, 6);
		}
		catch (IndexOutOfBoundsException ex)
		{
			// episodeString is not set so we'll ignore it
		}
		
		if (episodeString != null)
		{
			// If it contains non-digit characters return null
			char[] tempCharArray = episodeString.toCharArray();
			episodeString = "";
			for(int i = 0; i < tempCharArray.length; i++)
			{
				if (!Character.isDigit(tempCharArray[i]))
				{
					return null;
				}
				episodeString = episodeString+tempCharArray[i];
			}
			if(episodeString.length() != 2)
			{
				//playlist is not 2 digits
				return null;
			}
		}
		
		return episodeString;
	}

	/**
	 * Returns the number of episodes on each disc.
	 * @return An array containing the number of episodes on each disc.
	 */
	public static int[] countEpisodesPerDisc()
	{
		// DiscPls needs an entry for each Disc entry. Names ending in "_B" are skipped, so
		// "EPL_01" and "EPL_01_B" count as one episode.
		int[] episodesPerDisc = new int[BinaryProjectData.objFromBin.Disc.length];
		
		for (int i = 0; i < episodesPerDisc.length; i++)
		{
			int totalEpisodesOnDisc = 0;
			Iterator iter = BinaryProjectData.objFromBin.DiscPls[i].keySet().iterator();
			while(iter.hasNext())
			{
				String name = (String)iter.next();
				if(name.startsWith("EPL_") && !name.endsWith("_B"))
					totalEpisodesOnDisc++;
			}
			episodesPerDisc[i] = totalEpisodesOnDisc;
		}
		
		return episodesPerDisc;
	}
	
	/**
	 * Returns the first episode number for the specified disc.
	 * @param discIndex Index of disc.
	 * @param episodesPerDisc Array containing the number of episodes on each disc.
	 * @return The first episode number on the specified disc.
	 */
	public static int getFirstEpisodeNumber(int discIndex, int[] episodesPerDisc)
	{
		// Episodes are numbered from 1 across all discs. Counts {3, 4, 5} with discIndex 2 give 1
		// + 3 + 4 = 8.
		int firstEpisodeNumber = 1;
		
		for (int i = 0; i < discIndex; i++)
		{
			firstEpisodeNumber += episodesPerDisc[i];
		}
		
		return firstEpisodeNumber;
	}
	
	/**
	 * Returns the first episode number for the specified disc as a string.
	 * @param discIndex Index of disc.
	 * @param episodesPerDisc Array containing the number of episodes on each disc.
	 * @return The first episode number on the specified disc as a string.
	 */
	public static String formatFirstEpisodeNumber(int discIndex, int[] episodesPerDisc)
	{
		int firstEpisodeNumber = getFirstEpisodeNumber(discIndex, episodesPerDisc);
		String formattedFirstEpisodeNumber = String.valueOf(firstEpisodeNumber);
		// Pads to two digits to match the EPL_ names: 7 becomes "07", 12 stays "12".
		if(firstEpisodeNumber < 10)
			formattedFirstEpisodeNumber = "0" + formattedFirstEpisodeNumber;
		return formattedFirstEpisodeNumber;
	}
	
	//*** Playlist, playlist scene, and playlist state methods.
	
	//* Playback state capture methods
	
	/**
	 * Saves the current playlist scene code and its enabled state into SceneSelection.
	 */
	public static void capturePlaybackState()
	{
		// This does not set savedFlag. If a pending state is waiting, these values replace it.
		SceneSelection.sceneCode = PlayerControl.getSceneCode();
		SceneSelection.sceneEnabled = PlayerControl.isSceneEnabled();
	}	

	/**
	 * Sets the playback state to be restored by restorePlaybackState.
	 * 
	 * @param code The new playlist scene code.
	 * @param state Whether or not the playlist scene code is enabled.
	 */
	public static void setPendingPlayback(byte code, boolean state)
	{
		SceneSelection.sceneCode = code;
		SceneSelection.sceneEnabled = state;
		savedFlag = true;
	}
	
    public static boolean savedFlag = false;
    
	/**
	 * Restores the playlist scene code and its enabled state from the saved values.
	 */
	public static void restorePlaybackState()
	{
		// One-shot: the flag is cleared, so a second call does nothing until setPendingPlayback
		// runs again.
		if (savedFlag)
		{
			PlayerControl.setSceneCode(SceneSelection.sceneCode);
			PlayerControl.setSceneEnabled(SceneSelection.sceneEnabled);
			savedFlag = false;
		}
	}
	
	//* Menu state capture and restore methods
	
	private static String savedStateName = "";
	private static String savedStatePath = "";
	private	static HashMap savedEpisodeMap = new HashMap();
	private static LinkedList savedEpisodeList = new LinkedList();
	
	/**
	 * Stash the current saved menu state.
	 */
	public static void saveEpisodeState()
	{
		savedEpisodeMap.clear();
		savedEpisodeList.clear();
		savedStateName = "";
		savedStatePath = "";

		savedStateName = MenuUtility.getLastMenuId();
		savedStatePath = MenuUtility.getLastButtonId();
		// Copies are taken so later changes to MenuUtility's collections leave the snapshot as it
		// was. Only one snapshot is kept.
		savedEpisodeMap = new HashMap(MenuUtility.savedMenus);
		savedEpisodeList = new LinkedList(MenuUtility.savedMenuOrder);

		snapshotTaken = true;
	}
	
    public static boolean snapshotTaken = false;
    
	public static void restoreEpisodeState()
	{
		if(snapshotTaken)
		{
			// replace the current menu state with the stashed one
			MenuUtility.setLastMenuId(savedStateName);
			MenuUtility.setLastButtonId(savedStatePath);
			// Copied again, so clearing the snapshot below leaves the live collections intact.
			MenuUtility.savedMenus = new HashMap(savedEpisodeMap);
			MenuUtility.savedMenuOrder = new LinkedList(savedEpisodeList);

			savedEpisodeMap.clear();
			savedEpisodeList.clear();
			savedStateName = "";
			savedStatePath = "";

			snapshotTaken = false;
		}
	}
}
