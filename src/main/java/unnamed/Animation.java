package unnamed;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * Key-frame tween of a node's opacity and position over a duration.
 * <p>
 * An animation is a description; an AnimationGroup runs it on one node (the
 * node given to the constructor) or on each node of a list. Key times run
 * from 0 (start) to 1 (end of the duration); between keys the value moves
 * linearly, two keys at the same time make a jump, and before the first key
 * the value starts from where the node is when the animation starts.
 * <ul>
 * <li><b>opacity</b> (also <b>alpha</b> and <b>scale</b>): absolute opacity
 * keys under the names addKeyFrame, addKeyframe, addKey, insertKeyFrame, to,
 * setKey, animateTo.</li>
 * <li><b>position</b> (also <b>translation</b>): <b>x</b> (also <b>xTrack</b>,
 * <b>horizontal</b>) and <b>y</b> (also <b>vertical</b>, and
 * <b>motion.position</b>), in the parent's coordinates. Keys to a place:
 * to, addKey, addKeyframe, animateTo. Keys that move by a distance from the
 * previous key: by, addOffset, addOffsetKey, addRelativeKeyframe,
 * addKeyFrame. On the position itself, by and animateTo move both axes by a
 * distance.</li>
 * </ul>
 */
public class Animation {
	/** Opacity track. */
	public final OpacityTrack opacity = new OpacityTrack();
	/** The opacity track under the name the screen transitions use. */
	public final OpacityTrack alpha = opacity;
	/** The opacity track under the name the flip transitions use (a fade). */
	public final OpacityTrack scale = opacity;
	/** Position tracks. */
	public final Position position = new Position();
	/** The position tracks under the name the flip transitions use. */
	public final Position translation = position;
	/** The vertical track under the name the menu slides use. */
	public final Motion motion = new Motion(position.y);

	/**
	 * Never negative. 0 makes a run jump to the end values on its first update.
	 */
	private float duration;
	private SceneNode target;
	/** Runs of this animation now playing (AnimationGroup.Run). */
	LinkedList runs = new LinkedList();

	/**
	 * @param duration length in seconds
	 */
	public Animation(float duration) {
		this(duration, null);
	}

	/**
	 * @param duration length in seconds
	 * @param target node the animation runs on when it is added to a group
	 *        without a list, or started on its own
	 */
	public Animation(float duration, SceneNode target) {
		this.duration = duration < 0 ? 0 : duration;
		this.target = target;
	}

	/** @return length in seconds */
	public float getDuration() {
		return duration;
	}

	/** @return the node given to the constructor, or null */
	public SceneNode getTarget() {
		return target;
	}

	/**
	 * Runs the animation on its target.
	 *
	 * @param async true to run it on the animation thread and return at once,
	 *        false to run it to its end before returning
	 */
	public void start(boolean async) {
		// A fresh group has no listeners, so no transaction events are sent. Without a target the
		// group only logs, and nothing runs.
		AnimationGroup group = new AnimationGroup();
		group.add(this);
		group.start(async);
	}

	/** Ends every run of this animation now, leaving its nodes at the end values. */
	public void stop() {
		Object[] current;
		// A snapshot is taken because finishing a run removes it from runs.
		synchronized (runs) {
			current = runs.toArray();
		}
		for (int i = 0; i < current.length; i++) {
			((AnimationGroup.Run) current[i]).finish();
		}
	}

	/**
	 * Values of one property against time. Each key has a time (0..1) and a
	 * value that is either a place or a distance from the previous key.
	 */
	public static class Track {
		/** keys in time order; keys of equal time in the order they were added */
		private ArrayList keys = new ArrayList();

		protected synchronized void addKey(float time, float value, boolean relative, Interpolator curve) {
			// Times are clamped to 0..1.
			Key key = new Key(time < 0 ? 0 : (time > 1 ? 1 : time), value, relative, curve);
			int i = keys.size();
			// Inserting from the end keeps keys of equal time in the order they were added.
			while (i > 0 && ((Key) keys.get(i - 1)).time > key.time) {
				i--;
			}
			keys.add(i, key);
		}

		public synchronized boolean isEmpty() {
			return keys.isEmpty();
		}

