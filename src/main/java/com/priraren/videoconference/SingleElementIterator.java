/*
 * Read-only iterator over exactly one value. hasNext stays true until next has returned the value
 * once, and any later call to next throws NoSuchElementException.
 */
package com.priraren.videoconference;

import java.util.NoSuchElementException;

public final class SingleElementIterator extends ReadOnlyIterator {
    /**
     * May be null; a null value is returned by next like any other.
     */
    public final Object value;
    public boolean consumed;


    public SingleElementIterator(Object value) {
        this.value = value;
    }

    @Override
    public final boolean hasNext() {
        return !consumed;
    }

    @Override
    public final Object next() {
        if (consumed) {
            throw new NoSuchElementException();
        } else {
            consumed = true;
            return value;
        }
    }
}
