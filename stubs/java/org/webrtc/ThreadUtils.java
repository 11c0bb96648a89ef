/* Stand-in for WebRTC's ThreadUtils (org.webrtc): the main-thread check the app calls. */
package org.webrtc;

import android.os.Looper;

public class ThreadUtils {
    /** Checks that calls stay on the thread of the first call. */
    public static class ThreadChecker {
        private Thread thread;

        public void checkIsOnValidThread() {
            if (thread == null) {
                thread = Thread.currentThread();
            }
            if (Thread.currentThread() != thread) {
                throw new IllegalStateException("Wrong thread");
            }
        }

        public void detachThread() {
            thread = null;
        }
    }

    public static void checkIsOnMainThread() {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            throw new IllegalStateException("Not on main thread!");
        }
    }
}
