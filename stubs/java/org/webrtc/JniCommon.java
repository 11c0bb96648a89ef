/*
 * Stand-in for WebRTC's JniCommon (org.webrtc): frees a buffer that native code allocated. The
 * stand-in allocates nothing natively, so a buffer is left to the garbage collector.
 */
package org.webrtc;

import java.nio.ByteBuffer;

public class JniCommon {
    public static void nativeFreeByteBuffer(ByteBuffer buffer) {
    }
}
