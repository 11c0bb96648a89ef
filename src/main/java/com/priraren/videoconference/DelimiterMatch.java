package com.priraren.videoconference;

/** Where a delimiter was found in a text, and how long it is. */
public final class DelimiterMatch {
    public final int index;
    public final int length;

    public DelimiterMatch(int index, int length) {
        this.index = index;
        this.length = length;
    }
}
