/* Stand-in for the BD-J player (stubs/): the BD-J platform class the program calls, with only the members it calls. */
package javax.tv.service;

import javax.tv.locator.Locator;

public interface Service {
    Locator getLocator();
}
