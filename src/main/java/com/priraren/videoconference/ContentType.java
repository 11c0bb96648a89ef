package com.priraren.videoconference;

/** What a camera track mostly shows; it sets the encoder's degradation preference. */
public enum ContentType { TEXT, DETAIL, MOTION }
