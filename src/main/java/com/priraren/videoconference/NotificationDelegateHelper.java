package com.priraren.videoconference;

import android.app.NotificationManager;

/** Lets Google Play services post this app's notifications, or stops it. */
public final class NotificationDelegateHelper {
    public static void setProxyDelegate(NotificationManager manager) {
        manager.setNotificationDelegate("com.google.android.gms");
    }

    public static void clearProxyDelegate(NotificationManager manager) {
        manager.setNotificationDelegate(null);
    }
}
