package com.priraren.videoconference;

/** Makes requests of a method for a path. */
public interface QueryExecutor {
    Object newRequest(RequestMethod method, String path);
}
