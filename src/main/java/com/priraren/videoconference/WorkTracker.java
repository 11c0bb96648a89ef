package com.priraren.videoconference;

/** The start/stop token of one work item. */
public final class WorkTracker {
    public final PayloadRequest id;

    public WorkTracker(PayloadRequest id) {
        this.id = id;
    }
}
