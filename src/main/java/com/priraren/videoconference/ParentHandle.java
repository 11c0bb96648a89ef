package com.priraren.videoconference;

/** What a job holds of its parent. */
public interface ParentHandle {
}
