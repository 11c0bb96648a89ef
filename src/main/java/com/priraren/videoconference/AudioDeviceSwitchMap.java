/*
 * Turns AudioDevice ordinals into the fixed switch labels 1 to 4, which routing code can switch
 * on.
 */
package com.priraren.videoconference;

/**
 * Maps {@link AudioDevice} constants to switch case labels.
 */
public abstract class AudioDeviceSwitchMap {
    /**
     * Indexed by ordinal; NONE is never assigned and keeps 0, so a switch on its entry falls to
     * the default branch.
     */
    public static final int[] CASES = new int[AudioDevice.values().length];

    static {
        try {
            CASES[AudioDevice.SPEAKER_PHONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            CASES[AudioDevice.EARPIECE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            CASES[AudioDevice.WIRED_HEADSET.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            CASES[AudioDevice.BLUETOOTH.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
