/*
 * The audio outputs a call can use, plus NONE for no output.
 */
package com.priraren.videoconference;

    /** Defined audio devices. */
    public enum AudioDevice {
        SPEAKER_PHONE,
        WIRED_HEADSET,
        EARPIECE,
        BLUETOOTH,
        NONE
    }
