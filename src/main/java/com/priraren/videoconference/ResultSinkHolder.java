package com.priraren.videoconference;

/** Takes a result string and whether it came from the cache. */
public interface ResultSinkHolder {
    void handleResult(String result, Boolean fromCache);
}
