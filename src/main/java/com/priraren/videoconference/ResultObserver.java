/*
 * Holds two consumers, one for a request's result and one for its failure, plus a disposed flag
 * that other threads can read.
 */
package com.priraren.videoconference;

/** Takes a request's result, or its failure. */
public final class ResultObserver {
    public final ResultConsumer onResult;
    public final ResultConsumer onError;
    public volatile boolean disposed;

    public ResultObserver(ResultConsumer onResult, ResultConsumer onError) {
        this.onResult = onResult;
        this.onError = onError;
    }
}
