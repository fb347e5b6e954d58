/* Stand-in for the BD-J player (stubs/): the BD-J platform class the program calls, with only the members it calls. */
package org.dvb.io.persistent;

public class FileAccessPermissions {
    final boolean ownerRead, ownerWrite;

    /**
     * Drops the world and organisation rights, unlike the DVB class.
     */
    public FileAccessPermissions(boolean worldRead, boolean worldWrite, boolean orgRead, boolean orgWrite, boolean ownerRead, boolean ownerWrite) {
        this.ownerRead = ownerRead;
        this.ownerWrite = ownerWrite;
    }
}
