package unnamed;

import org.bluray.storage.DataAreaInfo;

/**
 * Binding unit storage class for read/write/create/resolve
 * binding unit directory and files
 * 
 */
public class BindingUnitStorage extends StorageBase{
    /** Binding unit storage instance reference*/
    protected static BindingUnitStorage instance = null;

    /**
     * Protected constructor
     */
    protected BindingUnitStorage() {
        // On desktop, use the local PC directories for debugging
        if (PlayerSettings.isOnPC) {
            rootPath = "c:\\bluraydisc\\buda";
        } else {
            rootPath = System.getProperty("bluray.bindingunit.root");
        }
    }

    /**
     * Get binding unit storage instance (singleton)
     * @return Binding unit storage instance
     */
    public static BindingUnitStorage getInstance() {
        if (null == instance) {
            instance = new BindingUnitStorage();
            // orgId is set only when the instance is first created; every path StorageBase builds
            // begins with rootPath followed by orgId.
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
            // On the PC the storage manager is not consulted and fixed figures are returned
            // instead.
            return new DummyDataAreaInfo(); 
        } else {
            return storageManager.getBindingunitDataAreaInfo();
        }
    }
    
    
    /**
     * Check if the local storage is enabled
     * @return true if local storage is enabled
     */
    public boolean isLocalStorageEnabled() {
        // Always enabled on desktop
        if (PlayerSettings.isOnPC) {
            return true;
        }
        // On player, check the system property
        String level = System.getProperty("bluray.localstorage.level");
        Logger.logWithLevel("Binding unit level is:" + level, 40);
        // Storage is enabled only when the property is present and is neither "-1" nor "0"; any
        // other value counts as enabled.
        if (level == null) {
            return false;
        }
        if ("-1".equals(level)) {
            return false;
        }
        if ("0".equals(level)) {
            return false;
        }
        // enabled
        return true;
    }
}
