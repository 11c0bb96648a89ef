/*
 * Subclasses supply hasNext and next; remove is final and always throws
 * UnsupportedOperationException.
 */
package com.priraren.videoconference;

import java.util.Iterator;

/** An iterator that can't remove. */
public abstract class ReadOnlyIterator implements Iterator {
    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
