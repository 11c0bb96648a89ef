/*
 * Resumes a suspended readFromStream call by saving the resumed value in received, setting the
 * sign bit of counter without touching its low bits, and re-entering readFromStream with itself.
 */
package com.priraren.videoconference;

import kotlin.coroutines.Continuation;

public final class SuspendContinuation extends ContinuationBase {
    public final SingleProcessStore state;
    public Object key;
    public Object payload;
    public int counter;
    public Object received;

    public SuspendContinuation(SingleProcessStore state, Continuation continuation) {
        super(continuation);
        this.state = state;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.received = result;
        this.counter |= Integer.MIN_VALUE;
        return this.state.readFromStream(this);
    }
}
