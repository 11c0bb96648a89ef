package com.priraren.videoconference;

/** Audio playback errors reported by the engine. */
public enum AudioErrorKind { AUDIO_TRACK_INIT_ERROR, AUDIO_TRACK_ERROR, AUDIO_TRACK_START_ERROR }
