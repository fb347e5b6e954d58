/* Stand-in for the BD-J player (stubs/): the BD-J platform class the program calls, with only the members it calls. */
package org.davic.resources;

public interface ResourceClient {
    boolean requestRelease(ResourceProxy proxy, Object requestData);
    void release(ResourceProxy proxy);
    void notifyRelease(ResourceProxy proxy);
}
