package com.priraren.videoconference;

import androidx.work.Logger;

/** The log tag of constraint-tracking workers. */
public final class WorkerTags {
    public static final String TAG = Logger.tagWithPrefix("ConstraintTrackingWorker");

    private WorkerTags() {
    }
}
