package com.priraren.videoconference;

/** A job's final state after it failed or was cancelled. */
public class CompletedWithError {
    public final Throwable cause;

    public CompletedWithError(Throwable cause) {
        this.cause = cause;
    }
}
