/*
 * Carries state for a suspended readFromFile call: on resume it records the result, sets the sign
 * bit of label while keeping its low bits, and hands itself back to readFromFile.
 */
package com.priraren.videoconference;

import kotlin.coroutines.Continuation;

import java.io.FileInputStream;

public final class FileReadContinuation extends ContinuationBase {
    public FileInputStream inputStream;
    public SingleProcessStore cache;
    public Object result;
    public int label;
    public final SingleProcessStore worker;

    public FileReadContinuation(SingleProcessStore worker, Continuation prevContinuation) {
        super(prevContinuation);
        this.worker = worker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.worker.readFromFile(this);
    }
}
