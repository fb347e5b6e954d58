/* Stand-in for the BD-J player (stubs/): the BD-J platform class the program calls, with only the members it calls. */
package org.bluray.ti;

import javax.tv.service.Service;

/** A title of the disc, as SIManager.getService returns it for a "bd://N" locator. */
public interface Title extends Service {
}
