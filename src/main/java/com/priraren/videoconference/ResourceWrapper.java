/*
 * Exposes a wrapped resource, its class and size, and a recycle hook.
 */
package com.priraren.videoconference;

public interface ResourceWrapper {
    Object get();

    Class getResourceClass();

    int getSize();

    void recycle();
}
