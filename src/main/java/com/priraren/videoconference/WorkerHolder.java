package com.priraren.videoconference;

/** Holds the task of a worker. */
public final class WorkerHolder {
    public final WorkTask task;

    public WorkerHolder(WorkTask task) {
        this.task = task;
    }
}
