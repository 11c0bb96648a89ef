package com.priraren.videoconference;

/** The meeting's room client: signalling, transports, producers and consumers. */
public final class CallManager {
}
