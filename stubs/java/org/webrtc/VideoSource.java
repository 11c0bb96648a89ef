/* Stand-in for WebRTC's VideoSource (org.webrtc): frames from a capturer, which reports to its observer. */
package org.webrtc;

public class VideoSource extends MediaSource {
    public final boolean isScreencast;
    public boolean capturing;
    private final CapturerObserver capturerObserver = new CapturerObserver() {
        @Override
        public void onCapturerStarted(boolean success) {
            capturing = success;
        }

        @Override
        public void onCapturerStopped() {
            capturing = false;
        }
    };

    public VideoSource(boolean isScreencast) {
        this.isScreencast = isScreencast;
    }

    public CapturerObserver getCapturerObserver() {
        return capturerObserver;
    }
}
