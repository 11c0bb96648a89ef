/*
 * Forwards a dialog's cancel event based on kind. Kind 0 passes it to a DialogFragment's onCancel,
 * and any other kind calls deny() on a PermissionsActivity.
 */
package com.priraren.videoconference;

import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;

import live.videosdk.rtc.android.permission.PermissionsActivity;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {

  public final int kind;
  public final Object owner;

  public DialogCancelListener(Object owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public final void onCancel(DialogInterface dialogInterface) {
    switch (this.kind) {
      case 0:
        DialogFragment owner = (DialogFragment) this.owner;
        // If the fragment has no dialog, the cancel is ignored.
        if (owner.getDialog() != null) {
          owner.onCancel(owner.getDialog());
          return;
        }
        return;
      default:
        PermissionsActivity owner2 = (PermissionsActivity) this.owner;
        owner2.deny();
        return;
    }
  }
}
