/*
 * Wraps a sequence so the first iterator call hands out its iterator and every later call throws.
 */
package com.priraren.videoconference;

import java.util.Iterator;

import kotlin.sequences.Sequence;

/** A sequence that can be iterated only once. */
public final class OnceSequence implements Sequence {
    private Sequence sequence;

    public OnceSequence(Sequence sequence) {
        this.sequence = sequence;
    }

    @Override
    public synchronized Iterator iterator() {
        if (sequence == null) {
            throw new IllegalStateException("This sequence can be consumed only once.");
        }
        Iterator iterator = sequence.iterator();
        // Dropping the reference under the lock makes a concurrent second call fail too.
        sequence = null;
        return iterator;
    }
}
