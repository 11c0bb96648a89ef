package com.priraren.videoconference;

import java.util.NoSuchElementException;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * The iterator of a sequence built by a coroutine: hasNext runs the coroutine on until it gives
 * its next value or ends.
 */
public final class BuilderIterator extends ReadOnlyIterator implements Continuation<Object> {
    public Continuation continuation;
    public Object nextValue;
    public boolean hasValue;

    @Override
    public boolean hasNext() {
        while (!hasValue && continuation != null) {
            Continuation step = continuation;
            continuation = null;
            step.resumeWith(UnitResult.INSTANCE);
        }
        return hasValue;
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        hasValue = false;
        return nextValue;
    }

    @Override
    public CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }

    @Override
    public void resumeWith(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
