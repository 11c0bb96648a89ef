package com.priraren.videoconference;

/** A protobuf message. */
public interface MessageLite {
}
