package com.priraren.videoconference;

/** The type of a span attribute's values. */
public enum AttributeType {
    STRING
}
