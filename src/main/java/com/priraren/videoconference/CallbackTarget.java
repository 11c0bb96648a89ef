package com.priraren.videoconference;

/** Receives a callback's argument. */
public interface CallbackTarget {
    void invoke(CallbackArgument argument);
}
