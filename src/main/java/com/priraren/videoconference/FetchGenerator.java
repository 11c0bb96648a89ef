package com.priraren.videoconference;

/** Finds and starts the next fetch of a load; cancel stops the running one. */
public interface FetchGenerator {
    boolean startNext();

    void cancel();
}
