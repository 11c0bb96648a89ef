package com.priraren.videoconference;

/** An object whose monitor guards a release. */
public interface LockOwner {
}
