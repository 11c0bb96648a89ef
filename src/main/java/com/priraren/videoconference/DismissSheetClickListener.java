package com.priraren.videoconference;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.priraren.videoconference.Common.Activity.HomeActivity;

/**
 * Every type value does the same thing: a click dismisses the stored bottom sheet.
 */
public final class DismissSheetClickListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;
    public final int type;

    public DismissSheetClickListener(BottomSheetDialog bottomSheetDialog, int i) {
        this.type = i;
        this.dialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        BottomSheetDialog bottomSheetDialog = this.dialog;
        switch (i) {
            case 0:
                int state0 = HomeActivity.INITIAL_STATE;
                bottomSheetDialog.dismiss();
                break;
            default:
                int stateDefault = HomeActivity.INITIAL_STATE;
                bottomSheetDialog.dismiss();
                break;
        }
    }
}
