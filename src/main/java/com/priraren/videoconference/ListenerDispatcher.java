package com.priraren.videoconference;

import java.util.List;

/** Hands values to the listeners registered under a key. */
public interface ListenerDispatcher {
    void dispatch(String key, List values);
}
