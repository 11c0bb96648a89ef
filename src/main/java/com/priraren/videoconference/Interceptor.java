package com.priraren.videoconference;

/** The context entry that intercepts continuations; KEY finds it in a chain. */
public interface Interceptor extends KeyedItem {
    KeyMarker KEY = new KeyMarker() {
    };
}
