package com.priraren.videoconference;

/** States of the audio router. */
public enum AudioState { UNINITIALIZED, PREINITIALIZED, RUNNING }
