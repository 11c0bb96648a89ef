package com.priraren.videoconference;

/** A handle that holds nothing to dispose. */
public final class NoOpHandle implements Disposable, ParentHandle {
    public static final NoOpHandle INSTANCE = new NoOpHandle();

    @Override
    public void dispose() {
    }
}
