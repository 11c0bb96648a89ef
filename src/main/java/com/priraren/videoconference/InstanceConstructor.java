package com.priraren.videoconference;

/** Makes a new instance. */
public interface InstanceConstructor {
    Object construct();
}
