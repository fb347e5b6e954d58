package unnamed;

import java.awt.event.KeyListener;
import java.io.File;
import java.util.Arrays;

import player.BDPlayer;

/**
 * A test's run of the program in the stand-in player: boots disc/ in-process into a temporary
 * storage folder (StandardMenuXlet starts as the disc's application), sends remote keys, waits for
 * a state or a menu with a timeout, and shuts the player down.
 * <p>
 * The player's objects are singletons: boot one session per test class (each class runs in its
 * own JVM).
 */
public class PlayerSession
{
	/** Something the test waits for. */
	public interface Condition
	{
		boolean holds() throws Exception;
	}

	public final BDPlayer player;
	public final File storage;

	private PlayerSession(BDPlayer player, File storage)
	{
		this.player = player;
		this.storage = storage;
	}

	/** Boots disc/ at clock speed 20 without a window; more player options (e.g. "--lang", "fra") may follow. */
	public static PlayerSession boot(String[] options) throws Exception
	{
		// createTempFile gives a unique name; that file is deleted and a folder is made under the
		// same name.
		File storage = File.createTempFile("bdstorage", "");
		storage.delete();
		storage.mkdirs();
		// Extra options go after these defaults.
		String[] base = new String[] {"disc", "--no-window", "--storage", storage.getPath(), "--speed", "20"};
		String[] args = new String[base.length + options.length];
		System.arraycopy(base, 0, args, 0, base.length);
		System.arraycopy(options, 0, args, base.length, options.length);
		return new PlayerSession(BDPlayer.boot(args), storage);
	}

	public static PlayerSession boot() throws Exception
	{
		return boot(new String[0]);
	}

	/**
	 * Boots and waits for the main menu; its 30 s background loops and starts the menus over at each
	 * pass, so the next pass plays at the given speed, for a test's keys to stay in one pass.
	 */
	public static PlayerSession bootToMainMenu(String[] options, float menuSpeed) throws Exception
	{
		PlayerSession session = boot(options);
		session.waitForState("MAIN_MENU", 60000);
		// Set before the wait, because the speed applies only to playlists that start from now on.
		session.setSpeed(menuSpeed);
		session.waitForNextPlaylist(20000);
		session.waitForMenu(MenuIds.firstTierMenu, 10000);
		return session;
	}

	/** Sets the clock speed of the playlists that start from now on. */
	public void setSpeed(float speed)
	{
		// A system property, so it applies to the whole JVM, every session included.
		System.setProperty("bdplayer.speed", String.valueOf(speed));
	}

	/** Polls the condition every 20 ms; fails the test when it does not hold within the timeout. */
	public void waitFor(String what, long timeoutMs, Condition condition) throws Exception
	{
		// The condition is checked before the deadline, so a condition that already holds returns
		// at once, even with a timeout of 0.
		long end = System.currentTimeMillis() + timeoutMs;
		while (!condition.holds())
		{
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out waiting for " + what + " (state " + state() + ", menu " + focusedMenu() + ")");
			Thread.sleep(20);
		}
	}

	/** Waits until the named state is the current one and its playlist has started. */
	public void waitForState(final String name, long timeoutMs) throws Exception
	{
		waitFor("state " + name, timeoutMs, new Condition() {
			public boolean holds()
			{
				MediaFeature s = AppRoot.getInstance().getCurrentState();
				// A state without a playlist counts as started as soon as it is current.
				return s != null && name.equals(s.getStateName()) && (s.isStateMediaStarted() || s.getCurrentPlaylist() == null);
			}
		});
	}

	/** Waits until the menu with this id has the key focus, is open and active (keys before that are dropped) and the menus take the keys. */
	public void waitForMenu(final String id, long timeoutMs) throws Exception
	{
		waitFor("menu " + id, timeoutMs, new Condition() {
			public boolean holds()
			{
				MenuPresentation p = AnimationSettings.getInstance().getFocusOwner();
				// takesKeys is required as well, since keys sent earlier are dropped.
				return p != null && id.equals(p.getId()) && p.isReady() && p.isActive() && takesKeys();
			}
		});
	}

	/** Waits until a new playlist has started (the player's media time went back). */
	public void waitForNextPlaylist(long timeoutMs) throws Exception
	{
		// An array, so the anonymous class can keep the last time; each check compares with the
		// check before, not with the time at the start.
		final long[] last = new long[] {Player.getInstance().getMediaTime()};
		waitFor("the next playlist", timeoutMs, new Condition() {
			public boolean holds()
			{
				long now = Player.getInstance().getMediaTime();
				// A drop in media time counts as a new playlist, so a seek backwards counts too.
				boolean restarted = now < last[0];
				last[0] = now;
				return restarted;
			}
		});
	}

	/** Sends a remote command (UP, ENTER, POPUP, ...) once the menus take the keys again. */
	public void key(String command) throws Exception
	{
		waitFor("the menus to take keys", 5000, new Condition() {
			public boolean holds()
			{
				return takesKeys();
			}
		});
		player.command(command);
	}

	/** Whether the menu manager listens to the keys of the scene (the program removes it between states). */
	public boolean takesKeys()
	{
		if (BlurayScreen.getContainer() == null)
			return false;
		KeyListener[] listeners = BlurayScreen.getContainer().getKeyListeners();
		// The menu manager is the AnimationSettings instance added to the container as a key
		// listener.
		return Arrays.asList(listeners).contains(AnimationSettings.getInstance());
	}

	public String state()
	{
		MediaFeature s = AppRoot.getInstance().getCurrentState();
		return s == null ? null : s.getStateName();
	}

	/** The id of the menu that has the key focus, or null. */
	public String focusedMenu()
	{
		MenuPresentation p = AnimationSettings.getInstance().getFocusOwner();
		return p == null ? null : p.getId();
	}

	/** Destroys the Xlets and removes the storage folder. */
	public void shutdown() throws Exception
	{
		player.shutdown();
		// Removed after the player shuts down, so nothing writes to the folder once it is gone.
		delete(storage);
	}

	/** Removes the folder and all it holds. */
	static void delete(File f)
	{
		File[] children = f.listFiles();
		// listFiles gives null for a plain file, which is then simply deleted.
		for (int i = 0; children != null && i < children.length; i++)
			delete(children[i]);
		f.delete();
	}
}
