package unnamed;

import java.util.LinkedList;
import java.util.List;

/**
 * Keeps the animation groups (transactions) that are playing and moves them
 * on at every tick of the AnimationTicker.
 */
public class AnimationScheduler {
	private static AnimationScheduler instance;

	private LinkedList groups = new LinkedList();

	public static synchronized AnimationScheduler getInstance() {
		if (instance == null) {
			instance = new AnimationScheduler();
		}
		return instance;
	}

	/** Plays the group on the animation thread until it ends. */
	public void schedule(AnimationGroup group) {
		synchronized (this) {
			// Scheduling a group that is already playing keeps one entry, but the ticker is still
			// woken.
			if (!groups.contains(group)) {
				groups.add(group);
			}
		}
		AnimationTicker.getInstance().wake();
	}

	public synchronized void unschedule(AnimationGroup group) {
		groups.remove(group);
	}

	/** @return true while a group is playing */
	public synchronized boolean isBusy() {
		return !groups.isEmpty();
	}

	/**
	 * Moves every playing group to the given time.
	 *
	 * @param now clock time in milliseconds
	 * @return true if a group was moved
	 */
	boolean tick(long now) {
		Object[] current;
		synchronized (this) {
			current = groups.toArray();
		}
		// A group that throws is aborted and the rest still move this tick, so one broken group
		// cannot stop the thread.
		for (int i = 0; i < current.length; i++) {
			try {
				((AnimationGroup) current[i]).update(now);
			} catch (RuntimeException e) {
				e.printStackTrace();
				((AnimationGroup) current[i]).abort();
			}
		}
		// True whenever any group was playing, even if none changed, so the ticker repaints every
		// tick while groups play.
		return current.length > 0;
	}

	/** Ends the running animations of these nodes at once, at their end values. */
	public void finishAnimationsOf(List nodes) {
		Object[] current;
		synchronized (this) {
			current = groups.toArray();
		}
		for (int i = 0; i < current.length; i++) {
			((AnimationGroup) current[i]).finishTargets(nodes);
		}
	}

	/** Ends every playing group now, at its end values. */
	public void stop() {
		Object[] current;
		synchronized (this) {
			current = groups.toArray();
			// The list is emptied under the lock and the groups are completed after it is
			// released, so a group that reschedules from complete stays scheduled.
			groups.clear();
		}
		for (int i = 0; i < current.length; i++) {
			((AnimationGroup) current[i]).complete();
		}
	}
}
