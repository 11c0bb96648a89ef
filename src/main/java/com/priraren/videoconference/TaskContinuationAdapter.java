/*
 * Chains a Callable's task after another Play Services task.
 */
package com.priraren.videoconference;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Callable;

/** Runs a job after the previous task, whatever its outcome. */
public final class TaskContinuationAdapter implements Continuation<Object, Task<Object>> {
    public final Callable<Task> job;
    public final int kind;

    public TaskContinuationAdapter(Callable<Task> job, int kind) {
        this.job = job;
        this.kind = kind;
    }

    @Override
    public Task<Object> then(Task<Object> previous) throws Exception {
        // previous is not inspected, so a failed or cancelled predecessor still runs the job; an
        // exception from call fails the returned task.
        return job.call();
    }
}
