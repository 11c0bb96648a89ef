package com.priraren.videoconference;

/** How a message type's extensions are read and written. */
public interface ExtensionSchema {
}
