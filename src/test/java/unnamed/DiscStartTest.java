package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * The disc starts as StandardMenuXlet runs it: the start-up states that the flow and the shipped
 * configuration select (resume loader in title 2, asset loader, the "SPE Logo" played to its end,
 * the top-menu checkpoint back in title 0) lead to the main menu, whose buttons are drawn.
 */
public class DiscStartTest
{
	/** Records the states as AppRoot starts them. */
	public static class StateRecorder
	{
		/**
		 * Filled on the player's thread and read on the test's, so every access goes through the
		 * synchronized methods.
		 */
		final List started = new ArrayList();

		public synchronized void stateManager_onStateStart(Object sender, Object stateName)
		{
			started.add(stateName);
		}

		synchronized List firstStates(int n)
		{
			// A copy, so the caller's list does not change as more states start; with fewer than n
			// states started, it holds them all.
			return new ArrayList(started.subList(0, Math.min(n, started.size())));
		}
	}

	static int litPixels(BufferedImage screen, int x0, int y0, int w, int h)
	{
		int lit = 0;
		for (int y = y0; y < y0 + h; y++)
			for (int x = x0; x < x0 + w; x++)
				if ((screen.getRGB(x, y) & 0xffffff) != 0)
					lit++;
		return lit;
	}

	@Test
	public void startUpStatesLeadToTheDrawnMainMenu() throws Exception
	{
		StateRecorder recorder = new StateRecorder();
		// Added before the boot, so the first state, INIT_DUMMY, is recorded too.
		AppRoot.getInstance().addListener(recorder);
		PlayerSession session = PlayerSession.boot();
		try
		{
			session.waitForState("MAIN_MENU", 20000);
			session.waitForMenu(MenuIds.firstTierMenu, 5000);

			assertEquals(Arrays.asList(new String[] {"INIT_DUMMY", "RESUME_LOADER", "ASSET_LOADER", "BD_LOGO",
					"TOP_MENU_CHECKPOINT", "PRE_DUMMY", "MAIN_MENU"}), recorder.firstStates(7));
			assertTrue("the logo played to its end", AppRoot.getInstance().getFeature("BD_LOGO").isCompleted());
			// PSR 4 is the current title number.
			assertEquals(0, org.bluray.system.RegisterAccess.getInstance().getPSR(4));

			// the Play All button (tm_PlayAllButton, 303x131 at 234,888) has the focus and is drawn
			final PlayerSession s = session;
			session.waitFor("the Play All button drawn", 5000, new PlayerSession.Condition() {
				public boolean holds()
				{
					// More than half of the 303x131 area lit: over 19846 of its 39693 pixels.
					return litPixels(s.player.screen(), 234, 888, 303, 131) > 303 * 131 / 2;
				}
			});
		}
		finally
		{
			session.shutdown();
		}
	}
}
