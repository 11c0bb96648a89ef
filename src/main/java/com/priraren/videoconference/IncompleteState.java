package com.priraren.videoconference;

/** A job's state before it completes: active or not, with the list of its handlers, if any. */
public interface IncompleteState {
    boolean isActive();

    NodeList getList();
}
