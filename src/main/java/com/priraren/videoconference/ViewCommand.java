package com.priraren.videoconference;

import android.view.View;

/** An accessibility action on a view. */
public interface ViewCommand {
    boolean perform(View view, ViewCommandArgs arguments);
}
