package com.priraren.videoconference;

import androidx.work.impl.utils.futures.SettableFuture;

/** A constraint-tracking worker's state: its lock, whether its constraints are unmet, its future. */
public final class ConstraintWorkerState {
    public final Object lock = new Object();
    public volatile boolean constraintsUnmet;
    public final SettableFuture future = SettableFuture.create();
}
