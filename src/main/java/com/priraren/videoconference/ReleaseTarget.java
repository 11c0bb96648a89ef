package com.priraren.videoconference;

/** Something that can be released. */
public interface ReleaseTarget {
    void release();
}
