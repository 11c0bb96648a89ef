package com.priraren.videoconference;

/** A message of the meeting's event stream: a type and a code. */
public final class DataPacket {
    public final String type;
    public final int code;

    public DataPacket(String type, int code) {
        this.type = type;
        this.code = code;
    }

    public DataPacket(int code) {
        this("info", code);
    }
}
