package com.priraren.videoconference;

/** A task that is tracked while it runs, and released when it is done. */
public interface TrackedRunnable {
    void release();
}
