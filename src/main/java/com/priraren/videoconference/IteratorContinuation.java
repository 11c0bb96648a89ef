/*
 * Continuation state for StreamCollector.collect, holding the last resumed result, flag bits, an
 * iterator and a key between suspensions.
 */
package com.priraren.videoconference;

import kotlin.coroutines.Continuation;

import java.io.Serializable;
import java.util.Iterator;

public final class IteratorContinuation extends ContinuationBase {
    public final StreamCollector owner;
    public Object result;
    public int suspendFlags;
    public Iterator iterator;
    public Serializable key;

    public IteratorContinuation(StreamCollector owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit is set and the lower flag bits are kept, so collect gets this object
        // back with the top bit on and null for its other arguments.
        this.suspendFlags |= Integer.MIN_VALUE;
        return StreamCollector.collect(owner, null, null, this);
    }
}
