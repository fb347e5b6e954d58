/*
 * On init, looks up the catalog entry for the player's current episode code, copies its duration
 * into ProjectSettings.TOTAL_PROGRESS and runs the inherited timeline_onLoad; with no entry found,
 * it does neither.
 */
package unnamed;

public class TimelineMenu extends TimelineController
{
	EpisodeInfo episode;

	protected SelectionPanel getMainContainer() {
		return (super.getMainContainer());
	}
	
	public void timeline_onInit(Object oSrc, Object oEvent)
	{
		int episodeCode = PlayerControl.getEpisodeCode();
		episode = PlaylistCatalog.getInstance().findPlaylistByEpisode(episodeCode);
		//if episode not found, do not show timeline
		if(episode == null)
		{
			return;
		}
		ProjectSettings.TOTAL_PROGRESS = episode.getDuration();
		super.timeline_onLoad(oSrc, oEvent);
	}
	
	protected void GenerateControlsInfo()
	  {
	  }
}
