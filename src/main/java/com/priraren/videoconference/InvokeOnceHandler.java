/*
 * A job node that passes a cancellation cause to a wrapped handler at most once, however many
 * times and from however many threads it is invoked.
 */
package com.priraren.videoconference;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

@SuppressWarnings("all")
public final class InvokeOnceHandler extends JobNodeBase {
    /**
     * 0 until the handler has run, then 1. It is changed only through invokedUpdater, so the
     * compare-and-set in onCancellation is atomic.
     */
    private volatile int _invoked = 0;
    public static final AtomicIntegerFieldUpdater invokedUpdater = AtomicIntegerFieldUpdater.newUpdater(InvokeOnceHandler.class, "_invoked");

    public final ObjectFunction handler;

    public InvokeOnceHandler(ObjectFunction handler) {
        this.handler = handler;
    }

    @Override
    public final void onCancellation(Throwable cause) {
        // Only the first call reaches the handler
        if (invokedUpdater.compareAndSet(this, 0, 1)) {
            this.handler.invoke(cause);
        }

    }

    @Override
    public final Object invoke(Object value) {
        // The argument is cast to Throwable, so a value of any other type throws
        // ClassCastException.
        this.onCancellation((Throwable) value);
        return UnitResult.INSTANCE;
    }

}
