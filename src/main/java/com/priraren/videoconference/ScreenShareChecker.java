package com.priraren.videoconference;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

/**
 * handler: where an interstitial's dismissal is reported (message 5050); the join screen puts its
 * own in. isSupported: whether the device can share its screen (MediaProjection, API 21 and up).
 */
public final class ScreenShareChecker {
    public static Handler handler = new Handler(Looper.getMainLooper());

    public static boolean isSupported(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
}
