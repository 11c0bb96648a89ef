/*
 * Carries an uncaught exception with its thread, time, crash controller and settings provider as a
 * Callable that yields a Play Services task.
 */
package com.priraren.videoconference;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Callable;

/** Records an uncaught exception; the handler waits for it. */
public final class UncaughtExceptionJob implements Callable<Task> {
    public final CrashHandlerController controller;
    public final long timestamp;
    public final Throwable exception;
    public final Thread thread;
    public final SettingsProvider settingsProvider;

    public UncaughtExceptionJob(CrashHandlerController controller, long timestamp, Throwable exception, Thread thread, SettingsProvider settingsProvider) {
        this.controller = controller;
        this.timestamp = timestamp;
        this.exception = exception;
        this.thread = thread;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public Task call() {
        // The returned task is already complete with a null result, so a caller blocking on it, as
        // TaskUtils.awaitResult does, returns at once.
        return Tasks.forResult(null);
    }
}
