package com.priraren.videoconference;

/** A producer's stats monitor and what it tells. */
public interface ProducerStatsMonitor {
    void start();

    void addCallback(Object callback);

    void onConnectionFailed();
}
