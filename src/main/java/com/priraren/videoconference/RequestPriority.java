package com.priraren.videoconference;

/** The order in which queued requests run. */
public enum RequestPriority { LOW, MEDIUM, HIGH, IMMEDIATE }
