/*
 * Runs one of several small tasks, picked by kind, on three stored objects. Kinds 1 and 2 work as
 * a pair. Kind 1 stops a scheduler and shuts its executor down, then adds a kind 2 runnable as a
 * listener on the shutdown task, and that runnable settles the new current task from both
 * outcomes. The other kinds hand their objects to a service, a consumer, an intent handler or a
 * permissions screen, or load an emoji font.
 */
package com.priraren.videoconference;

import android.content.Intent;

import com.google.android.gms.common.util.BiConsumer;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.onesignal.core.activities.PermissionsActivity;
import com.onesignal.core.internal.application.impl.ApplicationService;

import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONObject;

/**
 * The libraries' tasks of DispatchingRunnable, moved out of it: runs one of several small tasks,
 * chosen by {@code kind}, on the objects it was created with.
 */
public final class LibraryDispatchingRunnable implements Runnable {

    public final Object target;
    public final Object secondArg;
    /**
     * A value with no case falls through the switch and run does nothing.
     */
    public final int kind;
    public final Object firstArg;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // secondArg holds the runnable and firstArg the second service, as the
                // three-argument constructor stores them.
                Runnable runnable = (Runnable) this.secondArg;
                ApplicationService.runWhenReady((ApplicationService) this.target, runnable, (ApplicationService) this.firstArg);
                return;
            case 1:
                TaskScheduler this$0 = (TaskScheduler) this.target;
                PendingTask newRepeatingTask = (PendingTask) this.firstArg;
                PendingTask newCurrentTask = (PendingTask) this.secondArg;
                // running is cleared before the executor's shutdown is started.
                this$0.running = false;
                PendingTask shutdownTask = this$0.executor.shutdown();
                // The argument order matches what case 2 reads: the repeating task as target, the
                // shutdown task as firstArg and the current task as secondArg.
                shutdownTask.addListener(new LibraryDispatchingRunnable(newRepeatingTask, shutdownTask, newCurrentTask, 2));
                return;
            case 2:
                PendingTask newRepeatingTask2 = (PendingTask) this.target;
                PendingTask shutdownTask2 = (PendingTask) this.firstArg;
                PendingTask newCurrentTask2 = (PendingTask) this.secondArg;
                // Succeeds only if both the new task and the executor shutdown succeeded.
                if (!newRepeatingTask2.isSuccessful() || !shutdownTask2.isSuccessful()) {
                    newCurrentTask2.fail();
                    return;
                } else {
                    newCurrentTask2.succeed();
                    return;
                }
            case 3:
                BiConsumer biConsumer = (BiConsumer) this.target;
                String str = (String) this.firstArg;
                Task taskResult = (Task) this.secondArg;
                biConsumer.accept(str, taskResult);
                return;
            case 4:
                EmojiFontConfig config = (EmojiFontConfig) this.target;
                LoadCallback loadCallback = (LoadCallback) this.firstArg;
                ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) this.secondArg;
                try {
                    // With no provider, the code throws into its own catch. That case and any
                    // failure while loading both end in onFailed, with the executor shut down.
                    FontProviderResult result = EmojiFontProviders.findFontProvider(config.context);
                    if (result != null) {
                        FontLoader fontLoader = result.loader;
                        // The executor is stored under the loader's lock before load is started.
                        synchronized (fontLoader.lock) {
                            fontLoader.executor = threadPoolExecutor;
                        }
                        result.loader.load(new RetrieveFontTask(loadCallback, threadPoolExecutor));
                        return;
                    }
                    throw new RuntimeException("EmojiCompat font provider not available on this device.");
                } catch (Throwable th) {
                    loadCallback.onFailed(th);
                    threadPoolExecutor.shutdown();
                    return;
                }
            case 5:
                IntentHandler intentHandler = (IntentHandler) this.target;
                Intent intent = (Intent) this.firstArg;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.secondArg;
                try {
                    intentHandler.handleIntent(intent);
                } finally {
                    // setResult sits in finally, so the task completes with null even if
                    // handleIntent throws, and that exception still leaves run.
                    taskCompletionSource.setResult((Object) null);
                }
                return;
            case 6:
                PermissionsActivity.onPermissionsResult((PermissionsActivity) this.target, (String[]) this.firstArg, (int[]) this.secondArg);
                return;
        }
    }

    /**
     * kind is the last argument. The other three are stored exactly as their names say and are
     * read per case.
     */
    public LibraryDispatchingRunnable(Object target, Object firstArg, Object secondArg, int kind) {
        this.kind = kind;
        this.target = target;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    /**
     * Builds a kind 0 task. The runnable goes to secondArg and the second service to firstArg,
     * where case 0 reads them.
     */
    public LibraryDispatchingRunnable(ApplicationService applicationService, Runnable runnable, ApplicationService applicationService2) {
        this.kind = 0;
        this.target = applicationService;
        this.secondArg = runnable;
        this.firstArg = applicationService2;
    }
}
