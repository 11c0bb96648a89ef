/* Stand-in for WebRTC's SurfaceTextureHelper (org.webrtc): the capture thread's texture. */
package org.webrtc;

public class SurfaceTextureHelper {
    public final String threadName;
    private boolean disposed;

    SurfaceTextureHelper(String threadName) {
        this.threadName = threadName;
    }

    public static SurfaceTextureHelper create(String threadName, EglBase.Context sharedContext) {
        // This starts no thread and makes no texture; WebRTC's create does both.
        return new SurfaceTextureHelper(threadName);
    }

    public void stopListening() {
    }

    public void dispose() {
        disposed = true;
    }
}
