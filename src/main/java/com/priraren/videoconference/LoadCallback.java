package com.priraren.videoconference;

/** Told when the emoji font fails to load. */
public interface LoadCallback {
    void onFailed(Throwable throwable);
}
