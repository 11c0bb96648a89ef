/* Stand-in for WebRTC's CapturerObserver (org.webrtc): where a capturer reports. */
package org.webrtc;

public interface CapturerObserver {
    void onCapturerStarted(boolean success);

    void onCapturerStopped();
}
