package com.priraren.videoconference;

/** Called with the cause (or null) when a job completes. */
public interface CompletionListener extends ObjectFunction {
}
