/* Stand-in for the BD-J player (stubs/): the BD-J platform class the program calls, with only the members it calls. */
package org.bluray.vfs;

import java.io.File;

public class VFSManager {
    private static final VFSManager INSTANCE = new VFSManager();

    public static VFSManager getInstance() {
        return INSTANCE;
    }

    /** Binds the downloaded content described by xmlFile/signatureFile into the virtual package; nulls unbind it. */
    public synchronized void requestUpdating(String xmlFile, String signatureFile, boolean initBackupRegs) throws PreparingFailedException {
        // Only checks that the manifest exists; BD-J would also bind it.
        if (xmlFile != null && !new File(xmlFile).exists()) {
            throw new PreparingFailedException("no binding unit manifest " + xmlFile);
        }
    }
}
