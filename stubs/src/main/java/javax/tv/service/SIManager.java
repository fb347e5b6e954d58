/* Stand-in for the BD-J player (stubs/): the BD-J platform class the program calls, with only the members it calls. */
package javax.tv.service;

import javax.tv.locator.InvalidLocatorException;
import javax.tv.locator.Locator;

import org.bluray.net.BDLocator;
import org.bluray.ti.Title;

/** Looks up services; on a Blu-ray player the titles of the disc (titles 0 .. 999). */
public class SIManager {
    public static SIManager createInstance() {
        return new SIManager();
    }

    public Service getService(Locator locator) throws InvalidLocatorException, SecurityException {
        if (!(locator instanceof BDLocator)) {
            throw new InvalidLocatorException("not a Blu-ray locator: " + locator);
        }
        final BDLocator bd = (BDLocator) locator;
        if (bd.getTitleNumber() < 0 || bd.getTitleNumber() > 999 || bd.getPlayListId() >= 0) {
            throw new InvalidLocatorException("not a title locator: " + bd.toExternalForm());
        }
        // Any title number from 0 to 999 gives a Title here, whether or not the disc has it.
        return new Title() {
            public Locator getLocator() {
                return bd;
            }
        };
    }
}
