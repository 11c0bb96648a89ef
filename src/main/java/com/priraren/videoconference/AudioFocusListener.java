package com.priraren.videoconference;

import android.media.AudioManager;
import android.util.Log;

/** Logs audio focus changes while the router holds focus. */
public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    @Override
    public void onAudioFocusChange(int focusChange) {
        Log.d("AppRTCAudioManager", "onAudioFocusChange: " + focusChange);
    }
}
