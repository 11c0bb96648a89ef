package com.priraren.videoconference;

/** The meeting's signalling connection. */
public enum ConnectionState { CONNECTING, CONNECTED, DISCONNECTED, FAILED, CLOSED }
