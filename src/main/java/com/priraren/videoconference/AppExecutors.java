package com.priraren.videoconference;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** The networking executors: background work and the main thread. */
public class AppExecutors {
    public final Executor backgroundExecutor = Executors.newFixedThreadPool(2);
}
