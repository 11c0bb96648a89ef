package com.priraren.videoconference;

/** A job's state while it finishes; rootCause is the first failure, if any. */
public final class FinishingState {
    private final Throwable rootCause;

    public FinishingState(Throwable rootCause) {
        this.rootCause = rootCause;
    }

    public Throwable getRootCause() {
        return rootCause;
    }
}
