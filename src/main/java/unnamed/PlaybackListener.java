package unnamed;

/**
 * Passes the player's events to a presentation's controller while it is started:
 * <code>&lt;id&gt;_onMediaStart</code>, <code>_onMediaPresented</code>, <code>_onRateChangeEvent</code> (a Float),
 * <code>_onMarkReached</code> (an org.bluray.media.PlaybackMarkEvent), <code>_onPlayItemReached</code>
 * (an org.bluray.media.PlaybackPlayItemEvent) and <code>_onMediaEnd</code>. The id is "playbackListener".
 */
public class PlaybackListener implements Identifiable {

	private final String id;
	private MenuPresentation presentation;

	public PlaybackListener(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	/** Starts sending the player's events to the controller of presentation. */
	public void start(MenuPresentation presentation) {
		synchronized (this) {
			// The target is swapped under the lock, so deliver sees either the old screen or the
			// new one; calling start again moves the events to the new screen.
			this.presentation = presentation;
		}
		Player.getInstance().addListener(this);
	}

	public void register(MenuPresentation presentation) { start(presentation); }

	public void attach(MenuPresentation presentation) { start(presentation); }

	public void attachPresentation(MenuPresentation presentation) { start(presentation); }

	/** Stops sending events. */
	public void stop() {
		// The listener is removed from the player before the target is cleared; an event already
		// inside deliver may still reach the old screen.
		Player.getInstance().removeListener(this);
		synchronized (this) {
			presentation = null;
		}
	}

	public void unregister() { stop(); }

	public void dispose() { stop(); }

	public void stopListening() { stop(); }

	/** Sends one event ("onMarkReached" ...) to the presentation's controller. */
	void deliver(String event, Object data) {
		MenuPresentation target;
		synchronized (this) {
			target = presentation;
		}
		// Events arriving while stopped are dropped.
		if (target != null) {
			// The sender is this listener, so the handlers are named after its id.
			target.sendEvent(this, data, event);
		}
	}
}
