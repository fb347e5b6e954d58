/* Stand-in for the BD-J player (stubs/): the BD-J platform class the program calls, with only the members it calls. */
package org.bluray.storage;

import java.io.File;

public class StorageManager {
    private static final StorageManager INSTANCE = new StorageManager();

    public static StorageManager getInstance() {
        return INSTANCE;
    }

    public DataAreaInfo getBindingunitDataAreaInfo() {
        return area("bluray.bindingunit.root");
    }

    public DataAreaInfo getPersistentDataAreaInfo() {
        return area("dvb.persistent.root");
    }

    private DataAreaInfo area(String property) {
        final File root = new File(System.getProperty(property, "."));
        return new DataAreaInfo() {
            public long getFreeSpace() {
                return root.getUsableSpace();
            }

            public long getTotalSpace() {
                return root.getTotalSpace();
            }
        };
    }
}
