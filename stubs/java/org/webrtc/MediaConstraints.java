/* Stand-in for WebRTC's MediaConstraints (org.webrtc). */
package org.webrtc;

public class MediaConstraints {
}
