package com.priraren.videoconference;

/**
 * Adds nothing to ToastUtils; all behaviour comes from the inherited ConfigOptions constructor.
 */
public final class PassthroughWrapper extends ToastUtils {
    public PassthroughWrapper(ConfigOptions configOptions) {
        super(configOptions);
    }
}
