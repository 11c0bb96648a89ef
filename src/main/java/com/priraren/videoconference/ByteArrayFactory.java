package com.priraren.videoconference;

import java.nio.charset.StandardCharsets;
import java.util.function.Function;

/** Encodes a string field's value as UTF-8 bytes; kind tells which field it serves. */
public final class ByteArrayFactory implements Function<String, byte[]> {
    public final int kind;

    public ByteArrayFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public byte[] apply(String value) {
        return value.getBytes(StandardCharsets.UTF_8);
    }
}
