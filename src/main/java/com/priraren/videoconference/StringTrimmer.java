package com.priraren.videoconference;

/** Index helpers for a text. */
public final class StringTrimmer {
    /** The index of the last character; -1 for an empty text. */
    public static int lastIndex(CharSequence text) {
        return text.length() - 1;
    }
}
