package com.priraren.videoconference;

import io.github.crow_misia.mediasoup.Consumer;

/** A remote stream this device consumes: its consumer, its stats source and whose it is. */
public final class ConsumerEntry {
    public final Consumer consumer;
    public final ProducerCallback source;
    public final String peerId;

    public ConsumerEntry(Consumer consumer, ProducerCallback source, String peerId) {
        this.consumer = consumer;
        this.source = source;
        this.peerId = peerId;
    }
}
