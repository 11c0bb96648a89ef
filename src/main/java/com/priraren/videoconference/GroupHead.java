package com.priraren.videoconference;

/** The head message of a WireMessage of kind 2. */
public abstract class GroupHead extends SizedMessage {
    protected GroupHead(int size) {
        super(size);
    }
}
