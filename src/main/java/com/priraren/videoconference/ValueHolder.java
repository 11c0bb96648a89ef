package com.priraren.videoconference;

/** Holds one value. */
public class ValueHolder {
    public Object value;
}
