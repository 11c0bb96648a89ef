package com.priraren.videoconference;

/** A signalling request that the server refused, or that failed on the way. */
public class ProtooException extends Exception {
    public final int code;

    public ProtooException(int code, String message) {
        super(message);
        this.code = code;
    }
}
