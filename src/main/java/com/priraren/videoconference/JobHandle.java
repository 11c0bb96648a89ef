package com.priraren.videoconference;

/** A job that handlers and children refer to. */
public interface JobHandle {
}
