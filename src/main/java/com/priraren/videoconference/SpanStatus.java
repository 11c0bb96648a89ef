package com.priraren.videoconference;

/** The outcome recorded on a trace span. */
public enum SpanStatus { OK, ERROR }
