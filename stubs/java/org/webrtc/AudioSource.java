/* Stand-in for WebRTC's AudioSource (org.webrtc). */
package org.webrtc;

public class AudioSource extends MediaSource {
}
