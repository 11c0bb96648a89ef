/*
 * Dispatches a one-argument callback by kind: it forwards a path result, settles a deferred future
 * from a completion cause, cancels a future, cleans a cache directory, or records a store's
 * failure and releases its directory path. The chosen kind fixes which type target must be.
 */
package com.priraren.videoconference;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.CancellationException;

import com.google.common.util.concurrent.ListenableFuture;
import kotlin.jvm.internal.Lambda;

// One class for several single-argument callbacks; kind selects the behaviour.
public final class CallbackLambda extends Lambda<Object> implements ObjectFunction {
    /**
     * Selects the branch in invoke; any value other than 0 to 3 falls to the default case, so
     * target must then be a SingleProcessStore.
     */
    public final int kind;
    public final Object target;

    public CallbackLambda(Object target, int kind) {
        // Declares an arity of one to the Kotlin Lambda base.
        super(1);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (kind) {
            case 0:
                final PathResult result = (PathResult)arg;
                Intrinsics.checkNotNull(result, "it");
                return ((PathResultListener)target).onPathResult(result, "listRecursively");
            case 1:
                final Throwable failure = (Throwable)arg;
                final DeferredFuture owner = (DeferredFuture)target;
                // A null cause means normal completion, which is accepted only once the deferred
                // future is already done.
                if (failure == null) {
                    if (!owner.deferred.isDone()) {
                        throw new IllegalArgumentException("Failed requirement.".toString());
                    }
                }
                else if (failure instanceof CancellationException) {
                    // Passing true allows a running task to be interrupted.
                    owner.deferred.cancel(true);
                }
                else {
                    final ResultFuture deferred = owner.deferred;
                    Throwable cause;
                    // Unwraps one level: a failure wrapping X reports X, and a failure with no
                    // cause reports itself.
                    if ((cause = failure.getCause()) == null) {
                        cause = failure;
                    }
                    deferred.setError(cause);
                }
                return UnitResult.INSTANCE;
            case 2:
                ((ListenableFuture)target).cancel(false);
                return UnitResult.INSTANCE;
            case 3:
                ((CacheDirectory)target).cleanup();
                return UnitResult.INSTANCE;
            default:
                final Throwable error = (Throwable)arg;
                // Only a failure is recorded in state; the path release below runs on success as
                // well.
                if (error != null) {
                    ((SingleProcessStore)target).state.setValue(new Done(error));
                }
                final Object lock = SingleProcessStore.LOCK;
                final SingleProcessStore cache = (SingleProcessStore)target;
                // The path is removed while holding the shared static LOCK.
                synchronized (lock) {
                    SingleProcessStore.activePaths.remove(cache.getDirectory().getAbsolutePath());
                    return UnitResult.INSTANCE;
                }
        }
    }
}
