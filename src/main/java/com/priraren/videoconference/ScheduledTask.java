package com.priraren.videoconference;

/** Work that a scheduler runs later. */
public interface ScheduledTask extends Runnable {
}
