package com.priraren.videoconference;

/** Told when a participant's stream starts or stops. */
public abstract class StreamEventListener {
    public void onStreamEnabled(StreamEvent stream) {
    }

    public void onStreamDisabled(StreamEvent stream) {
    }
}
