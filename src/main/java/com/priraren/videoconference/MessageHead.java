package com.priraren.videoconference;

/** The head message of a WireMessage of kind 1. */
public abstract class MessageHead extends SizedMessage {
    protected MessageHead(int size) {
        super(size);
    }
}
