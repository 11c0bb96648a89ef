package com.priraren.videoconference;

/** Loads a payload. */
public interface PayloadLoader {
}
