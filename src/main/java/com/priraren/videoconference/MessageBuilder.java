package com.priraren.videoconference;

/** Builds a message. */
public interface MessageBuilder {
    MessageLite build();
}
