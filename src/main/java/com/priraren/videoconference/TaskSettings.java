package com.priraren.videoconference;

/** How a bound task runs. */
public interface TaskSettings {
}
