/*
 * Holds a FragmentHost and, on dispose, passes disposal to its fragment manager.
 */
package com.priraren.videoconference;

public final class TransitionHolder {
    public final FragmentHost host;

    public TransitionHolder(FragmentHost host) {
        this.host = host;
    }

    public final void dispose() {
        host.fragmentManager.onDispose();
    }
}
