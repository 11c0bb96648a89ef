package com.priraren.videoconference;

import java.util.Iterator;

/** Collects a stream's items; the continuation keeps the iterator it has reached. */
public class StreamCollector {
    public static Object collect(StreamCollector owner, Object collector, Object item, IteratorContinuation continuation) {
        Iterator iterator = continuation.iterator;
        while (iterator != null && iterator.hasNext()) {
            iterator.next();
        }
        return UnitResult.INSTANCE;
    }
}
