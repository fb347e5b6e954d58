/*
 * Adapts a PlaybackMenuControllerBase to Loadable: load() calls the owner's
 * resource-loading-complete handler with itself as sender.
 */
package unnamed;

public class ResourceLoader implements Loadable {
	final PlaybackMenuControllerBase owner;
	public ResourceLoader(PlaybackMenuControllerBase parent) {
		owner = parent;
	}
	@Override
	public void load() {
		owner.playbackMenu_onResourceLoadingComplete(this, null);
	}
	
}
