package com.priraren.videoconference;

import androidx.concurrent.futures.ResolvableFuture;

/** The future a completer sets; delegate holds the value. */
public final class SafeFutureHandle {
    public final ResolvableFuture<Object> delegate = ResolvableFuture.create();
}
