/*
 * Guards calls that need a message type able to carry extensions.
 */
package com.priraren.videoconference;

/** Checks that a message can carry extensions. */
public final class ExtensionSupport {
    private ExtensionSupport() {
    }

    public static void requireExtensions(Object message) {
        // instanceof is false for null, so null is rejected with the same exception.
        if (!(message instanceof GeneratedMessage)) {
            throw new IllegalArgumentException("Message can't carry extensions: " + message);
        }
    }
}
