package com.priraren.videoconference;

/** Stands for the worker of a task that was stopped. */
public final class StoppedWorker {
}
