package com.priraren.videoconference;

/** Handles uncaught exceptions on its background worker. */
public final class CrashHandlerController {
    public final BackgroundWorker backgroundWorker = new BackgroundWorker();

    /** A worker that runs jobs one after another. */
    public static final class BackgroundWorker {
        public final SerialTaskQueue taskQueue = new SerialTaskQueue();
    }
}
