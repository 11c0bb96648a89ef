/*
 * Click listener that dismisses the given bottom sheet dialog. The type value picks a switch
 * branch, but both branches only call dismiss, so any type gives the same result.
 */
package com.priraren.videoconference;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DismissSheetClickListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;
    public final int type;

    public DismissSheetClickListener(BottomSheetDialog bottomSheetDialog, int type) {
        this.type = type;
        this.dialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is ignored; only the stored dialog is used.
        BottomSheetDialog bottomSheetDialog = this.dialog;
        switch (this.type) {
            case 0:
                bottomSheetDialog.dismiss();
                break;
            default:
                bottomSheetDialog.dismiss();
                break;
        }
    }
}
