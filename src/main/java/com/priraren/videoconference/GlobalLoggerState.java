/*
 * Shared static state: an AtomicBoolean that starts false and a java.util.logging Logger named
 * after this class.
 */
package com.priraren.videoconference;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Logger;

public abstract class GlobalLoggerState {
    public static final AtomicBoolean initialized = new AtomicBoolean();
    public static final Logger LOGGER = Logger.getLogger(GlobalLoggerState.class.getName());

}
