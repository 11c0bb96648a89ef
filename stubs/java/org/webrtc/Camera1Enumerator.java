/* Stand-in for WebRTC's Camera1Enumerator (org.webrtc). */
package org.webrtc;

public class Camera1Enumerator extends CameraEnumerator {
    public Camera1Enumerator(boolean captureToTexture) {
    }
}
