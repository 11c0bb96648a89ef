package com.priraren.videoconference;

/** Completes a future from a callback; attemptedSetting records that it was tried. */
public final class FutureCompleter {
    public boolean attemptedSetting;
    public SafeFutureHandle future;
    public Object tag;
    public Object cancellationFuture;
}
