package com.priraren.videoconference;

import java.util.HashMap;

/** The consumers of the room by id. */
public final class ConsumersState {
    public final HashMap<String, Object> consumers = new HashMap<>();
}
