package com.priraren.videoconference;

/**
 * Adds nothing to AbstractInstrument; all behaviour comes from the inherited ConfigOptions constructor.
 */
public final class PassthroughWrapper extends AbstractInstrument {
    public PassthroughWrapper(ConfigOptions configOptions) {
        super(configOptions);
    }
}
