package com.priraren.videoconference;

import androidx.work.ListenableWorker;

/** A task and the worker asked for its foreground information. */
public final class ForegroundHolder {
    public final WorkTask task;
    public final ListenableWorker worker;

    public ForegroundHolder(WorkTask task, ListenableWorker worker) {
        this.task = task;
        this.worker = worker;
    }
}
