package com.priraren.videoconference;

import java.util.concurrent.ThreadPoolExecutor;

/** Loads a font from a font provider, on the executor set under lock. */
public abstract class FontLoader {
    public final Object lock = new Object();
    public ThreadPoolExecutor executor;

    public abstract void load(RetrieveFontTask task);
}
