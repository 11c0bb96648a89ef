package com.priraren.videoconference;

/** Runs scheduled tasks; shutdown gives the task that completes once it has stopped. */
public interface TaskExecutor {
    PendingTask shutdown();
}
