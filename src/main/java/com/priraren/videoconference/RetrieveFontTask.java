package com.priraren.videoconference;

import java.util.concurrent.ThreadPoolExecutor;

/** A font retrieval: the callback told of its outcome, and the pool it runs on. */
public final class RetrieveFontTask {
    public final LoadCallback callback;
    public final ThreadPoolExecutor executor;

    public RetrieveFontTask(LoadCallback callback, ThreadPoolExecutor executor) {
        this.callback = callback;
        this.executor = executor;
    }
}
