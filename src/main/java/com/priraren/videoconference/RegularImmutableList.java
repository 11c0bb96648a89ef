/*
 * Views an array as a list of its first size elements, without copying it.
 */
package com.priraren.videoconference;

import java.util.Objects;

/** A read-only list of the first size elements of an array. */
public final class RegularImmutableList extends ImmutableList {
    public static final RegularImmutableList EMPTY = new RegularImmutableList(new Object[0], 0);

    private final Object[] array;
    private final int size;

    public RegularImmutableList(Object[] array, int size) {
        this.array = array;
        this.size = size;
    }

    @Override
    public Object get(int index) {
        // checkIndex throws IndexOutOfBoundsException for any index outside 0 to size-1, even
        // where the array has more slots.
        return array[Objects.checkIndex(index, size)];
    }

    @Override
    public int size() {
        return size;
    }
}
