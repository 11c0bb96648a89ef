/*
 * Blocks up to four seconds for a task's result, throwing TimeoutException after that and
 * ExecutionException if the task fails.
 */
package com.priraren.videoconference;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.TimeUnit;

/** Waits for a task's result. */
public final class TaskUtils {
    public static Object awaitResult(Task task) throws Exception {
        return Tasks.await(task, 4, TimeUnit.SECONDS);
    }
}
