package unnamed;

import java.awt.event.KeyEvent;

/**
 * Key codes of the BD remote control, as the player sends them to the scene's key listeners:
 * arrows 37-40, ENTER 10, digits 48-57, the coloured keys 403-406 (HRcEvent.VK_COLORED_KEY_0..3)
 * and POPUP 461 (HRcEvent.VK_POPUP_MENU).
 */
public class KeyCodes
{
	/**
	 * KeyEvent.VK_ENTER is 10, the remote's ENTER key.
	 */
	public static final int OK_KEY = KeyEvent.VK_ENTER;

	public static final int COLORED_KEY_0 = 403;
	public static final int COLORED_KEY_1 = 404;
	public static final int COLORED_KEY_2 = 405;
	public static final int COLORED_KEY_3 = 406;

	/**
	 * Red, green, yellow and blue are 403, 404, 405 and 406, in that order.
	 */
	public static final int KEY_RED = COLORED_KEY_0;
	public static final int KEY_GREEN = COLORED_KEY_1;
	public static final int KEY_YELLOW = COLORED_KEY_2;
	public static final int KEY_BLUE = COLORED_KEY_3;
	/**
	 * YELLOW_KEY is another name for KEY_YELLOW (405).
	 */
	public static final int YELLOW_KEY = KEY_YELLOW;

	/** Adds a bookmark during the feature, shows the bookmarks in the scene menus: the red key. */
	public static final int BOOKMARK_KEY = KEY_RED;
	/**
	 * Both names are red (403), so a handler cannot tell adding a bookmark from showing the
	 * bookmarks.
	 */
	public static final int BOOKMARKS_KEY = BOOKMARK_KEY;

	/** Removes the selected bookmark: the green key. */
	public static final int DELETE_KEY = KEY_GREEN;

	/** The POPUP key; it reaches the playback menu as onPopUpPressed. */
	public static final int POPUP_KEY = 461;
}
