package com.priraren.videoconference;

/** Reads protobuf fields. */
public interface ProtoReader {
}
