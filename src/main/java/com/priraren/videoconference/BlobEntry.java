package com.priraren.videoconference;

/** An item of a WireMessage of kind 0. */
public abstract class BlobEntry extends SizedMessage {
    protected BlobEntry(int size) {
        super(size);
    }
}
