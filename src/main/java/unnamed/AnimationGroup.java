package unnamed;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * A transaction of animations that run together. It tells its listeners
 * (the menus given to setTarget, setSettings, addListener, ...) when it
 * starts and ends through their controllers'
 * <code>transaction_onTransactionStart</code> and
 * <code>transaction_onTransactionEnd</code>.
 * <p>
 * start/play runs the animations added so far (animations added later are
 * run by the next start); stop, complete and finish end them at once with
 * their nodes at the end values.
 */
public class AnimationGroup implements Identifiable {
	/** Runs added and not started yet. */
	private LinkedList pending = new LinkedList();
	/** Runs started and not ended. */
	private LinkedList running = new LinkedList();
	private ArrayList listeners = new ArrayList();
	/** Easing applied to the progress of every run, or null for linear. */
	private Interpolator curve;
	private boolean active;

	public String getId() {
		// This id is the prefix of the reflected listener methods
		// (transaction_onTransactionStart/End). Changing it changes the method names listeners
		// must have.
		return "transaction";
	}

	/** Runs the animation on its own target (see the Animation constructor). */
	public void add(Animation animation) {
		// Without a target nothing is queued; the call is only logged.
		if (animation.getTarget() == null) {
			Logger.logMessage("AnimationGroup: animation added without a target");
			return;
		}
		addRun(new Run(this, animation, animation.getTarget()));
	}

	/** Runs the animation on each node of the list. */
	public void add(Animation animation, List targets) {
		if (targets == null) {
			return;
		}
		// Works on a snapshot. Non-SceneNode items are skipped, and a node listed twice gets two
		// runs.
		Object[] nodes = targets.toArray();
		for (int i = 0; i < nodes.length; i++) {
			if (nodes[i] instanceof SceneNode) {
				addRun(new Run(this, animation, (SceneNode) nodes[i]));
			}
		}
	}

	public void addForItems(Animation animation, List targets) {
		add(animation, targets);
	}

	public void addForTargets(Animation animation, List targets) {
		add(animation, targets);
	}

	private synchronized void addRun(Run run) {
		pending.add(run);
	}

	/**
	 * Informs the listener when the transaction starts and ends. A listener is
	 * an EventDispatcher (a menu), whose controller gets
	 * transaction_onTransactionStart/End, or any object with those methods.
	 * An Interpolator becomes the easing curve of the transaction.
	 */
	public void addListener(Object listener) {
		if (listener == null) {
			return;
		}
		// An Interpolator is never added as a listener. It replaces the curve, so the last one
		// given wins.
		if (listener instanceof Interpolator) {
			curve = (Interpolator) listener;
			return;
		}
		synchronized (this) {
			// A listener added twice is told only once.
			if (!listeners.contains(listener)) {
				listeners.add(listener);
			}
		}
	}

	public void setTarget(Object screen) {
		addListener(screen);
	}

	public void setSettings(Object settings) {
		addListener(settings);
	}

	public void applySettings(Object settings) {
		addListener(settings);
	}

	public void setCurve(Object curve) {
		addListener(curve);
	}

	/**
	 * Starts the animations added since the last start.
	 *
	 * @param async true to run them on the animation thread and return at
	 *        once, false to run them to their end before returning; a screen
	 *        transition (ScreenTransitions, which holds the menu manager while it
	 *        draws) always gets them played to their end before it goes on
	 */
	public void start(boolean async) {
		boolean first;
		synchronized (this) {
			// All pending runs share one start time. begin reads each node's values now, not when
			// the run was added.
			long now = System.currentTimeMillis();
			// A start while the transaction is already active adds runs without a second
			// onTransactionStart.
			first = !active;
			active = true;
			Iterator it = pending.iterator();
			while (it.hasNext()) {
				Run run = (Run) it.next();
				it.remove();
				run.begin(now);
				running.add(run);
			}
		}
		// Listeners are told outside this group's lock.
		if (first) {
			notifyListeners("onTransactionStart");
		}
		// While the AnimationSettings lock is held, the runs play to their end here even when
		// async is asked for.
		if (async && !Thread.holdsLock(AnimationSettings.getInstance())) {
			// The first frame is applied at once. A zero-length transaction then ends here and is
			// never scheduled.
			update(System.currentTimeMillis());
			if (isActive()) {
				AnimationScheduler.getInstance().schedule(this);
			}
			SpriteRenderer.getInstance().paintDirtyRegions();
		} else {
			// Unscheduling keeps the scheduler from updating this group while this loop drives it.
			AnimationScheduler.getInstance().unschedule(this);
			while (isActive()) {
				update(System.currentTimeMillis());
				SpriteRenderer.getInstance().paintDirtyRegions();
				if (isActive()) {
					try {
						Thread.sleep(AnimationTicker.TICK_MILLIS);
					} catch (InterruptedException e) {
						// An interruption ends every run at its end values, so the next update
						// ends the loop.
						complete();
					}
				}
			}
		}
	}

	public void play(boolean async) {
		start(async);
	}

	/** Ends every running animation now, at its end values. */
	public void stop() {
		complete();
	}

	/** Ends every running animation now, at its end values. */
	public void finish() {
		complete();
	}

	/** Ends every running animation now, at its end values. */
	public void complete() {
		Object[] current;
		synchronized (this) {
			current = running.toArray();
		}
		for (int i = 0; i < current.length; i++) {
			((Run) current[i]).finish();
		}
		// This update removes the finished runs and, once none remain, ends the transaction and
		// sends onTransactionEnd.
		update(System.currentTimeMillis());
		SpriteRenderer.getInstance().paintDirtyRegions();
	}

	/** @return true between the start and the end of the transaction */
	public synchronized boolean isActive() {
		return active;
	}

