/* Stand-in for the BD-J player (stubs/): the BD-J platform class the program calls, with only the members it calls. */
package org.bluray.storage;

public class StorageManager {
    private static final StorageManager INSTANCE = new StorageManager();

    public static StorageManager getInstance() {
        return INSTANCE;
    }

    public DataAreaInfo getBindingunitDataAreaInfo() {
        return new DataAreaInfo() {};
    }

    public DataAreaInfo getPersistentDataAreaInfo() {
        return new DataAreaInfo() {};
    }
}
