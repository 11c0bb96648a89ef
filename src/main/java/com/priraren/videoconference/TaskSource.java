package com.priraren.videoconference;

/** Where a bound task's work comes from. */
public interface TaskSource {
}
