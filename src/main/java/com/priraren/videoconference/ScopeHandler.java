package com.priraren.videoconference;

/** An opened scope, which knows whether it was closed. */
public interface ScopeHandler {
    boolean isClosed();
}
