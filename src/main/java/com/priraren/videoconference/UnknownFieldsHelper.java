package com.priraren.videoconference;

/** Reads and sets a generated message's unknown fields. */
public class UnknownFieldsHelper {
    public UnknownFields get(Object message) {
        return ((GeneratedMessage) message).unknownFields;
    }

    public void set(Object message, UnknownFields fields) {
        ((GeneratedMessage) message).unknownFields = fields;
    }
}
