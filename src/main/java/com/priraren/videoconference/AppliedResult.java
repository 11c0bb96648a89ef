package com.priraren.videoconference;

/** A value handed out by a supplier. */
public interface AppliedResult {
}
