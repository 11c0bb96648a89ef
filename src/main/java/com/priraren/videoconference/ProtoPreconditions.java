/*
 * Returns the checked value so a call can wrap an argument; a null throws with the name as its
 * message.
 */
package com.priraren.videoconference;

/** Argument checks. */
public final class ProtoPreconditions {
    public static <T> T checkNotNull(T value, String name) {
        if (value == null) {
            throw new NullPointerException(name);
        }
        return value;
    }
}
