package com.priraren.videoconference;

import java.util.ArrayList;

/** The callbacks registered with the SDK's message bus. */
public final class MessageBus {
    public final ArrayList callbacks = new ArrayList();
}
