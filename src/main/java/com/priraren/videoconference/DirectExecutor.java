/*
 * Executor that runs each task immediately on the calling thread, with no queue and no thread
 * hand-off.
 */
package com.priraren.videoconference;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.Executor;

public enum DirectExecutor implements Executor {
  
    INSTANCE;

    @Override
    public void execute(Runnable command) {
        // A null command throws here, before anything runs.
        Intrinsics.checkNotNullParameter(command, "command");
        command.run();
    }

    @Override
    public String toString() {
        return "DirectExecutor";
    }
}
