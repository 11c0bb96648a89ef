package com.priraren.videoconference;

import java.util.ListIterator;

/** Content that takes in the contents listed before it. */
public interface MergeTarget {
    void absorbPrevious(ListIterator<ContentItem> iterator);
}