		/**
		 * @param progress time, 0..1
		 * @param start value of the node when the animation started
		 * @return value at that time
		 */
		public synchronized float valueAt(float progress, float start) {
			float prevTime = 0;
			// Before the first key, the value starts from the node's value at the start.
			float prevValue = start;
			for (int i = 0; i < keys.size(); i++) {
				Key key = (Key) keys.get(i);
				// A relative key adds to the previous key's resolved value: start 100, then by 20
				// and by 30 gives 120, then 150.
				float keyValue = key.relative ? prevValue + key.value : key.value;
				// The test is strict, so a key exactly at the progress is passed over. Of two keys
				// at one time, the first is skipped, which makes the jump. The divisor is never 0,
				// because progress is at least prevTime here.
				if (progress < key.time) {
					// Keys (0.5, 0) and (1, 1) at progress 0.75 give p 0.5, so the value is 0.5.
					float p = (progress - prevTime) / (key.time - prevTime);
					if (key.curve != null) {
						p = key.curve.interpolate(p);
					}
					return prevValue + (keyValue - prevValue) * p;
				}
				prevTime = key.time;
				prevValue = keyValue;
			}
			// After the last key the value holds. An empty track returns start.
			return prevValue;
		}

		/**
		 * Runs each key's interpolator once more after the node has reached
		 * its end values (interpolators that follow the animation, like
		 * ItemRectAnimator, then see the final positions).
		 */
		synchronized void settle() {
			for (int i = 0; i < keys.size(); i++) {
				Key key = (Key) keys.get(i);
				if (key.curve != null) {
					key.curve.interpolate(1f);
				}
			}
		}
	}

	static class Key {
		final float time;
		final float value;
		final boolean relative;
		final Interpolator curve;

		Key(float time, float value, boolean relative, Interpolator curve) {
			this.time = time;
			this.value = value;
			this.relative = relative;
			this.curve = curve;
		}
	}

	/** Opacity, 0..1. Every key is an opacity to reach at that time. */
	public static class OpacityTrack extends Track {
		/**
		 * Every opacity name adds an absolute key. The value is clamped to 0..1 only when a run
		 * applies it.
		 */
		public void addKeyFrame(float time, float value) {
			addKey(time, value, false, null);
		}

		public void addKeyframe(float time, float value) {
			addKey(time, value, false, null);
		}

		public void addKey(float time, float value) {
			addKey(time, value, false, null);
		}

		public void insertKeyFrame(float time, float value) {
			addKey(time, value, false, null);
		}

		public void to(float time, float value) {
			addKey(time, value, false, null);
		}

		public void setKey(float time, float value) {
			addKey(time, value, false, null);
		}

		public void animateTo(float time, float value) {
			addKey(time, value, false, null);
		}
	}

	/** One axis of the position, in pixels of the parent's coordinates. */
	public static class AxisTrack extends Track {
		/** Key to a place. */
		public void to(float time, int value) {
			addKey(time, value, false, null);
		}

		/** Key to a place. */
		public void addKey(float time, int value) {
			addKey(time, value, false, null);
		}

		/** Key to a place. */
		public void addKeyframe(float time, int value) {
			addKey(time, value, false, null);
		}

		/** Key to a place. */
		public void animateTo(float time, int value) {
			addKey(time, value, false, null);
		}

		/** Key a distance away from the previous key. */
		public void by(float time, int distance) {
			addKey(time, distance, true, null);
		}

		/** Key a distance away from the previous key. */
		public void addOffset(float time, int distance) {
			addKey(time, distance, true, null);
		}

		/** Key a distance away from the previous key. */
		public void addOffsetKey(float time, int distance) {
			addKey(time, distance, true, null);
		}

		/** Key a distance away from the previous key. */
		public void addRelativeKeyframe(float time, int distance) {
			addKey(time, distance, true, null);
		}

		/** Key a distance away from the previous key. */
		public void addKeyFrame(float time, int distance) {
			// Unlike OpacityTrack.addKeyFrame, this name adds a relative key.
			addKey(time, distance, true, null);
		}

		/**
		 * Key a distance away from the previous key, reached along the
		 * interpolator's curve.
		 */
		public void addKeyFrame(float time, int distance, Interpolator curve) {
			addKey(time, distance, true, curve);
		}
	}

	/** Both axes of the position. */
	public static class Position {
		public final AxisTrack x = new AxisTrack();
		public final AxisTrack y = new AxisTrack();
		public final AxisTrack xTrack = x;
		public final AxisTrack horizontal = x;
		public final AxisTrack vertical = y;

		/** Key moving both axes by a distance from the previous key. */
		public void by(float time, int dx, int dy) {
			// A zero distance still adds a key, so that axis is set by the run as well, rounded.
			x.by(time, dx);
			y.by(time, dy);
		}

		/** Key moving both axes by a distance from the previous key. */
		public void animateTo(float time, int dx, int dy) {
			by(time, dx, dy);
		}
	}

	/** Vertical motion of the menu slides: position is the y track. */
	public static class Motion {
		public final AxisTrack position;

		Motion(AxisTrack vertical) {
			// This is the same track object as position.y; keys added here also appear in y.
			position = vertical;
		}
	}
}
