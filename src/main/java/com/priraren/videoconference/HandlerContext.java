package com.priraren.videoconference;

import android.os.Handler;

/** Runs coroutine work on the given handler's thread. */
public final class HandlerContext {
    public final Handler handler;

    public HandlerContext(Handler handler) {
        this.handler = handler;
    }
}
