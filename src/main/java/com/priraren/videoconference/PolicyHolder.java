package com.priraren.videoconference;

import android.os.StrictMode;

/** The priority and the optional strict-mode policy a worker thread runs with. */
public final class PolicyHolder {
    public final int priority;
    public final StrictMode.ThreadPolicy policy;

    public PolicyHolder(int priority, StrictMode.ThreadPolicy policy) {
        this.priority = priority;
        this.policy = policy;
    }
}
