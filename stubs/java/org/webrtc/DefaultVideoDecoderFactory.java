/* Stand-in for WebRTC's DefaultVideoDecoderFactory (org.webrtc). */
package org.webrtc;

public class DefaultVideoDecoderFactory {
    public DefaultVideoDecoderFactory(EglBase.Context eglContext) {
    }
}
