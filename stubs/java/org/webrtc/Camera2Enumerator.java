/* Stand-in for WebRTC's Camera2Enumerator (org.webrtc). */
package org.webrtc;

import android.content.Context;

public class Camera2Enumerator extends CameraEnumerator {
    public Camera2Enumerator(Context context) {
    }

    public static boolean isSupported(Context context) {
        // Always true here; WebRTC checks the device's Camera2 support.
        return true;
    }
}
