package com.priraren.videoconference;

import android.content.Context;

/** What loading the emoji font needs: the app's context. */
public final class EmojiFontConfig {
    public final Context context;

    public EmojiFontConfig(Context context) {
        this.context = context;
    }
}
