package com.priraren.videoconference;

/** Receives the pub/sub messages of a topic it subscribed to. */
public interface MessageListener {
    void onMessageReceived(PubSubMessage message);
}
