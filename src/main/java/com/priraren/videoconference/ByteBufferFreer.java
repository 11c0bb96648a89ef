/*
 * A Runnable that frees a native-allocated ByteBuffer through JniCommon when it runs.
 */
package com.priraren.videoconference;

import java.nio.ByteBuffer;

import org.webrtc.JniCommon;

public final class ByteBufferFreer implements Runnable {
    /**
     * kind only selects a switch branch, and the branches do the same thing, so its value does not
     * change what run does.
     */
    public final int kind;
    /**
     * The memory behind this buffer is released in run, so the buffer must not be read afterwards.
     */
    public final ByteBuffer buffer;

    public ByteBufferFreer(ByteBuffer buffer, int kind) {
        this.kind = kind;
        this.buffer = buffer;
    }

    @Override
    public final void run() {
        // Both kinds release the native buffer the same way
        switch (kind) {
            case 0:
                JniCommon.nativeFreeByteBuffer(buffer);
                return;
            default:
                JniCommon.nativeFreeByteBuffer(buffer);
        }
    }
}
