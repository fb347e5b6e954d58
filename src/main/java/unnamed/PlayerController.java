package unnamed;

import javax.tv.service.SIManager;
import javax.tv.service.selection.ServiceContext;
import javax.tv.service.selection.ServiceContextFactory;

import org.bluray.net.BDLocator;
import org.bluray.ti.Title;
import org.bluray.ti.selection.TitleContext;

/**
 * Title navigation: starts titles of the disc through the BD-J title selection API. The player then stops
 * the running title's TitleBoundXlet and starts the new title's, which tells StandardMenuXlet over IXC.
 */
public class PlayerController {

	/**
	 * Created on first call and never replaced, so every caller shares this one controller.
	 */
	private static PlayerController instance;

	public static PlayerController getInstance() {
		if (instance == null) {
			instance = new PlayerController();
		}
		return instance;
	}

	/** Starts title number title ("bd://" and the number in hex digits); 0 is the top menu title. */
	public void jumpToTitle(int title) {
		Logger.logWithLevel("PlayerController.jumpToTitle(" + title + ")", Logger.LEVEL_DEBUG);
		try {
			ServiceContext context = ServiceContextFactory.getInstance().getServiceContext(BlurayScreen.xletContext);
			Title target = (Title) SIManager.createInstance().getService(new BDLocator("bd://" + Integer.toHexString(title)));
			((TitleContext) context).start(target, true);
		}
		catch (Exception ex) {
			Logger.logWithLevel("ERROR: PlayerController: cannot start title " + title + ": " + ex, 100);
		}
	}

	/** Hands over to the disc menu of title number title (the titles outside this program): starts that title. */
	public void requestMenu(int title) { jumpToTitle(title); }

	/** The episode number of the playlist that plays (or played last); 0 if it is not an episode. */
	public short getEpisode() {
		MediaTitle playing = Player.getInstance().getCurrentTitle();
		if (playing == null) {
			return 0;
		}
		EpisodeInfo episode = PlaylistCatalog.getInstance().getPlaylistByName(playing.getName());
		return episode != null ? episode.getEpisodeType() : 0;
	}
}
