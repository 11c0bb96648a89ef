package com.priraren.videoconference;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.priraren.videoconference.GroupCall.Activity.GroupCallActivity;

/** Brings up the keyboard for the group chat's message field once its sheet is shown. */
public final class ChatInputRunnable implements Runnable {
    public final GroupCallActivity activity;
    public final int kind;

    public ChatInputRunnable(GroupCallActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(activity.inputField, InputMethodManager.SHOW_IMPLICIT);
    }
}
