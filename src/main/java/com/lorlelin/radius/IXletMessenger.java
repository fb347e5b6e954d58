/*
 * Remote interface through which one xlet delivers two-integer messages to another over IXC.
 */
package com.lorlelin.radius;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface IXletMessenger extends Remote {

    public abstract void deliverMessage(int i, int j) throws RemoteException;

}
