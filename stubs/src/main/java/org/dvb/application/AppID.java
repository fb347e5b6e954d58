/* Stand-in for the BD-J player (stubs/): the BD-J platform class the program calls, with only the members it calls. */
package org.dvb.application;

public class AppID {
    private final int oid, aid;

    public AppID(int oid, int aid) {
        this.oid = oid;
        this.aid = aid;
    }

    public boolean equals(Object other) {
        return other instanceof AppID && ((AppID) other).oid == oid && ((AppID) other).aid == aid;
    }

    public int hashCode() {
        return oid * 31 + aid;
    }

    public String toString() {
        return Integer.toHexString(oid) + "." + Integer.toHexString(aid);
    }
}
