package unnamed;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.StringTokenizer;

import org.bluray.storage.DataAreaInfo;
import org.bluray.storage.StorageManager;

/**
 * Application storage base class for read/write/create/resolve
 * application files
 * 
 */
public abstract class StorageBase {
    
    /** Root path of stored files */
    protected String rootPath;
    
    /** Storage manager instance */
    protected StorageManager storageManager = StorageManager.getInstance();

    /** Organization id */
    protected String orgId;

    /**
     * Gets the data area info object of the corresponding storage
     * for App or BUDA
     * 
     * @return data area info
     */
    public abstract DataAreaInfo getDataAreaInfo();
    
    /**
     * Resolves a local file name to a real path including directories
     * @param fileName File name
     * @param useSubPath Use sub directory path
     * @return File object to open for read/write operations
     * @throws InvalidFileNameException
     * @throws DeviceNotReadyException
     */
    public File resolveFile(String fileName, boolean useSubPath) throws InvalidFileNameException, DeviceNotReadyException {
        // Validation runs before any path is built or directory created, so disabled storage or a
        // bad name throws with nothing on disk changed.
        checkReady(new File(fileName));
        // For root R and org O the base is R/O. With a sub path it becomes R/O/APP_ID for app
        // storage or R/O/DISC_ID for binding unit storage.
        String absoluteName = rootPath + File.separator + orgId;
        if (useSubPath) {
            // Only app storage creates its sub directory here. The binding unit disc directory is
            // created only by createFile.
            if (this instanceof AppStorage) {
                // add sub folder for application
                absoluteName += File.separator + PlayerSettings.APP_ID;
                File dir = new File(absoluteName);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
            } else if (this instanceof BindingUnitStorage) {
                // add sub folder for disc id
                absoluteName += File.separator + PlayerSettings.DISC_ID;
            }
        }
        Logger.logWithLevel (File.separator + fileName, 40);
        // The File is returned whether or not it exists.
        return new File (absoluteName, fileName);
    }
    
    /**
     * Check whether the storage is ready or not by checking
     * whether storage is available and file name is valid
     * 
     * @param file File to be checked
     * @throws InvalidFileNameException
     * @throws DeviceNotReadyException
     */
    private void checkReady(File file) throws InvalidFileNameException, DeviceNotReadyException {
        // The base always reports enabled; BindingUnitStorage overrides this with its property
        // check.
        if (!isLocalStorageEnabled()) {
            // not ready or unavailable
            throw new DeviceNotReadyException("Device not ready or unavailable");
        }
        
        // check if it's a valid file name
        validateFileName(file);
    }

    /**
     * Validates the file name to ensure that it's 
     * a valid file name in the filesystem.
     * 
     * @param file File to be validated
     */
    private void validateFileName (File file) {
        // skip validation for application storage
        if (this instanceof AppStorage) {
            return;
        }
        // Only the last path component is checked, so directory parts of fileName are never
        // validated.
        String fileName = file.getName();
        if (null != fileName) {
            // Empty tokens are dropped: "a..b" counts as two parts and ".cfg" as a 3-letter name.
            // "save.dat" passes, "savefile1.dat" fails on a 9-letter name, "a.b.c" fails on its
            // third part, and an empty name passes.
            StringTokenizer st = new StringTokenizer(fileName, ".", false);
            // iterate to validate file name
            int count = 0;
            while (st.hasMoreTokens()) {
                if (count == 0) {
                    // file name without extension
                    if (st.nextToken().length() > 8) {
                        throw new InvalidFileNameException("Filename length should be less than or equal 8 characters");
                    }
                }
                else if (count == 1) {
                    // file name extension
                    if (st.nextToken().length() > 3) {
                        throw new InvalidFileNameException("Extension length should be less than or equal 3 characters");
                    }
                } 
                else {
                    // should contain at most 2 tokens
                    throw new InvalidFileNameException("Illegal filename");
                }
                count++;
            }
        }
    }
    
