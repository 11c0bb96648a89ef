package com.priraren.videoconference;

/** Runs repeating tasks on an executor while running is set. */
public final class TaskScheduler {
    public boolean running;
    public final TaskExecutor executor;

    public TaskScheduler(TaskExecutor executor) {
        this.executor = executor;
    }
}
