/*
 * Restores the group call's fullscreen flags when the chat bottom sheet closes, reacting to both
 * slide and state callbacks.
 */
package com.priraren.videoconference;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.priraren.videoconference.GroupCall.Activity.GroupCallActivity;

public final class ChatSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final GroupCallActivity activity;

    public ChatSheetCallback(GroupCallActivity groupCallActivity) {
        this.activity = groupCallActivity;
    }

    @Override
    public final void onSlide(View view, float slideOffset) {
        Intrinsics.checkNotNullParameter(view, "bottomSheet");
        // BottomSheetBehavior reports offsets from -1 (hidden) through 0 (collapsed) to 1
        // (expanded); this float comparison matches only an exact 0.0.
        if (slideOffset == 0.0f) {
            this.activity.applyFullscreenFlags();
        }
    }

    @Override
    public final void onStateChanged(View view, int newState) {
        Intrinsics.checkNotNullParameter(view, "bottomSheet");
        // STATE_HIDDEN means the chat sheet is gone and fullscreen flags are restored.
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            this.activity.applyFullscreenFlags();
        }
    }
}
