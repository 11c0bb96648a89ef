package com.priraren.videoconference;

import androidx.fragment.app.OooOOO;

public final class TransitionHolder {
    public final FragmentHost host;

    public TransitionHolder(OooOOO host) {
        this.host = host;
    }

    /**
     * Disposal is handed to the host's fragment manager.
     */
    public final void dispose() {
        host.fragmentManager.onDispose();
    }
}
