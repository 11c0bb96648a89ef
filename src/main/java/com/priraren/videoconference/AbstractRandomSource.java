package com.priraren.videoconference;

import java.util.Random;

/** Random numbers from the platform's generator that getRandom gives. */
public abstract class AbstractRandomSource {
    public abstract Random getRandom();
}
