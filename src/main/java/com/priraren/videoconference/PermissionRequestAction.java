/*
 * Asks the system for one runtime permission, picked from a type name, with a request code fixed
 * at construction. invoke returns Unit so it fits a no-result action.
 */
package com.priraren.videoconference;

import android.Manifest;
import androidx.core.app.ActivityCompat;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import com.priraren.videoconference.Common.Activity.HomeActivity;

public final class PermissionRequestAction implements ThunkAction {
    public final HomeActivity activity;
    public final String permissionType;
    public final int requestCode;

    public PermissionRequestAction(HomeActivity homeActivity, String type, int requestCode) {
        this.activity = homeActivity;
        this.permissionType = type;
        this.requestCode = requestCode;
    }

    public final Object invoke() {
        HomeActivity homeActivity = this.activity;
        String type = this.permissionType;
        String permission = "";
        // Audio maps to microphone recording and Video to the camera; any other type name matches
        // neither branch.
        if (Intrinsics.areEqual(type, "Audio")) {
            permission = Manifest.permission.RECORD_AUDIO;
        } else if (Intrinsics.areEqual(type, "Video")) {
            permission = Manifest.permission.CAMERA;
        }
        ActivityCompat.requestPermissions(homeActivity, new String[]{permission}, this.requestCode);
        return Unit.INSTANCE;
    }
}
