/*
 * Holds the state for chaining tasks in order: one single-thread executor and a lock that guards
 * the tail.
 */
package com.priraren.videoconference;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Tasks chained one after another on one executor. */
public final class SerialTaskQueue {
    public final Executor executor = Executors.newSingleThreadExecutor();
    public final Object tailLock = new Object();
    /**
     * The tail starts as a completed task, so the first chained task has something to follow.
     */
    public Task tail = Tasks.forResult(null);
}
