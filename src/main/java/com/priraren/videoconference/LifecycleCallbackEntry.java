package com.priraren.videoconference;

import androidx.fragment.app.FragmentManager;

/** A fragment lifecycle callback and whether it also hears child fragments. */
public final class LifecycleCallbackEntry {
    public final FragmentManager.FragmentLifecycleCallbacks callback;
    public final boolean isRecursive;

    public LifecycleCallbackEntry(FragmentManager.FragmentLifecycleCallbacks callback, boolean isRecursive) {
        this.callback = callback;
        this.isRecursive = isRecursive;
    }
}
