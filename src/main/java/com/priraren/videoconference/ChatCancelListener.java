/*
 * When the group chat sheet is cancelled, asks the input method manager to hide the soft keyboard.
 * It uses the window token of the activity's inputField, or null when there is no field.
 */
package com.priraren.videoconference;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;

import com.priraren.videoconference.GroupCall.Activity.GroupCallActivity;

/** A cancelled group chat sheet takes the keyboard with it. */
public final class ChatCancelListener implements DialogInterface.OnCancelListener {
    public final GroupCallActivity activity;
    public final int kind;

    public ChatCancelListener(GroupCallActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // A flags value of 0 asks for the keyboard to be hidden even when it was shown explicitly,
        // rather than only when it was shown implicitly.
        imm.hideSoftInputFromWindow(activity.inputField == null ? null : activity.inputField.getWindowToken(), 0);
    }
}
