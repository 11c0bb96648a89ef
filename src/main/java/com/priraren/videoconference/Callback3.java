package com.priraren.videoconference;

/** A producer's stats monitor and what it tells. */
public interface Callback3 {
    void start();

    void addCallback(Object callback);

    void onConnectionFailed();
}
