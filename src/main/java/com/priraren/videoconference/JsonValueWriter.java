/*
 * Declares a chainable writer for boolean and string values that may throw IOException.
 */
package com.priraren.videoconference;

import java.io.IOException;

public interface JsonValueWriter {

    JsonValueWriter add(boolean value) throws IOException;

    JsonValueWriter add(String value) throws IOException;
}
