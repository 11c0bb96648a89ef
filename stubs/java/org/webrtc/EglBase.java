/* Stand-in for WebRTC's EglBase (org.webrtc): an EGL context with nothing behind it. */
package org.webrtc;

public class EglBase {
    public static final Object lock = new Object();
    private final Context context = new Context() {};

    public interface Context {
    }

    public static EglBase create() {
        return new EglBase();
    }

    public Context getEglBaseContext() {
        return context;
    }

    public void detachCurrent() {
    }

    public void releaseSurface() {
    }

    public void release() {
    }
}
