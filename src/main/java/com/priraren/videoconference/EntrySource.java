package com.priraren.videoconference;

/** A source of media that entries point back to. */
public interface EntrySource {
}
