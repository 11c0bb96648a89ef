/*
 * Supplies a fixed buffer size of 512 to any caller.
 */
package com.priraren.videoconference;

public abstract class BufferSizeProvider {
    public static int getBufferSize() {
        return 512;
    }
}
