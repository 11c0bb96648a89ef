package com.priraren.videoconference;

import java.util.Locale;

/** A setting from a system property, or else its environment variable (OTEL_X_Y for otel.x.y). */
public final class PropertyReader {
    public static String getString(String key, String defaultValue) {
        String value = System.getProperty(key);
        if (value == null) {
            value = System.getenv(key.toUpperCase(Locale.ROOT).replace('.', '_').replace('-', '_'));
        }
        return value != null ? value : defaultValue;
    }
}
