/*
 * Provides one lazily built process-wide instance that posts Runnables to the Android main looper
 * through a Handler created on first use. It also exposes a static Executor that forwards work to
 * the executor of this instance's handler holder.
 */
package com.priraren.videoconference;

import android.os.Looper;

public final class MainThreadRunner extends TaskRunner {

    /**
     * Volatile so the unlocked check in getInstance() sees a fully built instance.
     */
    public static volatile MainThreadRunner instance;

    public final void runOnMainThread(Runnable runnable){
        MainHandlerHolder mainHandlerHolder = handlerHolder;
        // The main-thread handler is created lazily, once.
        if(mainHandlerHolder.mainHandler == null){
            synchronized (mainHandlerHolder.lock){
                // Checking again under the lock stops two racing threads from each creating a
                // handler.
                if(mainHandlerHolder.mainHandler == null){
                    mainHandlerHolder.mainHandler = MainHandlerHolder.createHandler(Looper.getMainLooper());
                }
            }

        }
        mainHandlerHolder.mainHandler.post(runnable);

    }



    public final MainHandlerHolder handlerHolder = new MainHandlerHolder();


    public static MainThreadRunner getInstance() {
        if (instance != null) return instance;
        synchronized (MainThreadRunner.class) {
            if (instance != null)
                return instance;
            instance = new MainThreadRunner();

        }
        return instance;
    }

    /**
     * An Executor that hands tasks to the executor of the shared {@link MainHandlerHolder}.
     */
    public final static SwitchingExecutor backgroundExecutor = new SwitchingExecutor(0);

}
