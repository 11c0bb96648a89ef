package com.priraren.videoconference;

/** Supplies a value. */
public interface ValueSupplier {
    Object apply();
}
