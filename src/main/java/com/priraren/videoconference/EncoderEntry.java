/*
 * Pairs a data class with the FileEncoder used for it. Both fields are final and are set once in
 * the constructor.
 */
package com.priraren.videoconference;

public final class EncoderEntry {
    public final Class dataClass;

    public final FileEncoder encoder;

    public EncoderEntry(Class dataClass, FileEncoder encoder) {
        this.dataClass = dataClass;
        this.encoder = encoder;
    }
}
