package com.priraren.videoconference;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

/** Enables or disables one of the app's components, named by its binary class name. */
public final class ComponentStateHelper {
    public static void setComponentEnabled(Context context, String className, boolean enabled) {
        int state = enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
        context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, className), state, PackageManager.DONT_KILL_APP);
    }
}
