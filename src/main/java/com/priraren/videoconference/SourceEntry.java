package com.priraren.videoconference;

/** An entry that names where media comes from. */
public interface SourceEntry {
}
