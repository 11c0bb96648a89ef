package com.priraren.videoconference;

/** Tells where something was created. */
public interface StackTraceProvider {
}
