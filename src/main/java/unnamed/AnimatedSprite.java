package unnamed;

/**
 * Widget that shows a sequence of frames in turn (loaders, animated
 * selectors). While it is drawn by the SpriteRenderer, the AnimationManager
 * turns its frames on the animation clock.
 * <p>
 * When a set number of loops has played it stops on its last frame and sends
 * "onAnimationEnd" to its presentation's controller.
 */
public class AnimatedSprite extends Widget {
	protected SceneNode[] frames;
	private int frameIndex;
	/** 1 plays the frames forward, -1 backward */
	private int direction = 1;
	/** ticks of the animation clock each frame stays */
	private int animationRate = 1;
	/** loops still to play; negative for no end */
	private int loopCount = -1;
	private boolean animating = true;
	private long lastFrameTime;

	/**
	 * @param id widget id
	 * @param w width
	 * @param h height
	 * @param frames the frames, in order
	 */
	public AnimatedSprite(String id, int w, int h, SceneNode[] frames) {
		super(id, w, h);
		// A null array becomes an empty one, so the length checks below never meet null.
		this.frames = frames != null ? frames : new SceneNode[0];
		for (int i = 0; i < this.frames.length; i++) {
			if (this.frames[i] != null) {
				this.frames[i].setParent(this);
			}
		}
		// currentPart is never null: with no frames, or a null first frame, an empty Group is
		// shown.
		currentPart = this.frames.length > 0 && this.frames[0] != null ? this.frames[0] : new Group(w, h);
		// Frame 0 was already parented in the loop; only the fallback Group needs it.
		if (currentPart.getParent() != this) {
			currentPart.setParent(this);
		}
		updateBounds();
	}

	/** @param direction 1 (or more) to play forward, -1 (or less) to play backward */
	public synchronized void setDirection(int direction) {
		this.direction = direction < 0 ? -1 : 1;
	}

	/** @param rate ticks of the animation clock (AnimationTicker.TICK_MILLIS) that each frame stays */
	public synchronized void setAnimationRate(int rate) {
		animationRate = rate < 1 ? 1 : rate;
	}

	/** @param count loops still to play before the animation ends; negative for no end */
	public synchronized void setLoopCount(int count) {
		loopCount = count;
		// Any non-zero count restarts a stopped sprite. A count of 0 does not stop it at once; it
		// ends at the next wrap past either end.
		if (count != 0) {
			animating = true;
		}
	}

	public void setAnimating(boolean on) {
		synchronized (this) {
			// Restarting the clock keeps a stale lastFrameTime from making the first frame due at
			// once.
			if (on && !animating) {
				lastFrameTime = System.currentTimeMillis();
			}
			animating = on;
		}
		// The ticker is woken outside this sprite's lock.
		if (on) {
			AnimationTicker.getInstance().wake();
		}
	}

	public synchronized boolean isAnimating() {
		// A single frame is never reported as animating.
		return animating && frames.length > 1;
	}

	synchronized void restartClock(long now) {
		lastFrameTime = now;
	}

	/**
	 * Shows the next frame if it is due.
	 *
	 * @param now clock time in milliseconds
	 * @return true if the frame changed
	 */
	boolean advance(long now) {
		int next;
		synchronized (this) {
			// A frame is due after animationRate ticks: with rate 3, it stays 3 * TICK_MILLIS ms.
			if (!animating || frames.length < 2 || now - lastFrameTime < animationRate * AnimationTicker.TICK_MILLIS) {
				return false;
			}
			// The clock is set to now, not advanced by one period, so late ticks never show frames
			// in a burst to catch up.
			lastFrameTime = now;
			next = frameIndex + direction;
			if (next >= frames.length || next < 0) {
				// Each wrap past either end uses one loop. A negative count never reaches 0, so it
				// loops forever.
				if (loopCount > 0) {
					loopCount--;
				}
				if (loopCount == 0) {
					animating = false;
					// -1 marks the end; frameIndex and currentPart stay on the last frame shown.
					next = -1;
				} else {
					// Going forward wraps to frame 0; going backward wraps to the last frame.
					next = next < 0 ? frames.length - 1 : 0;
				}
			}
			if (next >= 0) {
				frameIndex = next;
			}
		}
		// The end event is sent outside this sprite's lock.
		if (next < 0) {
			dispatch(null, "onAnimationEnd");
			return false;
		}
		// The frame is swapped under the renderer's lock, so a paint sees either the old frame or
		// the new one.
		synchronized (SpriteRenderer.getInstance()) {
			currentPart = frames[next];
			needsRedraw = true;
			setNeedsRefresh(true);
		}
		return true;
	}
}
