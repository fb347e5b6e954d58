/* Stand-in for the BD-J player (stubs/): the BD-J platform class the program calls, with only the members it calls. */
package org.dvb.application;

import java.util.HashMap;
import java.util.Map;

public class AppsDatabase {
    private static final AppsDatabase INSTANCE = new AppsDatabase();
    private final Map proxies = new HashMap();

    public static AppsDatabase getAppsDatabase() {
        return INSTANCE;
    }

    public synchronized AppProxy getAppProxy(AppID id) {
        return (AppProxy) proxies.get(id);
    }

    /** Called by the player for each application of the disc. */
    public synchronized void register(AppID id, AppProxy proxy) {
        proxies.put(id, proxy);
    }
}
