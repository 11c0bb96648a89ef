/*
 * Shows the soft keyboard when the field gains focus and hides it when focus leaves, using the
 * activity's InputMethodManager.
 */
package com.priraren.videoconference;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** The chat's message field: the keyboard comes with its focus and goes when the focus does. */
public final class MessageFocusListener implements View.OnFocusChangeListener {
    public final Activity activity;
    public final int kind;

    public MessageFocusListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (hasFocus) {
            // SHOW_IMPLICIT asks for the keyboard without forcing it.
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        } else {
            // Hiding goes by the view's window token; flag 0 puts no condition on the hide.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
