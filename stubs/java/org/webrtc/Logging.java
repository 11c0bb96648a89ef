/* Stand-in for WebRTC's Logging (org.webrtc): the severities the app names. */
package org.webrtc;

public class Logging {
    public enum Severity { LS_VERBOSE, LS_INFO, LS_WARNING, LS_ERROR, LS_NONE }
}
