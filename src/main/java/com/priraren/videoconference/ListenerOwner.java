package com.priraren.videoconference;

/** Holds the value that its listeners are told about. */
public final class ListenerOwner {
    public Object value;
}
