package unnamed;

/**
 * The animation thread: a clock that, every TICK_MILLIS while something is
 * playing, moves the animation groups on (AnimationScheduler), turns the
 * frames of the animated sprites (AnimationManager) and has the
 * SpriteRenderer repaint what changed. It sleeps while nothing plays.
 */
public class AnimationTicker implements Runnable {
	/** Time between two frames, in milliseconds (25 frames a second). */
	public static final long TICK_MILLIS = 40;

	private static AnimationTicker instance;

	private Thread thread;
	private boolean running;

	public static synchronized AnimationTicker getInstance() {
		if (instance == null) {
			instance = new AnimationTicker();
		}
		return instance;
	}

	/** Starts the thread if needed and wakes it up: there is something to play. */
	public synchronized void wake() {
		// A new thread is made only when none is alive; otherwise the sleeping one is just
		// notified.
		if (thread == null || !thread.isAlive()) {
			running = true;
			thread = new Thread(this, "AnimationTicker");
			// A daemon thread does not keep the JVM running.
			thread.setDaemon(true);
			thread.setPriority(Thread.MAX_PRIORITY - 1);
			thread.start();
		}
		notifyAll();
	}

	/** Ends the thread; the next animation started starts it again. */
	public synchronized void stop() {
		running = false;
		notifyAll();
		// After stop, the old thread sees thread != self and returns, even if wake has already
		// made a new one.
		thread = null;
	}

	public void run() {
		Thread self = Thread.currentThread();
		while (true) {
			synchronized (this) {
				if (!running || thread != self) {
					return;
				}
				// The idle check and wait share the monitor that wake holds while notifying, so a
				// wake between the check and the wait is not lost.
				if (!AnimationScheduler.getInstance().isBusy() && !AnimationManager.getInstance().isAnimating()) {
					try {
						wait();
					} catch (InterruptedException e) {
						return;
					}
					continue;
				}
			}
			// The same time is given to groups and sprites, so both move in step.
			long now = System.currentTimeMillis();
			boolean changed = false;
			try {
				changed = AnimationScheduler.getInstance().tick(now);
				changed |= AnimationManager.getInstance().tick(now);
				if (changed) {
					SpriteRenderer.getInstance().paintDirtyRegions();
				}
			} catch (RuntimeException e) {
				// The thread logs the error and carries on with the next tick.
				e.printStackTrace();
			}
			// The rest of the tick is slept: 15 ms of work gives a 25 ms sleep. Work longer than
			// 40 ms gives no sleep at all.
			long sleep = TICK_MILLIS - (System.currentTimeMillis() - now);
			if (sleep > 0) {
				try {
					Thread.sleep(sleep);
				} catch (InterruptedException e) {
					return;
				}
			}
		}
	}
}
