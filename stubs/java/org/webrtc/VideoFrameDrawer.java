/* Stand-in for WebRTC's VideoFrameDrawer (org.webrtc): holds no GL resources, so release frees nothing. */
package org.webrtc;

public class VideoFrameDrawer {
    public void release() {
    }
}
