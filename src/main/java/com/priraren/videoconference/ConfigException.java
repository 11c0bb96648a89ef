/*
 * Unchecked exception that carries a message and, optionally, a cause, so callers need not declare
 * or catch it.
 */
package com.priraren.videoconference;

public final class ConfigException extends RuntimeException {
    public ConfigException(String message) {
        super(message);
    }

    public ConfigException(String message, Throwable cause) {
        super(message, cause);
    }
}
