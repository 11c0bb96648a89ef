package com.priraren.videoconference;

import java.util.AbstractCollection;

/** A read-only collection that can copy its elements into an array. */
public abstract class ImmutableCollection extends AbstractCollection {
    /** Copies the elements to the start of the array and returns how many there were. */
    public abstract int copyIntoArray(Object[] objArr);
}
