/*
 * Wraps a java.util.logging Logger and passes each message with its level straight to Logger.log,
 * so the logger's own level filtering decides what is written.
 */
package com.priraren.videoconference;

import java.util.logging.Level;
import java.util.logging.Logger;

/** Logs through a java.util.logging logger. */
public final class InternalLogger {
    private final Logger logger;

    public InternalLogger(Logger logger) {
        this.logger = logger;
    }

    public void log(Level level, String message) {
        logger.log(level, message);
    }
}
