package com.priraren.videoconference;

/** The state shared by a TaggedHolder of kind 0: the networking executors. */
public final class SharedState extends AppExecutors {
}
