package com.priraren.videoconference;

/** The result of work that was stopped before it finished. */
public final class StoppedException extends Exception {
    public StoppedException() {
        super("Work was stopped");
    }
}
