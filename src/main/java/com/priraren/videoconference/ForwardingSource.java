/*
 * Wraps another okio Source and hands close, read and timeout straight to it, so subclasses
 * override only the calls they change.
 */
package com.priraren.videoconference;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

import okio.Buffer;
import okio.Source;
import okio.Timeout;

public abstract class ForwardingSource implements Source {
    private final Source delegate;
    public ForwardingSource(final Source delegate) {
        // A null delegate is rejected here, so later calls use it without checks.
        Intrinsics.checkNotNull(delegate, "delegate");
        this.delegate = delegate;
    }

    /**
     * Returns the same object as delegate().
     */
    public final Source _deprecated_delegate() {
        return this.delegate;
    }

    @Override
    public void close() throws IOException {
        this.delegate.close();
    }

    public final Source delegate() {
        return this.delegate;
    }

    @Override
    public long read(final Buffer sink, final long byteCount) throws IOException {
        Intrinsics.checkNotNull(sink, "sink");
        return this.delegate.read(sink, byteCount);
    }

    @Override
    public Timeout timeout() {
        return this.delegate.timeout();
    }

    @Override
    public String toString() {
        // Prints the subclass's simple name around the delegate; a subclass Counting wrapping
        // source S prints Counting(S).
        return this.getClass().getSimpleName() + "(" + this.delegate + ")";
    }
}
