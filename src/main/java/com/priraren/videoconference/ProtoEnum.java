package com.priraren.videoconference;

/** An enum value as a protocol buffer writes it: its number. */
public interface ProtoEnum {
    int getNumber();
}
