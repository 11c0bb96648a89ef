/*
 * Singleton created eagerly. Loading the class also registers a Logger under this class's name
 * with java.util.logging.
 */
package com.priraren.videoconference;

import java.util.logging.Logger;

@SuppressWarnings({"NAME_SHADOWING"})
public final class LoggerHolder {
    public static final LoggerHolder INSTANCE;

    static {
        Logger.getLogger(LoggerHolder.class.getName());
        INSTANCE = new LoggerHolder();
    }

}
