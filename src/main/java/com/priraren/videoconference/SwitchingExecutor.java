/*
 * Forwards each task according to kind: 0 passes it to the shared MainHandlerHolder executor, and
 * any other value runs it at once on the calling thread.
 */
package com.priraren.videoconference;

import java.util.concurrent.Executor;

public final class SwitchingExecutor implements Executor {

    public final int kind;

    @Override
    public final void execute(Runnable runnable) {
        switch (this.kind) {
            case 0:
                MainThreadRunner.getInstance().handlerHolder.executor.execute(runnable);
                return;
            default:
                runnable.run();
                return;
        }
    }

    public SwitchingExecutor(int kind) {
        this.kind = kind;
    }
}
