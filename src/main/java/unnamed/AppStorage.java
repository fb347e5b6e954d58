package unnamed;

import java.io.File;

import org.bluray.storage.DataAreaInfo;

/**
 * Application storage class for read/write/create/resolve
 * files in the application's persistent storage
 * (dvb.persistent.root/org id/app id)
 * 
 */
public class AppStorage extends StorageBase {
    /** Application storage instance reference*/
    protected static AppStorage instance = null;

    /**
     * Protected constructor
     */
    protected AppStorage() {
        // This is null when the property is unset; isLocalStorageEnabled then reports false.
        rootPath = System.getProperty("dvb.persistent.root");
    }

    /**
     * Get application storage instance (singleton)
     * @return Application storage instance
     */
    public static AppStorage getInstance() {
        if (null == instance) {
            instance = new AppStorage();
        }
        // The org id is retried on every call while it is still null.
        if (null == instance.orgId) {
            // the org id is known once the configuration has been loaded
            instance.orgId = PlayerSettings.ORG_ID;
        }
        return instance;
    }

    /**
     * Get data area info to get the storage device status
     * and availability of space
     */
    public DataAreaInfo getDataAreaInfo(){
        // Return a fake data area info object on PC
        if (PlayerSettings.isOnPC) {
            return new DummyDataAreaInfo(); 
        } else {
            return storageManager.getPersistentDataAreaInfo();
        }
    }

    /**
     * Resolves a local file name to a file in the application storage
     * without creating the file; the directory that holds it is created
     * when missing, so that the caller can create the file.
     * 
     * @param fileName File name
     * @param useSubPath Use the application sub directory
     * @return File object to open for read/write operations
     * @throws InvalidFileNameException
     * @throws DeviceNotReadyException
     */
    public File getFile(String fileName, boolean useSubPath) throws InvalidFileNameException, DeviceNotReadyException {
        File file = resolveFile(fileName, useSubPath);
        File dir = file.getParentFile();
        // The parent is null when the resolved path has no directory part. Only the directory is
        // created here, never the file.
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        return file;
    }

    /**
     * Check if the persistent storage is available
     * @return true if the persistent storage root is known
     */
    public boolean isLocalStorageEnabled() {
        // This checks only that the root is known, not device readiness or free space;
        // getDataAreaInfo reports those.
        return rootPath != null;
    }
}
