package com.priraren.videoconference;

/** Whether a resource is written as it is or transformed. */
public enum EncodeMode { SOURCE, TRANSFORMED, NONE }
