package com.priraren.videoconference;

// Ordinal lookup table used by switch statements over c.
public abstract class SwitchMapHolder {
    /**
     * Sized from c.values(), so every constant has a slot. A constant not set below keeps 0.
     */
    public static final int[] $SwitchMap$com$priraren$videoconference$c = new int[c.values().length];

    static {
        // Each entry has its own guard, so a constant missing at run time leaves its slot at 0 and
        // does not fail class initialization.
        try {
            $SwitchMap$com$priraren$videoconference$c[c.INTERNAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$priraren$videoconference$c[c.SERVER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$priraren$videoconference$c[c.CLIENT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$priraren$videoconference$c[c.PRODUCER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$priraren$videoconference$c[c.CONSUMER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
