package com.priraren.videoconference;

/** How a value is encoded: the field tag and the integer encoding. */
public final class EncodeOptions {
    public final int tag;
    public final EncodingMode mode;

    public EncodeOptions(int tag, EncodingMode mode) {
        this.tag = tag;
        this.mode = mode;
    }
}
