package com.priraren.videoconference;

import com.google.android.datatransport.runtime.TransportContext;

/** The transport whose pending events are to be sent now. */
public final class ForcedSendTask {
    public final TransportContext priority;

    public ForcedSendTask(TransportContext priority) {
        this.priority = priority;
    }
}
