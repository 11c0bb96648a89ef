package com.priraren.videoconference;

/** Takes a result. */
public interface ResultConsumer {
    void accept(Object result);
}
