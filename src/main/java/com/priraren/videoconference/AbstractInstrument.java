package com.priraren.videoconference;

/** A metric instrument and its descriptor. */
public abstract class AbstractInstrument {
    public final ConfigOptions descriptor;

    protected AbstractInstrument(ConfigOptions descriptor) {
        this.descriptor = descriptor;
    }
}
