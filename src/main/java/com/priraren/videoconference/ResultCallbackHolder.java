package com.priraren.videoconference;

/** Holds the callback that a background call's result or failure goes to. */
public final class ResultCallbackHolder {
    public final ResultCallback callback;

    public ResultCallbackHolder(ResultCallback callback) {
        this.callback = callback;
    }
}
