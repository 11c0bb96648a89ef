/*
 * Click handler for a dialog that applies one of two audio options on the group call controller
 * and then dismisses the dialog. The kind given at construction decides which option runs.
 */
package com.priraren.videoconference;

import android.content.DialogInterface;
import android.view.View;


public final class AudioOptionClickListener implements View.OnClickListener {

  public final int kind;
  public final GroupCallController controller;
  public final DialogInterface dialog;

  public AudioOptionClickListener(
      GroupCallController groupCallController,
      DialogInterface appDialog,
      int kind) {
    this.kind = kind;
    this.controller = groupCallController;
    this.dialog = appDialog;
  }

  @Override
  public final void onClick(View view) {
    // Kinds 0 and 2 apply the primary option. Kind 1 and any other value apply the secondary one;
    // for example, kind 7 falls to the default branch.
    switch (this.kind) {
      case 0:
        this.controller.applyPrimaryAudioOption();
        this.dialog.dismiss();
        return;
      case 1:
        this.controller.applySecondaryAudioOption();
        this.dialog.dismiss();
        return;
      case 2:
        this.controller.applyPrimaryAudioOption();
        this.dialog.dismiss();
        return;
      default:
        this.controller.applySecondaryAudioOption();
        this.dialog.dismiss();
        return;
    }
  }
}
