/*
 * Stand-in for OneSignal's permission activity (the push SDK isn't served): once the system
 * answers the permission request, it finishes.
 */
package com.onesignal.core.activities;

import android.app.Activity;

public class PermissionsActivity extends Activity {
    public static void onPermissionsResult(PermissionsActivity activity, String[] permissions, int[] grantResults) {
        activity.finish();
    }
}
