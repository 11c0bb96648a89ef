/* Stand-in for WebRTC's GlTextureFrameBuffer (org.webrtc): holds no GL texture, so release frees nothing. */
package org.webrtc;

public class GlTextureFrameBuffer {
    public void release() {
    }
}
