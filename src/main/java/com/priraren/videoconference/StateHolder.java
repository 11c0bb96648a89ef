/*
 * Mutable holder for one AppStartup reference, with no behavior of its own.
 */
package com.priraren.videoconference;

public final class StateHolder {
    public AppStartup appStartup;
}
