package com.priraren.videoconference;

import androidx.activity.OnBackPressedCallback;

import kotlin.Unit;

import com.priraren.videoconference.GroupCall.Activity.GroupCallActivity;
import com.priraren.videoconference.OneToOneCall.OneToOneCallActivity;

/**
 * Back on a call screen asks how to go: kind 1 the group call's leave dialog, 3 the one-to-one's.
 * It is the callback itself or, as a function, the body of one.
 */
public final class BackPressHandler extends OnBackPressedCallback implements ObjectFunction {
    public final Object activity;
    public final int kind;

    public BackPressHandler(Object activity, int kind) {
        super(true);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void handleOnBackPressed() {
        if (kind == 1) {
            ((GroupCallActivity) activity).showLeaveDialog();
        } else {
            ((OneToOneCallActivity) activity).showLeaveOptions();
        }
    }

    @Override
    public Object invoke(Object callback) {
        handleOnBackPressed();
        return Unit.INSTANCE;
    }
}
