/*
 * Continuation state for AsyncOperation.resume, storing the resumed result, flag bits and a
 * delegate operation between suspensions.
 */
package com.priraren.videoconference;

import kotlin.coroutines.Continuation;

public final class SuspendCallContinuation extends ContinuationBase {
    public final AsyncOperation owner;
    public Object result;
    public int suspendFlags;
    public AsyncOperation delegate;

    public SuspendCallContinuation(AsyncOperation owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the top bit is set, so the lower flag bits survive when resume is re-entered.
        this.suspendFlags |= Integer.MIN_VALUE;
        return AsyncOperation.resume(owner, this);
    }
}
