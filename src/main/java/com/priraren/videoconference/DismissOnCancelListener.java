/*
 * Dismisses the given bottom sheet dialog when it is cancelled. The type is stored, but both
 * switch branches call dismiss, so every type value behaves the same.
 */
package com.priraren.videoconference;

import android.content.DialogInterface;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DismissOnCancelListener implements DialogInterface.OnCancelListener {
    public final BottomSheetDialog dialog;
    public final int type;

    /**
     * The dialog must be non-null, since onCancel calls dismiss on it without a check.
     */
    public DismissOnCancelListener(BottomSheetDialog bottomSheetDialog, int type) {
        this.type = type;
        this.dialog = bottomSheetDialog;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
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
