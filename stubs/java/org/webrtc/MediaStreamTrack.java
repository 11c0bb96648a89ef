/*
 * Stand-in for WebRTC's MediaStreamTrack (org.webrtc): a track keeps its id, kind, enabled flag and
 * state; dispose ends it.
 */
package org.webrtc;

public class MediaStreamTrack {
    public enum State { LIVE, ENDED }

    private final String id;
    private final String kind;
    private boolean enabled = true;
    private State state = State.LIVE;

    protected MediaStreamTrack(String id, String kind) {
        this.id = id;
        this.kind = kind;
    }

    /**
     * id, kind and enabled keep working after dispose here, whereas WebRTC's versions throw
     * IllegalStateException once the track is disposed.
     */
    public String id() {
        return id;
    }

    public String kind() {
        return kind;
    }

    public boolean enabled() {
        return enabled;
    }

    public boolean setEnabled(boolean enable) {
        checkTrackExists();
        enabled = enable;
        return true;
    }

    public State state() {
        checkTrackExists();
        return state;
    }

    public void dispose() {
        checkTrackExists();
        state = State.ENDED;
    }

    public boolean isDisposed() {
        return state == State.ENDED;
    }

    private void checkTrackExists() {
        if (state == State.ENDED) {
            throw new IllegalStateException("MediaStreamTrack has been disposed.");
        }
    }
}
