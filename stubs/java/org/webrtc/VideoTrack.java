/* Stand-in for WebRTC's VideoTrack (org.webrtc): a video track fed by a video source. */
package org.webrtc;

public class VideoTrack extends MediaStreamTrack {
    public final VideoSource source;

    public VideoTrack(String id, VideoSource source) {
        super(id, "video");
        this.source = source;
    }
}
