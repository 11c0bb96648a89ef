package com.priraren.videoconference;

/** Gives a messaging token, blocking until it has one. */
public interface TokenProvider {
    String getToken() throws Exception;
}
