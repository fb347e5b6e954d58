/*
 * The episode menu uses the "sflist" panel as its main container and caches the episode name label
 * before the superclass load runs.
 */
package unnamed;

public class EpisodeMenu extends TieredMenuController2
{

  private WrappedControl episodeNameLabel;
  protected String episodeNameLabelID = "episodeName";

  protected SelectionPanel getMainContainer()
  {
    return (SelectionPanel)presentation.getWidget(
      "sflist");
  }

  protected void onLoad(Object source, Object busEvent)
  {
    // Get references to episode name label
    episodeNameLabel = (WrappedControl)presentation.getWidget(episodeNameLabelID);
    super.onLoad(source, busEvent);
  }

}
