/*
 * Wraps one boolean flag, fixed once by the constructor.
 */
package com.priraren.videoconference;

public final class BooleanHolder {

    public BooleanHolder(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean enabled;
}
