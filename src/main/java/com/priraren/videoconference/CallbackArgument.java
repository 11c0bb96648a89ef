package com.priraren.videoconference;

/** The value handed to a callback target. */
public interface CallbackArgument {
}
