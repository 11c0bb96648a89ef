package com.priraren.videoconference;

import java.util.concurrent.Executor;

/** Runs a fetch's follow-up step at once, on the thread that finished the step before. */
public enum ConfigSuccessHandler implements Executor {
    INSTANCE;

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
