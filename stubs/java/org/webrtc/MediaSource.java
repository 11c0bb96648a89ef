/* Stand-in for WebRTC's MediaSource (org.webrtc). */
package org.webrtc;

public class MediaSource {
    private boolean disposed;

    public void dispose() {
        disposed = true;
    }

    public boolean isDisposed() {
        return disposed;
    }
}