    /**
     * Creates a new local file if it doesn't exist and returns
     * a File object
     * 
     * @param fileName File name
     * @param useSubPath Use sub directory path
     * @return File object to open for read/write operations
     * @throws InvalidFileNameException
     * @throws DeviceNotReadyException
     */
    public File createFile(String fileName, boolean useSubPath) throws InvalidFileNameException, DeviceNotReadyException {
        // Creation failures are logged, not thrown, so the returned file may not exist.
        File file = resolveFile(fileName, useSubPath);
        if (!file.exists()) {
            try {
                // The parent is never null here because resolveFile always builds the file with a
                // parent path.
                if (!file.getParentFile().exists()) {
                    // ensure path is created, if not
                    file.getParentFile().mkdirs();
                }
                file.createNewFile();
            } catch (Exception ex) {
                Logger.logWithLevel("Create File Exception: " + ex.toString(), 100);
                ex.printStackTrace();
            }
        }
        return file;
    }

    /**
     * Opens a writer to be used to create/overwrite/append data 
     * to a file
     * 
     * @param fileName File name
     * @param useSubPath Use sub directory path
     * @param append Append to the file instead of overwriting it
     * @return FileWriter object
     */
    public FileWriter openWriter (String fileName, boolean useSubPath, boolean append) throws IOException {
        // This call runs the checks and creates the app sub directory; the path is then built
        // again here.
        resolveFile(fileName, useSubPath);

        String absoluteName = rootPath + File.separator + orgId;
        if (useSubPath) {
            if (this instanceof AppStorage) {
                absoluteName += File.separator + PlayerSettings.APP_ID;
            } else if (this instanceof BindingUnitStorage) {
                // add sub folder for disc id
                absoluteName += File.separator + PlayerSettings.DISC_ID;
            }
        }
        Logger.logMessage(absoluteName);
        // append true writes at the end; false truncates. For binding unit storage the disc
        // directory must already exist, or opening the writer throws.
        return new FileWriter(absoluteName + File.separator + fileName, append);
    }
    
    /**
     * Resolves a local file name found in the storage directory to
     * a real path including directories
     * 
     * @param fileName File name
     * @return File object to open for read/write operations
     * @throws InvalidFileNameException
     * @throws DeviceNotReadyException
     */
    public File resolveFileInDir (String fileName) throws InvalidFileNameException, DeviceNotReadyException {
        return resolveFile(fileName, true);
    }
    
    /**
     * Resolves a local file name found in the storage directory to
     * a real path including directories
     * 
     * @param fileName File name
     * @param useSubPath Use sub directory path
     * @return absolute path to the file
     * @throws InvalidFileNameException
     * @throws DeviceNotReadyException
     */
    public String getFilePath (String fileName, boolean useSubPath) throws InvalidFileNameException, DeviceNotReadyException {
        // Called for its checks; the returned path is built separately below.
        resolveFile(fileName, useSubPath);

        String absoluteName = rootPath + File.separator + orgId;
        if (useSubPath) {
            if (this instanceof AppStorage) {
                absoluteName += File.separator + PlayerSettings.APP_ID;
            } else if (this instanceof BindingUnitStorage) {
                // add sub folder for disc id
                absoluteName += File.separator + PlayerSettings.DISC_ID;
            }
        }
        Logger.logMessage(absoluteName);
        return absoluteName + File.separator + fileName;
    }
    
    /**
     * Gets storage directory
     * 
     * @return storage directory
     */
    public String getDirectory(boolean useSubPath) {
        // Runs no readiness or name checks, so it returns a path even when storage is disabled.
        String absoluteName = rootPath + File.separator + orgId;
        if (useSubPath) {
            if (this instanceof AppStorage) {
                // add sub folder for application
                absoluteName += File.separator + PlayerSettings.APP_ID;
            } else if (this instanceof BindingUnitStorage) {
                // add sub folder for disc id
                absoluteName += File.separator + PlayerSettings.DISC_ID;
            }
        }
        return absoluteName;
    }
    
    /**
     * Returns whether the local storage is enabled or not
     * @return true if enabled 
     */
    public boolean isLocalStorageEnabled() {
        return true;
    }
}
