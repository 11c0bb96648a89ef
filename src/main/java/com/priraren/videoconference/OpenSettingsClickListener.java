/*
 * Closes a bottom sheet and opens the system app-details settings screen for this app. The screen
 * is started for a result under the stored request code, so HomeActivity gets the outcome back
 * under that code.
 */
package com.priraren.videoconference;

import android.provider.Settings;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.priraren.videoconference.Common.Activity.HomeActivity;

public final class OpenSettingsClickListener implements View.OnClickListener {
    public final int requestCode;
    public final BottomSheetDialog dialog;
    public final HomeActivity activity;

    public OpenSettingsClickListener(BottomSheetDialog bottomSheetDialog, HomeActivity homeActivity, int requestCode) {
        this.requestCode = requestCode;
        this.dialog = bottomSheetDialog;
        this.activity = homeActivity;
    }

    @Override
    public final void onClick(View view) {
        BottomSheetDialog bottomSheetDialog = this.dialog;
        HomeActivity homeActivity = this.activity;
        // The sheet is dismissed first, so it is already closed when the user comes back from
        // settings.
        bottomSheetDialog.dismiss();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Uri.fromParts builds a package URI from the app's own package name, which selects this
        // app's details page.
        intent.setData(Uri.fromParts("package", homeActivity.getPackageName(), null));
        homeActivity.startActivityForResult(intent, this.requestCode);
    }
}
