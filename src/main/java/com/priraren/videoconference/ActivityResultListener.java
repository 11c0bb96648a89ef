package com.priraren.videoconference;

/** Receives an activity result. */
public interface ActivityResultListener {
    void onActivityResult(Object result);
}
