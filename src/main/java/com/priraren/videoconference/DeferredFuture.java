/*
 * Adapts a ChildrenCompletedJob to Guava's ListenableFuture. It is backed by a ResultFuture that a
 * completion callback, registered in the constructor, can complete. Listener, cancel, done and get
 * calls delegate to that future, and isCancelled reads its stored value directly.
 */
package com.priraren.videoconference;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

@SuppressWarnings({"NAME_SHADOWING"})
public final class DeferredFuture implements ListenableFuture {
    public final ResultFuture deferred;

    public DeferredFuture(ChildrenCompletedJob job) {
        deferred  =  new ResultFuture();
        // Registered only after deferred is assigned, because the callback may fire at once if the
        // job has already finished and must find deferred set.
        job.invokeOnCompletion(
                false,
                true,
                new CallbackLambda(this, 1)
        );
    }

    @Override
    public final void addListener(Runnable r, Executor e) {
        deferred.addListener(r, e);
    }

    @Override
    public final boolean cancel(boolean mayInterruptIfRunning) {
        return deferred.cancel(mayInterruptIfRunning);
    }

    @Override
    public final boolean isCancelled() {
        // Cancellation is detected from the raw stored value being a CancellationMarker, not from
        // a method on deferred.
        return deferred.value instanceof CancellationMarker;
    }

    @Override
    public final boolean isDone() {
        return deferred.isDone();
    }


    @Override
    public final Object get()
            throws InterruptedException, ExecutionException {
        return deferred.get();
    }
    @Override
    public final Object get(long timeout, TimeUnit unit)
            throws InterruptedException, ExecutionException, TimeoutException {
        return deferred.get(timeout, unit);
    }
}
