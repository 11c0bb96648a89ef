package com.priraren.videoconference;

import com.priraren.videoconference.Common.Activity.HomeActivity;

/**
 * Holds one home activity reference, set once in the constructor and never reassigned.
 */
public final class HomeActivityHolder {
    public final HomeActivity activity;

    public HomeActivityHolder(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }
}
