package com.priraren.videoconference;

/** A result code (0 success) and its payload. */
public final class ResultHolder {
    public final int code;
    public final Object payload;

    public ResultHolder(int code, Object payload) {
        this.code = code;
        this.payload = payload;
    }
}
