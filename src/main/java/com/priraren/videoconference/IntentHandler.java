package com.priraren.videoconference;

import android.content.Intent;

/** Handles an intent that a service received. */
public interface IntentHandler {
    void handleIntent(Intent intent);
}
