/*
 * Stand-in for the OneSignal push SDK (com.onesignal; the served 5.x needs androidx.core >= 1.7,
 * which aapt v1 can't read): the members the app calls. It keeps the app id it is given and the
 * log level.
 */
package com.onesignal;

import android.content.Context;

import com.onesignal.debug.IDebugManager;
import com.onesignal.debug.LogLevel;

public final class OneSignal {
    private static final IDebugManager debug = new IDebugManager();
    public static Context context;
    public static String appId;

    public static IDebugManager getDebug() {
        return debug;
    }

    public static void initWithContext(Context context, String appId) {
        OneSignal.context = context.getApplicationContext();
        OneSignal.appId = appId;
    }
}
