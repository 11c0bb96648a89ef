package com.priraren.videoconference;

/** Supplies crash-report settings. */
public interface SettingsProvider {
}
