package com.priraren.videoconference;

/** A value computed later; getCompleted gives it once it is there. */
public interface DeferredValue {
    Object getCompleted();
}
