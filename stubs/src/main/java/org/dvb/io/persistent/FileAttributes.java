/* Stand-in for the BD-J player (stubs/): the BD-J platform class the program calls, with only the members it calls. */
package org.dvb.io.persistent;

import java.io.File;
import java.io.IOException;

/** Persistent file attributes; the owner permissions map to the host file permissions. */
public class FileAttributes {
    private FileAccessPermissions permissions;

    public static FileAttributes getFileAttributes(File file) throws IOException {
        if (!file.exists()) {
            throw new IOException("no such file " + file);
        }
        FileAttributes attributes = new FileAttributes();
        attributes.permissions = new FileAccessPermissions(false, false, false, false, file.canRead(), file.canWrite());
        return attributes;
    }

    public static void setFileAttributes(FileAttributes attributes, File file) throws IOException {
        if (!file.exists()) {
            throw new IOException("no such file " + file);
        }
        // Only the owner rights reach the file; DVB also keeps priority and expiry.
        file.setReadable(attributes.permissions.ownerRead);
        file.setWritable(attributes.permissions.ownerWrite);
    }

    public void setPermissions(FileAccessPermissions permissions) {
        this.permissions = permissions;
    }
}
