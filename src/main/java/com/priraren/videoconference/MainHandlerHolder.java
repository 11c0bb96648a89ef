package com.priraren.videoconference;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The main thread's handler, made once under lock, and an executor for background work. */
public final class MainHandlerHolder {
    public final Object lock = new Object();
    public volatile Handler mainHandler;
    public final ExecutorService executor = Executors.newFixedThreadPool(4);

    /** An asynchronous handler, which sync barriers don't hold back, where the platform has one. */
    public static Handler createHandler(Looper looper) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? Handler.createAsync(looper) : new Handler(looper);
    }
}
