/*
 * An atomic reference array that grows when set past its end. A get beyond the length returns
 * null. Growing copies the elements into a larger array, which the volatile field then publishes.
 */
package com.priraren.videoconference;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class GrowableAtomicArray {
    private volatile AtomicReferenceArray<Object> array;

    public GrowableAtomicArray(int initialLength) {
        array = new AtomicReferenceArray<>(initialLength);
    }

    public final int length() {
        return array.length();
    }

    public final Object get(int index) {
        // Each read copies the field once, so the bounds check and the access see the same array.
        AtomicReferenceArray<Object> array = this.array;
        return index < array.length() ? array.get(index) : null;
    }

    public final void set(int index, ValueHolder value) {
        AtomicReferenceArray<Object> array = this.array;
        int length = array.length();
        if (index < length) {
            array.set(index, value);
            return;
        }
        int requiredLength;
        int doubledLength;
        // Grow to the larger of index + 1 and twice the current length
        AtomicReferenceArray<Object> expanded = new AtomicReferenceArray<>((requiredLength = index + 1) < (doubledLength = length * 2) ? doubledLength : requiredLength);
        for (int copyIndex = 0; copyIndex < length; copyIndex++) {
            expanded.set(copyIndex, array.get(copyIndex));
        }
        expanded.set(index, value);
        this.array = expanded;
    }
}
