/*
 * Checked exception that carries only a message string, with no cause.
 */
package com.priraren.videoconference;

public final class MessageException extends Exception {
    public MessageException(String msg) {
        super(msg);
    }
}
