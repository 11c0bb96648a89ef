/*
 * Walks an ImmutableList both ways with one cursor, position, that sits between elements: next
 * reads and then advances, previous steps back and then reads, and every mutating call throws
 * UnsupportedOperationException.
 */
package com.priraren.videoconference;

import java.util.ListIterator;
import java.util.NoSuchElementException;

/** Walks a read-only list both ways from an index; it cannot change the list. */
public final class ImmutableListIterator implements ListIterator {
    private final ImmutableList list;
    private int position;

    public ImmutableListIterator(ImmutableList list, int position) {
        this.list = list;
        this.position = position;
    }

    @Override
    public boolean hasNext() {
        return position < list.size();
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // Post-increment: from position 0 this returns element 0 and leaves the cursor at 1, so
        // nextIndex then reports 1 and previousIndex 0.
        return list.get(position++);
    }

    @Override
    public boolean hasPrevious() {
        return position > 0;
    }

    @Override
    public Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        // Pre-decrement, so calling previous right after next returns the same element; from
        // position 3 on a three-element list it reads index 2.
        return list.get(--position);
    }

    @Override
    public int nextIndex() {
        return position;
    }

    @Override
    public int previousIndex() {
        return position - 1;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void set(Object o) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void add(Object o) {
        throw new UnsupportedOperationException();
    }
}
