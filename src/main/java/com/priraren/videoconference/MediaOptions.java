/*
 * Holds the meeting's three media flags; initMeeting fills the first two from the caller and
 * always sets multiStream to true.
 */
package com.priraren.videoconference;

/** The meeting's media settings. */
public final class MediaOptions {
    public final boolean micEnabled;
    public final boolean camEnabled;
    public final boolean multiStream;

    public MediaOptions(boolean micEnabled, boolean camEnabled, boolean multiStream) {
        this.micEnabled = micEnabled;
        this.camEnabled = camEnabled;
        this.multiStream = multiStream;
    }
}
