package com.priraren.videoconference;

/** The key of a dispatched task. */
public interface TaskKey {
}
