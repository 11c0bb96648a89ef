package com.priraren.videoconference;

/** Told whether a release went through. */
public interface ReleaseListener {
    void onReleased(boolean released);
}
