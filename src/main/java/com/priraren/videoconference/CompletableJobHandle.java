package com.priraren.videoconference;

/** A job that can be completed by its owner. */
public interface CompletableJobHandle {
}
