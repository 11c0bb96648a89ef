package com.priraren.videoconference;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.priraren.videoconference.AdsClass.openads.AppOpenAds;
import com.priraren.videoconference.Common.Activity.HomeActivity;

/**
 * The exit dialog's buttons. Built (dialog, activity) it is Exit: the dialog closes and the app
 * finishes. Built (activity, dialog) it is Rate: the dialog closes and the store page opens.
 */
public final class ExitDialogClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final HomeActivity activity;
    public final boolean exit;

    public ExitDialogClickListener(Dialog dialog, HomeActivity activity) {
        this.dialog = dialog;
        this.activity = activity;
        this.exit = true;
    }

    public ExitDialogClickListener(HomeActivity activity, Dialog dialog) {
        this.dialog = dialog;
        this.activity = activity;
        this.exit = false;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        activity.isDialogShown = false;
        if (exit) {
            activity.finishAffinity();
            return;
        }
        AppOpenAds.isShowingAd = true;
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        } catch (ActivityNotFoundException e) {
            ToastUtils.showToast(activity, activity.getString(R.string.no_found));
        }
    }
}
