package unnamed;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * A named repeating timer: once started on a presentation it sends <code>&lt;id&gt;_onTimerTick</code> to the
 * presentation's controller every interval, repeat times (-1: until stopped).
 * <p>
 * A media timer (mediaTime true) takes its interval in nanoseconds, the unit of media time, and each tick
 * carries the player's media time (a Long); otherwise the interval is in milliseconds and a tick carries its
 * number (an Integer, from 1). Ticks come at most every {@link #MIN_PERIOD_MS} ms, on one timer thread for all.
 */
public class MarkTimer implements Identifiable {

	public static final long MIN_PERIOD_MS = 10;

	private static Timer scheduler;
	private static final ArrayList running = new ArrayList();

	private final String id;
	private final long interval;
	private final int repeat;
	private final boolean mediaTime;

	private MenuPresentation presentation;
	private TimerTask task;
	private int ticks;

	public MarkTimer(String id, long interval, int repeat, boolean mediaTime) {
		this.id = id;
		this.interval = interval;
		this.repeat = repeat;
		this.mediaTime = mediaTime;
	}

	/** Starts the timer thread. */
	public static void init() {
		scheduler();
	}

	private static synchronized Timer scheduler() {
		if (scheduler == null) {
			scheduler = new Timer("MarkTimer", true);
		}
		return scheduler;
	}

	/** Stops every running timer and the timer thread. */
	public static void cancelAll() {
		Object[] timers;
		// Copy the list under its lock and stop the timers outside it: stop() removes from
		// running, which would disturb a loop over the live list.
		synchronized (running) {
			timers = running.toArray();
		}
		for (int i = 0; i < timers.length; i++) {
			((MarkTimer) timers[i]).stop();
		}
		// A later start() goes through scheduler(), which makes a new timer thread once this one
		// is cancelled.
		synchronized (MarkTimer.class) {
			if (scheduler != null) {
				scheduler.cancel();
				scheduler = null;
			}
		}
	}

	public String getId() {
		return id;
	}

	/** Starts (or restarts) the timer; its ticks go to the controller of presentation. */
	public void start(MenuPresentation presentation) {
		stop();
		// Media intervals are ns, so they are turned into ms: 500000000 ns gives 500 ms. Anything
		// under 1000000 ns gives 0 and is raised to MIN_PERIOD_MS.
		long period = mediaTime ? interval / 1000000L : interval;
		period = Math.max(MIN_PERIOD_MS, period);
		TimerTask newTask = new TimerTask() {
			public void run() {
				tick(this);
			}
		};
		// Each start gets a new task and the tick count goes back to 0. A tick from the task this
		// one replaced fails the from != task check and is dropped.
		synchronized (this) {
			this.presentation = presentation;
			ticks = 0;
			task = newTask;
		}
		// stop() above already removed this timer, so it is listed at most once.
		synchronized (running) {
			running.add(this);
		}
		scheduler().schedule(newTask, period, period);
	}

	public void stop() {
		TimerTask old;
		synchronized (this) {
			old = task;
			task = null;
		}
		if (old != null) {
			old.cancel();
		}
		synchronized (running) {
			running.remove(this);
		}
	}

	public synchronized boolean isRunning() {
		return task != null;
	}

	private void tick(TimerTask from) {
		MenuPresentation target;
		int tick;
		synchronized (this) {
			// A task that stop() cleared, or start() replaced, may still run one last time; such a
			// tick is ignored.
			if (from != task) {
				return;
			}
			tick = ++ticks;
			target = presentation;
		}
		// The last tick (tick == repeat) stops the timer and is still delivered below. A repeat of
		// 0 or -1 never stops on its own.
		if (repeat > 0 && tick >= repeat) {
			stop();
		}
		Object data = mediaTime ? (Object) new Long(Player.getInstance().getMediaTime()) : (Object) new Integer(tick);
		if (target != null) {
			target.sendEvent(this, data, "onTimerTick");
		}
	}
}
