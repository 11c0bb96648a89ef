package com.priraren.videoconference;

/** A unit of work and the worker running it. */
public final class WorkTask {
    public Object worker;
}