	/**
	 * Moves every running animation to the given time; ends the transaction
	 * once they are all at their end.
	 *
	 * @param now clock time in milliseconds
	 * @return true while the transaction is running
	 */
	boolean update(long now) {
		Object[] current;
		synchronized (this) {
			if (!active) {
				return false;
			}
			current = running.toArray();
		}
		// Every run changes under the renderer's lock, so a paint sees a whole frame.
		synchronized (SpriteRenderer.getInstance()) {
			for (int i = 0; i < current.length; i++) {
				((Run) current[i]).update(now, curve);
			}
		}
		boolean ended;
		synchronized (this) {
			Iterator it = running.iterator();
			while (it.hasNext()) {
				if (((Run) it.next()).isDone()) {
					it.remove();
				}
			}
			ended = running.isEmpty();
			if (ended) {
				active = false;
			}
		}
		// Unscheduling and notifying happen outside this group's lock.
		if (ended) {
			AnimationScheduler.getInstance().unschedule(this);
			notifyListeners("onTransactionEnd");
		}
		return !ended;
	}

	/**
	 * Drops the running animations where they are (after a failure) and tells
	 * the listeners that the transaction ended.
	 */
	void abort() {
		boolean wasActive;
		synchronized (this) {
			// The nodes are left where they are; nothing is moved to its end values.
			running.clear();
			pending.clear();
			wasActive = active;
			active = false;
		}
		AnimationScheduler.getInstance().unschedule(this);
		if (wasActive) {
			notifyListeners("onTransactionEnd");
		}
	}

	/**
	 * Ends the running animations of the given nodes at once.
	 *
	 * @return true when one was running here
	 */
	boolean finishTargets(List nodes) {
		Object[] current;
		synchronized (this) {
			current = running.toArray();
		}
		boolean found = false;
		for (int i = 0; i < current.length; i++) {
			Run run = (Run) current[i];
			// Matching uses the list's contains, which compares with equals.
			if (nodes.contains(run.target)) {
				run.finish();
				found = true;
			}
		}
		return found;
	}

	private void notifyListeners(String event) {
		Object[] current;
		synchronized (this) {
			current = listeners.toArray();
		}
		for (int i = 0; i < current.length; i++) {
			Object listener = current[i];
			// A dispatcher receives the event through sendEvent. Any other listener needs a public
			// method transaction_<event>(Object, Object), which is called with (this, null).
			if (listener instanceof EventDispatcher) {
				((EventDispatcher) listener).sendEvent(this, null, event);
			} else {
				try {
					Method method = listener.getClass().getMethod(getId() + "_" + event, new Class[] { Object.class, Object.class });
					method.invoke(listener, new Object[] { this, null });
				} catch (NoSuchMethodException e) {
					// the listener does not handle this event
				} catch (Exception e) {
					// Any other failure is printed, and the remaining listeners are still told.
					e.printStackTrace();
				}
			}
		}
	}

	/** One animation playing on one node. */
	static class Run {
		final AnimationGroup group;
		final Animation animation;
		final SceneNode target;
		private long startTime;
		private float startOpacity;
		private float startX;
		private float startY;
		private boolean started;
		private boolean done;
		/** the end values are to be applied on the next update */
		private boolean finishing;

		Run(AnimationGroup group, Animation animation, SceneNode target) {
			this.group = group;
			this.animation = animation;
			this.target = target;
		}

		/** Takes the node's current values as the start values. */
		void begin(long now) {
			startTime = now;
			// Start values are read when the run begins, so an earlier animation's end is the
			// start of this one.
			startOpacity = target.getOpacity();
			startX = target.getRelativeX();
			startY = target.getRelativeY();
			started = true;
			// Registering here lets Animation.stop find the run.
			synchronized (animation.runs) {
				animation.runs.add(this);
			}
		}

		/** Has the next update (or this call) put the node at the end values. */
		void finish() {
			// The flag is set under the run's lock, which is released before the renderer's lock
			// is taken. AnimationGroup.update takes the renderer's lock first, then the run's.
			synchronized (this) {
				if (done || !started) {
					return;
				}
				finishing = true;
			}
			synchronized (SpriteRenderer.getInstance()) {
				update(System.currentTimeMillis(), null);
			}
		}

		synchronized boolean isDone() {
			return done;
		}

		synchronized void update(long now, Interpolator curve) {
			if (done || !started) {
				return;
			}
			float durationMillis = animation.getDuration() * 1000f;
			// A duration of 0 gives progress 1 at once. 0.15 s with 75 ms elapsed gives 0.5.
			float progress = durationMillis <= 0 ? 1f : (now - startTime) / durationMillis;
			if (finishing || progress >= 1f) {
				progress = 1f;
				done = true;
			} else if (progress < 0) {
				progress = 0;
			}
			// The curve is skipped on the final step, so the end values are exact.
			if (!done && curve != null) {
				progress = curve.interpolate(progress);
			}
			if (!animation.opacity.isEmpty()) {
				float value = animation.opacity.valueAt(progress, startOpacity);
				target.setOpacity(value < 0 ? 0 : (value > 1 ? 1 : value));
			}
			if (!animation.position.x.isEmpty()) {
				// Rounds to whole pixels: 12.5 becomes 13.
				target.setX(Math.round(animation.position.x.valueAt(progress, startX)));
			}
			if (!animation.position.y.isEmpty()) {
				target.setY(Math.round(animation.position.y.valueAt(progress, startY)));
			}
			// After the end values are set, the position interpolators see them, and the run
			// leaves Animation.runs.
			if (done) {
				animation.position.x.settle();
				animation.position.y.settle();
				synchronized (animation.runs) {
					animation.runs.remove(this);
				}
			}
		}
	}
}
