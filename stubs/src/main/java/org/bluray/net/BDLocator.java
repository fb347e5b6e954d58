/* Stand-in for the BD-J player (stubs/): the BD-J platform class the program calls, with only the members it calls. */
package org.bluray.net;

import org.davic.net.InvalidLocatorException;
import org.davic.net.Locator;

/**
 * A Blu-ray locator: bd://[title, in hex digits][.PLAYLIST:nnnnn[.ITEM:n][.MARK:n]], e.g. "bd://1" (title 1) or
 * "bd://0.PLAYLIST:00005.MARK:3" (playlist 5 from its mark 3). Parts that are absent read as -1.
 */
public class BDLocator extends Locator {
    private int titleNumber = -1;
    private int playListId = -1;
    private int playItemId = -1;
    private int markId = -1;

    public BDLocator(String url) throws InvalidLocatorException {
        super(url);
        if (url == null || !url.startsWith("bd://")) {
            throw new InvalidLocatorException("not a bd:// locator: " + url);
        }
        String[] parts = url.substring(5).split("\\.");
        try {
            for (int i = 0; i < parts.length; i++) {
                String part = parts[i];
                if (part.length() == 0) {
                    continue;
                }
                if (part.startsWith("PLAYLIST:")) {
                    playListId = Integer.parseInt(part.substring(9));
                } else if (part.startsWith("ITEM:")) {
                    playItemId = Integer.parseInt(part.substring(5));
                } else if (part.startsWith("MARK:")) {
                    markId = Integer.parseInt(part.substring(5));
                } else if (i == 0) {
                    titleNumber = Integer.parseInt(part, 16);
                } else {
                    // Other parts fail here, though BD-J locators also allow parts such as JAR:
                    // and SOUND:.
                    throw new InvalidLocatorException("unknown part " + part + " in " + url);
                }
            }
        } catch (NumberFormatException e) {
            throw new InvalidLocatorException("bad number in " + url);
        }
    }

    public int getTitleNumber() {
        return titleNumber;
    }

    public int getPlayListId() {
        return playListId;
    }

    public int getPlayItemId() {
        return playItemId;
    }

    public int getMarkId() {
        return markId;
    }
}
