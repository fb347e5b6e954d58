package unnamed;

import java.util.LinkedList;

/**
 * Keeps the frame-animated sprites that are on screen (the SpriteRenderer
 * registers each AnimatedSprite it draws) and turns their frames at every
 * tick of the AnimationTicker.
 */
public class AnimationManager {
	/**
	 * Created on first call; the synchronized getter keeps two threads from each making an
	 * instance.
	 */
	private static AnimationManager instance;

	private LinkedList sprites = new LinkedList();
	/** Told when a sprite is registered or unregistered; may be null. */
	private ItemListener listener;

	public static synchronized AnimationManager getInstance() {
		if (instance == null) {
			instance = new AnimationManager();
		}
		return instance;
	}

	/**
	 * Starts the animation thread.
	 *
	 * @param listener an ItemListener to tell of sprites coming and going, or null
	 */
	public void init(Object listener) {
		synchronized (this) {
			// An argument that is not an ItemListener clears the listener instead of failing.
			this.listener = listener instanceof ItemListener ? (ItemListener) listener : null;
		}
		AnimationTicker.getInstance().wake();
	}

	public void register(AnimatedSprite sprite) {
		ItemListener l;
		synchronized (this) {
			// Registering a sprite twice adds it once, restarts its clock once and tells the
			// listener once.
			if (sprites.contains(sprite)) {
				return;
			}
			sprites.add(sprite);
			sprite.restartClock(System.currentTimeMillis());
			// The listener is read under the lock but called after it is released, so a listener
			// that calls back into the manager runs without this monitor held.
			l = listener;
		}
		if (l != null) {
			l.onItemAdded(sprite);
		}
		// Wakes a sleeping ticker so the new sprite's frames start turning.
		AnimationTicker.getInstance().wake();
	}

	public void unregister(AnimatedSprite sprite) {
		ItemListener l;
		synchronized (this) {
			if (!sprites.remove(sprite)) {
				return;
			}
			l = listener;
		}
		if (l != null) {
			l.onItemRemoved(sprite);
		}
	}

	/** @return true while a registered sprite is animating */
	public synchronized boolean isAnimating() {
		for (int i = 0; i < sprites.size(); i++) {
			if (((AnimatedSprite) sprites.get(i)).isAnimating()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Turns the frames that are due.
	 *
	 * @return true if a frame changed
	 */
	boolean tick(long now) {
		Object[] current;
		synchronized (this) {
			// Snapshot taken under the lock; sprites advance without it, so a sprite registered or
			// unregistered meanwhile counts from the next tick.
			current = sprites.toArray();
		}
		boolean changed = false;
		for (int i = 0; i < current.length; i++) {
			// |= rather than || so every sprite advances even after one has changed.
			changed |= ((AnimatedSprite) current[i]).advance(now);
		}
		return changed;
	}
}
