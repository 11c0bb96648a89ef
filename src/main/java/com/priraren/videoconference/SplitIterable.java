package com.priraren.videoconference;

/** A sequence of ranges of a text, split by a delimiter. */
public interface SplitIterable extends Iterable {
}
