package com.priraren.videoconference;

/** The SDK-wide message bus, while one is set. */
public final class GlobalRegistry {
    public static MessageBus bus;

    private GlobalRegistry() {
    }
}
