package com.priraren.videoconference;

import android.view.View;

/** A window's decor view, as the insets controllers see it. */
public final class DecorViewWrapper {
    public final View view;

    public DecorViewWrapper(View view) {
        this.view = view;
    }
}
