package com.priraren.videoconference;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;

import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.sequences.Sequence;

/**
 * kind says whether the source is an Iterable, a builder block, or an Iterator that is returned as
 * is.
 */
public final class IterableWrapper implements Sequence {
    // Selects how the iterator is obtained from the source.
    public final int kind;
    public final Object source;

    public IterableWrapper(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                return ((Iterable) this.source).iterator();
            case 1:
                // The source is a builder block that is run as a coroutine yielding into the iterator.
                SuspendFunction block = (SuspendFunction) this.source;
                Intrinsics.checkNotNullParameter(block, "block");
                BuilderIterator builderIterator = new BuilderIterator();
                builderIterator.continuation = IntrinsicsKt.createCoroutineUnintercepted(block, builderIterator, builderIterator);
                return builderIterator;
            // The stored iterator itself is returned, so this sequence can be walked only once.
            default:
                return (Iterator) this.source;
        }
    }
}
