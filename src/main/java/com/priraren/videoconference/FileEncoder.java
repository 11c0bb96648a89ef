/*
 * Single-method interface that encodes a value into a given file under a RequestSpec and returns a
 * boolean.
 */
package com.priraren.videoconference;

import java.io.File;

public interface FileEncoder {
    boolean encode(Object value, File file, RequestSpec requestSpec);
}
