package com.priraren.videoconference;

import android.app.Dialog;
import android.view.View;

/**
 * A dialog's button: kind 1 closes the sheet and runs its action; kinds 0 and 2 (the call screens'
 * alert, built with the activity and the dialog) close the dialog.
 */
public final class DialogButtonListener implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public DialogButtonListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onClick(View view) {
        if (kind == 1) {
            ((Dialog) first).dismiss();
            ((ThunkAction) second).invoke();
        } else {
            ((Dialog) second).dismiss();
        }
    }
}
