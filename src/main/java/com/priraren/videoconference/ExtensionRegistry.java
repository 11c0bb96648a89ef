package com.priraren.videoconference;

/** The extensions known when a message is read. */
public interface ExtensionRegistry {
}
