/* Stand-in for the BD-J player (stubs/): the BD-J platform class the program calls, with only the members it calls. */
package org.dvb.io.ixc;

import java.rmi.AlreadyBoundException;
import java.rmi.NotBoundException;
import java.rmi.Remote;
import java.util.HashMap;
import java.util.Map;

import javax.tv.xlet.XletContext;

/** Inter-Xlet communication: objects are bound under /<org id>/<app id>/<name> of the binding Xlet. */
public class IxcRegistry {
    private static final Map bindings = new HashMap();

    private static String path(XletContext context, String name) {
        return "/" + context.getXletProperty("dvb.org.id") + "/" + context.getXletProperty("dvb.app.id") + "/" + name;
    }

    public static void bind(XletContext context, String name, Remote object) throws AlreadyBoundException {
        String path = path(context, name);
        synchronized (bindings) {
            if (bindings.containsKey(path)) {
                throw new AlreadyBoundException(path);
            }
            bindings.put(path, object);
        }
    }

    public static void unbind(XletContext context, String name) throws NotBoundException {
        String path = path(context, name);
        synchronized (bindings) {
            if (bindings.remove(path) == null) {
                throw new NotBoundException(path);
            }
        }
    }

    public static Remote lookup(XletContext context, String path) throws NotBoundException {
        synchronized (bindings) {
            // Returns the bound object itself, whereas real IXC returns a generated stub.
            Remote object = (Remote) bindings.get(path);
            if (object == null) {
                throw new NotBoundException(path);
            }
            return object;
        }
    }
}
