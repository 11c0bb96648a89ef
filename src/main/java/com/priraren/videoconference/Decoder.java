package com.priraren.videoconference;

/** Reads values of a registered class. */
public interface Decoder {
}
