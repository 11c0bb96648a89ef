/*
 * Sheet callback that puts the call screen back into immersive mode when the bottom sheet it
 * watches is hidden or slides to offset zero. It keeps no state beyond the activity reference.
 */
package com.priraren.videoconference;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.priraren.videoconference.OneToOneCall.OneToOneCallActivity;

public final class BottomSheetStateListener extends BottomSheetBehavior.BottomSheetCallback {
    public final OneToOneCallActivity activity;

    public BottomSheetStateListener(OneToOneCallActivity oneToOneCallActivity) {
        this.activity = oneToOneCallActivity;
    }

    /**
     * BottomSheetBehavior reports offsets from -1 (hidden) through 0 (collapsed) to 1 (expanded).
     * Only an exact 0 triggers here, so drag positions in between do nothing.
     */
    @Override
    public final void onSlide(View bottomSheet, float slideOffset) {
        Intrinsics.checkNotNullParameter(bottomSheet, "bottomSheet");
        if (slideOffset == 0.0f) {
            this.activity.applyImmersiveMode();
        }
    }

    @Override
    public final void onStateChanged(View bottomSheet, int newState) {
        Intrinsics.checkNotNullParameter(bottomSheet, "bottomSheet");
        // STATE_HIDDEN is reached when the sheet is swiped away.
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            this.activity.applyImmersiveMode();
        }
    }
}
